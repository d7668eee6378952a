// Stand-in for the renamed AR/3D SDK's native 3D engine (com.drasarex.jallevio.core.jalleVioGame).
// The engine (a native renderer) can't run in this host: the calls are accepted, nothing is drawn,
// AR is off and no model colour can be loaded.
package com.drasarex.jallevio.core;

import com.drasarex.sdk.game.Sensor;

public class jalleVioGame {
    private static final jalleVioGame INSTANCE = new jalleVioGame();

    public static jalleVioGame Instance() {
        return INSTANCE;
    }

    public void init(String path) {
    }

    public void run() {
    }

    public void frame() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    public boolean getAREnabled() {
        return false;
    }

    public void setIsAR(boolean isAR) {
    }

    public void setIsPortrait(boolean isPortrait) {
    }

    public void setNeedDrawScene(boolean needDraw) {
    }

    public void setSensor(Sensor sensor) {
    }

    public void setViewSize(int width, int height) {
    }

    public void removeCameraLabel() {
    }

    /** Loads the colour of the given sku; below 0 means it could not be loaded. */
    public int changeColor(String sku) {
        return -1;
    }

    public void rotateModel(float dx, float dy) {
    }

    public void scaleModel(float scale) {
    }

    public void setScale(float scale) {
    }

    public void translateModel(float dx, float dy) {
    }

    public void setAutoRotation(boolean autoRotation) {
    }

    public void touchEventInternal(int action, int x, int y, int pointerId) {
    }
}
