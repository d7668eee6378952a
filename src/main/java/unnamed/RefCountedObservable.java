/*
 * Abstract base for an observable whose subscribers are wired in subscribeActual and whose
 * upstream is started by connect. share wraps this in RxJava's ObservableRefCount, then in
 * RxErrorHandler.wrap, so the connection follows the number of subscribers.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.CheckReturnValue;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.SchedulerSupport;
import io.reactivex.rxjava3.internal.operators.observable.ObservableRefCount;

public abstract class RefCountedObservable<T> extends BaseObservable<T> {
    @SchedulerSupport("none")
    public abstract void subscribeActual(@NonNull ThrowingConsumer<? super DisposableResource> watcher);

    @CheckReturnValue
    @SchedulerSupport("none")
    @NonNull
    public BaseObservable<T> share() {
        return RxErrorHandler.wrap(new ObservableRefCount<>(this));
    }

    @SchedulerSupport("none")
    public abstract void connect();
}
