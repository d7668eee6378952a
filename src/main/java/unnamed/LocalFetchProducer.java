/*
 * Base for image producers that load pictures from local sources on a background executor and hand
 * them to a pipeline consumer. produceResults wraps the subclass's fetchLocalImage in a
 * cancellable runnable, records whether an image was found and links pipeline cancellation to that
 * runnable. Subclasses turn streams into pooled-buffer images through decodeInputStream, which
 * closes the stream.
 */
package unnamed;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.infer.annotation.Nullsafe;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

/** Abstract local fetch producer. */
@Nullsafe(Nullsafe.Mode.STRICT)
public abstract class LocalFetchProducer implements Producer<ImageSource> {

  public final Executor executor;
  public final PooledBufferFactory decoder;

  public LocalFetchProducer(Executor executor, PooledBufferFactory decoder) {
    this.executor = executor;
    this.decoder = decoder;
  }

  @Override
  public void produceResults(final Consumer<ImageSource> consumer, final ProducerContext producerContext) {
    final AnalyticsReporter analytics = producerContext.getProducerListener();
    final ImageRequest imageRequest = producerContext.getImageRequest();
    producerContext.putOriginExtra("local", "fetch");
    final StatefulProducerRunnable<ImageSource> fetchRunnable =
        new StatefulProducerRunnable<ImageSource>(
            consumer, analytics, producerContext, getProducerName()) {
          @Override
          @Nullable
          public ImageSource getResult() throws Exception {
            // This runs on the executor's thread, not the caller's; a null result is flagged as a
            // miss and returned as null.
            ImageSource encodedImage = fetchLocalImage(imageRequest);
            if (encodedImage == null) {
              analytics.setFlag(producerContext, getProducerName(), /* result= */ false);
              producerContext.putOriginExtra("local", "fetch");
              return null;
            }
            // ensureLoaded is called before the color space is read into the context extras below.
            encodedImage.ensureLoaded();
            analytics.setFlag(producerContext, getProducerName(), /* result= */ true);
            producerContext.putOriginExtra("local", "fetch");
            producerContext.putExtra("image_color_space", encodedImage.getColorSpace());
            return encodedImage;
          }

          @Override
          public void disposeResult(@Nullable ImageSource result) {
            // Any result the runnable disposes of is released through ImageSource.closeImage.
            ImageSource.closeImage(result);
          }
        };

    producerContext.addCallbacks(
        new BaseProducerContextCallbacks() {
          @Override
          public void onCancellationRequested() {
            fetchRunnable.cancel();
          }
        });
    // The fetch is submitted only after the cancellation callback is registered, so a cancel that
    // arrives as soon as the work starts still reaches the runnable.
    executor.execute(fetchRunnable);
  }

  /**
   * Read and decode image from request for local-fetch producers.
   *
   * @return ImageSource or `null` if not found.
   */
  @Nullable
  public abstract ImageSource fetchLocalImage(ImageRequest imageRequest)
      throws IOException;

  /**
   * Subclasses call this to turn an opened stream into an image; length is the stream size if
   * known, otherwise zero or less.
   */
  public ImageSource decodeInputStream(
      InputStream inputStream, int lengthInputStream) throws IOException {
    return decodeStream(inputStream, lengthInputStream);
  }

  /**
   * @return String name of the producer
   */
  public abstract String getProducerName();

  public ImageSource decodeStream(InputStream is, int length)
      throws IOException {
    CloseableReference ref = null;
    try {
      // With no positive length, the factory sizes the buffer from the stream alone; otherwise
      // length is passed as the expected size.
      ref = length <= 0
          ? CloseableReference.of(decoder.newBuffer(is))
          : CloseableReference.of(decoder.newBufferOfSize(is, length));
      return new ImageSource(ref);
    } finally {
      Closeables.closeQuietly(is);
      CloseableReference.closeSafely(ref);
    }
  }
}
