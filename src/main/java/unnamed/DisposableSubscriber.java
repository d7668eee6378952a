/*
 * Subscriber base that keeps its upstream Subscription in an atomic reference, requests without
 * limit once subscribed, and treats cancel and dispose as the same operation.
 */
package unnamed;

import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableSubscriber<T> implements FlowableObserver<T>, DisposableResource {

    public final AtomicReference<Subscription> s = new AtomicReference<>();

    @Override
    public final void onSubscribe(Subscription s) {
        // setOnce succeeds only for the first Subscription, so requestAll runs at most once.
        if (UpstreamHelper.setOnce(this.s, s, getClass())) {
            requestAll();
        }
    }

    /**
     * Cancels the current Subscription.
     */
    public final void cancel() {
        dispose();
    }

    /**
     * Called once the upstream sets a Subscription on this DisposableSubscriber.
     */
    public void requestAll() {
        // Long.MAX_VALUE asks for an unbounded number of items.
        s.get().request(Long.MAX_VALUE);
    }
    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(s);
    }

    @Override
    public final boolean isDisposed() {
        // Disposed means the reference holds the shared CANCELLED marker that dispose stores.
        return s.get() == SubscriptionHelper.CANCELLED;
    }
}
