// Stand-in for HUAWEI AR Engine (com.huawei.hiar, Huawei SDK, not served): written from the app's callers.
// Only a running session hands these out, and none runs in this host (see ARSession).
package com.huawei.hiar;

import java.nio.FloatBuffer;

public abstract class ARPlane implements ARTrackable {
    public abstract ARPose getCenterPose();

    public abstract float getExtentX();

    public abstract float getExtentZ();

    /**
     * The boundary as x, z pairs in the plane's own space.
     */
    public abstract FloatBuffer getPlanePolygon();

    public abstract int getType();

    public abstract int getLabel();

    public abstract boolean isPoseInExtents(ARPose pose);

    public abstract boolean isPoseInPolygon(ARPose pose);
}
