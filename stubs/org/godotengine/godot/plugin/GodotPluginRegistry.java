// Stand-in for the Godot 3.2 plugin registry (org.godotengine.godot.plugin.GodotPluginRegistry). The
// engine, which would load the plugins, can't run here, so the registry stays empty.
package org.godotengine.godot.plugin;

import java.util.Collection;
import java.util.Collections;

public final class GodotPluginRegistry {
    private static final GodotPluginRegistry INSTANCE = new GodotPluginRegistry();

    private GodotPluginRegistry() {
    }

    public static GodotPluginRegistry getPluginRegistry() {
        return INSTANCE;
    }

    public Collection<GodotPlugin> getAllPlugins() {
        return Collections.emptyList();
    }
}
