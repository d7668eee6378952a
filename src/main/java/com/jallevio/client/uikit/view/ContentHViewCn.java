/*
 * The horizontal version of the Cn content card. It keeps all of ContentViewCn's binding, like and
 * click handling, and changes only the layout, which is chosen from the screen orientation when
 * initLayout runs.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.jallevio.client.uikit.R;

import unnamed.Logger2;

/**
 * ContentHViewCn
 */
public class ContentHViewCn extends ContentViewCn {

    public ContentHViewCn(Context context) {
        super(context);
    }

    public ContentHViewCn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentHViewCn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Portrait uses content_h_view_layout and landscape uses content_horizontal_h_view_layout. Any
     * other orientation inflates nothing and only logs, leaving the card with no child views.
     */
    @Override
    public void initLayout() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            inflate(getContext(), R.layout.content_h_view_layout, this);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            inflate(getContext(), R.layout.content_horizontal_h_view_layout,
                    this);
        } else {
            Logger2.logger.i("ContentHViewCn", "initLayout else");
        }
    }

    /**
     * Left empty, so this card binds no author name.
     */
    @Override
    protected void bindAuthor(String authorName) {
    }
}
