package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

public final class SliderChangeNotifier {
    /**
     * slider must be a Slider, or the cast throws ClassCastException.
     */
    public static void notifyValueChange(Slider.OnChangeListener onChangeListener, @NonNull Object slider, float value, boolean fromUser) {
        onChangeListener.onValueChange((Slider) slider, value, fromUser);
    }
}
