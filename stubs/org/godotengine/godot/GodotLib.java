// Stand-in for the Godot 3.2 engine's native entry points (org.godotengine.godot.GodotLib). The
// engine can't run in this host, so each call is recorded in the local log and does nothing else.
package org.godotengine.godot;

import android.util.Log;

import java.util.Arrays;

public class GodotLib {
    private static final String TAG = "GodotLib";

    public static void newcontext(boolean use32BitsBuffer) {
        Log.d(TAG, "newcontext: no engine in this host");
    }

    public static void step() {
    }

    public static void resize(int width, int height) {
        Log.d(TAG, "resize " + width + "x" + height);
    }

    public static void onRendererResumed() {
    }

    public static void onRendererPaused() {
    }

    public static void calldeferred(long id, String method, Object[] params) {
        Log.d(TAG, "calldeferred " + id + " " + method + " " + Arrays.toString(params));
    }
}
