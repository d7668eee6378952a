/*
 * Floats a small image over the activity in its own application window, anchored near the right
 * edge, for the "hoverImage" and "hoverNPS" templates. The constructor inflates the hover view
 * into a FrameLayout container that stays hidden until the image load reports success or failure.
 * show adds the container to the WindowManager and reports exposure, and updateLayoutPosition
 * places it on add and on configuration changes. Tapping the image either opens the template's URL
 * or opens a QuestionPopup whose close callback also removes the hover. The shown flag guards
 * against adding the window twice; dismiss, a failed add or the detach listener clears it.
 */
package com.jallevio.client.uikit.pushcoupon.hover;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.logmaker.LogMaker;
import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.glide.GlideUtils;
import com.jallevio.client.framework.rn.RnStrategyPopup;
import com.jallevio.client.framework.rn.activity.RnBaseActivity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.view.listener.LoadFailedCallback;
import com.jallevio.client.uikit.R;
import com.jallevio.client.uikit.pushcoupon.PageContentResponse;
import com.jallevio.client.uikit.utils.StrategyReport;

/**
 * 悬浮弹窗
 */
public class HoverPopup implements RnStrategyPopup {

    public RnBaseActivity activity;

    public WindowManager windowManager;

    public PageContentResponse response;

    /**
     * True from the start of addHoverView until dismiss, a failed addView or the container
     * detaching; show and updateLayoutPosition both check it.
     */
    public boolean shown = false;

    public FrameLayout container;

    public QuestionPopup questionPopup;

    /**
     * Resets shown when the window is removed by other means, so a later show can add it again.
     */
    public View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewDetachedFromWindow(View v) {
            LogMaker.Companion.info("HoverPopup", "detached from window.");
            shown = false;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            LogMaker.Companion.info("HoverPopup", "attached to window.");
        }
    };

    public HoverPopup(RnBaseActivity activity, PageContentResponse response) {
        this.activity = activity;
        this.response = response;
        this.container = new FrameLayout(activity);
        this.windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        initHoverView();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onHoverImageClick(View view) {
        StrategyReport.reportHoverEvent(
                activity,
                "100020112",
                response.getActivityCode(),
                getReportType(),
                response.getExtendParams().getUrl());
        // Image templates navigate only when the URL is non-empty and then close; an empty URL
        // leaves the hover in place after the click report.
        if (isImageTemplate()) {
            if (!BaseUtils.isEmpty(response.getExtendParams().getUrl())) {
                VMRouter.navigation(activity, response.getExtendParams().getUrl());
                dismiss();
            }
        } else if (isNpsTemplate()) {
            // Created once and reused on later taps; its dismiss callback closes the whole hover.
            if (questionPopup == null) {
                questionPopup = new QuestionPopup(activity, response, this::onQuestionDismiss);
            }
            questionPopup.show();
        } else {
            LogMaker.Companion.error("HoverPopup", "ivHover click else");
        }
    }

    private void onQuestionDismiss(Boolean result) {
        dismiss();
    }

    @Override
    public void onConfigChanged(Configuration configuration) {
        LogMaker.Companion.debug("HoverPopup", "onConfigChanged");
        if (questionPopup != null) {
            questionPopup.onConfigChanged(configuration);
        }
        // Recomputes the position because window height and screen size class can change with
        // rotation or resizing.
        updateLayoutPosition();
    }

    @Override
    public void show() {
        if (response == null || response.getExtendParams() == null) {
            return;
        }

        if (shown || (container != null && container.isAttachedToWindow())) {
            LogMaker.Companion.info("HoverPopup", "hoverPopup popup already show.");
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            LogMaker.Companion.info("HoverPopup", "activity state invalid.");
            return;
        }
        // Other templates, and "hoverNPS" without a score list, add nothing and report nothing.
        if (isImageTemplate() || isNpsTemplate()) {
            addHoverView();
            // addHoverView clears shown when the window could not be added, so no exposure is
            // reported for a hover that never appeared.
            if (!shown) {
                return;
            }
            StrategyReport.reportHoverEvent(
                    activity,
                    "100020111",
                    response.getActivityCode(),
                    getReportType(),
                    response.getExtendParams().getUrl());
        }
    }

    public final String getReportType() {
        // Any template other than "hoverImage", including "hoverNPS", reports type "2".
        String reportType = "hoverImage".equals(response.getTemplate()) ? "1" : "2";
        return reportType;
    }

    public final boolean isNpsTemplate() {
        if (!"hoverNPS".equals(response.getTemplate())) {
            return false;
        }

        return !BaseUtils.isEmpty(response.getExtendParams().getHoverScoreList());
    }

    public final boolean isImageTemplate() {
        if (!"hoverImage".equals(response.getTemplate())) {
            return false;
        }

        return true;
    }

    public final void initHoverView() {
        View hoverView =
            LayoutInflater.from(activity).inflate(R.layout.hover_popup, container, false);
        // Starts GONE so nothing shows before the image is ready. Both load callbacks make it
        // visible, and a failed load swaps in a bundled drawable. If extendParams is missing, no
        // load starts and the view stays hidden.
        hoverView.setVisibility(View.GONE);
        ImageView hoverImage = hoverView.findViewById(R.id.iv_hover);
        ImageView hoverClose = hoverView.findViewById(R.id.iv_hover_close);
        hoverClose.setOnClickListener(this::onCloseClick);

        if (response != null && response.getExtendParams() != null) {
            GlideUtils.loadImageWithCallback(
                    activity,
                    response.getExtendParams().getHoverImage(),
                    hoverImage,
                    new LoadFailedCallback() {
                        @Override
                        public void onLoadFailed() {
                            hoverView.setVisibility(View.VISIBLE);
                            hoverImage.setImageResource(R.drawable.logo3_0);
                        }

                        @Override
                        public void onLoadSuccess() {
                            hoverView.setVisibility(View.VISIBLE);
                        }
                    });
        }

        hoverImage.setOnClickListener(this::onHoverImageClick);
        container.addView(hoverView);
    }

    public final void addHoverView() {
        // Set before addView so the flag is already true if attach callbacks run during the add;
        // the catch below undoes it.
        shown = true;

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // NOT_FOCUSABLE keeps key input with the activity, and NOT_TOUCH_MODAL lets touches
        // outside the hover reach the activity underneath. The layout-in-screen variant also lets
        // the window extend past the usual screen insets.
        if (UIUtils.shouldLayoutInScreen()) {
            params.flags =
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        } else {
            params.flags =
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        container.setBackgroundColor(Color.TRANSPARENT);
        // Removing first keeps the listener registered only once even if addHoverView runs more
        // than once on the same container.
        container.removeOnAttachStateChangeListener(attachListener);
        container.addOnAttachStateChangeListener(attachListener);
        try {
            windowManager.addView(container, params);
        } catch (IllegalStateException | WindowManager.BadTokenException |
            WindowManager.InvalidDisplayException exception) {
            LogMaker.Companion.error("HoverPopup", "add decor view exception");
            shown = false;
            return;
        }
        // Only a successful addView reaches here, so the container carries WindowManager params.
        updateLayoutPosition();
    }

    public final void updateLayoutPosition() {
        if (!shown) {
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (container == null || windowManager == null) {
            return;
        }
        // Only a container that the WindowManager has added carries WindowManager.LayoutParams, so
        // a container that was never added is skipped.
        if (!(container.getLayoutParams() instanceof WindowManager.LayoutParams)) {
            return;
        }
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) container.getLayoutParams();
        try {
            // Example at density 3: a phone gets 16dp, about 48 px (24dp, about 72 px, on a tablet
            // or mid-size screen). With a 2000 px tall window, y = 2000*3/4 - 176*3 = 1500 - 528 =
            // 972 px below the top.
            int rightMarginDp = UIViewUtils.isTablet(activity) || UIViewUtils.isMidSizeScreen(activity) ? 24 : 16;
            layoutParams.x = BaseUtils.dpToPx(activity, rightMarginDp); // 距屏幕右边缘的边距
            layoutParams.y = (BaseUtils.getWindowHeight(activity) * 3 / 4) - BaseUtils.dpToPx(activity, 176f);
            windowManager.updateViewLayout(container, layoutParams);
        } catch (IllegalStateException | WindowManager.BadTokenException | WindowManager.InvalidDisplayException exception) {
            LogMaker.Companion.error("HoverPopup", "add decor view exception");
        }
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void dismiss() {
        LogMaker.Companion.info("HoverPopup", "dismiss");
        // Nothing is removed when shown is false or the container is not in a window, so repeated
        // dismiss calls do nothing.
        if (!shown || container == null || !container.isAttachedToWindow()) {
            LogMaker.Companion.info("HoverPopup", "hover already removed.");
            return;
        }
        shown = false;
        if (windowManager != null && container != null) {
            // removeViewImmediate detaches synchronously, so the container is out of the window
            // before it is dropped below.
            windowManager.removeViewImmediate(container);
        }
        // The question popup is closed as well, so it does not outlive the hover.
        container = null;
        if (questionPopup  != null) {
            questionPopup.dismiss();
        }
        questionPopup = null;
    }
}
