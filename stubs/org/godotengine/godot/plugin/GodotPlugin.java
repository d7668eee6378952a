// Stand-in for the Godot 3.2 plugin base (org.godotengine.godot.plugin.GodotPlugin) as the HVR fork
// uses it. No engine runs here, so the engine calls none of the hooks.
package org.godotengine.godot.plugin;

import android.app.Activity;
import android.view.View;

import org.godotengine.godot.Godot;

import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class GodotPlugin {
    private final Godot godot;

    public GodotPlugin(Godot godot) {
        this.godot = godot;
    }

    public Godot getGodot() {
        return godot;
    }

    public Activity getActivity() {
        return godot.getActivity();
    }

    public abstract String getPluginName();

    public List<String> getPluginMethods() {
        return Collections.emptyList();
    }

    public View onMainCreate(Activity activity) {
        return null;
    }

    public void onMainRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onMainResume() {
    }

    public void onMainPause() {
    }

    public void onMainDestroy() {
    }

    public void onGLSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    public void onGLSurfaceChanged(GL10 gl, int width, int height) {
    }

    public void onGLDrawFrame(GL10 gl) {
    }

    public void onHVRSurfaceCreated() {
    }

    public void onHVRSurfaceChanged(int width, int height) {
    }

    public void onHVRDrawFrame() {
    }

    public void onHVRSurfaceDestroyed() {
    }
}
