/*
 * Wraps each subscriber so values from the source are dropped while onError and onComplete pass
 * straight through. The wrapper hands itself downstream as the disposable and forwards dispose and
 * isDisposed to the upstream handle saved in onSubscribe.
 */
package unnamed;

/**
 * Ignore all the events of the source and only forward onCompleted or onError.
 *
 * @param <T> the source value type
 */
public final class IgnoreElementsObservable<T> extends AbstractObservable<T, T> {

    public IgnoreElementsObservable(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer3<? super T> observer) {
        source.subscribe(new IgnoreElementsObserver<>(observer));
    }

    public static final class IgnoreElementsObserver<T> implements Observer3<T>, DisposableResource {

        public final Observer3<? super T> downstream;

        public DisposableResource upstream;

        public IgnoreElementsObserver(Observer3<? super T> actual) {
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(DisposableResource subscription) {
            this.upstream = subscription;
            // Passing this rather than the upstream handle routes downstream disposal through the
            // wrapper; dispose and isDisposed rely on onSubscribe having run, or upstream is still
            // null.
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T value) {
            // deliberately ignored
        }

        @Override
        public void onError(Throwable ex) {
            downstream.onError(ex);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
