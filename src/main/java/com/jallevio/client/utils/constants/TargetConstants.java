/*
 * Integer codes naming the screen or feature that a target value opens. The values are not unique:
 * 7 names both the splash page and the product detail page, and 8 names both start and scroll
 * message. A switch therefore cannot use both constants of a pair as case labels.
 */
package com.jallevio.client.utils.constants;

public class TargetConstants {
	/** 没有设置targer */
	public static final int TARGET_NO_TARGET = 0;
	/** 消息中心 */
	public static final int TARGET_MESSAGE_CENTER_ACTIVITY = 1;
	/** 关于*/
	public static final int TARGET_ABOUT_ACTIVITY = 2;
	/** 收的消息通知 */
	public static final int  TARGET_RECEIVE_NOTIFY_ACTIVITY = 3;
	/** 搜索 */
	public static final int TARGET_SEARCH_ACTIVITY = 4;

	/**  vmall的wap版  */
	public static final int TARGET_JALLEVIO_WAP_ACTIVITY = 5;
	/**  专题页  */
	public static final int TARGET_SINGLE_PAGE_ACTIVITY = 6;
	/**  splash页  */
	public static final int TARGET_SPLASH_ACTIVITY = 7;

	/**  商品wap详情  */
	public static final int TARGET_JALLEVIO_WAP_PRODUCTDETAIL_ACTIVITY = 7;

	public static final int TARGET_START_ACTIVITY = 8;

    /**  滚动消息  */
    public static final int TARGET_SCROLL_MESSAGE = 8;

}
