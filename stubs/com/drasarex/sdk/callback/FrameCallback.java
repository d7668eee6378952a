// Stand-in for the renamed AR/3D SDK's camera frame callback (com.drasarex.sdk.callback.FrameCallback).
package com.drasarex.sdk.callback;

import android.hardware.Camera;

public interface FrameCallback {
    void onNewFrame(byte[] data, Camera camera, int width, int height);
}
