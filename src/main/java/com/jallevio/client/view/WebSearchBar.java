/*
 * Search bar that inflates a web page load progress layout into the inherited stub, shows the bar,
 * and lets callers change its visibility and progress.
 */
package com.jallevio.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.jallevio.client.R;
import com.jallevio.client.utils.UIUtils;

/**
 * 带网页加载进度条的搜索栏
 */

public class WebSearchBar extends SearchBar {

    private ProgressBar progressBar;

    public WebSearchBar(Context context) {
        this(context, null);
    }

    public WebSearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebSearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The stub is inflated only if the parent created it. The bar is then found by
        // R.id.progress_bar.
        if (webLoadProgress != null) {
            webLoadProgress.setLayoutResource(R.layout.web_load_progress);
            webLoadProgress.inflate();
        }
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 设置进度条的可见性
     */
    public void setProgressVisibility(int visibility) {
        // Accepts View visibility constants such as View.GONE and applies them directly to the
        // bar.
        progressBar.setVisibility(visibility);
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        // Progress values pass straight through to UIUtils.setProgress.
        UIUtils.setProgress(progressBar, progress);
    }
}
