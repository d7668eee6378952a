/*
 * Puts a horizontal LinearLayout inside a HorizontalScrollView and fills it with one view per
 * adapter position. Setting an adapter moves the data observer from the old adapter to the new
 * one. Every change or invalidation throws away the whole row and builds it again.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of an adapter's item views that scrolls sideways; it rebuilds the row when the adapter's data
 * changes.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout container;

    private ListAdapter adapter;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillItems();
        }

        @Override
        public void onInvalidated() {
            fillItems();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // Wrap-content width lets the row grow wider than the view so that it can scroll.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setHorizontalScrollBarEnabled(false);
    }

    public void setAdapter(ListAdapter listAdapter) {
        // Unhooking the old adapter stops its later changes from rebuilding this row.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = listAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Fills at once; a null adapter leaves the row empty.
        fillItems();
    }

    private void fillItems() {
        container.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is null, so every rebuild asks the adapter for new views and none are
            // reused.
            container.addView(adapter.getView(i, null, container));
        }
    }
}
