/*
 * Keys for the privacy component: a bundle key, a component path and a group suffix; no method
 * names are defined.
 */
package com.jallevio.client.framework.service.component.in.privacy;

public class ComponentPrivacyCommon {
    /**
     * 组件隐私协议 SNAPSHOT
     */
    public static final String SNAPSHOT = "/component_privacy/privacy";

    //common
    public static final String COMPONENT_SNAPSHOT ="/privacy";

    public static final String GROUP_SUFFIX ="_privacy";
}
