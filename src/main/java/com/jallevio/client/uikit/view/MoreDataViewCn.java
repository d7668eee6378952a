/*
 * Footer view that inflates a layout with a progress bar and a text view. It shows or hides the
 * progress bar according to an integer model, which callers can read back.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallevio.client.framework.view.base.JallevioProgressBar;
import com.jallevio.client.uikit.R;

public class MoreDataViewCn extends FrameLayout {
    /**
     * Starts at 0, the same value that shows the progress bar, though no visibility is changed
     * until setModel runs.
     */
    public int currentModel = 0;
    public JallevioProgressBar progressBar;
    public TextView textView;

    public MoreDataViewCn(Context context) {
        super(context);
        initView();
    }

    public MoreDataViewCn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MoreDataViewCn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        FrameLayout.inflate(getContext(), R.layout.prd_more_progress_cn, this);
        progressBar = findViewById(R.id.progressbar);
        textView = findViewById(R.id.txt);
    }

    public int getCurrentModel() {
        return currentModel;
    }

    /**
     * Sets the footer state; model 0 (loading) shows the progress bar, other models hide it.
     */
    public void setModel(int model) {
        currentModel = model;
        // The model is stored even when the bar is missing; textView is never touched here.
        if (progressBar != null) {
            progressBar.setVisibility(model == 0 ? VISIBLE : GONE);
        }
    }

}
