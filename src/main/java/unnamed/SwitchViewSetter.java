/*
 * Declares setters for a switch view of type T: boolean enabled, disabled, on and value flags, and
 * nullable Integer colours for its thumb and its track, with separate track colours for the false
 * and true states.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

public interface SwitchViewSetter<T extends View> {
    void setDisabled(T view, boolean value);

    void setEnabled(T view, boolean value);

    void setNativeValue(T view, boolean value);

    void setOn(T view, boolean value);

    void setThumbColor(T view, @Nullable Integer value);

    void setThumbTintColor(T view, @Nullable Integer value);

    void setTrackColorForFalse(T view, @Nullable Integer value);

    void setTrackColorForTrue(T view, @Nullable Integer value);

    void setTrackTintColor(T view, @Nullable Integer value);

    void setValue(T view, boolean value);
}
