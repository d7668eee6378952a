/*
 * Keys for the message component: a bundle key, a component path, a group suffix, and method names
 * for its index and setting pages.
 */
package com.jallevio.client.framework.service.component.in.message;

/**
 * 消息模块组件invoke方法KEY
 */
public class ComponentMessageCommon {
    /**
     * 组件快照SNAPSHOT
     */
    public static final String SNAPSHOT = "/component_message/message";


    //common
    public static final String COMPONENT_SNAPSHOT = "/message";
    public static final String GROUP_SUFFIX = "_message";
    public static final String METHOD_SNAPSHOT_HOME = "index";
    public static final String METHOD_SNAPSHOT_SETTING = "setting";
}
