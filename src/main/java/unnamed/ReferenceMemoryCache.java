/*
 * Defines a memory cache keyed by K that returns and stores values as CloseableReference handles,
 * with an optional eviction listener for each entry. It also defines Entry, the record an
 * implementation keeps for each key. An Entry holds its own value reference, client and access
 * counters, an orphan flag and a size in bytes.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import com.facebook.common.references.CloseableReference;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.STRICT)
public interface ReferenceMemoryCache<K, V> extends BaseMemoryCache<K, V>, ImageEvent {

  @Nullable
  CloseableReference<V> get(K key);

  @Nullable
  CloseableReference<V> cache(
      K key, CloseableReference<V> value, ReferenceMemoryCache.EvictionListener<K> evictionListener);

  interface EvictionListener<K> {

    void onEviction(K key, boolean isSameValueReference);
  }

  @VisibleForTesting
  class Entry<K, V> {

    public final K key;
    public final CloseableReference<V> valueRef;

    /**
     * These mutable fields start at zero or false, and the owning cache updates them; only key,
     * valueRef and evictionListener are fixed.
     */
    public int clientCount;
    public boolean isOrphan;
    @Nullable public final ReferenceMemoryCache.EvictionListener<K> evictionListener;

    public int lastAccessCount;

    public int sizeInBytes;

    public Entry(
        K key,
        CloseableReference<V> valueRef,
        @Nullable ReferenceMemoryCache.EvictionListener<K> evictionListener,
        int sizeInBytes) {
      this.key = NullChecks.checkNotNull(key);
      // The entry stores a clone made with cloneOrNull rather than the caller's reference, so the
      // entry and the caller each hold a reference that must be closed separately.
      this.valueRef = NullChecks.checkNotNull(CloseableReference.cloneOrNull(valueRef));
      this.clientCount = 0;
      this.isOrphan = false;
      this.evictionListener = evictionListener;
      this.lastAccessCount = 0;
      this.sizeInBytes = sizeInBytes;
    }

    @VisibleForTesting
    public static <K, V> ReferenceMemoryCache.Entry<K, V> createEntry(
        K key,
        CloseableReference<V> valueRef,
        int sizeInBytes,
        @Nullable ReferenceMemoryCache.EvictionListener<K> evictionListener) {
      return new ReferenceMemoryCache.Entry<K, V>(key, valueRef, evictionListener, sizeInBytes);
    }

    @VisibleForTesting
    public static <K, V> ReferenceMemoryCache.Entry<K, V> createEntryDefaultSize(
        K key,
        CloseableReference<V> valueRef,
        @Nullable ReferenceMemoryCache.EvictionListener<K> evictionListener) {
      // Uses -1 as the size when none is given, so code that reads sizeInBytes must allow for this
      // negative value.
      return createEntry(key, valueRef, -1, evictionListener);
    }
  }
}
