/*
 * Subscriber adapter that splits its signals: the upstream Subscription goes to the shared
 * SubscriptionArbiter, while every onNext, onError and onComplete passes straight to the wrapped
 * downstream Observer.
 */
package unnamed;

import io.reactivex.rxjava3.internal.subscriptions.SubscriptionArbiter;

/**
 * Wraps a downstream Subscriber and a SubscriptionArbiter.
 *
 * @param <T> the value type to emit
 */
public final class ArbitratedSubscriber<T> implements FlowableObserver<T> {
  public final SubscriptionArbiter arbiter;
  public final Observer<? super T> downstream;

  public ArbitratedSubscriber(Observer<? super T> downstream, SubscriptionArbiter arbiter) {
    this.downstream = downstream;
    this.arbiter = arbiter;
  }

  @Override
  public void onSubscribe(Subscription s) {
    // The downstream never sees this Subscription, so demand and cancellation for it are left to
    // the arbiter.
    arbiter.setSubscription(s);
  }

  @Override
  public void onNext(T t) {
    downstream.onNext(t);
  }

  @Override
  public void onError(Throwable t) {
    downstream.onError(t);
  }

  @Override
  public void onComplete() {
    downstream.onComplete();
  }
}
