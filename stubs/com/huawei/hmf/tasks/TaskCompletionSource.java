// Stand-in for the hmf tasks API (com.huawei.hmf.tasks): written from the app's callers.
// The producer side of a Task: the first setResult or setException completes it.
package com.huawei.hmf.tasks;

public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public Task<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
