/*
 * Media3 extractor factory that yields exactly one FragmentedMp4Extractor per call, built with the
 * subtitle parser factory supplied at construction. The remaining overrides just call the
 * ExtractorsFactory interface defaults.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.List;
import java.util.Map;

/** Factory for fragmented MP4 {@link Extractor} instances. */
public final class FragmentedMp4ExtractorsFactory implements ExtractorsFactory {

  public final SubtitleParser.Factory subtitleParserFactory;

  public FragmentedMp4ExtractorsFactory(SubtitleParser.Factory subtitleParserFactory) {
    this.subtitleParserFactory = subtitleParserFactory;
  }

  @Override
  public Extractor[] createExtractors() {
    // A new extractor and a new array are made on every call, so separate calls share no extractor
    // state.
    return new Extractor[] {new FragmentedMp4Extractor(subtitleParserFactory)};
  }

  @Override
  public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
    // The stored subtitleParserFactory is final and is not replaced by this call.
    return ExtractorsFactory.super.setSubtitleParserFactory(subtitleParserFactory);
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
    return ExtractorsFactory.super.createExtractors(uri, responseHeaders);
  }

  @Override
  public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
    return ExtractorsFactory.super.experimentalSetTextTrackTranscodingEnabled(enabled);
  }

}
