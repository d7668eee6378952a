/*
 * Shows a small floating feedback entry on the current activity's window after a screenshot is
 * reported, and removes it again either on a timer or when asked. showEntry checks the current
 * activity and the showing flag, then moves to the UI thread for showFeedbackView.
 * showFeedbackView adds a FrameLayout through the activity's WindowManager, slides it in and
 * schedules message 1 for 5 s later. The main-looper handler turns message 1 into a slide-out
 * followed by message 2 half a second later, and message 2 calls removeFeedbackView, which clears
 * the window fields and the stored activity. Tapping the entry opens the feedback page or a login
 * flow.
 */
package com.jallevio.client.framework.screenshot;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.login.ComponentLoginUtils;
import com.jallevio.client.framework.login.LoginUtils;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * Process-wide singleton that shows a floating feedback entry over the current activity after a
 * screenshot. While showing is true, new detections are ignored; removeFeedbackView sets it back
 * to false, and so does showFeedbackView when the activity is already gone.
 */
public class MediaContentManager {
    /**
     * Set before the view work is posted, so a second detection arriving while the view is still
     * being built is already rejected.
     */
    public boolean showing = false;

    /**
     * The inflated entry inside container; the animations and the click listener act on it, and
     * removal does not clear it.
     */
    public View feedbackView;

    public WindowManager windowManager;

    /**
     * Window root added to windowManager; removeFeedbackView treats a null container or
     * windowManager as nothing to remove.
     */
    public ViewGroup container;

    private MediaContentManager() {
    }

    /**
     * The JVM creates instance once, thread-safely, when the holder class is first initialized,
     * which happens on the first getInstance call.
     */
    public static class MediaContentManagerHolder {
        public static MediaContentManager instance = new MediaContentManager();

        public static MediaContentManager getInstance() {
            return instance;
        }
    }

    /**
     * 获取单例对象
     *
     * @return MediaContentManager  返回值
     */
    public static MediaContentManager getInstance() {
        return MediaContentManagerHolder.getInstance();
    }


    /**
     * Activity the entry belongs to; showEntry replaces it only when it receives the application
     * context, otherwise the previous value is reused, and removal resets it to null.
     */
    public Activity activity = null;

    /**
     * Runs on the main looper, so both steps touch views on the UI thread. Message 1 is sent 5000
     * ms after showing; message 2 follows 500 ms later, matching the slide-out duration so the
     * window is removed once the animation has ended.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 1：播放隐藏动画并延时移除；2：移除入口View
            switch (msg.what) {
                case 1:
                    animateOut();
                    handler.sendEmptyMessageDelayed(2, 500);
                    break;
                case 2:
                    removeFeedbackView(activity);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 更新状态，打开体验版反馈入口
     * @param context context
     */
    public void onScreenshotDetected(Context context) {
        showEntry(context);
    }

    /**
     * May be called from the observer's background thread: the checks and the flag are handled
     * here, and only the view work is posted with runOnUiThread. The class-name check keeps the
     * entry off the feedback page itself.
     */
    public final void showEntry(Context context) {
        if (context instanceof JallevioFrameworkApplication) {
            activity = ((JallevioFrameworkApplication) context).getCurrentActivity();
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            LogMaker.Companion.info("MediaContentManager", "activity is null or is destroying, won't show feed back enter");
            return;
        }
        if (activity.getLocalClassName().contains("FeedbackPageActivity")) {
            LogMaker.Companion.info("MediaContentManager", "feed back page");
            return;
        }
        if (showing) {
            LogMaker.Companion.info("MediaContentManager", "feed back enter is showing");
            return;
        }
        showing = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showFeedbackView(context);
            }
        });
    }

    /**
     * Slides the view in from one of its own widths to the right (fromXDelta 1.0 relative to self)
     * to its laid-out position over 500 ms.
     */
    public final void animateIn() {
        if (feedbackView == null) {
            return;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F);
        translateAnimation.setDuration(500);
        feedbackView.startAnimation(translateAnimation);
    }

    public final void animateOut() {
        if (feedbackView == null) {
            return;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F);
        // Holds the view at its off-screen end position until message 2 or dismiss removes the
        // window, so it does not snap back.
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(500);
        feedbackView.startAnimation(translateAnimation);
    }

    public final void showFeedbackView(Context context) {
        // Checked again because the activity may have finished between showEntry and this run;
        // resetting showing lets the next screenshot try again.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            LogMaker.Companion.info("MediaContentManager", "activity is null or is destroying, won't create view");
            showing = false;
            return;
        }
        container = new FrameLayout(activity);
        feedbackView = LayoutInflater.from(activity).inflate(R.layout.experience_feed_back, container, false);
        container.addView(feedbackView);
        feedbackView.measure(0, 0);
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // With TOP|RIGHT gravity, x is the gap from the right edge and y the gap from the top: on
        // a 2000 px tall screen y is 1120 px, and x is 16 dp in landscape or 8 dp in portrait.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.y = (int) (BaseUtils.getScreenHeight() * 0.56f);
        if (Configuration.ORIENTATION_LANDSCAPE == JallevioFrameworkApplication.getInstance().getResources().getConfiguration().orientation) {
            layoutParams.x = BaseUtils.dpToPxFloat(context, 16.0F);
        } else {
            layoutParams.x = BaseUtils.dpToPxFloat(context, 8.0F);
        }
        layoutParams.packageName = context.getPackageName();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // Not focusable and not touch modal, so key input stays with the activity and touches
        // outside the entry reach the views below it; the screen stays on while the entry shows.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        windowManager.addView(container, layoutParams);
        animateIn();
        feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFeedbackPage(context);
            }
        });
        handler.sendEmptyMessageDelayed(1, 5000);
    }

    /**
     * Logged-in users are routed to the feedback web page with the client version added as a query
     * parameter; everyone else starts the native login flow with request code 126.
     */
    public final void openFeedbackPage(Context context) {
        if (LoginUtils.isLoggedIn(context)) {
            VMPostcard vmPostcard = new VMPostcard("/feedback/h5");
            vmPostcard.withString("url", URLConstants.getFeedbackUrl() + "?clientVersion=" + URLConstants.CLIENT_VERSION);
            VMRouter.navigation(context, vmPostcard);
        } else {
            ComponentLoginUtils.nativeLoginForResult(context, 126);
        }
    }

    /**
     * 手动关闭入口View
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        // Cancelling the timed messages first stops a later message 2 from running
        // removeFeedbackView again; removal here happens at once rather than after the 500 ms
        // slide-out.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        animateOut();
        removeFeedbackView(activity);
    }

    /**
     * True unless context is exactly the stored activity, so a removal request from another
     * activity leaves the current entry alone.
     */
    public final boolean isStaleContext(Context context) {
        return context == null || context != activity || activity == null;
    }

    /**
     * 删除入口狂View
     * @param context context
     */
    public void removeFeedbackView(Context context) {
        if (isStaleContext(context)) {
            return;
        }
        if (windowManager == null || container == null) {
            return;
        }
        // Drops any pending timed message so it cannot fire against a later entry.
        handler.removeCallbacksAndMessages(null);
        if (container.isAttachedToWindow()) {
            windowManager.removeViewImmediate(container);
        }
        // Resetting every field, showing included, lets the next detection build a fresh entry.
        container = null;
        windowManager = null;
        showing = false;
        activity = null;
    }
}
