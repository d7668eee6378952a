/*
 * Lets identical in-flight bitmap cache requests share one upstream fetch. Requests are grouped by
 * a key pairing the factory's cache key with a request level. Each consumer receives its own
 * cloned reference to the resulting image.
 */
package unnamed;

import android.util.Pair;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

/**
 * Multiplexes bitmap memory cache requests keyed by (cache key, request level).
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class BitmapMemoryCacheMultiplexProducer
        extends MultiplexProducer<
        Pair<CacheKey, ImageRequest.RequestLevel>, CloseableReference<CloseableImage>> {

    /**
     * Builds the first half of the multiplex key from two values taken from the producer context.
     */
    public final CacheKeyFactory2 cacheKeyFactory;

    public BitmapMemoryCacheMultiplexProducer(
            CacheKeyFactory2 cacheKeyFactory, Producer inputProducer) {
        // The input producer and both strings are handed to the MultiplexProducer base.
        super(inputProducer, "BitmapMemoryCacheKeyMultiplexProducer", "multiplex_bmp_cnt");
        this.cacheKeyFactory = cacheKeyFactory;
    }

    @Override
    public Pair<CacheKey, ImageRequest.RequestLevel> getKey(ProducerContext producerContext) {
        // Two requests are merged only when both the cache key and the request level are equal.
        return Pair.create(
                cacheKeyFactory.getCacheKey(producerContext.A(), producerContext.s()),
                producerContext.C());
    }

    @Nullable
    @Override
    public CloseableReference<CloseableImage> cloneOrNull(
            @Nullable CloseableReference<CloseableImage> closeableImage) {
        // A null argument gives null; otherwise the result is a new reference to the same image,
        // so each consumer closes its own reference.
        return CloseableReference.cloneOrNull(closeableImage);
    }
}
