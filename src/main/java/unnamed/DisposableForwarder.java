/*
 * Observer that keeps each new subscription in an atomic reference owned by its creator and passes
 * completion and errors unchanged to the wrapped observer.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Replaces the held disposable on subscribe and forwards terminal events downstream.
 */
final class DisposableForwarder implements DownstreamObserver {

    /**
     * Shared with whoever built this forwarder, so that code can read or dispose the current
     * subscription.
     */
    final AtomicReference<DisposableResource> disposableRef;

    final DownstreamObserver downstream;

    DisposableForwarder(AtomicReference<DisposableResource> disp, DownstreamObserver d) {
        this.disposableRef = disp;
        this.downstream = d;
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onSubscribe(DisposableResource d) {
        // DisposableHelper.replace swaps in the new resource without disposing the old one, and it
        // disposes the incoming one if the reference is already disposed.
        DisposableHelper.replace(disposableRef, d);
    }

}
