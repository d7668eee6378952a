package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

public final class SliderChangeNotifier {
    /**
     * obj must be a Slider, or the cast throws ClassCastException.
     */
    public static void notifyValueChange(Slider.OnChangeListener onChangeListener, @NonNull Object obj, float f, boolean z) {
        onChangeListener.onValueChange((Slider) obj, f, z);
    }
}
