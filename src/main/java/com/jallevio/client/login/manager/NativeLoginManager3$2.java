/*
 * TimerTask bound to a NativeLoginManager3 owner; it runs on the thread of the Timer that
 * schedules it.
 */
package com.jallevio.client.login.manager;

import java.util.TimerTask;

class NativeLoginManager3$2 extends TimerTask {
    public final NativeLoginManager3 owner;

    @Override
    public native void run();

    public NativeLoginManager3$2(NativeLoginManager3 owner) {
        super();
        this.owner = owner;
    }
}
