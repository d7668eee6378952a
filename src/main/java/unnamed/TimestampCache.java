/*
 * Stores long values per string key in one static LRU cache of up to 100 entries, shared by every
 * instance. Empty keys read as 0 and are ignored on write.
 */
package unnamed;

import android.text.TextUtils;

import androidx.collection.LruCache;

public class TimestampCache extends LongStore {
    public static LruCache<Integer, Long> cache;
    static {
        cache = new LruCache<>(100);
    }

    @Override
    public long getLong(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0L;
        }

        // The key's hashCode is the cache key, so two strings with equal hashes share one slot.
        Long time = cache.get(key.hashCode());
        if (time == null) {
            return 0L;
        }
        return time;
    }

    @Override
    public void putLong(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // Storing 0 removes the entry instead, since 0 is also what getLong returns for a missing
        // key.
        if (value == 0L) {
            removeKey(key);
            return;
        }
        cache.put(key.hashCode(), value);
    }

    public void removeKey(String key) {
        cache.remove(key.hashCode());
    }
}
