/*
 * Supplies Media3 extractors built around Ac4Extractor through one shared instance. The
 * no-argument createExtractors returns whatever Ac4Extractor.a() builds. The URI-aware variant,
 * the text transcoding switch and the subtitle parser setter each pass this factory to an
 * ExtractorFactories helper.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.Ac4Extractor;

import java.util.Map;

public final class Ac4ExtractorsFactory implements ExtractorsFactory {

    /**
     * The class has no fields of its own, so this one object can serve every caller.
     */
    public static final Ac4ExtractorsFactory INSTANCE = new Ac4ExtractorsFactory();

    @Override
    public final Extractor[] createExtractors() {
        return Ac4Extractor.a();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorFactories.createExtractorsFor(this, uri, map);
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        return ExtractorFactories.enableTextTrackTranscoding(this, z);
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        return ExtractorFactories.setSubtitleParser(this, factory);
    }
}
