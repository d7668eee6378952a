/*
 * Extends the action bar with a web page load progress bar. It inflates a progress layout into the
 * inherited stub, shows the bar, and sends progress values to it.
 */
package com.jallevio.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.jallevio.client.R;
import com.jallevio.client.utils.UIUtils;

public class JallevioWebActionBar extends JallevioActionBar {
    private ProgressBar progressBar;

    public JallevioWebActionBar(Context context) {
        this(context, null);
    }

    public JallevioWebActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JallevioWebActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The stub is inflated only if the parent created it. The bar is then looked up by
        // R.id.progress_bar in the view tree.
        if (loadProgressStub != null) {
            loadProgressStub.setLayoutResource(R.layout.web_load_progress);
            loadProgressStub.inflate();
        }
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setProgress(int progress) {
        // Drawing is left to UIUtils.setProgress.
        UIUtils.setProgress(progressBar, progress);
    }

    @Override
    public boolean isActionBarVisible() {
        // Visibility is taken from the progress bar, not from the bar view itself.
        return progressBar.getVisibility() == View.VISIBLE;
    }

}
