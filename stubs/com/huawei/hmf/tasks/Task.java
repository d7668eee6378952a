// Stand-in for the hmf tasks API (com.huawei.hmf.tasks): written from the app's callers.
// A task is completed once through its TaskCompletionSource; listeners added before that run when
// it completes, listeners added after run at once, on the thread that adds or completes.
package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners run after the lock is released, so a listener may query this task or add more
 * listeners without blocking. Success and failure listeners choose by whether exception is null,
 * so completing with a null value and no exception counts as a success.
 */
public class Task<T> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    Task() {
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task<T> addOnSuccessListener(final OnSuccessListener<? super T> listener) {
        return whenComplete(new Runnable() {
            @Override
            public void run() {
                if (exception == null) {
                    listener.onSuccess(result);
                }
            }
        });
    }

    public Task<T> addOnFailureListener(final OnFailureListener listener) {
        return whenComplete(new Runnable() {
            @Override
            public void run() {
                if (exception != null) {
                    listener.onFailure(exception);
                }
            }
        });
    }

    public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
        return whenComplete(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
    }

    private Task<T> whenComplete(Runnable action) {
        synchronized (this) {
            if (!complete) {
                pending.add(action);
                return this;
            }
        }
        action.run();
        return this;
    }

    boolean complete(T value, Exception error) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = error;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable action : toRun) {
            action.run();
        }
        return true;
    }
}
