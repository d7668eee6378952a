package com.jallevio.client.framework.router.component.commonh5;

/**
 * commonh5 common
 */

public class ComponentCommonH5Common {
    /**
     * commonh5 module snapshot
     */
    public static final String SNAPSHOT = "/component_commonh5/commonh5";

    /**
     * commonh5 method is directory
     */
    public static final String COMPONENT_SNAPSHOT = "/commonh5";

    /**
     * 单页面
     */
    public static final String METHOD_SNAPSHOT_SINGLE_PAGE = "singlepage";

    /**
     * 优惠券页面
     */
    public static final String METHOD_SNAPSHOT_COUPON = "coupon";


    /**
     * 积分页面
     */
    public static final String METHOD_SNAPSHOT_POINT = "point";

    /**
     * 我的订购页面
     */
    public static final String METHOD_SNAPSHOT_ORDER = "order";


    /**
     * 服务页面
     */
    public static final String METHOD_SNAPSHOT_SERVICE = "service";

    /**
     * 运营页面
     */
    public static final String METHOD_SNAPSHOT_ACTIVITY = "activity";

    /**
     * 电池服务
     */
    public static final String METHOD_SNAPSHOT_BATTERY_SERVICE = "batteryservice";


    /**
     * 推荐有礼
     */
    public static final String METHOD_SNAPSHOT_INVITE_GIFT = "invitegift";

    /**
     * 预约试穿页面
     */
    public static final String METHOD_SNAPSHOT_FITUP = "fitup";

    /**
     * 抢购播报页面
     */
    public static final String METHOD_SNAPSHOT_FLASHSALE = "flashsale";

    /**
     * ushare
     */
    public static final String METHOD_SNAPSHOT_USHARE = "ushare";

    /**
     * 会员
     */
    public static final String METHOD_SNAPSHOT_MEMBER = "member";

    /**
     * VR
     */
    public static final String METHOD_SNAPSHOT_VR_PAGE = "vr";

    /**
     * 保险购买
     */
    public static final String METHOD_SNAPSHOT_INSURE_BUY = "insurebuy";

    /**
     * module module name
     */
    public static final String GROUP_SUFFIX = "_commonh5";
}
