// Stand-in for the renamed AR/3D SDK's camera background renderer
// (com.drasarex.sdk.camera.CameraManager). There is no camera device in this host, so nothing is
// opened or drawn.
package com.drasarex.sdk.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

public class CameraManager {
    private static final CameraManager INSTANCE = new CameraManager();

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void open(boolean front) {
    }

    public void startPreview(SurfaceTexture texture, Camera.PreviewCallback callback, int width, int height) {
    }

    public void onSurfaceChanged(int width, int height) {
    }

    public void draw() {
    }

    public void drawFrame() {
    }

    public void pause() {
    }

    public void close() {
    }

    public void release() {
    }
}
