/*
 * Forwards commands from Java to one Godot scene node through deferred calls. init stores the node
 * id in a static field and picks the scene from the mode XrMainActivity read from its intent.
 * Every other method targets that stored id, so init must run first.
 */
package com.syvora.game.utils;

import com.android.logmaker.LogMaker;
import com.syvora.game.page.XrMainActivity;

import org.godotengine.godot.GodotLib;

public class ModelController {
    public static int nodeId;

    public static void init(int id) {
        nodeId = id;
        int xrMode = XrMainActivity.getArSwitch();
        gotoScene(xrMode);
    }

    /**
     * Only mode 3 queues the glass scene; any other value is only logged and no scene change is
     * queued.
     */
    public static void gotoScene(int arMode) {
        switch (arMode) {
            case 3:
                GodotLib.calldeferred(nodeId, "_deferred_goto_scene",
                    new Object[] {"res://glass_scene/glass.tscn"});
                break;
            default:
                LogMaker.Companion.debug( "ModelController", "unknown scene " + arMode);
                break;
        }

    }

    public static void setFaceBeautyLevel(int level) {
        GodotLib.calldeferred(nodeId, "_change_face_beauty_level", new Object[] {level});
    }

    public static void switchLight(int lightStyle) {
        GodotLib.calldeferred(nodeId, "_switch_light", new Object[] {lightStyle});
    }

    public static void switchGlass(String modelName, String textureName) {
        GodotLib.calldeferred(nodeId, "_switch_glass", new Object[] {modelName, textureName});
    }

    /**
     * The flag is inverted for the scene: true sends 0, false sends 1.
     */
    public static void showOnOff(boolean status) {
        int tempInt = 1;
        if (status) {
            tempInt = 0;
        }
        GodotLib.calldeferred(nodeId, "_show_on_off", new Object[] {tempInt});
    }

}
