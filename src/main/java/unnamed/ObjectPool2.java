/*
 * Pools objects in Buckets keyed by bucketIndexOf and uses the pooledItems set to reject duplicate
 * puts and to forget each object once get or pop hands it out. Only access to the set is
 * synchronized on this; bucket operations run outside the lock.
 */
package unnamed;

import com.facebook.infer.annotation.Nullsafe;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.STRICT)
public abstract class ObjectPool2<T> implements ObjectPool<T> {
    public final Buckets<T> buckets = new Buckets<>();
    public final Set<T> pooledItems = new HashSet();

    @Nullable
    public final T removeFromPool(@Nullable T element) {
        if (element != null) {
            synchronized (this) {
                this.pooledItems.remove(element);
            }
        }
        return element;
    }

    @Nullable
    public T get(int itemSize) {
        return removeFromPool(this.buckets.get(itemSize));
    }

    public void put(T value) {
        boolean shouldAdd = false;
        synchronized (this) {
            if (this.pooledItems.add(value)) {
                shouldAdd = true;
            }
        }
        // Adding to buckets only when the set accepted the value keeps one object from sitting in
        // the pool twice.
        if (shouldAdd) {
            this.buckets.add(bucketIndexOf(value), value);
        }
    }

    @Nullable
    public T pop() {
        return removeFromPool(this.buckets.pollItem());
    }
}
