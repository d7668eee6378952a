/*
 * Wraps a source observable so that each subscription goes through a LifecycleObserver. That
 * observer is given the downstream observer, the subscribe consumer and the dispose action.
 */
package unnamed;

public final class ObservableDoOnLifecycle<T> extends AbstractObservable<T, T> {
    public final Action onDispose;
    public final ThrowingConsumer<? super DisposableResource> onSubscribe;

    public ObservableDoOnLifecycle(BaseObservable<T> baseObservable, ThrowingConsumer<? super DisposableResource> throwingConsumer, Action action) {
        super(baseObservable);
        this.onSubscribe = throwingConsumer;
        this.onDispose = action;
    }

    @Override
    public void subscribeActual(Observer3<? super T> observer3) {
        // Each subscribe call builds its own wrapper around the given observer.
        this.source.subscribe(new LifecycleObserver<>(observer3, this.onSubscribe, this.onDispose));
    }
}
