/*
 * A promise-style task that completes once, with a result, an error or cancellation, and then runs
 * the continuations queued on it. continueWith and continueWithExecutor chain work: the
 * continuation runs on an executor and its outcome settles a new TaskCompletionSource whose task
 * is returned. If the task is already complete, the continuation is scheduled at once. The static
 * factories build tasks that are already complete or that run a Callable on an executor. Shared
 * singleton tasks cover null, true, false and cancelled. All state is guarded by lock.
 */
package unnamed;

import bolts.ExecutorException;
import bolts.UnobservedTaskException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class Task2<TResult> {
    public Task2() {}
    public static final ExecutorService backgroundExecutor;
    public static final Executor defaultExecutor;
    /**
     * It is volatile because trySetError reads it without taking a class-wide lock.
     */
    public static volatile UnobservedExceptionHandler unobservedExceptionHandler;
    public final Object lock = new Object();
    public boolean cancelled;
    public boolean completed;
    public boolean errorHandled;
    /**
     * Set to null after completion; continueWithExecutor checks completed under the same lock, so
     * nothing is added afterwards.
     */
    public List<Continuation<TResult, Void>> continuations = new ArrayList();
    public static final Executor immediateExecutor;
    public TResult result;
    public static Task2<?> nullTask;
    public static Task2<?> cancelledTask;
    public static Task2<Boolean> trueTask;
    public static Task2<Boolean> falseTask;
    public Exception error;
    public UnobservedErrorNotifier unobservedErrorNotifier;

    public <TContinuationResult> Task2<TContinuationResult> continueWith(Continuation<TResult, TContinuationResult> continuation) {
        return this.continueWithExecutor(continuation, defaultExecutor, null);
    }

    public static void runContinuationOn(TaskCompletionSource taskCompletionSource, Continuation continuation, Task2 task, Executor executor, CancellationToken cancellationToken) {
        runContinuation(taskCompletionSource, continuation, task, executor, cancellationToken);
    }

    /**
     * The completed check and the add happen in one synchronized block, so a completion cannot
     * slip between them and leave the continuation unrun. The immediate path runs outside the
     * lock.
     */
    public <TContinuationResult> Task2<TContinuationResult> continueWithExecutor(Continuation<TResult, TContinuationResult> continuation, Executor executor, CancellationToken cancellationToken) {
        TaskCompletionSource<TContinuationResult> tc = new TaskCompletionSource();
        boolean completed;
        synchronized(this.lock) {
            completed = this.isCompleted();
            if (!completed) {
                this.continuations.add(new Continuation<TResult, Void>() {
                    public Void then(Task2<TResult> task) {
                        Task2.runContinuationOn(tc, continuation, task, executor, null);
                        return null;
                    }
                });
            }
        }

        if (completed) {
            runContinuation(tc, continuation, this, executor, cancellationToken);
        }

        return tc.getTask();
    }

    /**
     * The continuation receives the task whatever its final state. It returns a result, throws
     * CancellationException to cancel, or throws anything else to fail the new task. An executor
     * that rejects the job fails it with ExecutorException.
     */
    public static <TContinuationResult, TResult> void runContinuation(TaskCompletionSource<TContinuationResult> taskCompletionSource, Continuation<TResult, TContinuationResult> continuation, Task2<TResult> task, Executor executor, CancellationToken cancellationToken) {
        try {
            executor.execute(new Runnable() {
                public void run() {
                    try {
                        TContinuationResult result = continuation.then(task);
                        taskCompletionSource.setResult(result);
                    } catch (CancellationException e) {
                        taskCompletionSource.setCancelled();
                    } catch (Exception e) {
                        taskCompletionSource.setError(e);
                    }

                }
            });
        } catch (Exception e) {
            taskCompletionSource.setError(new ExecutorException(e));
        }

    }

    /**
     * Reading a non-null error marks it handled and cancels any pending unobserved-error notifier.
     */
    public Exception getError() {
        synchronized(this.lock) {
            if (this.error != null) {
                this.errorHandled = true;
                if (this.unobservedErrorNotifier != null) {
                    this.unobservedErrorNotifier.cancel();
                    this.unobservedErrorNotifier = null;
                }
            }

            return this.error;
        }
    }

    public TResult getResult() {
        synchronized(this.lock) {
            return this.result;
        }
    }

    public boolean isCancelled() {
        synchronized(this.lock) {
            return this.cancelled;
        }
    }

    public boolean isCompleted() {
        synchronized(this.lock) {
            return this.completed;
        }
    }

    /**
     * Goes through getError, so checking isFaulted also counts as observing the error.
     */
    public boolean isFaulted() {
        synchronized(this.lock) {
            return this.getError() != null;
        }
    }

    /**
     * Runs each continuation on the completing thread while holding the lock. Checked exceptions
     * are rethrown wrapped in RuntimeException.
     */
    public final void runContinuations() {
        synchronized(this.lock) {
            Iterator<Continuation<TResult, Void>> iterator = this.continuations.iterator();

            while(iterator.hasNext()) {
                Continuation<TResult, Void> continuation = iterator.next();

                try {
                    continuation.then(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            this.continuations = null;
        }
    }

    /**
     * Only the first of trySetCancelled, trySetError and trySetResult takes effect; later calls
     * return false and change nothing.
     */
    public boolean trySetCancelled() {
        synchronized(this.lock) {
            if (this.completed) {
                return false;
            } else {
                this.completed = true;
                this.cancelled = true;
                // notifyAll wakes any threads waiting on lock for completion.
                this.lock.notifyAll();
                this.runContinuations();
                return true;
            }
        }
    }

    public boolean trySetError(Exception error) {
        synchronized(this.lock) {
            if (this.completed) {
                return false;
            } else {
                this.completed = true;
                this.error = error;
                this.errorHandled = false;
                this.lock.notifyAll();
                this.runContinuations();
                // Continuations run just above may already have called getError. A notifier is
                // created only if none did and a handler is installed.
                if (!this.errorHandled && getUnobservedExceptionHandler() != null) {
                    this.unobservedErrorNotifier = new UnobservedErrorNotifier(this);
                }

                return true;
            }
        }
    }

    public boolean trySetResult(TResult result) {
        synchronized(this.lock) {
            if (this.completed) {
                return false;
            } else {
                this.completed = true;
                this.result = result;
                this.lock.notifyAll();
                this.runContinuations();
                return true;
            }
        }
    }

    /**
     * null, TRUE and FALSE return shared singletons, so callers must not expect a fresh instance.
     * Any other value gets a new completed task.
     */
    public static <TResult> Task2<TResult> forResult(TResult value) {
        if (value == null) {
            return (Task2<TResult>) nullTask;
        } else if (value instanceof Boolean) {
            return ((Boolean)value).booleanValue() ? (Task2<TResult>) trueTask : (Task2<TResult>) falseTask;
        } else {
            TaskCompletionSource<TResult> taskCompletionSource = new TaskCompletionSource();
            taskCompletionSource.setResult(value);
            return taskCompletionSource.getTask();
        }
    }

    public static UnobservedExceptionHandler getUnobservedExceptionHandler() {
        return unobservedExceptionHandler;
    }

    /**
     * The outcome mapping is the same as in runContinuation: a return value is the result,
     * CancellationException cancels, other exceptions fail the task.
     */
    public static <TResult> Task2<TResult> callWithExecutorAndToken(final Callable<TResult> callable, Executor executor, final CancellationToken cancellationToken) {
        final TaskCompletionSource<TResult> taskCompletionSource = new TaskCompletionSource();

        try {
            executor.execute(new Runnable() {
                public void run() {
                    try {
                        taskCompletionSource.setResult(callable.call());
                    } catch (CancellationException e) {
                        taskCompletionSource.setCancelled();
                    } catch (Exception e) {
                        taskCompletionSource.setError(e);
                    }

                }
            });
        } catch (Exception e) {
            taskCompletionSource.setError(new ExecutorException(e));
        }

        return taskCompletionSource.getTask();
    }

    public static <TResult> Task2<TResult> callWithExecutor(Callable<TResult> callable, Executor executor) {
        return callWithExecutorAndToken(callable, executor, null);
    }

    public static <TResult> Task2<TResult> forError(Exception error) {
        TaskCompletionSource<TResult> taskCompletionSource = new TaskCompletionSource<TResult>();
        taskCompletionSource.setError(error);
        return taskCompletionSource.getTask();
    }

    /**
     * The task completes during construction; the lock and continuations initializers have already
     * run.
     */
    public Task2(TResult value) {
        this.trySetResult(value);
    }

    public Task2(boolean cancelled) {
        if (cancelled) {
            this.trySetCancelled();
        } else {
            this.trySetResult(null);
        }

    }

    static {
        backgroundExecutor = BoltExecutors.background();
        defaultExecutor = BoltExecutors.defaults();
        immediateExecutor = TaskExecutors.getMainExecutor();
        // The Object cast selects the value constructor, so nullTask completes with a null result.
        nullTask = new Task2((Object)null);
        // A boxed Boolean.TRUE binds to the value constructor without unboxing. The literal true
        // on cancelledTask binds to the boolean constructor and cancels.
        trueTask = new Task2<>(Boolean.TRUE);
        falseTask = new Task2<>(Boolean.FALSE);
        cancelledTask = new Task2<>(true);
    }

    /**
     * Receives a task together with its exception; it is installed through the static volatile
     * field and checked only when an error is set.
     */
    public interface UnobservedExceptionHandler {
        void onUnobservedException(Task2<?> task, UnobservedTaskException exception);
    }
}
