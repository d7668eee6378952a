/*
 * An action bar variant that shows a load-progress bar. The constructor inflates the
 * web_load_progress layout into the inherited progressStub when one exists; setProgress and
 * isShowing then work on the bar with id progress_bar.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.jallevio.client.framework.R;

import unnamed.ViewUtils3;

public class JallevioWebActionBar extends JallevioActionBar {
    private ProgressBar progressBar;

    public JallevioWebActionBar(Context context) {
        this(context, null, 0);
    }

    public JallevioWebActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JallevioWebActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (progressStub != null) {
            progressStub.setLayoutResource(R.layout.web_load_progress);
            progressStub.inflate();
        }
        // This lookup runs even when progressStub is null, so in that case the superclass layout
        // must supply progress_bar itself.
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setProgress(int newProgress) {
        ViewUtils3.updateProgressBar(progressBar, newProgress);
    }

    @Override
    public boolean isShowing() {
        return progressBar.getVisibility() == ProgressBar.VISIBLE;
    }
}
