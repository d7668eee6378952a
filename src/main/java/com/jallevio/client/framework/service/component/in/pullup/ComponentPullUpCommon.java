package com.jallevio.client.framework.service.component.in.pullup;

/**
 * 外拉组件的常量
 *
 */
public class ComponentPullUpCommon
{

    /**
     * 外拉业务组
     */
    public static final String GROUP_SUFFIX = "_pullup";

    /**
     * 组件路由快照
     */
    public static final String COMPONENT_SNAPSHOT = "/pullup";

    /**
     * 外拉页面路由快照
     */
    public static final String SNAPSHOT = "/component_pullup/pullup";

}
