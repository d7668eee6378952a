// Stand-in for the Godot 3.2 engine fragment (org.godotengine.godot.Godot) as the HVR fork uses it:
// the engine's registered singletons and their hooks. No engine runs here, so no singleton is
// registered and the hooks are never called by an engine.
package org.godotengine.godot;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Godot extends Fragment {
    public static SingletonBase[] singletons = new SingletonBase[0];
    public static int singleton_count = 0;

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
