// Stand-in for the Godot 3.2 engine's native entry points (org.godotengine.godot.GodotLib). The engine can't run
// in this host: initialize reads the project's settings (project.godot in the app's assets, "[section]" and
// key=value lines), which getGlobal answers as section/key; every other call is recorded in the local log and
// does nothing else.
package org.godotengine.godot;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class GodotLib {
    private static final String TAG = "GodotLib";

    private static final Map<String, String> settings = new HashMap<>();

    public static void initialize(Activity activity, Godot instance, Object assetManager, boolean useApkExpansion) {
        settings.clear();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                ((AssetManager) assetManager).open("project.godot"), StandardCharsets.UTF_8))) {
            String section = "";
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = line.substring(1, line.length() - 1) + "/";
                } else if (line.contains("=") && !line.startsWith(";")) {
                    String value = line.substring(line.indexOf('=') + 1).trim();
                    settings.put(section + line.substring(0, line.indexOf('=')).trim(), value.replaceAll("^\"|\"$", ""));
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "no project settings", e);
        }
    }

    public static String getGlobal(String key) {
        return settings.getOrDefault(key, "");
    }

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
