/*
 * Placeholder strip for long content: each constructor runs init, which inflates view_long_content
 * into the layout and starts it INVISIBLE, so something else must make it visible. When the
 * context is a ContentDetailWebActivity, init keeps it in the public activity field; otherwise
 * that field stays null.
 */
package com.jallevio.client.discovernew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.activity.ContentDetailWebActivity;

/**
 * 长文章提示View
 */
public class LongContentView  extends LinearLayout {

    public LongContentView(Context context) {
        super(context);
        init();
    }

    public LongContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LongContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * activity.
     */
    public ContentDetailWebActivity activity;

    private void init() {
        if (getContext() instanceof ContentDetailWebActivity) {
            activity = (ContentDetailWebActivity) getContext();
        }
        setVisibility(INVISIBLE);
        inflate(getContext(), R.layout.view_long_content,this);
    }

}
