/*
 * Delays subscribing to source until other emits its first item or completes, then relays all of
 * source's signals downstream; an error from other ends the stream instead. One
 * SequentialDisposable, handed downstream at subscription, holds first other's disposable and then
 * source's, so disposing downstream cancels whichever stage is active.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;

public final class SubscribeAfterObservable<T, U> extends BaseObservable<T> {
    public final ObservableSource<? extends T> source;

    public final ObservableSource<U> other;

    public SubscribeAfterObservable(ObservableSource<? extends T> source, ObservableSource<U> other) {
        this.source = source;
        this.other = other;
    }

    @Override
    public void subscribeActual(Observer3<? super T> observer) {
        SequentialDisposable sd = new SequentialDisposable();
        observer.onSubscribe(sd);

        other.subscribe(new OtherObserver(sd, observer));
    }

    public final class OtherObserver implements Observer3<U> {
        public final SequentialDisposable disposable;
        public final Observer3<? super T> downstream;

        /**
         * Set by the first item, completion or error from other, so only one of these starts
         * source or reaches downstream.
         */
        public boolean done;

        public OtherObserver(SequentialDisposable disposable, Observer3<? super T> downstream) {
            this.disposable = disposable;
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(DisposableResource d) {
            disposable.update(d);
        }

        @Override
        public void onNext(U value) {
            onComplete();
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                // Once the stream has ended or been handed to source, a later error from other
                // cannot go downstream and is passed to RxErrorHandler instead.
                RxErrorHandler.onError(e);
                return;
            }
            done = true;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;

            source.subscribe(new SourceObserver());
        }

        public final class SourceObserver implements Observer3<T> {

            @Override
            public void onSubscribe(DisposableResource d) {
                // update disposes the subscription to other that it held before, so once source is
                // subscribed, other's later signals stop.
                disposable.update(d);
            }

            @Override
            public void onNext(T value) {
                downstream.onNext(value);
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }

            @Override
            public void onComplete() {
                downstream.onComplete();
            }
        }
    }
}
