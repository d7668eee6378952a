/*
 * Runnable that passes its stored timeout value to the callback's onTimeout when it runs; it does
 * no timing itself.
 */
package unnamed;

public final class TimeoutRunnable implements Runnable {
    public final long timeout;
    public final TimeoutCallback callback;

    public TimeoutRunnable(long timeout, TimeoutCallback callback) {
        this.timeout = timeout;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onTimeout(this.timeout);
    }
}
