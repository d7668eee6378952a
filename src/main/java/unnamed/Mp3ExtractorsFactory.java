/*
 * Supplies media3 with MP3 extractors through one shared instance. The no-argument method builds
 * the array from Mp3Extractor.a(), while the URI, subtitle and transcoding overrides forward to
 * ExtractorFactories helpers, passing this factory along.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.List;
import java.util.Map;

/**
 * {@link ExtractorsFactory} that creates MP3 extractors.
 */
public final class Mp3ExtractorsFactory implements ExtractorsFactory {

    /** An instance of the factory. */
    public static final Mp3ExtractorsFactory INSTANCE =
            new Mp3ExtractorsFactory();

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        // The URI and response headers are not examined here; they go straight to the helper
        // together with this factory.
        return ExtractorFactories.createExtractors(this, uri, responseHeaders);
    }

    @Override
    public Extractor[] createExtractors() {
        return Mp3Extractor.a();
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
        // This class holds no subtitle or transcoding state of its own, so the returned factory is
        // whatever the helper gives back.
        return ExtractorFactories.setSubtitleParserFactory(this, subtitleParserFactory);
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(
            boolean textTrackTranscodingEnabled) {
        return ExtractorFactories.experimentalSetTextTrackTranscodingEnabled(
                this, textTrackTranscodingEnabled);
    }
}
