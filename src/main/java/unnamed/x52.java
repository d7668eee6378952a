/*
 * Functional interface: b accepts a non-null w52 of T or of a supertype.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

@FunctionalInterface
public interface x52<T> {

    
    void b(@NonNull w52<? super T> t);
}
