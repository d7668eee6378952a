package unnamed;

import java.util.LinkedHashMap;

/**
 * Reports the disk cache's state after each change: entry count and size against the limit, in
 * the debug log.
 */
public final class CacheMonitor {
    private CacheMonitor() {
    }

    public static void report(LinkedHashMap<String, DiskLruCacheManager.CacheEntry2> entries, long maxSize, long size) {
        LogManager.logDebug("CacheMonitor", "disk cache entries " + (entries == null ? 0 : entries.size())
                + ", size " + size + "/" + maxSize);
    }
}
