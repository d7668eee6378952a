/*
 * Animation listener that, once an animation ends, posts a SwapViews task to the host activity's
 * handler. That task tells a JallevioWapActivity its page has loaded (type 1) or finishes a
 * SinglePageActivity (type 4).
 */
package com.jallevio.client.base.fragment;

import android.content.Context;
import android.view.animation.Animation;

public class DisplayNextView implements Animation.AnimationListener {
    public Context context;
    /**
     * A type other than 1 or 4, or a context of the wrong activity class, makes the listener do
     * nothing.
     */
    public int type;

    public DisplayNextView(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void onAnimationStart(Animation animation) {
    }

    public final class SwapViews implements Runnable {
        private SwapViews() {
        }

        public void run() {
            // 1: main page, 4: single page
            switch (type) {
                case 1:
                    if (context instanceof JallevioWapActivity) {
                        ((JallevioWapActivity) context).onPageLoaded();
                    }
                    break;
                case 4:
                    if (context instanceof SinglePageActivity) {
                    ((SinglePageActivity)context).finish();
                    }
                    break;

                default:
                    break;
            }

        }
    }

    public void onAnimationEnd(Animation animation) {
        // Only the end of an animation triggers work; the start and repeat callbacks are empty.
        dispatchSwap(type);
    }

    public void dispatchSwap(int type) {
        switch (type) {
            // Posting runs the SwapViews action later on that handler's thread instead of inside
            // the animation callback, and SwapViews checks the context class again before casting.
            case 1:
                if (context instanceof JallevioWapActivity) {
                    ((JallevioWapActivity) context).workHandler.post(new SwapViews());
                }
                break;
            case 4:
                if (context instanceof SinglePageActivity) {
                    ((SinglePageActivity) context).handler.post(new SwapViews());
                }
                break;
            default:
                break;
        }

    }

    public void onAnimationRepeat(Animation animation) {
    }

}
