package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.annotation.Nullable;

/**
 * VelocityTracker wrapper, useful for measuring velocity of view movement.
 * Velocities are computed when a gesture ends or is cancelled.
 */
public class VelocityHelper {
    @Nullable
    public VelocityTracker velocityTracker;
    public float velocityX;
    public float velocityY;


    /**
     * Call this every time with appropriate touch events.
     *
     * @param event touch event
     */
    public void addMovement(MotionEvent event) {
        int action = event.getAction();
        // Masking strips the pointer index, so only the final ACTION_UP or ACTION_CANCEL ends a
        // gesture, not ACTION_POINTER_UP.
        int actionCode = action & MotionEvent.ACTION_MASK;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        if (actionCode == MotionEvent.ACTION_UP || actionCode == MotionEvent.ACTION_CANCEL) {
            // Units of 1 give pixels per millisecond. For example, 300 px over 100 ms reads 3.0.
            velocityTracker.computeCurrentVelocity(1);
            velocityX = velocityTracker.getXVelocity();
            velocityY = velocityTracker.getYVelocity();
            if (velocityTracker != null) {
                // The tracker is recycled after each gesture and obtained again on the next event.
                // The velocities keep their last values until then.
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
    }

    /**
     * Get horizontal velocity of a movement.
     */
    public float getVelocityX() {
        return velocityX;
    }

    /**
     * Get vertical velocity of a movement.
     */
    public float getVelocityY() {
        return velocityY;
    }
}
