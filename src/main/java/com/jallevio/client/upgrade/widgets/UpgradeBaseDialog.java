/*
 * Provides the shared window setup for upgrade dialogs: no title, not cancelable by back or
 * outside touch, and sized from the window width. The constructor applies the layout once. The
 * RootView wrapper installed by setContentView re-applies it on configuration changes and caps
 * content height at 80% of the screen. dismiss checks the unwrapped context before closing.
 */
package com.jallevio.client.upgrade.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.upgrade.R;

/**
 * 升级基类
 */
public class UpgradeBaseDialog extends Dialog {
    public UpgradeBaseDialog(@NonNull Context context) {
        super(context, R.style.upgradeDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        applyWindowLayout();
    }

    /**
     * Picks one of three layouts from the scaled window width. At 840 or more the dialog is
     * centered at 5/12 of dipToPx of that value, and from 480 to 839 it is centered at half. Below
     * 480 it spans the full width at the bottom. For example, 600 takes the middle branch and
     * becomes dipToPx(600) / 2.
     */
    public final void applyWindowLayout() {
        int actionBarHeight = BaseUtils.getWindowWidth(getContext());
        actionBarHeight = ViewUtils.getScaledSize(getContext(),actionBarHeight);
        Window window = getWindow();
        if (actionBarHeight >= 840) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            int windowWidth = ViewUtils.dipToPx(getContext(), actionBarHeight) * 5 / 12;
            params.width = windowWidth;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        } else if (actionBarHeight >= 480) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            int windowWidth = ViewUtils.dipToPx(getContext(), actionBarHeight) / 2;
            params.width = windowWidth;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        } else {
            // The narrow case keeps 12dp side margins and a 24dp bottom gap through decor padding,
            // which the wider branches reset to zero.
            int paddingLeft = ViewUtils.dipToPx(getContext(), 12f);
            int paddingRight = ViewUtils.dipToPx(getContext(), 12f);
            int paddingBottom = ViewUtils.dipToPx(getContext(), 24f);
            window.getDecorView().setPadding(paddingLeft, 0, paddingRight, paddingBottom);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void dismiss() {
        // Unwraps one ContextWrapper layer; when the result is a finishing or destroyed Activity
        // it returns without dismissing, and any exception is swallowed.
        try {
            Context context = getContext();
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                super.dismiss();
            } else {
                super.dismiss();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void setContentView(@NonNull View view) {
        // Every content view goes through RootView, so subclasses calling this get the height cap.
        FrameLayout frameLayout = new RootView(getContext());
        frameLayout.addView(view);
        super.setContentView(frameLayout);
    }

    /**
     * Holds the height cap, recomputed on creation, each layout pass and each configuration
     * change.
     */
    public class RootView extends FrameLayout {
        public float maxHeight;

        public RootView(Context context) {
            super(context);
            updateMaxHeight();
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            updateMaxHeight();
            // After a size change the outer dialog's width and gravity are chosen again, since
            // another width branch may now apply.
            refreshLayout(UpgradeBaseDialog.this);
        }

        @Override
        public void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            updateMaxHeight();
        }

        public final void updateMaxHeight() {
            maxHeight = BaseUtils.getScreenHeight() * 0.8f;
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Only the size is clamped and the mode is kept; with a screen height of 2000 the cap
            // is 1600, so an 1800 spec becomes 1600.
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (height > maxHeight) {
                height = (int) maxHeight;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, mode);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    public static void refreshLayout(UpgradeBaseDialog upgradeBaseDialog) {
        upgradeBaseDialog.applyWindowLayout();
    }
}
