/*
 * Runnable bound to a NativeLoginManager3 owner, for whatever thread executes it.
 */
package com.jallevio.client.login.manager;

class NativeLoginManager3$3 implements Runnable {
    public final NativeLoginManager3 owner;

    public NativeLoginManager3$3(NativeLoginManager3 owner) {
        this.owner = owner;
    }

    @Override
    public native void run();
}
