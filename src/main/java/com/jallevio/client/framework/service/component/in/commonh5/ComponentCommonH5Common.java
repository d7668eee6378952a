/*
 * Holds string constants for the commonh5 component: three paths and a set of page keys. SNAPSHOT
 * is the other two paths joined, "/component" + GROUP_SUFFIX "_commonh5" + COMPONENT_SNAPSHOT
 * "/commonh5" = "/component_commonh5/commonh5". Each METHOD_SNAPSHOT_ key is a single lower-case
 * word with no slash.
 */
package com.jallevio.client.framework.service.component.in.commonh5;

/**
 * ComponentCommonH5Common
 */
public class ComponentCommonH5Common {
	/**
	 * Written out as a literal rather than built from GROUP_SUFFIX and COMPONENT_SNAPSHOT, so
	 * changing either of those does not change this value.
	 */
	public static final String SNAPSHOT = "/component_commonh5/commonh5";
	/**
	 * Has a leading underscore, and the same text follows "/component" in SNAPSHOT.
	 */
	public static final String GROUP_SUFFIX = "_commonh5";
	public static final String COMPONENT_SNAPSHOT = "/commonh5";
	/**
	 * 积分
	 */
	public static final String METHOD_SNAPSHOT_POINT = "point";

	/**
	 * ar试戴
	 */
	public static final String METHOD_SNAPSHOT_FITUP = "fitup";

    /**
     * 优惠券
     */
    public static final String METHOD_SNAPSHOT_COUPON = "coupon";

    /**
     * 单页面
     */
    public static final String METHOD_SNAPSHOT_SINGLE_PAGE = "singlepage";

    /**
     * 服务
     */
    public static final String METHOD_SNAPSHOT_SERVICE = "service";

    /**
     * 我的晒单
     */
    public static final String METHOD_SNAPSHOT_USHARE = "ushare";

	/**
	 * 会员
	 */
	public static final String METHOD_SNAPSHOT_MEMBER = "member";

	/**
	 * 订单
	 */
	public static final String METHOD_SNAPSHOT_ORDER = "order";

	/**
	 * 邀请有礼
	 */
	public static final String METHOD_SNAPSHOT_INVITE_GIFT = "invitegift";

	/**
	 * 疯抢
	 */
	public static final String METHOD_SNAPSHOT_FLASHSALE = "flashsale";

	/**
	 * 电池服务
	 */
	public static final String METHOD_SNAPSHOT_BATTERY_SERVICE = "batteryservice";

	/**
	 * 无忧购
	 */
	public static final String METHOD_SNAPSHOT_INSURE_BUY = "insurebuy";

	/**
	 * 活动
	 */
	public static final String METHOD_SNAPSHOT_ACTIVITY = "activity";

}
