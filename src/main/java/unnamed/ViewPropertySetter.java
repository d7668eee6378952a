/*
 * Sets named properties on a view of type T, with separate methods for array values and nullable
 * single values.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;

public interface ViewPropertySetter<T extends View>
{
    void setArrayProperty(T view, String name, ReadableArray array);

    void setProperty(T view, String name, @Nullable Object value);
}
