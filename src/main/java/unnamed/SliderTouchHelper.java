package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

/**
 * Forwards slider touch start and stop to the listener, casting the untyped slider to Slider; a
 * non-Slider object throws ClassCastException.
 */
public final class SliderTouchHelper {
  public static void dispatchTouchStart(
          Slider.OnSliderTouchListener listener,
          @NonNull Object slider) {
    listener.onStartTrackingTouch((Slider) slider);
  }

  public static void dispatchTouchStop(
          Slider.OnSliderTouchListener listener,
          @NonNull Object slider) {
    listener.onStopTrackingTouch((Slider) slider);
  }
}
