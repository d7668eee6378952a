/*
 * Static helpers that forward start and stop tracking-touch events to a RangeSlider listener. A
 * source that is not a RangeSlider fails with ClassCastException.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.slider.RangeSlider;

public final class RangeSliderTouchDispatch {

    // Forwards the touch callback, treating the untyped source as a RangeSlider
    public static void dispatchStartTrackingTouch(RangeSlider.OnSliderTouchListener onSliderTouchListener, @NonNull Object object) {
        onSliderTouchListener.onStartTrackingTouch((RangeSlider) object);
    }

    public static void dispatchStopTrackingTouch(RangeSlider.OnSliderTouchListener onSliderTouchListener, @NonNull Object object) {
        onSliderTouchListener.onStopTrackingTouch((RangeSlider) object);
    }
}
