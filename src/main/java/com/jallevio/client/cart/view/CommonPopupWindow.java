/*
 * Builds a PopupWindow from a layout resource through a fluent Builder whose setters only record
 * values. create() inflates the layout, builds a focusable popup of the recorded size and applies
 * the outside-touch flag. It then hands the inflated view to the caller's ViewInterface to bind
 * listeners before anyone shows the popup.
 */
package com.jallevio.client.cart.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup built from a layout: the builder inflates it, sizes it and lets the caller wire its
 * views before it is shown.
 */
public class CommonPopupWindow extends PopupWindow {
    /** Wires the views of the inflated layout. */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private CommonPopupWindow(View contentView, int width, int height) {
        // The true argument makes the popup focusable, so it takes key focus from the window
        // beneath it while shown.
        super(contentView, width, height, true);
        // Colour 0 is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public static class Builder {
        private final Context context;

        /**
         * Stays 0 unless setView is called, and inflating resource 0 throws, so setView must come
         * before create().
         */
        private int layoutResId;

        /**
         * Width and height default to 0, giving an empty-sized popup unless setWidthAndHeight is
         * called.
         */
        private int width;

        private int height;

        private ViewInterface viewInterface;

        private boolean outsideTouchable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface viewInterface) {
            this.viewInterface = viewInterface;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CommonPopupWindow create() {
            // Inflated with no parent, so any size on the layout root is ignored and the popup
            // size comes only from the builder.
            View view = LayoutInflater.from(context).inflate(layoutResId, null, false);
            CommonPopupWindow popup = new CommonPopupWindow(view, width, height);
            popup.setOutsideTouchable(outsideTouchable);
            if (viewInterface != null) {
                viewInterface.getChildView(view, layoutResId);
            }
            return popup;
        }
    }
}
