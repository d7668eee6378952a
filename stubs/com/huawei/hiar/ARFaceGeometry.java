// Stand-in for HUAWEI AR Engine (com.huawei.hiar, Huawei SDK, not served): written from the app's callers.
// Only a running session hands these out, and none runs in this host (see ARSession).
package com.huawei.hiar;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public abstract class ARFaceGeometry {
    public abstract FloatBuffer getVertices();

    public abstract IntBuffer getTriangleIndices();

    public abstract void release();
}
