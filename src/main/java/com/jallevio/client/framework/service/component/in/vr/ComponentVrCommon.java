/*
 * Route-path and method-name constants for the VR component; SNAPSHOT composes to
 * "/component_vr/vr".
 */
package com.jallevio.client.framework.service.component.in.vr;

/**
 * vr 公共部分接口
 */
public class ComponentVrCommon {
    /**
     * 组件服务方法集合的后缀
     */
    public static final String GROUP_SUFFIX = "_vr";

    /**
     * 组件服务方法名
     */
    public static final String COMPONENT_SNAPSHOT = "/vr";

    /**
     * 组件UI路由路径
     */
    public static final String SNAPSHOT = "/component" + GROUP_SUFFIX + COMPONENT_SNAPSHOT;

    /**
     * Method-name key for the guider scene, paired with IComponentVr.toGuiderScene.
     */
    public static final String METHOD_SNAPSHOT_VR = "guider";
}
