/*
 * Shows one push message at a time as a floating view added directly to the WindowManager, then
 * hides it after a delay read from preferences. show builds the container and text view and
 * schedules message 20. When that message arrives, animateHide slides the text up and removes the
 * window. The flags showing and dismissed are shared by dismiss, the dismiss listener, the detach
 * listener and the animation. Whichever path removes the window first cancels the pending hide,
 * and the others then skip a second removal.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.bean.PushMsgBean;
import com.jallevio.client.framework.view3.PushMsgTextView;

public class PushMsgWindow {
    public static PushMsgWindow instance;
    public WindowManager windowManager;
    public ViewGroup container;
    public PushMsgTextView msgTextView;
    public boolean dismissed = false;
    public boolean showing = false;
    /**
     * Built without a looper argument, so it binds to the looper of the thread that creates the
     * instance, and message 20 is delivered there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 20) {
                animateHide();
            }
        }
    };

    public static PushMsgWindow getInstance() {
        if (instance == null) {
            instance = new PushMsgWindow();
        }
        return instance;
    }

    public void dismiss() {
        // Does nothing unless a message is showing, so repeated calls, or a call after the
        // animation removed the window, do not remove it again.
        if (this.showing) {
            this.dismissed = true;
            this.showing = false;
            this.windowManager.removeViewImmediate(this.container);
            this.handler.removeMessages(20);
        }
    }

    // Slides the message up and removes the window once it is out of sight
    public final void animateHide() {
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.msgTextView.getLayoutParams();
        // The top margin goes from 0 to -150 over 300 ms. Removal happens on the update that
        // reaches exactly -150, the final animated value.
        ValueAnimator ofInt = ValueAnimator.ofInt(0, -150);
        ofInt.setDuration(300L);
        ofInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int margins = (Integer) animation.getAnimatedValue();
                layoutParams.topMargin = margins;
                PushMsgWindow.this.msgTextView.setLayoutParams(layoutParams);
                // dismissed prevents a second removal when dismiss or the dismiss listener already
                // removed the container during the animation.
                if (margins == -150 && !PushMsgWindow.this.dismissed) {
                    PushMsgWindow.this.windowManager.removeViewImmediate(PushMsgWindow.this.container);
                    PushMsgWindow.this.dismissed = true;
                    PushMsgWindow.this.showing = false;
                }
            }
        });
        ofInt.start();
    }

    public void show(Context context, PushMsgBean bean) {
        // A second show while one message is visible is ignored, so the new bean is dropped rather
        // than queued.
        if (this.showing) {
            return;
        }
        this.container = new FrameLayout(context);
        this.msgTextView = (PushMsgTextView) LayoutInflater.from(context).inflate(R.layout.push_msg_layout, this.container, false);
        this.msgTextView.showMessage(bean);
        this.msgTextView.setDisMissListener(new DismissListener() {
            @Override
            public void onDismiss() {
                if (!PushMsgWindow.this.dismissed) {
                    PushMsgWindow.this.windowManager.removeViewImmediate(PushMsgWindow.this.container);
                    PushMsgWindow.this.dismissed = true;
                    PushMsgWindow.this.showing = false;
                    PushMsgWindow.this.handler.removeMessages(20);
                }
            }
        });
        this.container.addView(this.msgTextView);
        this.container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewDetachedFromWindow(View view) {
                // Runs whenever the container leaves the window, so after any removal path the
                // flags are reset and the pending hide is cancelled.
                PushMsgWindow.this.dismissed = true;
                PushMsgWindow.this.showing = false;
                PushMsgWindow.this.handler.removeMessages(20);
            }

            @Override
            public void onViewAttachedToWindow(View view) {
            }
        });
        this.windowManager = (WindowManager) context.getSystemService("window");
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.height = -2;
        params.width = -1;
        params.format = -3;
        params.gravity = 49;
        params.windowAnimations = android.R.style.Animation_Toast;
        params.packageName = context.getPackageName();
        params.type = 2;
        params.flags = 168;
        this.windowManager.addView(this.container, params);
        this.dismissed = false;
        this.showing = true;
        // The display time is stored as whole seconds and defaults to "5"; for example, "5"
        // schedules the hide after 5000 ms. A value that is not an integer makes parseInt throw
        // after the window has already been added.
        String showSeconds = SharedPerformanceManager.getInstance(context).getEncryptString("PUSH_MSG_SHOW_SECOND", "5");
        this.handler.sendEmptyMessageDelayed(20, Integer.parseInt(showSeconds) * 1000L);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
