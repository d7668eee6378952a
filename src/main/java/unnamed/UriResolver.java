/*
 * Picks a Uri from candidate sources in a fixed order, applying the converter to each.
 */
package unnamed;

import android.net.Uri;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.STRICT)
public abstract class UriResolver {
    @Nullable
    public static <T> Uri resolveUri(
            @Nullable T primarySource,
            @Nullable T secondarySource,
            @Nullable T[] sourceList,
            UriMapper<T, Uri> converter) {
        // The order is primarySource, then only the first element of sourceList, then
        // secondarySource; a null conversion moves on to the next. Later list elements are never
        // tried, and the secondary result is returned even when it is null.
        if (primarySource != null) {
            Uri uri = converter.apply(primarySource);
            if (uri != null) {
                return uri;
            }
        }
        if (sourceList != null && sourceList.length > 0 && sourceList[0] != null) {
            Uri uri = converter.apply(sourceList[0]);
            if (uri != null) {
                return uri;
            }
        }
        if (secondarySource == null) {
            return null;
        }
        return converter.apply(secondarySource);
    }
}
