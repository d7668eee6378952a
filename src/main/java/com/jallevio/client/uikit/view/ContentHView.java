/*
 * A horizontal content card on BaseContent. It always inflates content_h_view_layout, whatever the
 * orientation, and binds no author name.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.jallevio.client.uikit.R;

/**
 * ContentHView
 */
public class ContentHView extends BaseContent {
    public ContentHView(Context context) {
        super(context);
    }

    public ContentHView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentHView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initLayout() {
        inflate(getContext(), R.layout.content_h_view_layout, this);
    }

    /**
     * Left empty, so this card never shows the author name passed in.
     */
    @Override
    protected void bindAuthor(String authorName) {
    }
}
