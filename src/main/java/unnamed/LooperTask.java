/*
 * Connects events to a background CallbackThread and carries its notifications back to the
 * lifecycle and action callbacks. The first shouldHandle starts the worker lazily, then every
 * event is forwarded to it. The worker is given LifecycleListener, whose onEvent sets the event's
 * display name through the request provider and passes the event to lifecycle.onRequest. started
 * and worker are shared state: stopWorker clears both, so the next shouldHandle builds a new
 * thread.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class LooperTask<T> implements LoadCallback2<T>
{
    public volatile boolean started = false;
    public ActionCallback callback;
    public ResponseCallback lifecycle;
    public LogFormatter2 requestProvider;
    public LifecycleListener listener;
    public CallbackThread worker;

    /**
     * Registers itself with the lifecycle through onResponse before any worker exists.
     */
    public LooperTask(final LogFormatter2 requestProvider, final ResponseCallback lifecycle, final ActionCallback callback) {
        this.worker = null;
        this.requestProvider = requestProvider;
        this.lifecycle = lifecycle;
        this.callback = callback;
        this.listener = new LifecycleListener();
        if (lifecycle != null) {
            lifecycle.onResponse(this);
        }
    }

    public void onStart() {
        if (this.worker != null) {
            this.worker.onStart();
        }
    }

    public void onFinish() {
        if (this.worker != null) {
            this.worker.onPause();
        }
    }

    /**
     * Returns false in every case after forwarding the event.
     */
    public boolean shouldHandle(final EventRecord event) {
        this.ensureWorkerStarted();
        this.forwardToWorker(event);
        return false;
    }

    @Override
    public void onResult(final T errorKey) {
        if (this.callback != null) {
            this.callback.onError(this.keyOf(errorKey));
        }
    }

    /**
     * Reached from LifecycleListener.onPause; calls callback.onCancel.
     */
    public final void notifyCallbackStart() {
        if (this.callback != null) {
            this.callback.onCancel();
        }
    }

    public final void notifyLifecycleStart() {
        if (this.lifecycle != null) {
            this.lifecycle.onStart();
        }
    }

    public final void dispatch(final EventRecord event) {
        this.prepare(event);
        if (this.lifecycle != null) {
            this.lifecycle.onRequest(event);
        }
    }

    public final void forwardToWorker(final EventRecord event) {
        if (this.worker != null) {
            this.worker.onEvent(event);
        }
    }

    /**
     * Without a request provider the event is left unchanged.
     */
    public void prepare(final EventRecord event) {
        if (this.requestProvider != null) {
            event.setDisplayName(this.requestProvider.format(event));
        }
    }

    /**
     * Names the thread after the concrete subclass, so each task type's thread can be told apart.
     */
    public final void ensureWorkerStarted() {
        if (!this.started) {
            this.worker = new CallbackThread(this.getClass().getName(), this.listener);
            this.worker.start();
            this.started = true;
        }
    }

    public abstract String keyOf(final T p0);

    public void onStop() {
        if (this.worker != null) {
            this.worker.onStop();
        }
    }

    /**
     * Clears started before quitting, so a later shouldHandle starts a new worker rather than
     * using the discarded one.
     */
    public final void stopWorker() {
        this.started = false;
        if (this.worker != null) {
            this.worker.quitSafely();
            this.worker = null;
        }
    }

    public final void stop() {
        this.stopWorker();
    }

    public static void dispatchEvent(final LooperTask looperTask, final EventRecord event) {
        looperTask.dispatch(event);
    }

    public static void notifyLifecycle(final LooperTask looperTask) {
        looperTask.notifyLifecycleStart();
    }

    public static void notifyCallback(final LooperTask looperTask) {
        looperTask.notifyCallbackStart();
    }

    public static void stopTask(final LooperTask looperTask) {
        looperTask.stop();
    }

    public class LifecycleListener implements StateCallback
    {
        /**
         * Notifies the lifecycle first and then stops and discards the worker.
         */
        @Override
        public void onStop() {
            LooperTask.notifyLifecycle(LooperTask.this);
            LooperTask.stopTask(LooperTask.this);
        }

        @Override
        public void onStart() {
            LooperTask.notifyLifecycle(LooperTask.this);
        }

        @Override
        public void onPause() {
            LooperTask.notifyCallback(LooperTask.this);
        }

        @Override
        public void onEvent(@NotNull final EventRecord event) {
            LooperTask.dispatchEvent(LooperTask.this, event);
        }
    }
}
