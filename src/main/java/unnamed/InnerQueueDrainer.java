package unnamed;

import io.reactivex.rxjava3.internal.subscribers.InnerQueuedSubscriber;

/**
 * Receives the events of InnerQueuedSubscribers.
 *
 * @param <T>
 *            the value type
 */
public interface InnerQueueDrainer<T> {
    /**
     * Called by the inner subscriber to signal a new item.
     * @param inner inner
     * @param t t
     */
    void innerNext(InnerQueuedSubscriber<T> inner, T t);
    /**
     * Called by the inner subscriber to signal an error event.
     * @param inner inner
     * @param e e
     */
    void innerError(InnerQueuedSubscriber<T> inner, Throwable e);
    /**
     * Called by the inner subscriber to signal a completion event.
     * @param inner inner
     */
    void innerComplete(InnerQueuedSubscriber<T> inner);

    /**
     * Called by the inner subscriber to drain its queue.
     */
    void drain();

}
