/*
 * Tab with a title and an underline. Its selection state comes from the title and selected
 * attributes at inflation and from setTabSelected at runtime; both paths select the title view and
 * show the line only when selected.
 */
package com.jallevio.client.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.R;

public class ShareTabView extends RelativeLayout {
    private final String TAG = this.getClass().getSimpleName();
    private TextView titleView;
    private TextView lineView;

    public ShareTabView(final Context context) {
        this(context, null);
    }

    public ShareTabView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareTabView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.share_tab_view, this);
        titleView = findViewById(R.id.title);
        lineView = findViewById(R.id.line);

        // Attribute index 0 is the title text and index 1 the initial selected flag, which
        // defaults to false.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShareTabView);
        String title = ta.getString(0);
        boolean selected = ta.getBoolean(1, false);
        Log.e(TAG, "title = " + title + " ,selected = " + selected);

        titleView.setText(title);
        titleView.setSelected(selected);
        // INVISIBLE rather than GONE keeps the line's space, so the tab's size does not change
        // between states.
        lineView.setVisibility(selected ? VISIBLE : INVISIBLE);
        ta.recycle();
    }

    /**
     设置Tab选中状态
     @param selected 选中标识
     */
    public void setTabSelected(final boolean selected) {
        titleView.setSelected(selected);
        lineView.setVisibility(selected ? VISIBLE : INVISIBLE);
    }

}
