// Stand-in for the Godot 3.2 input forwarder (org.godotengine.godot.input.GodotInputHandler). There
// is no engine to hand input to here, so no event is consumed.
package org.godotengine.godot.input;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public class GodotInputHandler {
    public GodotInputHandler(View view) {
    }

    public void initInputDevices() {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        return false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
