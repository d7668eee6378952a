// Stand-in for the Godot 3.2 engine fragment (org.godotengine.godot.Godot) as the HVR fork uses it. No engine
// runs here: the fragment does what the engine's Java side does around the game. It loads the modules that the
// project's settings name (android/modules, through GodotLib.getGlobal), each by its static initialize(Activity),
// shows each module's main view over the game's place, and calls the modules' GL hooks as the renderer would:
// surface created, surface changed (the view's size) and a frame every 1/60 s while resumed, on a GL that draws
// nothing (a frame reads back blank).
package org.godotengine.godot;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Godot extends Fragment {
    private static final String TAG = "Godot";

    public static SingletonBase[] singletons = new SingletonBase[0];
    public static int singleton_count = 0;

    private final Handler renderer = new Handler(Looper.getMainLooper());

    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
        (proxy, method, args) -> method.getReturnType() == int.class ? 0 : null);

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < singleton_count; i++) {
                singletons[i].onGLDrawFrame(gl);
            }
            renderer.postDelayed(this, 16);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        GodotLib.initialize(activity, this, activity.getAssets(), false);
        List<SingletonBase> loaded = new ArrayList<>();
        for (String module : GodotLib.getGlobal("android/modules").split(",")) {
            if (module.trim().isEmpty()) {
                continue;
            }
            try {
                loaded.add((SingletonBase) Class.forName(module.trim()).getMethod("initialize", Activity.class)
                    .invoke(null, activity));
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "cannot load module " + module, e);
            }
        }
        singletons = loaded.toArray(new SingletonBase[0]);
        singleton_count = singletons.length;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(getActivity());
        for (int i = 0; i < singleton_count; i++) {
            View view = singletons[i].onMainCreateView(getActivity());
            if (view != null) {
                layout.addView(view);
            }
            singletons[i].onGLSurfaceCreated(gl, null);
        }
        layout.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                for (int i = 0; i < singleton_count; i++) {
                    singletons[i].onGLSurfaceChanged(gl, right - left, bottom - top);
                }
            }
        });
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        renderer.post(frame);
    }

    @Override
    public void onPause() {
        renderer.removeCallbacks(frame);
        super.onPause();
    }

    public void onBackPressed() {
    }

    /** A module that the engine loads by name and calls on its GL and main threads. */
    public static class SingletonBase {
        public List<String> getMoudleMethods() {
            return Collections.emptyList();
        }

        public String getMoudleName() {
            return getClass().getSimpleName();
        }

        public View onMainCreateView(Activity activity) {
            return null;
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
}
