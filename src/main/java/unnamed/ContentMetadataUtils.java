/*
 * Reads cached-content metadata from Media3's ContentMetadata, returning null or -1 when no
 * redirect URI or content length is stored.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.datasource.cache.ContentMetadata;

public final class ContentMetadataUtils {
    @Nullable
    public static Uri getRedirectUri(ContentMetadata contentMetadata) {
        // A null default lets an absent key be detected and mapped to a null Uri.
        String redirectedUri = contentMetadata.get(ContentMetadata.KEY_REDIRECTED_URI, (String) null);
        if (redirectedUri != null) {
            return Uri.parse(redirectedUri);
        }
        return null;
    }

    public static long getContentLength(ContentMetadata contentMetadata) {
        return contentMetadata.get(ContentMetadata.KEY_CONTENT_LENGTH, -1L);
    }
}
