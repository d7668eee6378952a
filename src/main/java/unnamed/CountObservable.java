/*
 * Counts the items an upstream source emits and delivers the total as one Long when that source
 * completes. subscribeActual wraps each subscriber in a CountObserver, which ignores item values
 * and only bumps a counter. On completion or error it marks its upstream as disposed before
 * passing the count or the error downstream. asSingle instead returns a CountingObservable over
 * the same source, passed through RxErrorHandler.onAssembly.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

public final class CountObservable<T> extends SingleBase<Long> implements ObservableFusible<Long> {
   public final ObservableSource<T> source;

   public CountObservable(ObservableSource<T> source) {
      this.source = source;
   }

   @Override
   public BaseObservable<Long> asSingle() {
      return RxErrorHandler.onAssembly(new CountingObservable<>(this.source));
   }

   @Override
   public void subscribeActual(Observer2<? super Long> observer) {
      this.source.subscribe(new CountObservable.CountObserver(observer));
   }

   public static final class CountObserver implements Observer3<Object>, DisposableResource {
      /**
       * Number of onNext calls so far; a source that completes with no items yields 0.
       */
      public long count;
      public final Observer2<? super Long> downstream;
      public DisposableResource upstream;

      public CountObserver(Observer2<? super Long> downstream) {
         this.downstream = downstream;
      }

      @Override
      public void dispose() {
         this.upstream.dispose();
         this.upstream = DisposableHelper.DISPOSED;
      }

      @Override
      public boolean isDisposed() {
         return this.upstream.isDisposed();
      }

      @Override
      public void onComplete() {
         this.upstream = DisposableHelper.DISPOSED;
         this.downstream.onSuccess(this.count);
      }

      @Override
      public void onError(Throwable error) {
         this.upstream = DisposableHelper.DISPOSED;
         this.downstream.onError(error);
      }

      @Override
      public void onNext(Object item) {
         ++this.count;
      }

      @Override
      public void onSubscribe(DisposableResource disposable) {
         // Only the first upstream is kept. DisposableHelper.validate disposes a second one and
         // returns false, so downstream sees onSubscribe once.
         if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
         }

      }
   }
}
