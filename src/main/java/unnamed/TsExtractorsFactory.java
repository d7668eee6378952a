/*
 * ExtractorsFactory that yields MPEG-TS extractors, optionally built with a subtitle parser
 * factory. INSTANCE uses none, and the other ExtractorsFactory methods hand this instance to
 * ExtractorsHelper.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.TsExtractor;

import java.util.Map;

public final class TsExtractorsFactory implements ExtractorsFactory {

  public static final TsExtractorsFactory INSTANCE = new TsExtractorsFactory(null);

  public final SubtitleParser.Factory subtitleParserFactory;

  /**
   * A null factory is allowed and selects the plain path in createExtractors.
   */
  public TsExtractorsFactory(SubtitleParser.Factory subtitleParserFactory) {
    this.subtitleParserFactory = subtitleParserFactory;
  }

  @Override // androidx.media3.extractor.ExtractorsFactory
  public Extractor[] createExtractors() {
    // Without a subtitle parser factory (INSTANCE), each call returns whatever TsExtractor.b()
    // creates.
    if (this.subtitleParserFactory == null) {
      return TsExtractor.b();
    }
    // With a factory set, each call builds the extractors through TsExtractor.a using it.
    return TsExtractor.a(this.subtitleParserFactory);
  }

  @Override // androidx.media3.extractor.ExtractorsFactory
  public Extractor[] createExtractors(Uri uri, Map map) {
    // The URI and response header map are not read here; ExtractorsHelper receives them together
    // with this factory.
    return ExtractorsHelper.createExtractors(this, uri, map);
  }

  @Override // androidx.media3.extractor.ExtractorsFactory
  public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
    return ExtractorsHelper.experimentalSetTextTrackTranscodingEnabled(this, z);
  }

  @Override // androidx.media3.extractor.ExtractorsFactory
  public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
    // Replacing the subtitle parser is left to ExtractorsHelper; this instance's final field is
    // not changed here.
    return ExtractorsHelper.setSubtitleParserFactory(this, factory);
  }
}
