// Stand-in for the Godot 3.2 GL settings (org.godotengine.godot.utils.GLUtils) that HVRView sets
// before its renderer is made.
package org.godotengine.godot.utils;

public class GLUtils {
    public static boolean use_gl3 = false;
    public static boolean use_32 = false;
    public static boolean use_debug_opengl = false;
}
