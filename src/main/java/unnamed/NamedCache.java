/*
 * Process-wide cache of ComposeConfig values keyed by a string id, held in an LRU cache of at most
 * 20 entries.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.collection.LruCache;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class NamedCache {
    public static final NamedCache instance = new NamedCache();
    /**
     * Each entry counts as size one by default, so adding a 21st id evicts the least recently used
     * one.
     */
    public final LruCache<String, ComposeConfig> cache = new LruCache<>(20);

    @VisibleForTesting
    public NamedCache() {
    }

    public static NamedCache getInstance() {
        return instance;
    }

    @Nullable
    public ComposeConfig getResponse(@Nullable String composeId) {
        // A null id reads as absent here, since LruCache rejects null keys.
        if (composeId == null) {
            return null;
        }
        return cache.get(composeId);
    }

    public void putResponse(@Nullable String composeId, ComposeConfig response) {
        if (composeId == null) {
            return;
        }
        cache.put(composeId, response);
    }
}
