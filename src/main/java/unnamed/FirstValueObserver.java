/*
 * Keeps the first onNext value, disposes the upstream and releases the waiter; an error is kept
 * only if no value arrived first.
 */
package unnamed;

/**
 * 只保留第一个值或错误，然后结束等待
 */
public final class FirstValueObserver<T> extends BlockingObserverBase<T> {
    @Override
    public void onError(Throwable e) {
        if (value == null) {
            this.error = e;
        }
        countDown();
    }

    @Override
    public void onNext(T t) {
        if (value == null) {
            value = t;
            upstream.dispose();
            countDown();
        }
    }
}
