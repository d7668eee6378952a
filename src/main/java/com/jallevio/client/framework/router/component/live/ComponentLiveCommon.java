/*
 * Live component string constants: its path, the composed full path "/component_live/live", a
 * group suffix and three page keys.
 */
package com.jallevio.client.framework.router.component.live;

/**
 * 直播回放常量
 */
public class ComponentLiveCommon {

    /** 基础属性*/
    public static final String COMPONENT_SNAPSHOT = "/live";
    public static final String SNAPSHOT = "/component_live" + COMPONENT_SNAPSHOT;
    public static final String GROUP_SUFFIX = "_live";

    //回放首页
    public static final String METHOD_SNAPSHOT_HOME = "home";
    public static final String METHOD_SNAPSHOT_REPLAY = "replay";
    public static final String METHOD_SNAPSHOT_PLAYBACK_LIST = "playbacklist";

}
