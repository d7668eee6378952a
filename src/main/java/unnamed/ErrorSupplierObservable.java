/*
 * Emits, on each subscription, a Throwable taken from the supplier through EmptyDisposable.error,
 * which sends onSubscribe then onError. A null result becomes a NullPointerException and, like any
 * exception the supplier throws, is logged and sent instead.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

public final class ErrorSupplierObservable<T> extends BaseObservable<T> {
    public final Supplier<? extends Throwable> supplier;

    public ErrorSupplierObservable(Supplier<? extends Throwable> supplier) {
        this.supplier = supplier;
    }

    @Override
    public void subscribeActual(Observer3<? super T> observer) {
        Throwable th;
        try {
            th = ExceptionHelper.nullCheck(this.supplier.get(), "Supplier returned a null Throwable.");
        } catch (Throwable th2) {
            th = th2;
            ErrorLogger.log(th);
        }
        EmptyDisposable.error(th, observer);
    }
}
