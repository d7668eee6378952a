/*
 * Observable base that fixes a possibly null key of type K at construction.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.Nullable;

public abstract class KeyedObservable<K, T> extends AbstractObservable2<T> {

    public final K key;

    public KeyedObservable(@Nullable K key) {
        this.key = key;
    }
}
