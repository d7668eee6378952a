// Stand-in for HUAWEI AR Engine (com.huawei.hiar, Huawei SDK, not served): written from the app's callers.
// Only a running session hands these out, and none runs in this host (see ARSession).
package com.huawei.hiar;

public abstract class ARCamera {
    public abstract ARPose getPose();

    public abstract ARPose getDisplayOrientedPose();

    public abstract void getViewMatrix(float[] dest, int offset);

    public abstract void getProjectionMatrix(float[] dest, int offset, float near, float far);

    public abstract ARTrackable.TrackingState getTrackingState();
}
