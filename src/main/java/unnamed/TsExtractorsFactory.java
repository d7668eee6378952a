package unnamed;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ts.TsExtractor;

public final class TsExtractorsFactory implements ExtractorsFactory {

  public static final TsExtractorsFactory INSTANCE = new TsExtractorsFactory();

  @Override
  public Extractor[] createExtractors() {
    // Each call returns whatever TsExtractor.b() creates. The factory holds no state.
    return TsExtractor.b();
  }
}
