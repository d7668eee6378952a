package com.jallevio.client.framework.service.component.in.upgrade;

/**
 * 升级组件的常量
 *
 */
public class ComponentUpgradeCommon
{

    /**
     * 升级业务组
     */
    public static final String GROUP_SUFFIX = "_upgrade";

    /**
     * 组件路由快照
     */
    public static final String COMPONENT_SNAPSHOT = "/upgrade";

    /**
     * 升级页面路由快照
     */
    public static final String SNAPSHOT = "/component_upgrade/upgrade";
}
