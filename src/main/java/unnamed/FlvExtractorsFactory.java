/*
 * Supplies media3 with extractors for FLV content through one shared instance. The no-argument
 * createExtractors returns whatever FlvExtractor.a() gives. The URI-and-headers overload and the
 * two configuration setters are delegated to ExtractorFactories, with this factory passed as the
 * first argument.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.flv.FlvExtractor;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

public final class FlvExtractorsFactory implements ExtractorsFactory {
    /**
     * The class has no instance fields, so this single instance serves every caller.
     */
    public static final FlvExtractorsFactory INSTANCE = new FlvExtractorsFactory();

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorFactories.createExtractors(this, uri, map);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        return ExtractorFactories.setTextTrackTranscodingEnabled(this, enabled);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
        return ExtractorFactories.setSubtitleParserFactory(this, subtitleParserFactory);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return FlvExtractor.a();
    }
}
