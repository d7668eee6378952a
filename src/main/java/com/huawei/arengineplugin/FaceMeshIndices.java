// The AR plug-in's face mesh index tables: written from their callers in AREngine. The tables name
// vertices and triangles of the face mesh that AR Engine hands out; the first commit doesn't hold
// their values, so both are empty: face anchors then carry only the face centre, and the mesh is
// sent with the engine's own triangles only.
package com.huawei.arengineplugin;

public class FaceMeshIndices {
    /**
     * Mesh vertex indices whose positions are sent as face landmarks.
     */
    public static final int[] LANDMARK_VERTEX_INDICES = new int[0];

    /**
     * Triangles (three vertex indices each) appended to the engine's own.
     */
    public static final int[] EXTRA_TRIANGLE_INDICES = new int[0];
}
