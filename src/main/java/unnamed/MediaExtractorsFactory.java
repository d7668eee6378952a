/*
 * Adapts a media source factory and a Format into an ExtractorsFactory. Each createExtractors call
 * passes both stored values to DefaultMediaSourceFactory.a and returns whatever extractor array it
 * produces. The pair is fixed at construction.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

public final class MediaExtractorsFactory implements ExtractorsFactory {
    public final Format format;
    public final DefaultMediaSourceFactory mediaSourceFactory;

    public MediaExtractorsFactory(DefaultMediaSourceFactory mediaSourceFactory, Format format) {
        this.mediaSourceFactory = mediaSourceFactory;
        this.format = format;
    }

    @Override
    public final Extractor[] createExtractors() {
        return DefaultMediaSourceFactory.a(mediaSourceFactory, format);
    }
}
