/*
 * Reads colours from a Context's current theme. Each attribute is looked up through a one-element
 * TypedArray, which is recycled whether the read succeeds or throws.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public final class ThemeColors {
    /* android.R.attr.textColorHighlight */
    public static int getTextHighlightColor(Context context) {
        return getColorStateList(context, 16842905).getDefaultColor();
    }

    /* android.R.attr.textColor */
    public static ColorStateList getTextColor(Context context) {
        return getColorStateList(context, 16842904);
    }

    /* android.R.attr.textColorHint */
    public static ColorStateList getTextHintColor(Context context) {
        return getColorStateList(context, 16842906);
    }

    public static ColorStateList getColorStateList(Context context, int attr) {
        TypedArray typedArray = null;
        ColorStateList colorStateList;
        try {
            typedArray = context.getTheme().obtainStyledAttributes(new int[]{attr});
            // TypedArray returns null here when the theme does not define the attribute.
            colorStateList = typedArray.getColorStateList(0);
        } catch (Throwable th) {
            // Recycles the array before rethrowing, because the recycle call after the try is
            // skipped on failure.
            if (typedArray != null) {
                typedArray.recycle();
            }
            throw th;
        }
        typedArray.recycle();
        return colorStateList;
    }
}
