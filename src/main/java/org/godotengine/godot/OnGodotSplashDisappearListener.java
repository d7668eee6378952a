/*
 * Declares a single no-argument callback for a listener to implement.
 */
package org.godotengine.godot;

public interface OnGodotSplashDisappearListener {
    void onGodotSplashDisappear();
}
