/*
 * Turns every upstream signal into a Notification2 item for the downstream observer. Values, the
 * error and the completion each become an onNext item, so the downstream sees a terminal event
 * only through a plain onComplete. The inner observer is the subscription handed downstream, and
 * it forwards dispose calls to the upstream.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

public final class NotificationObservable<T> extends AbstractObservable<T, Notification2<T>> {

    public NotificationObservable(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer3<? super Notification2<T>> observer) {
        source.subscribe(new NotificationObserver<>(observer));
    }

    public static final class NotificationObserver<T> implements Observer3<T>, DisposableResource {

        public final Observer3<? super Notification2<T>> downstream;

        public DisposableResource upstream;

        public NotificationObserver(Observer3<? super Notification2<T>> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(DisposableResource d) {
            // The upstream is set and the downstream subscribed only when validate accepts this
            // first subscription.
            if (DisposableHelper.validate(upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(Notification2.createOnNext(t));
        }

        @Override
        public void onError(Throwable e) {
            // An error is sent as a normal item and then followed by onComplete, so the
            // downstream's onError is never called.
            downstream.onNext(Notification2.createOnError(e));
            downstream.onComplete();
        }

        @Override
        public void onComplete() {
            downstream.onNext(Notification2.createOnComplete());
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
