// Stand-in for the renamed AR/3D SDK's camera preview controller
// (com.drasarex.sdk.camera.ArModeController). There is no camera device in this host, so no preview
// size is offered and no frame is delivered.
package com.drasarex.sdk.camera;

import android.hardware.Camera;

import com.drasarex.sdk.callback.FrameCallback;

import java.util.List;

public class ArModeController {
    private static final ArModeController INSTANCE = new ArModeController();

    public static ArModeController getInstance() {
        return INSTANCE;
    }

    /** The camera's preview sizes, or null without a camera. */
    public List<Camera.Size> getSupportedPreviewSizes() {
        return null;
    }

    public void setPreviewSize(int width, int height) {
    }

    public void setMode(int mode) {
    }

    public void setFrameCallback(FrameCallback callback) {
    }

    public void startPreview() {
    }

    public void stopPreview() {
    }

    public void releaseCamera() {
    }
}
