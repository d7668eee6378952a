package com.jallevio.client.framework.service.component.in.store;

/**
 * 门店组件的常量
 *
 */
public class ComponentStoreCommon
{

    /**
     * 门店业务组
     */
    public static final String GROUP_SUFFIX = "_store";

    /**
     * 组件路由快照
     */
    public static final String COMPONENT_SNAPSHOT = "/store";

    /**
     * 门店页面路由快照
     */
    public static final String SNAPSHOT = "/component_store/store";
}
