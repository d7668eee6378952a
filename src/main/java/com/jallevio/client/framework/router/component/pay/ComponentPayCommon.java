/*
 * Pay component string constants: its path, the composed full path "/component_pay/pay", a group
 * suffix, and a single page key "index".
 */
package com.jallevio.client.framework.router.component.pay;

/**
 * 支付组件常量
 */
public class ComponentPayCommon {

    /** 组件路由地址 */
    public static final String COMPONENT_SNAPSHOT = "/pay";
    public static final String SNAPSHOT = "/component_pay" + COMPONENT_SNAPSHOT;
    public static final String GROUP_SUFFIX = "_pay";

    /** 页面路由地址 */
    // 支付首页
    public static final String METHOD_SNAPSHOT_HOME = "index";
}
