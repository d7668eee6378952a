/*
 * Lists items as vertical child views without recycling. It starts with five ViewStubs. setAdapter
 * inflates each existing child from one layout, hides them, and links the adapter back to this
 * view. The adapter's notifyDataSetChanged then binds item i to child i, adding rows when the data
 * outgrows the children and hiding any extras. Nothing shows until notifyDataSetChanged is called
 * after setAdapter.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;

/**
 * 描述：纵向排列子项的列表控件
 */

public class VerticalItemView extends LinearLayout {

    /**
     * Number of stubs created at construction; more rows are added only on demand in
     * updateChildren.
     */
    private int initialChildCount = 5;
    private int layoutResId;
    /**
     * Lets a repeat setAdapter with the same layout skip re-inflating the rows.
     */
    private boolean childrenInflated;
    private Adapter adapter;


    public VerticalItemView(Context context) {
        super(context);
        initView();
    }

    public VerticalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VerticalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        for (int index = 0; index < initialChildCount; index++) {
            View view = new ViewStub(getContext());
            addView(view);
        }
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /**
     * The adapter must not be null, since its parent is set right after inflating. This method
     * does not bind data; notifyDataSetChanged must follow.
     */
    public void setAdapter(Adapter adapter, int layoutResId) {
        inflateChildren(layoutResId);
        hideChildren();
        this.adapter = adapter;
        adapter.parent = this;
    }

    private void inflateChildren(int layoutResId) {
        if (childrenInflated && this.layoutResId == layoutResId) {
            return;
        }
        this.layoutResId = layoutResId;
        for (int index = 0; index < getChildCount(); index++) {
            // Rows of an earlier layout give way to fresh stubs at their places.
            if (!(getChildAt(index) instanceof ViewStub)) {
                removeViewAt(index);
                addView(new ViewStub(getContext()), index);
            }
            ViewStub stub = (ViewStub) getChildAt(index);
            stub.setLayoutResource(this.layoutResId);
            // Inflating replaces the stub in this parent with the new row at the same index.
            // Setting GONE on the stub afterwards hides that inflated row.
            stub.inflate();
            stub.setVisibility(GONE);
        }
        childrenInflated = true;
    }

    private void updateChildren() {
        long start = System.currentTimeMillis();
        if (adapter != null && adapter.data != null) {
            int itemCount = adapter.data.size();
            for (int position = 0; position < itemCount; position++) {
                View view;
                // Existing rows are reused in place and made visible again after hideChildren.
                if (getChildCount() > position) {
                    view = getChildAt(position);
                    view.setVisibility(VISIBLE);
                } else {
                    // When there are more items than children, a new stub is added at the end and
                    // inflated, so the list grows by one row for each extra item.
                    ViewStub stub = new ViewStub(getContext());
                    addView(stub);
                    stub.setLayoutResource(this.layoutResId);
                    view = stub.inflate();
                }
                Object data = adapter.data.get(position);
                Object tagData = view.getTag();
                // The tag holds the item last bound to this view and is passed as the old value.
                // The default isSameItem returns false, so every item is rebound.
                if (!adapter.isSameItem(tagData, data)) {
                    adapter.bindView(view, position, data);
                }
                // Stored whether or not the row was rebound, so the next isSameItem call sees the
                // latest item.
                view.setTag(data);
            }
            // Rows beyond the item count are hidden, not removed, and can be reused when the data
            // grows again.
            if (itemCount < getChildCount()) {
                for (int index = itemCount; index < getChildCount(); index++) {
                    getChildAt(index).setVisibility(GONE);
                }
            }
        }
        long end = System.currentTimeMillis();

        Logger2.instance.log("VerticalItemView", "VerticalItemView>>>>>>>>>>>>>>>>host" + (end - start));
    }

    private void hideChildren() {
        for (int index = 0; index < getChildCount(); index++) {
            View view = getChildAt(index);
            view.setVisibility(GONE);
        }
    }

    public abstract static class Adapter {

        /**
         * Set by setAdapter; before that, notifyDataSetChanged does nothing.
         */
        private VerticalItemView parent;
        /**
         * Starts empty. setData only swaps the reference and does not refresh. A null list makes
         * updateChildren skip binding.
         */
        private List<?> data = new ArrayList<>();

        public List<?> getData() {
            return data;
        }

        public void setData(List<?> data) {
            this.data = data;
        }

        public void notifyDataSetChanged() {
            if (parent != null) {
                parent.updateChildren();
            }
        }

        public abstract void bindView(View itemView, int position, Object data);

        /**
         * Override to return true when the old tag and new item match, so that row skips bindView.
         */
        public <T> boolean isSameItem(T oldTag, T newData) {
            return false;
        }
    }
}
