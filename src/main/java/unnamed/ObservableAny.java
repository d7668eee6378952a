/*
 * Reduces a source stream to one Boolean. The inner observer sits between source and downstream,
 * tests each item and stops at the first item that passes, emitting true. If the source completes
 * with no passing item, it emits false. A shared done flag makes sure the downstream gets at most
 * one result and one terminal event.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

/**
 * 任一元素满足判断则发出true，否则完成时发出false
 */
public final class ObservableAny<T> extends AbstractObservable<T, Boolean> {
    public final ItemPredicate<? super T> predicate;

    public ObservableAny(ObservableSource<T> source, ItemPredicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer3<? super Boolean> observer) {
        source.subscribe(new AnyObserver<T>(observer, predicate));
    }

    public static final class AnyObserver<T> implements Observer3<T>, DisposableResource {
        public final Observer3<? super Boolean> downstream;
        public final ItemPredicate<? super T> predicate;

        public DisposableResource upstream;

        public boolean done;

        public AnyObserver(Observer3<? super Boolean> downstream, ItemPredicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(DisposableResource d) {
            // validate rejects a second subscription while an upstream is already set; the
            // downstream is handed this observer so that disposing it reaches the upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                ErrorLogger.handle(e);
                upstream.dispose();
                onError(e);
                return;
            }

            // On the first match the upstream is disposed at once, so later items are never
            // tested; done makes sure any later events are ignored.
            if (b) {
                done = true;
                upstream.dispose();
                downstream.onNext(true);
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors that arrive after a result has been emitted cannot go downstream, so they go
            // to the global handler.
            if (done) {
                RxErrorHandler.onError(e);
                return;
            }
            done = true;
            downstream.onError(e);

        }

        @Override
        public void onComplete() {
            // Reaching completion without a match yields false; an empty source also gives false.
            if (!done) {
                done = true;
                downstream.onNext(false);
                downstream.onComplete();
            }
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
