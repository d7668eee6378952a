/*
 * Keys for the permission component: a bundle key, a component path and a group suffix, with no
 * method names defined.
 */
package com.jallevio.client.framework.service.component.in.permission;

public class ComponentPermissionCommon {
    /**
     * 组件主页 SNAPSHOT
     */
    public static final String SNAPSHOT = "/component_permission/permission";

    //common
    public static final String COMPONENT_SNAPSHOT ="/permission";
    
    public static final String GROUP_SUFFIX ="_permission";
}
