/*
 * For any entry, including null, populateMetadata leaves the builder unchanged and both getters
 * return null, so callers see neither a Format nor raw bytes.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;

/**
 * Fallback accessors for a {@link Metadata.Entry} that provide no data.
 */
public final class MetadataEntryUtil {

  public static void populateMetadata(Metadata.Entry entry, MediaMetadata.Builder metadata) {
  }

  @Nullable
  public static Format getEntryFormat(Metadata.Entry entry) {
    return null;
  }

  @Nullable
  public static byte[] getEntryBytes(Metadata.Entry entry) {
    return null;
  }
}
