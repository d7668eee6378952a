/*
 * Shows a horizontally scrolling row of item views, all inflated from one layout resource and
 * filled by an adapter. Rows sit in an inner horizontal LinearLayout and start as ViewStubs. They
 * are inflated when an adapter is bound and reused on each refresh, with surplus rows hidden
 * rather than removed. bindAdapter must come first, since only then can the adapter's
 * notifyDataChanged reach refreshItems.
 */
package com.jallevio.client.cart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogManager;

public class HorizontalItemView extends HorizontalScrollView {
    private LinearLayout container;

    /**
     * Placeholder stubs made up front; refreshItems appends more when the list needs them.
     */
    private int initialCount = 8;

    private int layoutResource;

    /**
     * Lets a rebind with the same layout keep the inflated rows.
     */
    private boolean laidOut;

    private ItemAdapter adapter;

    public HorizontalItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public HorizontalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        addView(container, params);

        for (int i = 0; i < initialCount; i++) {
            ViewStub viewStub = new ViewStub(getContext());
            container.addView(viewStub);
        }

        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    public ItemAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * hideAllItems runs before the new adapter is stored, so it hides as many rows as the previous
     * adapter's list held; on a first bind no adapter exists yet and it does nothing.
     */
    public void bindAdapter(ItemAdapter adapter, int layoutResource) {
        setItemLayout(layoutResource);
        hideAllItems();
        this.adapter = adapter;
        adapter.host = this;
    }

    /**
     * Each row is inflated in place if it is still a stub, or first swapped for a fresh stub if it
     * was inflated from an earlier layout. Inflating replaces the stub in the container with the
     * row view, and setVisibility on the spent stub reaches that view, so every row ends up built
     * and GONE.
     */
    private void setItemLayout(int layoutResource) {
        if ((this.laidOut)
                && (this.layoutResource == layoutResource)) {
            return;
        }
        this.layoutResource = layoutResource;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            ViewStub viewStub;
            if (child instanceof ViewStub) {
                viewStub = (ViewStub) child;
            } else {
                viewStub = new ViewStub(getContext());
                container.removeViewAt(i);
                container.addView(viewStub, i);
            }
            viewStub.setLayoutResource(this.layoutResource);
            viewStub.inflate();
            viewStub.setVisibility(GONE);
        }
        this.laidOut = true;
    }

    /**
     * Row i is reused and shown if it exists; otherwise a stub is appended and inflated with the
     * current layout. Rows past the list are set GONE. Example: 8 rows and 3 items show rows 0 to
     * 2 and hide rows 3 to 7, while 10 items append rows 8 and 9.
     */
    private void refreshItems() {
        long time1 = System.currentTimeMillis();
        if ((this.adapter != null) && (this.adapter.items != null)) {
            int size = this.adapter.items.size();
            for (int i = 0; i < size; i++) {
                View v;
                if (container.getChildCount() > i) {
                    v = container.getChildAt(i);
                    v.setVisibility(VISIBLE);
                } else {
                    ViewStub viewStub = new ViewStub(getContext());
                    container.addView(viewStub);
                    viewStub.setLayoutResource(this.layoutResource);
                    v = viewStub.inflate();
                }
                Object item = this.adapter.items.get(i);
                // bindView runs only when dataChanged returns true; the default returns true, so
                // every row is rebound.
                if (this.adapter.dataChanged(v.getTag(), item)) {
                    this.adapter.bindView(v, i, item);
                }
                // The tag holds the bound item so the next refresh hands it to dataChanged as the
                // old one.
                v.setTag(item);
            }
            if (size < container.getChildCount()) {
                for (int i = size; i < container.getChildCount(); i++) {
                    container.getChildAt(i).setVisibility(GONE);
                }
            }
        }
        long time2 = System.currentTimeMillis();
        LogManager.log("HorizontalItemView", "HorizontalItemView>>>>>>>>>>>>>>>>host" + (time2 - time1));
    }

    private void hideAllItems() {
        if ((this.adapter != null) && (this.adapter.getProvider() != null)) {
            // Bounded by both the list size and the row count.
            for (int i = 0; i < this.adapter.getProvider().size() && i < container.getChildCount(); i++) {
                container.getChildAt(i).setVisibility(GONE);
            }
        }
    }

    public static abstract class ItemAdapter {
        /**
         * Starts empty; a null from setProvider makes refreshItems leave all rows as they are.
         */
        private List<?> items = new ArrayList();
        private HorizontalItemView host;

        public List<?> getProvider() {
            return this.items;
        }

        public void setProvider(List<?> items) {
            this.items = items;
        }

        /**
         * Does nothing until bindAdapter attaches this adapter.
         */
        public void notifyDataChanged() {
            if (host != null) {
                host.refreshItems();
            }
        }

        public abstract void bindView(View view, int position, Object item);

        public <T> boolean dataChanged(T oldItem, T newItem) {
            return true;
        }
    }
}
