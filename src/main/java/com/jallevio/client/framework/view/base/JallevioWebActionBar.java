/*
 * An action bar that inflates a web-loading progress layout into the inherited webLoadProgress
 * when that exists. It then finds and shows a progress bar and forwards progress values to it
 * through ViewUtils3.updateProgressBar. The back action is reported as shown for as long as that
 * bar is visible.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.jallevio.client.framework.R;

import unnamed.ViewUtils3;

/**
 * 带网页加载进度条的VmallActionBar
 *
 */

public class JallevioWebActionBar extends JallevioActionBar {

    public ProgressBar progressBar;

    public JallevioWebActionBar(Context context) {
        this(context, null, 0);
    }

    public JallevioWebActionBar(Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JallevioWebActionBar(Context context, final AttributeSet attrs, final int defStyleAttr) {
        // The parent constructor runs first because it provides webLoadProgress.
        super(context, attrs, defStyleAttr);

        if (this.webLoadProgress != null) {
            this.webLoadProgress.setLayoutResource(R.layout.web_load_progress);
            this.webLoadProgress.inflate();
        }
        // Looked up after inflation so a view from the inflated layout can be found.
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public boolean shouldShowBack() {
        // The bar starts visible, so this returns true until its visibility is changed.
        return progressBar.getVisibility() == VISIBLE;
    }

    @Override
    public void setProgress(final int progress) {
        // Every progress value is passed on unchanged.
        ViewUtils3.updateProgressBar(progressBar, progress);
    }
}
