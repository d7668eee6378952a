/*
 * Shows a floating notice that points were granted, in a window over the activity, and closes it
 * after a delay or when its button is tapped. show() checks that the activity is alive and the
 * data is valid, inflates the layout into a FrameLayout container, sizes it for the screen
 * breakpoint and adds it to the WindowManager. It then marks it showing, schedules a timed close
 * on a main-thread handler and reports the exposure. The showing flag is shared state:
 * removeWindowView, onAddViewFailed and the detach listener clear it, and show() refuses to run
 * while it is set.
 */
package com.jallevio.client.uikit.pushcoupon;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallevio.client.common.uibase.breakpoint.JallevioBreakpointSystem;
import com.jallevio.client.framework.rn.RnStrategyPopup;
import com.jallevio.client.framework.rn.activity.RnBaseActivity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.uikit.R;

import java.lang.ref.WeakReference;

import unnamed.ActivityCleaner;
import unnamed.AccountUtils;
import unnamed.LogManager;
import unnamed.PopupReporter;
import unnamed.UIViewUtils;
import com.jallevio.client.framework.utils2.FontUtils;

/**
 * 积分自动发放弹框view
 */
public class PointsAutoPickedDialog extends RelativeLayout implements RnStrategyPopup {
    private static final String TAG = "PointsAutoPickedDialog";

    /**
     * Sole message code sent to AutoCloseHandler; removeWindowView and scheduleAutoClose cancel it
     * by this value.
     */
    private static final int MSG_AUTO_CLOSE = 1001;

    public RnBaseActivity activity;

    public WindowManager windowManager;

    public FrameLayout container;

    public WindowManager.LayoutParams layoutParams;

    public TextView titleView;

    public TextView contentView;

    public TextView confirmView;

    public PageContentResponse pageContent;

    public AutoCloseHandler autoCloseHandler;

    /**
     * Default delay before the timed close; applyAutoCloseSeconds overrides it from the response.
     */
    public long autoCloseMillis = 10000;

    /**
     * True only between a successful addView and the next removal or detach.
     */
    public boolean showing = false;

    /**
     * 构造
     *
     * @param activity RnBaseActivity
     * @param pageContent pageContent
     */
    public PointsAutoPickedDialog(RnBaseActivity activity, PageContentResponse pageContent) {
        super(activity);
        this.activity = activity;
        this.pageContent = pageContent;
        this.windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        this.container = new FrameLayout(activity);
        createLayoutParams();
        applyAutoCloseSeconds();
    }

    /**
     * Subtracts side margins, plus some grid columns on the larger breakpoints, from the screen
     * width. With a 1200 px screen where each dp value maps to the same pixels, the first branch
     * gives (1200 - 132) / 8 = 133 per column, then 1200 - (72 + 266) = 862. The second gives
     * (1200 - 240) / 12 = 80 and 1200 - (128 + 320) = 752. The default gives 1200 - 32 = 1168.
     */
    private int getDialogWidth() {
        int screenWidthPixels = UIViewUtils.getScreenWidthPixels(activity);
        int dialogWidth;
        int marginHorizontal = 16 * 2;
        if (JallevioBreakpointSystem.isLgWidthLgHeight() || JallevioBreakpointSystem.isMdWidthLgHeight()) {
            int columeWidth = (screenWidthPixels - UIViewUtils.dpToPx(activity, 132)) / 8;
            int column = 2;
            int rightMarginAndColumn = UIViewUtils.dpToPx(activity, 36 * 2) + (columeWidth * column);
            dialogWidth = screenWidthPixels - rightMarginAndColumn;
        } else if (JallevioBreakpointSystem.isLgWidthSmHeight() || JallevioBreakpointSystem.isLgWidthMdHeight()) {
            int columeWidth = (screenWidthPixels - UIViewUtils.dpToPx(activity, 240)) / 12;
            int column = 4;
            int rightMarginAndColumn = UIViewUtils.dpToPx(activity, 128) + (columeWidth * column);
            dialogWidth = screenWidthPixels - rightMarginAndColumn;
        } else {
            dialogWidth = screenWidthPixels - UIViewUtils.dpToPx(activity, marginHorizontal);
        }
        return dialogWidth;
    }

    /**
     * Uses the response title or the default string, then the success tip padded with spaces only
     * when it is a positive number. Title "Got" and tip "50" give "Got 50 " followed by the point
     * string.
     */
    private String getTitle() {
        StringBuilder titleTemp = new StringBuilder();
        if (TextUtils.isEmpty(pageContent.getExtendParams().getPointTitle())) {
            titleTemp.append(activity.getString(R.string.pick_up_title));
        } else {
            titleTemp.append(pageContent.getExtendParams().getPointTitle());
        }
        if (AccountUtils.isPositiveNumber(pageContent.getExtendParams().getSuccessTip())) {
            titleTemp.append(" ").append(pageContent.getExtendParams().getSuccessTip()).append(" ");
        }
        titleTemp.append(activity.getString(R.string.point));
        return titleTemp.toString();
    }

    public final void bindData() {
        // On an early return the views keep the text from the inflated layout.
        if (ActivityCleaner.isActivityDestroyed(activity)
                || pageContent == null || pageContent.getExtendParams() == null) {
            return;
        }
        titleView.setText(getTitle());
        contentView.setText(pageContent.getExtendParams().getExpireTip());
        if (TextUtils.isEmpty(pageContent.getExtendParams().getContent())) {
            confirmView.setText(activity.getString(R.string.hms_confirm));
        } else {
            confirmView.setText(pageContent.getExtendParams().getContent());
        }
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the code and URL before removing the window, so the report and navigation
                // still get them.
                String activityCode = null;
                if (pageContent != null) {
                    activityCode = pageContent.getActivityCode();
                }
                String strUrl = null;
                if (pageContent != null && pageContent.getExtendParams() != null) {
                    strUrl = pageContent.getExtendParams().getUrl();
                }
                // Removing first also cancels the pending timed close, so no close report follows
                // the click report.
                removeWindowView();
                if (!TextUtils.isEmpty(strUrl)) {
                    VMRouter.navigation(activity, strUrl);
                }
                // The click is reported only when there is an activity code; navigation needs only
                // a non-empty URL.
                if (activity != null && activityCode != null) {
                    PopupReporter.reportAutoPickPopup(
                            activity, activityCode, strUrl, "110000105", "弹框被点击");
                }
            }
        });
    }

    public final void removeWindowView() {
        // Does nothing unless the window is shown and attached, so repeated calls from the click,
        // the timer and dismiss() are harmless.
        if (showing && container.isAttachedToWindow()) {
            if (autoCloseHandler != null) {
                autoCloseHandler.removeMessages(MSG_AUTO_CLOSE);
            }
            try {
                windowManager.removeViewImmediate(container);
            } catch (Exception e) {
                LogManager.logError(TAG, "remove view exception");
            }
            showing = false;
        }
    }

    /**
     * Tries to remove the container in case addView attached it before throwing; a remove failure
     * is only logged, and showing is cleared either way.
     */
    public final void onAddViewFailed(Exception e) {
        if (container != null) {
            try {
                windowManager.removeViewImmediate(container);
            } catch (Exception removeException) {
                LogManager.logError(TAG, "Failed to remove view: " + removeException.getMessage());
            }
        }
        showing = false;
    }

    public final void applyAutoCloseSeconds() {
        if (pageContent != null && pageContent.getExtendParams() != null
                && pageContent.getExtendParams().getAutoCloseSeconds() > 0) {
            // Seconds are converted with a long multiplier, e.g. 5 becomes 5000 ms; zero or
            // negative values keep the default.
            autoCloseMillis = pageContent.getExtendParams().getAutoCloseSeconds() * 1000L;
        }
    }

    public final void initViews(View root) {
        titleView = root.findViewById(R.id.tv_dialog_title);
        contentView = root.findViewById(R.id.tv_dialog_content);
        confirmView = root.findViewById(R.id.tv_dialog_confirm);
        // All three text views get the same scaled size before bindData fills them.
        FontUtils.setTextSizeScaled(titleView, 14);
        FontUtils.setTextSizeScaled(contentView, 14);
        FontUtils.setTextSizeScaled(confirmView, 14);
        bindData();
    }

    public final void createLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // Not focusable and not touch-modal, so focus stays with the activity and touches outside
        // the notice reach the activity.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.windowAnimations = android.R.style.Animation_Toast;
        // This width is replaced by getDialogWidth() in show() before the window is added.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public final void buildContentView() {
        // Clears earlier children so a second show() does not stack a second layout.
        container.removeAllViews();
        container.setBackgroundResource(R.drawable.bg_radius16_c33);
        container.setElevation(activity.getResources().getDimensionPixelSize(R.dimen.font40));
        // Inflating with the container as parent gives the root FrameLayout.LayoutParams, which
        // onConfigChanged casts to.
        View root = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_points_auto_picked, container, false);
        container.addView(root);
        initViews(root);
    }

    public final void scheduleAutoClose() {
        // Reuses one handler and clears any pending close, so only one timed close is queued at a
        // time.
        if (autoCloseHandler == null) {
            autoCloseHandler = new AutoCloseHandler(this);
        } else {
            autoCloseHandler.removeMessages(MSG_AUTO_CLOSE);
        }
        autoCloseHandler.sendEmptyMessageDelayed(MSG_AUTO_CLOSE, autoCloseMillis);
    }

    /**
     * Holds the dialog weakly so a queued close does not keep it alive, and runs on the main
     * looper so window removal happens on the UI thread.
     */
    public static class AutoCloseHandler extends Handler {
        public final WeakReference<PointsAutoPickedDialog> dialogRef;

        public AutoCloseHandler(PointsAutoPickedDialog dialog) {
            super(Looper.getMainLooper());
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            PointsAutoPickedDialog dialog = dialogRef.get();
            if (dialog == null) {
                return;
            }
            if (msg.what == MSG_AUTO_CLOSE) {
                // Captured before removal; the close report carries an empty URL.
                RnBaseActivity currentActivity = dialog.activity;
                PageContentResponse pageResponse = dialog.pageContent;
                dialog.removeWindowView();
                if (currentActivity != null && pageResponse != null) {
                    PopupReporter.reportAutoPickPopup(
                            currentActivity, pageResponse.getActivityCode(),
                            "", "110000106", "弹框被关闭");
                }
            }
        }
    }

    /**
     * A positive success tip is required, so a popup with no positive point amount never shows.
     */
    public final boolean isDataValid() {
        if (pageContent == null) {
            LogManager.logWarn(TAG, "data is null!");
            return false;
        }
        if (pageContent.getExtendParams() == null) {
            LogManager.logWarn(TAG, "invalid data extend params!");
            return false;
        }
        if (!AccountUtils.isPositiveNumber(pageContent.getExtendParams().getSuccessTip())) {
            LogManager.logWarn(TAG, "invalid success tip!");
            return false;
        }
        return true;
    }

    @Override
    public void onConfigChanged(Configuration newConfig) {
        // 配置变化时，更新弹框尺寸等信息
        if (showing && container.isAttachedToWindow()) {
            LogManager.logDebug(TAG, "onConfigChanged");
            // 更新布局参数的宽度
            layoutParams.width = getDialogWidth();

            try {
                windowManager.updateViewLayout(container, layoutParams);

                // 更新容器内内容的尺寸
                if (container.getChildCount() > 0) {
                    View contentView = container.getChildAt(0);
                    FrameLayout.LayoutParams params
                            = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                    params.width = layoutParams.width;
                    contentView.setLayoutParams(params);
                }
            } catch (Exception e) {
                LogManager.logError(TAG, "update layout exception");
            }
        } else {
            LogManager.logDebug(TAG, "is not showing");
        }
    }

    @Override
    public void show() {
        if (ActivityCleaner.isActivityDestroyed(activity)) {
            LogManager.logWarn(TAG, "activity is destroyed!");
            return;
        }
        // Checks both the flag and attachment, so a window still attached after the flag was
        // cleared is not added twice.
        if (showing || container.isAttachedToWindow()) {
            LogManager.logWarn(TAG, "popup already show!");
            return;
        }
        if (!isDataValid()) {
            return;
        }
        try {
            buildContentView();
            // Removing before adding keeps exactly one listener on the container across repeated
            // shows.
            container.removeOnAttachStateChangeListener(attachListener);
            container.addOnAttachStateChangeListener(attachListener);
            layoutParams.width = getDialogWidth();
            windowManager.addView(container, layoutParams);
            // Set only after addView succeeds, and the timer and exposure report follow only then;
            // any exception goes to onAddViewFailed.
            showing = true;
            scheduleAutoClose();
            PopupReporter.reportAutoPickPopup(
                    activity, pageContent.getActivityCode(), "", "110000104", "弹框曝光");
        } catch (Exception e) {
            LogManager.logError(TAG, "add view exception");
            onAddViewFailed(e);
        }
    }

    @Override
    public void dismiss() {
        removeWindowView();
    }

    /**
     * Clears showing when the system detaches the container, so a later show() is allowed.
     */
    public final View.OnAttachStateChangeListener attachListener = new OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            LogManager.logDebug(PointsAutoPickedDialog.TAG, "attached to window.");
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            LogManager.logDebug(PointsAutoPickedDialog.TAG, "detached from window.");
            showing = false;
        }
    };
}
