/*
 * Holds the common component's routing strings: a full snapshot path, a component-level path, a
 * group suffix, an object name, and method names for the start, new-process, police, home and
 * splash routes.
 */
package com.jallevio.client.framework.router.component.common;

public class ComponentCommCommon {

    public static final String SNAPSHOT = "/component_common/common";
    public static final String COMPONENT_SNAPSHOT = "/common";

    public static final String GROUP_SUFFIX = "_common";

    public static final String OBJECT_SNAPSHOT_VMALLAPPOUTROUTER = "JallevioAppOutRouter";
    public static final String METHOD_SNAPSHOT_START = "start";
    public static final String METHOD_SNAPSHOT_NEW_PROCESS = "newprocess";
    public static final String METHOD_SNAPSHOT_POLICE = "police";

    public static final String METHOD_SNAPSHOT_HOME = "index";
    public static final String METHOD_SNAPSHOT_SPLASH_ACT = "SplashActivity";
}
