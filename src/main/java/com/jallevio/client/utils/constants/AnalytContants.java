package com.jallevio.client.utils.constants;

/**
 * Description:埋点常量
 *
 */
public interface AnalytContants{


    /** {分享类型}_ */
    public static final String SHARE_TYPE = "shareType_";

    /** 页面用户交互事件类型统计 **/
    public static final String EVENT_CLICK = "click events";

}
