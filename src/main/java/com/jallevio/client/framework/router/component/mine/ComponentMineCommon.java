/*
 * Mine component string constants: its path, the composed full path "/component_mine/mine", a
 * group suffix, and ten page keys, all lowercase and distinct within this class.
 */
package com.jallevio.client.framework.router.component.mine;

/**
 * 我的组件常量
 */
public class ComponentMineCommon {

    /** Mine组件 */
    public static final String COMPONENT_SNAPSHOT = "/mine";
    /**
     * Built by compile-time concatenation, so it stays a constant that can be used in switch cases
     * and annotations.
     */
    public static final String SNAPSHOT = "/component_mine" + COMPONENT_SNAPSHOT;
    /**
     * Follows the underscore-plus-name pattern that every component constant class here uses for
     * its group suffix.
     */
    public static final String GROUP_SUFFIX = "_mine";

    /** 页面 */
    // 我的首页
    public static final String METHOD_SNAPSHOT_HOME = "index";

    // 我的体验馆
    public static final String METHOD_SNAPSHOT_EXPERIENCE = "experience";

    // 我的预约
    public static final String METHOD_SNAPSHOT_RESERVATION = "reservation";

    // 我的积分
    public static final String METHOD_SNAPSHOT_POINT = "point";

    // 我的优惠券
    public static final String METHOD_SNAPSHOT_VOUCHER = "voucher";

    // 设置页
    public static final String METHOD_SNAPSHOT_SETTING = "setting";

    // 联系人工客服
    public static final String METHOD_SNAPSHOT_CONTACTUS = "contactus";

    // 关于页
    public static final String METHOD_SNAPSHOT_ABOUT = "about";

    // 证照特权
    public static final String METHOD_SNAPSHOT_LICENSE = "license";

    // 消息公告
    public static final String METHOD_SNAPSHOT_NOTICE = "notice";


}
