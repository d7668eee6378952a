/*
 * Keys for the pay component: a bundle key, a component path, a group suffix and the method name
 * for its index page.
 */
package com.jallevio.client.framework.service.component.in.pay;

public class ComponentPayCommon {
    /**
     * 组件主页 SNAPSHOT
     */
    public static final String SNAPSHOT = "/component_pay/pay";

    //common
    public static final String COMPONENT_SNAPSHOT ="/pay";
    
    public static final String GROUP_SUFFIX ="_pay";
    
    
    //首页
    public static final String METHOD_SNAPSHOT_HOME="index";
}
