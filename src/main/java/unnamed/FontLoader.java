package unnamed;

import android.graphics.Typeface;

/**
 * Base implementation in which every font path lookup returns null.
 */
public class FontLoader {

    public String getFontPath(String str) {
        return null;
    }

    public String getFontPathForStyle(String str, String str2, String str3) {
        return null;
    }

    public Typeface loadTypeface(String str) {
        throw null;
    }

    public Typeface loadTypeface(String str, String str2, String str3) {
        throw null;
    }
}
