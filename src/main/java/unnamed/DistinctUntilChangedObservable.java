/*
 * Passes an item downstream only when its key, taken by keyExtractor, is judged different by
 * keyComparator from the key of the item just before it; the first item passes. subscribeActual
 * wraps each downstream observer in a DistinctUntilChangedObserver that keeps the previous key.
 * The same rule runs on pushed items in onNext and on pulled items in poll.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.Nullable;

/**
 * Filters out subsequent and repeating elements according to a comparator.
 *
 * @param <T> the value type of the sequence
 * @param <K> the key type used for comparing subsequent items
 */
public final class DistinctUntilChangedObservable<T, K> extends AbstractObservable<T, T> {

    public final KeyExtractor<? super T, K> keyExtractor;

    public final KeyComparator<? super K, ? super K> keyComparator;

    public DistinctUntilChangedObservable(ObservableSource<T> source, KeyExtractor<? super T, K> keyExtractor, KeyComparator<? super K, ? super K> keyComparator) {
        super(source);
        this.keyExtractor = keyExtractor;
        this.keyComparator = keyComparator;
    }

    @Override
    public void subscribeActual(Observer3<? super T> observer) {
        source.subscribe(new DistinctUntilChangedObserver<>(observer, keyExtractor, keyComparator));
    }

    public static final class DistinctUntilChangedObserver<T, K> extends BasicFuseableObserver<T, T> {

        public final KeyExtractor<? super T, K> keyExtractor;

        public final KeyComparator<? super K, ? super K> keyComparator;

        /**
         * Only meaningful once hasLastKey is set; the separate flag lets a null key still count as
         * a real previous key.
         */
        public K lastKey;

        public boolean hasLastKey;

        public DistinctUntilChangedObserver(Observer3<? super T> actual, KeyExtractor<? super T, K> keyExtractor, KeyComparator<? super K, ? super K> keyComparator) {
            super(actual);
            this.keyExtractor = keyExtractor;
            this.keyComparator = keyComparator;
        }

        @Override
        public void onNext(T value) {
            if (d) {
                return;
            }

            // While e is nonzero each item is forwarded as is, with no key extraction or tracking.
            if (e != 0) {
                a.onNext(value);
                return;
            }

            boolean distinct;
            K key;
            try {
                key = keyExtractor.apply(value);

                if (hasLastKey) {
                    distinct = !keyComparator.test(lastKey, key);
                } else {
                    hasLastKey = true;
                    distinct = true;
                }

                // The key is stored even for a suppressed item, so each item is compared with its
                // immediate predecessor; with equality, keys 1, 2, 2, 1 let through the first,
                // second and fourth items.
                lastKey = key;
            } catch (Throwable ex) {
                // A throwing extractor or comparator goes to c and the item is not emitted.
                c(ex);
                return;
            }

            if (distinct) {
                a.onNext(value);
            }
        }

        @Nullable
        @Override
        public T poll() throws Throwable {
            // Loops past suppressed items so one call returns the next passing item, or null when
            // c.poll has none; unlike onNext, exceptions from the extractor or comparator
            // propagate to the caller.
            for (;;) {
                T item = c.poll();

                if (item == null) {
                    return null;
                }

                K key = keyExtractor.apply(item);

                if (!hasLastKey) {
                    hasLastKey = true;
                    lastKey = key;
                    return item;
                }

                if (!keyComparator.test(lastKey, key)) {
                    lastKey = key;
                    return item;
                }

                lastKey = key;
            }
        }

        @Override
        public int requestFusion(int mode) {
            return d(mode);
        }
    }

}
