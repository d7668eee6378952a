/*
 * Fluent builder interface in which every setter returns a ShapeBuilder so calls chain, covering
 * background drawable, radius, color and the clickable and cancelable flags.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public interface ShapeBuilder {
    ShapeBuilder setBackground(@Nullable Drawable stateDrawable);

    ShapeBuilder setRadius(float radius);

    ShapeBuilder setColor(@ColorInt int color);

    ShapeBuilder setClickable(boolean clickable);

    ShapeBuilder setCancelable(boolean cancelable);
}
