// Stand-in for the renamed AR/3D SDK's shared projection state (com.drasarex.sdk.utils.ProjectionHelper):
// the current 4x4 projection matrix and the surface and view sizes.
package com.drasarex.sdk.utils;

import android.opengl.Matrix;

public class ProjectionHelper {
    private static final ProjectionHelper INSTANCE = new ProjectionHelper();

    private final float[] projectionMatrix = new float[16];
    private int width;
    private int height;
    private int viewWidth;
    private int viewHeight;

    private ProjectionHelper() {
        Matrix.setIdentityM(projectionMatrix, 0);
    }

    public static ProjectionHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void setProjectionMatrix(float[] matrix) {
        System.arraycopy(matrix, 0, projectionMatrix, 0, 16);
    }

    public synchronized void getProjectionMatrix(float[] out) {
        System.arraycopy(projectionMatrix, 0, out, 0, 16);
    }

    public synchronized void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public synchronized void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }
}
