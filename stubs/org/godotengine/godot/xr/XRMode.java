// Stand-in for the Godot 3.2 XR mode (org.godotengine.godot.xr.XRMode); the
// app only passes it along, so it names no mode.
package org.godotengine.godot.xr;

public enum XRMode {
}
