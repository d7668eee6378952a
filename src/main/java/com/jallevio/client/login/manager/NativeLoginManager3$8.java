/*
 * Receives the String uid from a successful HMS Task, with its NativeLoginManager3 owner at hand.
 */
package com.jallevio.client.login.manager;

import com.huawei.hmf.tasks.OnSuccessListener;

class NativeLoginManager3$8 implements OnSuccessListener<String> {
    public final NativeLoginManager3 owner;

    @Override
    public native void onSuccess(String uid);

    public NativeLoginManager3$8(NativeLoginManager3 owner) {
        this.owner = owner;
    }
}
