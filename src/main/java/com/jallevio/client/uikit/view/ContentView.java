/*
 * A content card on BaseContent that differs only in its layout and in binding no author name. The
 * layout is picked from the screen orientation when initLayout runs.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.jallevio.client.uikit.R;

import unnamed.Logger2;

/**
 * ContentView
 */
public class ContentView extends BaseContent {
    public ContentView(Context context) {
        super(context);
    }

    public ContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Portrait inflates content_view_layout and landscape inflates content_horizontal_view_layout.
     * An undefined orientation inflates nothing and only logs, so the card has no child views.
     */
    @Override
    public void initLayout() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            inflate(getContext(), R.layout.content_view_layout,
                    this);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            inflate(getContext(), R.layout.content_horizontal_view_layout,
                    this);
        } else {
            Logger2.logger.i("ContentView", "initLayout else");
        }
    }

    /**
     * Left empty, so no author name is bound.
     */
    @Override
    protected void bindAuthor(String authorName) {
    }
}
