/*
 * Failure listener for an HMS Task. It keeps both the NativeLoginManager3 owner and the Task, so
 * onFailure can reach the manager and the task.
 */
package com.jallevio.client.login.manager;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.Task;

class NativeLoginManager3$4 implements OnFailureListener {
    public final NativeLoginManager3 owner;
    public final Task retTask;

    @Override
    public native void onFailure(Exception exception);

    public NativeLoginManager3$4(NativeLoginManager3 owner, Task task) {
        this.owner = owner;
        this.retTask = task;
    }
}
