/*
 * Stub font lookup: both path methods return null, and both loadTypeface overloads throw
 * NullPointerException, since throwing null does so.
 */
package unnamed;

import android.graphics.Typeface;

public class FontLoader {

    public String getFontPath(String family) {
        return null;
    }

    public String getFontPathForStyle(String family, String style, String variant) {
        return null;
    }

    public Typeface loadTypeface(String family) {
        throw null;
    }

    public Typeface loadTypeface(String family, String style, String variant) {
        throw null;
    }
}
