package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views kept in another view's tags, read back without a failing cast: null when the tag holds
 * no view of the type.
 */
public final class ViewCastUtils {
    private ViewCastUtils() {
    }

    public static ImageView toImageView(Object tag) {
        return tag instanceof ImageView ? (ImageView) tag : null;
    }

    public static TextView toTextView(Object tag) {
        return tag instanceof TextView ? (TextView) tag : null;
    }
}
