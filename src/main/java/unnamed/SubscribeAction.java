/*
 * Functional interface whose single method hands an Observer2 of T to a source.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

@FunctionalInterface
public interface SubscribeAction<T> {
    void subscribe(@NonNull Observer2<? super T> observer);
}
