// Stand-in for the Godot 3.2 gesture forwarder (org.godotengine.godot.input.GodotGestureHandler).
// There is no engine to hand gestures to here.
package org.godotengine.godot.input;

import android.view.GestureDetector;
import android.view.View;

public class GodotGestureHandler extends GestureDetector.SimpleOnGestureListener {
    public GodotGestureHandler(View view) {
    }
}
