/*
 * Shows one push message as a banner in its own application window at the top of the screen, and
 * removes it after a configured delay or when asked. show inflates the message view into a wrapper
 * FrameLayout, adds the wrapper through the WindowManager and schedules message 20 on the handler.
 * When that message fires, animateOut slides the view up and then removes the window. The showing
 * and dismissed flags are shared by all the removal paths: dismiss, the slide-out, the view's own
 * dismiss listener and the detach listener. Together they keep a removal from repeating once the
 * wrapper is gone.
 */
package com.jallevio.client.framework.utils2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.bean.PushMsgBean;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.view3.PushMsgTextView;
import unnamed.PushMsgWindow;

public class PushMsgUtils {

    /**
     * The view inflated by the latest show call; animateOut casts its layout params, so it relies
     * on show having run first.
     */
    public PushMsgTextView textView;

    public static PushMsgUtils instance;

    /**
     * windowManager and wrapperLayout are set by show and used by every removal path; both are
     * null until the first show.
     */
    public WindowManager windowManager;
    public ViewGroup wrapperLayout;

    /**
     * Becomes true once the current wrapper has been removed; animateOut and the view's dismiss
     * listener check it before removing again.
     */
    public boolean dismissed = false;
    /**
     * True from a successful addView in show until a removal; show returns early while it is true.
     */
    public boolean showing = false;

    // Message 20 hides the push message once its display time has passed
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Only message 20 is handled; other codes fall through and do nothing.
            switch (what) {
                case 20:
                    animateOut();
                    break;
            }

        }
    };

    private PushMsgUtils() {

    }

    /**
     * Creates the shared instance on first call; the handler is built with it by the no-argument
     * Handler constructor, which binds to the looper of the thread making that first call.
     */
    public static PushMsgUtils getInstance() {
        if (null == instance) {
            instance = new PushMsgUtils();
        }
        return instance;
    }


    public void dismiss() {


        // Acts only while showing, so a second call, or a call before show, does nothing. It
        // removes the wrapper at once without the slide, and cancels the pending timeout so
        // animateOut does not run later on a removed view.
        if (showing) {
            dismissed = true;
            showing = false;
            windowManager.removeViewImmediate(wrapperLayout);
            handler.removeMessages(20);
        }

    }


    /**
     * Animates topMargin from 0 to -150 pixels over 300 ms, moving the message up inside the
     * wrapper; each frame reapplies the same params object to the view.
     */
    public final void animateOut() {
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, -150);
        valueAnimator.setDuration(300L);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                layoutParams.topMargin = animatedValue;
                getTextView(PushMsgUtils.this).setLayoutParams(layoutParams);
                // Only the frame with value -150 triggers removal; the dismissed check skips it if
                // dismiss or the view's listener already removed the window during the slide.
                if (animatedValue == -150) {


                    if (!isDismissed(PushMsgUtils.this)) {
                        getWindowManager(PushMsgUtils.this).removeViewImmediate(getWrapperLayout(PushMsgUtils.this));
                        setDismissed(PushMsgUtils.this, true);
                        setShowing(PushMsgUtils.this, false);
                    }
                }
            }
        });
        valueAnimator.start();
    }


    public void show(final Context context, PushMsgBean pushMsgBean) {
        // A show call while a message is visible is dropped, not queued.
        if (showing) {
            return;
        }
        // A new wrapper and view are built on each call, replacing the references to the previous
        // ones.
        wrapperLayout = new FrameLayout(context);

        // Passing the wrapper as parent with attachToRoot false gives the view
        // FrameLayout.LayoutParams, which animateOut casts; the view is added to the wrapper
        // explicitly below.
        textView = (PushMsgTextView) LayoutInflater.from(context).inflate(R.layout.push_msg_layout, wrapperLayout, false);

        textView.showMessage(pushMsgBean);

        // Lets the message view close itself with the same guarded removal as animateOut, plus
        // cancelling the timeout.
        textView.setDisMissListener(new PushMsgWindow.DismissListener() {
            @Override
            public void onDismiss() {

                if (!isDismissed(PushMsgUtils.this)) {
                    getWindowManager(PushMsgUtils.this).removeViewImmediate(getWrapperLayout(PushMsgUtils.this));
                    setDismissed(PushMsgUtils.this, true);
                    setShowing(PushMsgUtils.this, false);

                    getHandler(PushMsgUtils.this).removeMessages(20);
                }

            }
        });

        wrapperLayout.addView(textView);
        // onViewDetachedFromWindow runs whenever the wrapper leaves the window, after the removals
        // above as well as when it is removed by other means. It resets the flags, so a later show
        // is not blocked by a stale showing value.
        wrapperLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {

            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                setDismissed(PushMsgUtils.this, true);
                setShowing(PushMsgUtils.this, false);
                getHandler(PushMsgUtils.this).removeMessages(20);
            }
        });
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);


        // The window spans the full width at content height and is pinned top and center. It is
        // translucent and uses the system toast animation.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        lp.height =  WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width =  WindowManager.LayoutParams.MATCH_PARENT;

        lp.format = PixelFormat.TRANSLUCENT;
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lp.windowAnimations = android.R.style.Animation_Toast;
        lp.packageName = context.getPackageName();
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // Keeps the screen on while shown, lets touches outside the banner pass to the window
        // below, and keeps the banner from taking input focus.
        lp.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        windowManager.addView(wrapperLayout, lp);
        // The flags change only after addView returns; if addView throws, showing stays false.
        dismissed = false;
        showing = true;

        // The display time in seconds comes from encrypted preferences, with "5" as the default.
        // For example, "5" gives 5 * 1000L = 5000 ms before message 20 arrives.
        String showSeconds = SharedPerformanceManager.getInstance(context).getEncryptString("PUSH_MSG_SHOW_SECOND", "5");
        handler.sendEmptyMessageDelayed(20, Integer.parseInt(showSeconds) * 1000L);
    }

    /**
     * The static accessors below let the anonymous listeners read and write instance state; the
     * setters return the value they store.
     */
    public static boolean setShowing(PushMsgUtils pushMsgUtils, boolean showing) {
        pushMsgUtils.showing = showing;
        return showing;
    }

    public static WindowManager getWindowManager(PushMsgUtils pushMsgUtils) {
        return pushMsgUtils.windowManager;
    }

    public static boolean setDismissed(PushMsgUtils pushMsgUtils, boolean dismissed) {
        pushMsgUtils.dismissed = dismissed;
        return dismissed;
    }

    public static Handler getHandler(PushMsgUtils pushMsgUtils) {
        return pushMsgUtils.handler;
    }

    public static ViewGroup getWrapperLayout(PushMsgUtils pushMsgUtils) {
        return pushMsgUtils.wrapperLayout;
    }

    public static boolean isDismissed(PushMsgUtils pushMsgUtils) {
        return pushMsgUtils.dismissed;
    }

    public static PushMsgTextView getTextView(PushMsgUtils pushMsgUtils) {
        return pushMsgUtils.textView;
    }

    public interface DismissListener {
        void onDismiss();
    }

}
