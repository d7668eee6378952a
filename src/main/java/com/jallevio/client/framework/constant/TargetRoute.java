/*
 * Names page routes by the exact strings getValue returns. The strings keep their mixed case as
 * given, "AddressList" beside "realNameAuth", so any lookup must match them exactly, as
 * getRealNameAuthUrl's targetRoute does.
 */
package com.jallevio.client.framework.constant;

/**
* target的route枚举
 */

public enum TargetRoute {
    /**
     * 收货地址列表
     */
    ADDRESS_LIST("AddressList"),

    /**
     * 实名认证页面
     */
    REAL_NAME_AUTH("realNameAuth"),

    /**
     * 积分页面
     */
    POINT("Point"),

    /**
     * 评价提交页面
     */
    EVALUATE_SUBMIT("evaluateSubmit"),

    /**
     * 商品评价查看页面
     */
    PRD_REMARK_VIEW("prdRemarkView"),

    /**
     * 评价成功页面
     */
    EVALUATE_SUCCESS("evaluateSuccess"),

    /**
     * 话题详情页面
     */
    TOPIC_DETAIL("TopicDetail");

    private final String value;

    TargetRoute(String value) {
        this.value = value;
    }

    /**
     * 获取当前枚举对应的字段值
     *
     * @return 当前枚举对应的字段值
     */
    public String getValue() {
        return value;
    }
}
