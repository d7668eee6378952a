/*
 * Message component string constants: its path, the composed full path, a group suffix and four
 * page keys.
 */
package com.jallevio.client.framework.router.component.message;

/**
 * 消息组件常量
 */
public class ComponentMessageCommon {

    /** Message组件 */
    public static final String COMPONENT_SNAPSHOT = "/message";
    /**
     * Evaluates to "/component_message/message" at compile time.
     */
    public static final String SNAPSHOT = "/component_message" + COMPONENT_SNAPSHOT;
    public static final String GROUP_SUFFIX = "_message";

    /** 页面 */
    //消息首页
    public static final String METHOD_SNAPSHOT_HOME = "index";
    //消息通知
    public static final String METHOD_SNAPSHOT_NOTIFY = "notify";
    //消息设置
    public static final String METHOD_SNAPSHOT_SETTING = "setting";
    //消息列表
    public static final String METHOD_SNAPSHOT_LIST = "list";

}
