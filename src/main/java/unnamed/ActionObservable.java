/*
 * Runs a RunnableAction once for each subscriber and signals only completion or an error, never an
 * item. If the observer disposes inside onSubscribe, the action is skipped. get runs the same
 * action synchronously and returns null.
 */
package unnamed;

public final class ActionObservable<T> extends BaseObservable<T> implements ValueSupplier<T> {

    public final RunnableAction action;

    public ActionObservable(final RunnableAction action) {
        this.action = action;
    }

    @Override
    public void subscribeActual(final Observer3<? super T> observer) {
        final CancellableQueue<T> d = new CancellableQueue<>();
        observer.onSubscribe(d);

        if (d.isDisposed()) {
            return;
        }

        try {
            action.run();
        } catch (final Throwable ex) {
            ErrorLogger.throwIfFatal(ex);
            if (!d.isDisposed()) {
                observer.onError(ex);
            } else {
                // The observer has already disposed, so the error goes to the global handler
                // rather than being lost.
                RxErrorHandler.onError(ex);
            }
            return;
        }
        if (!d.isDisposed()) {
            observer.onComplete();
        }
    }

    @Override
    public T get() throws Throwable {
        action.run();
        return null;
    }
}
