/*
 * Route-path and method-name string constants for the AR component, used with the IComponentAr
 * operations.
 */
package com.jallevio.client.framework.service.component.in.ar;

public class ComponentArCommon {
    public static final String GROUP_SUFFIX = "_ar";
    public static final String COMPONENT_SNAPSHOT = "/ar";
    /**
     * Composes to "/component_ar/ar" from the group suffix and the component path.
     */
    public static final String SNAPSHOT = "/component" + GROUP_SUFFIX + COMPONENT_SNAPSHOT;

    /**
     * Each method-name key matches an IComponentAr method name, except godotapp, which pairs with
     * toGodotApp.
     */
    public static final String METHOD_FX_STATE_SUPPORT_AR = "isFxStateSupportArPreview";
    public static final String METHOD_DEVICE_SUPPORT_AR = "deviceSupportArPreview";
    public static final String METHOD_BUTTON_MODE_SUPPORT_AR = "buttonModeSupportAr";
    public static final String METHOD_SNAPSHOT_GODOT_APP = "godotapp";
    public static final String METHOD_NEED_UPDATE_AR_ENGINE = "needUpdateArEngine";
    public static final String METHOD_GET_AR_SUPPORT = "getIsArEngineSystemSupport";
    public static final String METHOD_GET_AR_DISPLAY_TYPE = "getArDisplayType";
}
