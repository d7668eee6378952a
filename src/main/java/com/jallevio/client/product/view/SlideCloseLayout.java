/*
 * FrameLayout that supports drag-down-to-dismiss. It intercepts mostly vertical single-finger
 * drags from its children and follows the finger with translation. It shrinks as it moves down
 * and, on release, either calls onClose or animates back and calls onRestore. downX and downY are
 * shared by the intercept and touch paths. sliding records whether a downward move has happened
 * since the last reset.
 */
package com.jallevio.client.product.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.LogManager;

public class SlideCloseLayout extends FrameLayout {

    public SlideListener listener;
    public float downY;
    public float downX;
    /**
     * Set by a downward move and cleared only by resetPosition. It lets upward moves keep tracking
     * once a downward drag has begun.
     */
    public boolean sliding = false;

    public SlideCloseLayout(@NonNull Context context) {
        super(context);
    }

    public SlideCloseLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideCloseLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 添加滑动隐藏
     *
     * @param listener 添加滑动隐藏回调
     */
    public final void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    public final void resetPosition() {
        // Translation returns to 0 and scale to 1 from their current values, all in parallel over
        // 300 ms.
        ObjectAnimator moveY = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), 0);
        ObjectAnimator moveX = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), 0);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", getScaleX(), 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", getScaleY(), 1);

        AnimatorSet set = new AnimatorSet();
        set.play(moveY).with(moveX).with(scaleX).with(scaleY);
        set.setDuration(300);
        set.start();
        // This is cleared as soon as the animation starts, not when it ends.
        sliding = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev == null) {
            return false;
        }

        // Multi-touch gestures are never intercepted.
        if (ev.getPointerCount() > 1) {
            return false;
        }
        float currentY = ev.getRawY();
        float currentX = ev.getRawX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = currentY;
                downX = currentX;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                // Any action other than down, move or up is left to the children.
                return false;
        }

        // Intercepts when the vertical distance beats the horizontal distance by more than 50 px
        // in either direction. For example, dx=10 and dy=70 gives 60 < 70, so it intercepts. On
        // down both offsets are 0, so down is never intercepted.
        int factor = 50;
        float offsetX = currentX - downX;
        float offsetY = currentY - downY;
        if (Math.abs(offsetX) + factor < Math.abs(offsetY)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return super.onTouchEvent(event);
        }

        if (event.getPointerCount() > 1) {
            return false;
        }

        // Without a listener, no touch is consumed and no sliding happens.
        if (listener == null) {
            return false;
        }

        float y = event.getRawY();
        float x = event.getRawX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downY = y;
                downX = x;
            }
            // 无 break：按下时同样执行下方抬起时的判断
            case MotionEvent.ACTION_UP: {
                // 向下滑动大于1/4关闭视图
                if (Math.abs(getTranslationY()) > getHeight() / 4f) {
                    // With a height of 800, any translation above 200 px closes. On down,
                    // translation is usually 0, so this path resets and restores instead.
                    listener.onClose();
                } else {
                    resetPosition();
                    // The delay passed matches the 300 ms reset animation.
                    listener.onRestore(300);
                }
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                // Offsets are measured from the down position in raw screen coordinates, so a
                // positive offset means downward.
                float offset = y - downY;
                float offsetX = x - downX;

                // Upward or zero movement is refused before any downward move. Once sliding, the
                // view follows upward moves without changing scale.
                if (offset <= 0) {
                    if (!sliding) {
                        return false;
                    }

                    setTranslationY(offset);
                    setTranslationX(offsetX);
                    return super.onTouchEvent(event);
                }

                sliding = true;
                setTranslationY(offset);
                setTranslationX(offsetX);

                // Scale falls linearly with downward distance, e.g. height 800 and offset 200 give
                // 0.75. It is clamped at 0 past the full height.
                float scale = Math.max(0f, 1 - (offset) / getHeight());
                setScaleX(scale);
                setScaleY(scale);
                listener.onSlide(scale);
            }
            break;

            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture always animates back and reports a restore.
                resetPosition();
                listener.onRestore(300);
            }
            break;

            default: {
                // Unhandled actions are logged and passed to the default handling.
                LogManager.getInstance().logInfo("SlideCloseLayout", "enter the default");
                return super.onTouchEvent(event);
            }
        }
        return super.onTouchEvent(event);
    }


    /**
     * Callbacks for slide progress, snapping back, and dismissal. Each is called only from
     * onTouchEvent.
     */
    public interface SlideListener {
        /**
         * 滑动时
         *
         * @param percent 缩放比例
         */
        void onSlide(float percent);

        /**
         * 位置恢复
         *
         * @param delay 延时时间
         */
        void onRestore(int delay);

        /**
         * 关闭回调
         */
        void onClose();
    }
}
