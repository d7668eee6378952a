/*
 * Supplies a single shared ExtractorsFactory, reached through INSTANCE, whose createExtractors
 * returns the array built by Mp4Extractor.a().
 */
package unnamed;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mp4.Mp4Extractor;

public final class ExtractorFactoryHolder implements ExtractorsFactory {

     public static final ExtractorFactoryHolder INSTANCE = new ExtractorFactoryHolder();

     @Override
     public final Extractor[] createExtractors() {
          return Mp4Extractor.a();
     }

}
