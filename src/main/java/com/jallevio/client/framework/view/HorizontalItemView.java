/*
 * Shows a horizontal, scrollable row of item views driven by an abstract adapter. The constructor
 * fills an inner horizontal LinearLayout with eight empty ViewStub placeholders. setAdapter
 * inflates every placeholder with the item layout, hides it, and links adapter and view both ways.
 * The adapter's notifyDataSetChanged then calls back into refreshItems, which shows and binds one
 * child per item, appends children when the list outgrows them and hides the surplus. Each child's
 * tag holds the item it was last bound to, so shouldUpdateView can compare old and new data.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;

public class HorizontalItemView extends HorizontalScrollView {

    /**
     * Only read in init, so it sets how many placeholders exist before any adapter is set;
     * refreshItems adds more children on demand.
     */
    private int itemCount = 8;

    private LinearLayout container;
    private ItemAdapter adapter;
    /**
     * Together with layoutResId, lets setItemLayout skip re-inflating when the same layout is set
     * again.
     */
    private boolean inflated;
    private int layoutResId;

    public HorizontalItemView(Context context) {
        super(context);
        init();
    }

    public HorizontalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(container, params);
        // Stubs take no space until inflated, so the row shows nothing until setAdapter supplies a
        // layout.
        for (int i = 0; i < itemCount; i++) {
            ViewStub stub = new ViewStub(getContext());
            container.addView(stub);
        }
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    /**
     * get the adapter.
     * @return the adapter bound
     */
    public ItemAdapter getAdapter() {
        return adapter;
    }

    /**
     * set the adapter.
     * @param adapter the adapter to set
     * @param oneItemLayout the layout for item view
     */
    public void setAdapter(ItemAdapter adapter, int oneItemLayout) {
        // Inflation comes first so every child is a real, hidden item view. hideAllItems then
        // still sees the previous adapter and hides the first min(old item count, child count)
        // children.
        setItemLayout(oneItemLayout);
        hideAllItems();
        this.adapter = adapter;
        // The back-reference lets notifyDataSetChanged reach refreshItems; nothing is bound until
        // the caller sets items and calls it.
        this.adapter.host = this;
    }

    private void setItemLayout(int oneItemLayout) {
        if (inflated && layoutResId == oneItemLayout) {
            return;
        }
        layoutResId = oneItemLayout;
        // ViewStub.inflate swaps the stub for the inflated view at the same index, so after the
        // first pass each child is an item view. On a layout change those views are replaced by
        // fresh stubs at the same index and inflated with the new layout, which also drops their
        // old tags.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            ViewStub stub;
            if (child instanceof ViewStub) {
                stub = (ViewStub) child;
            } else {
                stub = new ViewStub(getContext());
                container.removeViewAt(i);
                container.addView(stub, i);
            }
            stub.setLayoutResource(layoutResId);
            stub.inflate();
            // Called on the stub after inflation, this hides the inflated view that took its
            // place.
            stub.setVisibility(View.GONE);
        }
        inflated = true;
    }

    public abstract static class ItemAdapter {

        private HorizontalItemView host;
        private List<?> items = new ArrayList<>();

        public List<?> getItems() {
            return items;
        }

        public void setItems(List<?> items) {
            this.items = items;
        }

        /**
         * Does nothing until setAdapter has set host.
         */
        public void notifyDataSetChanged() {
            if (host != null) {
                host.refreshItems();
            }
        }

        /**
         * Receives the child's tag (the item bound last time, or null for a fresh view) and the
         * new item; the default always rebinds.
         */
        public <T> boolean shouldUpdateView(T oldValue, T newValue) {
            return true;
        }

        public abstract void bindView(View view, int index, Object item);

    }

    private void refreshItems() {
        long startTime = System.currentTimeMillis();
        if (adapter != null && adapter.items != null) {
            int itemnums = adapter.items.size();
            for (int i = 0; i < itemnums; i++) {
                View item;
                // Example: with 8 children and 10 items, children 0-7 are reused and made visible,
                // and two new children are inflated and appended. With 3 items, children 3-7 are
                // hidden by the loop below.
                if (container.getChildCount() > i) {
                    item = container.getChildAt(i);
                    item.setVisibility(VISIBLE);
                } else {
                    ViewStub stub = new ViewStub(getContext());
                    container.addView(stub);
                    stub.setLayoutResource(layoutResId);
                    item = stub.inflate();
                }
                Object itemData = adapter.items.get(i);
                if (adapter.shouldUpdateView(item.getTag(), itemData)) {
                    adapter.bindView(item, i, itemData);
                }
                // The tag is set even when binding was skipped, so the next comparison sees the
                // latest item.
                item.setTag(itemData);
            }
            if (itemnums < container.getChildCount()) {
                for (int i = itemnums; i < container.getChildCount(); i++) {
                    container.getChildAt(i).setVisibility(GONE);
                }
            }
        }
        // Logs the refresh's elapsed time in milliseconds.
        Logger2.INSTANCE.i("HorizontalItemView", "HorizontalItemView>>>>>>>>>>>>>>>>host" + (System.currentTimeMillis() - startTime));
    }

    private void hideAllItems() {
        if (adapter != null && adapter.getItems() != null) {
            for (int i = 0; i < adapter.getItems().size() && i < container.getChildCount(); i++) {
                container.getChildAt(i).setVisibility(GONE);
            }
        }
    }


}
