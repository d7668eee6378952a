/*
 * Search bar variant that fills its progress stub with web_load_progress, shows the progress bar
 * at construction, and lets callers set its progress or visibility.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.jallevio.client.framework.R;

import com.jallevio.client.framework.utils2.ViewUtils;

/**
 * Web Search Bar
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
        // The stub is inflated only if the superclass provides one; the progress bar lookup runs
        // either way.
        if (loadProgressStub != null) {
            loadProgressStub.setLayoutResource(R.layout.web_load_progress);
            loadProgressStub.inflate();
        }
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void setProgress(int progress) {
        ViewUtils.updateProgressBar(progressBar, progress);
    }

    public void setProgressVisibility(int progress) {
        // The argument is a View visibility constant such as View.GONE, passed straight through.
        progressBar.setVisibility(progress);
    }
}
