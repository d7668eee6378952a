/*
 * Queue contract: offer takes non-null values, and poll may return null or throw any Throwable.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.Nullable;

public interface ValueQueue<T extends Object> {

    boolean offer(@NonNull T value);

    @Nullable
    T poll() throws Throwable;

    boolean isEmpty();

    void clear();
}
