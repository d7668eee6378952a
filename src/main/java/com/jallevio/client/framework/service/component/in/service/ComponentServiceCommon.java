package com.jallevio.client.framework.service.component.in.service;

/**
 * 服务组件的常量
 *
 */
public class ComponentServiceCommon
{

    /**
     * 服务业务组
     */
    public static final String GROUP_SUFFIX = "_service";

    /**
     * 组件路由快照
     */
    public static final String COMPONENT_SNAPSHOT = "/service";

    /**
     * 服务页面路由快照
     */
    public static final String SNAPSHOT = "/component_service/service";

    /**
     * 带Sn跳转购买碎屏保页面路由
     */
    public static final String METHOD_SNAPSHOT_GET_SN = "getsn";

    /**
     * 帮助与客服
     */
    public static final String METHOD_SNAPSHOT_ROBOT = "robot";
}
