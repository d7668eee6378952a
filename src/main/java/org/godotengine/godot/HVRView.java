/*
 * Installs an HVRRenderer as the renderer of the HVRSurfaceView at construction. Key,
 * generic-motion and touch input go to a GodotInputHandler, and touch is also fed to a gesture
 * detector. The renderer setup flags are written to static GLUtils fields before the renderer is
 * created.
 */
package org.godotengine.godot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.godotengine.godot.input.GodotGestureHandler;
import org.godotengine.godot.input.GodotInputHandler;
import org.godotengine.godot.utils.GLUtils;
import org.godotengine.godot.xr.XRMode;

public class HVRView extends HVRSurfaceView {

    private static String TAG = HVRView.class.getSimpleName();

    private final Context context;
    private final Godot godot;
    private final GodotInputHandler inputHandler;
    private final HVRRenderer hvrRenderer;
    private final GestureDetector detector;

    public HVRView(Context context, Godot p_godot, XRMode p_xr_mode, boolean p_use_gl3, boolean p_use_32_bits, boolean p_use_debug_opengl) {
        super(context);

        Log.i(TAG, "HVRView init");

        // Static fields shared by all instances; each construction overwrites them, and they are
        // written before the renderer is built.
        GLUtils.use_gl3 = p_use_gl3;
        GLUtils.use_32 = p_use_32_bits;
        GLUtils.use_debug_opengl = p_use_debug_opengl;

        this.context = context;
        godot = p_godot;
        inputHandler = new GodotInputHandler(this);
        detector = new GestureDetector(context, new GodotGestureHandler(this));
        hvrRenderer = new HVRRenderer();
        setFocusableInTouchMode(true);

        // Set inside the constructor, before any surface callback can reach the render thread,
        // which calls the renderer without a null check.
        setRenderer(hvrRenderer);
    }

    public GodotInputHandler getInputHandler() {
        return inputHandler;
    }

    public void initInputDevices() {
        Log.i(TAG, "initInputDevices");
        inputHandler.initInputDevices();
    }

    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
        godot.onBackPressed();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        Log.i(TAG, "onGenericMotionEvent");
        // The input handler gets the event first; the view's default handling runs only if it
        // returns false.
        return inputHandler.onGenericMotionEvent(event) || super.onGenericMotionEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown : keyCode : " + keyCode);
        return inputHandler.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyUp : keyCode : " + keyCode);
        return inputHandler.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        Log.i(TAG, "onTouchEvent");

        // The base class and the gesture detector always see the event, but only the input
        // handler's result decides whether it is reported as consumed.
        super.onTouchEvent(event);
        detector.onTouchEvent(event);
        return inputHandler.onTouchEvent(event);
    }
}
