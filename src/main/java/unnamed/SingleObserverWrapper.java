/*
 * Forwards success, error and completion to a wrapped MaybeObserver, and stores the upstream
 * Disposable in a shared AtomicReference so whoever holds it can cancel the source.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleObserverWrapper<R> implements MaybeObserver<R> {

    public final AtomicReference<Disposable> disposableRef;

    public final MaybeObserver<? super R> actual;

    public SingleObserverWrapper(AtomicReference<Disposable> disposableRef,
                                 MaybeObserver<? super R> actual) {
        this.disposableRef = disposableRef;
        this.actual = actual;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // replace leaves any earlier value undisposed, but if the reference is already disposed it
        // disposes d instead; actual receives no onSubscribe from this wrapper.
        DisposableHelper.replace(this.disposableRef, d);
    }

    @Override
    public void onSuccess(R t) {
        actual.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        actual.onError(e);
    }

    @Override
    public void onComplete() {
        actual.onComplete();
    }
}
