package unnamed;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;

/**
 * A utility for getting the cache key for a {@link DataSpec}.
 */
public final class CacheKeyUtil {

    private static final CacheKeyFactory CACHE_KEY_FACTORY = CacheKeyFactory.DEFAULT;

    /**
     * The key that will be used to write data specified by {@code dataSpec} to a cache.
     */
    public static String resolveCacheKey(DataSpec dataSpec) {
        String customCacheKey = dataSpec.key;
        return customCacheKey != null ? customCacheKey : dataSpec.uri.toString();
    }

}
