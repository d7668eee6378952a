/*
 * Builds a tab by inflating share_tab_view into this RelativeLayout and keeping its title and line
 * children. The title text and selected state come from XML attributes read once at construction;
 * selection also decides whether the line child is visible.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.framework.R;

import unnamed.LogManager;

public class ShareTabView extends RelativeLayout {

    public static final String LOG_TAG = ShareTabView.class.getSimpleName();
    public TextView title;
    public TextView line;

    public ShareTabView(Context context) {
        this(context, null);
    }

    public ShareTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = View.inflate(context, R.layout.share_tab_view, this);
        title = view.findViewById(R.id.title);
        line = view.findViewById(R.id.line);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShareTabView);
        // This local variable shadows the title field, which is why the field is reached through
        // this.title below.
        String title = array.getString(R.styleable.ShareTabView_title);
        boolean selected = array.getBoolean(R.styleable.ShareTabView_selected, false);
        // This logs the attribute values at error level on every construction.
        LogManager.getInstance().logError(LOG_TAG, "title = " + title + " ,selected = " + selected);
        this.title.setText(title);
        this.title.setSelected(selected);
        // INVISIBLE rather than GONE keeps the line's space in the layout, so the tab's height is
        // the same whether selected or not.
        this.line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

        array.recycle();
    }
}
