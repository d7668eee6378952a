/*
 * Runs a Runnable over and over on an executor until disposed: after each successful run, call
 * submits itself again. runnerFuture holds the first submission's future, set by whoever submits
 * it, and dispooseFuture holds the latest resubmission. dispose swaps the FINISHED marker into
 * both references and cancels what was there. After that, any future handed to either setter is
 * cancelled at once instead of stored.
 */
package unnamed;

import io.reactivex.rxjava3.internal.functions.Functions;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

/**
 *  可释放的重复任务：每次运行后重新提交自身，释放时取消未完成的future。
 */
public final class TaskDisposable implements Callable<Void>, DisposableResource {

    /**
     * FINISHED is a marker compared by reference; it is never run, only stored to mean disposed.
     */
    public static final FutureTask<Void> FINISHED;

    static {
        FINISHED = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);
    }

    public final Runnable runnable;
    public final AtomicReference<Future<?>> runnerFuture;
    public final AtomicReference<Future<?>> dispooseFuture;
    public final ExecutorService executor;

    public Thread runner;

    public TaskDisposable(Runnable runnable, ExecutorService executorService) {
        this.runnable = runnable;
        this.runnerFuture = new AtomicReference<Future<?>>();
        this.dispooseFuture = new AtomicReference<Future<?>>();
        this.executor = executorService;
    }

    @Override
    public Void call() {
        // runner records the executing thread so cancel does not interrupt the thread that is
        // itself calling dispose or a setter.
        runner = Thread.currentThread();
        try {
            runnable.run();
            runner = null;
            // The next run is queued only after a run that did not throw. If the runnable throws,
            // the error is reported, rethrown and not rescheduled.
            setDisposeFuture(executor.submit(this));
            return null;
        } catch (Throwable throwable) {
            runner = null;
            RxErrorHandler.onError(throwable);
            throw throwable;
        }
    }

    /**
     * 设置任务future
     * @param f RunnerFuture
     */
    public void setRunnerFuture(Future<?> f) {
        // The CAS loop retries if another thread changes the reference between get and
        // compareAndSet; seeing FINISHED means dispose already ran, so the new future is
        // cancelled.
        for (;;) {
            Future<?> o = runnerFuture.get();
            if (o == FINISHED) {
                // Passes true, allowing interruption, except when the caller is the running thread
                // itself.
                f.cancel(runner != Thread.currentThread());
                return;
            }
            if (runnerFuture.compareAndSet(o, f)) {
                return;
            }
        }
    }

    public void setDisposeFuture(Future<?> f) {
        for (;;) {
            Future<?> o = dispooseFuture.get();
            if (o == FINISHED) {
                f.cancel(runner != Thread.currentThread());
                return;
            }
            if (dispooseFuture.compareAndSet(o, f)) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        // getAndSet is atomic, so a future stored concurrently is either cancelled here or
        // cancelled by the setter when it sees FINISHED.
        Future<?> f = runnerFuture.getAndSet(FINISHED);
        if (f != null && f != FINISHED) {
            f.cancel(runner != Thread.currentThread());
        }
        f = dispooseFuture.getAndSet(FINISHED);
        if (f != null && f != FINISHED) {
            f.cancel(runner != Thread.currentThread());
        }
    }

    @Override
    public boolean isDisposed() {
        // Only runnerFuture is checked; dispose sets both references to FINISHED together.
        return runnerFuture.get() == FINISHED;
    }
}
