package com.jallevio.client.framework.service.component.in.shop;

/**
 * 店铺组件的常量
 *
 */
public class ComponentShopCommon
{

    /**
     * 店铺业务组
     */
    public static final String GROUP_SUFFIX = "_shop";

    /**
     * 组件路由快照
     */
    public static final String COMPONENT_SNAPSHOT = "/shop";

    /**
     * 店铺页面路由快照
     */
    public static final String SNAPSHOT = "/component_shop/shop";

    /**
     * 跳转店铺首页路由快照
     */
    public static final String METHOD_SNAPSHOT_HOME = "home";

    /**
     * 跳转店铺关注页路由快照
     */
    public static final String METHOD_SNAPSHOT_FOLLOW = "follow";

    /**
     * 跳转店铺会员页路由快照
     */
    public static final String METHOD_SNAPSHOT_MEMBER = "member";

    /**
     * 跳转店铺消息页路由快照
     */
    public static final String METHOD_SNAPSHOT_MESSAGE = "message";
}
