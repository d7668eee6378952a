// Stand-in for the renamed AR/3D SDK's queued touch (com.drasarex.sdk.utils.TouchEvent): a touch that
// runs on the GL thread and hands its values to dispatch.
package com.drasarex.sdk.utils;

public abstract class TouchEvent implements Runnable {
    private final int action;
    private final int x;
    private final int y;
    private final int pointerId;

    public TouchEvent(int action, int x, int y, int pointerId) {
        this.action = action;
        this.x = x;
        this.y = y;
        this.pointerId = pointerId;
    }

    public abstract void dispatch(int action, int x, int y, int pointerId);

    @Override
    public void run() {
        dispatch(action, x, y, pointerId);
    }
}
