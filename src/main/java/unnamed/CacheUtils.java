/*
 * Static helpers taking a linked map of disk cache entries with size and count limits, or an
 * LruCache of sized maps.
 */
package unnamed;

import android.util.LruCache;

import com.jallevio.client.cache.SizedCacheMap;

import java.util.LinkedHashMap;

public class CacheUtils {
  public static void trimMap(
      LinkedHashMap<String, DiskLruCacheManager.CacheEntry2> map,
      long sizeLimit,
      long countLimit) {
  }

  public static void trimCaches(
      LruCache<String, SizedCacheMap> caches) {
  }
}
