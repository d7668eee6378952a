/*
 * Live component paths and page keys. SNAPSHOT is "/component_live/live", following the
 * "/component" + GROUP_SUFFIX + COMPONENT_SNAPSHOT pattern.
 */
package com.jallevio.client.framework.service.component.in.live;

/**
 * 直播组件
 */
public class ComponentLiveCommon {
    public static final String SNAPSHOT = "/component_live/live";
    public static final String GROUP_SUFFIX = "_live";
    public static final String COMPONENT_SNAPSHOT = "/live";
    /**
     * This component's home key is "home", where the home and feedback components use "index".
     */
    public static final String METHOD_SNAPSHOT_HOME = "home";
    public static final String METHOD_SNAPSHOT_PLAYBACK_LIST = "playbacklist";
    public static final String METHOD_SNAPSHOT_ROOM = "room";
    public static final String METHOD_SNAPSHOT_REPLAY = "replay";

}
