/*
 * Drives Godot's native engine from HVRSurfaceView callbacks: the constructor creates the native
 * context, each drawn frame steps the engine, and surface size changes resize it. Every callback
 * then notifies the Godot singletons first and the registry's plugins after them. A pause goes to
 * the native layer at once, while a resume only sets a flag that the next frame consumes.
 */
package org.godotengine.godot;

import android.util.Log;

import org.godotengine.godot.plugin.GodotPlugin;
import org.godotengine.godot.plugin.GodotPluginRegistry;
import org.godotengine.godot.utils.GLUtils;

public class HVRRenderer implements HVRSurfaceView.Renderer {
    private static final String TAG = "HVRRenderer";
    private final GodotPluginRegistry pluginRegistry;

    /**
     * Set by {@link #onViewResume()}; the next {@link Renderer#onDrawFrame()} call consumes it
     * and invokes onRendererResumed on Godot's native layer before drawing the frame.
     */
    private boolean activityJustResumed = false;

    public HVRRenderer() {
        pluginRegistry = GodotPluginRegistry.getPluginRegistry();
        // The native context is created here, with GLUtils.use_32, so the step and resize calls in
        // later callbacks act on it.
        GodotLib.newcontext(GLUtils.use_32);
    }

    @Override
    public void onDrawFrame() {
        Log.i(TAG, "onDrawFrame");
        // Resume deferred from onViewResume. See activityJustResumed field Javadocs.
        if (activityJustResumed) {
            GodotLib.onRendererResumed();
            activityJustResumed = false;
        }

        // The engine advances one step per drawn frame, after any pending resume and before
        // singletons and plugins get onHVRDrawFrame.
        GodotLib.step();


        // publish render frame event for all plugins
        for (int i = 0; i < Godot.singleton_count; i++) {
            Godot.singletons[i].onHVRDrawFrame();
        }
        for (GodotPlugin plugin : pluginRegistry.getAllPlugins()) {
            plugin.onHVRDrawFrame();
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        Log.i(TAG, "onSurfaceChanged : width : " + width + ", height : " + height);
        // The native layer is resized first, so the singletons and plugins notified below see the
        // engine already at the new width and height.
        GodotLib.resize(width, height);
        for (int i = 0; i < Godot.singleton_count; i++) {
            Godot.singletons[i].onHVRSurfaceChanged(width, height);
        }
        for (GodotPlugin plugin : pluginRegistry.getAllPlugins()) {
            plugin.onHVRSurfaceChanged(width, height);
        }
    }

    @Override
    public void onSurfaceCreated() {
        Log.i(TAG, "onSurfaceCreated");
        for (int i = 0; i < Godot.singleton_count; i++) {
            Godot.singletons[i].onHVRSurfaceCreated();
        }
        for (GodotPlugin plugin : pluginRegistry.getAllPlugins()) {
            plugin.onHVRSurfaceCreated();
        }
    }

    @Override
    public void onSurfaceDestroyed() {
        Log.i(TAG, "onSurfaceDestroyed");
        for (int i = 0; i < Godot.singleton_count; i++) {
            Godot.singletons[i].onHVRSurfaceDestroyed();
        }
        for (GodotPlugin plugin : pluginRegistry.getAllPlugins()) {
            plugin.onHVRSurfaceDestroyed();
        }
    }

    @Override
    public void onViewPause() {
        Log.i(TAG, "onViewPause");
        GodotLib.onRendererPaused();
    }

    @Override
    public void onViewResume() {
        Log.i(TAG, "onViewResume");
        // Only the flag is set here; the native resume call waits for onDrawFrame, so it runs just
        // before the next frame is drawn.
        activityJustResumed = true;
    }
}
