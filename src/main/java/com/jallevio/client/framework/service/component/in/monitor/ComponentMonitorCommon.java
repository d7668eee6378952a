/*
 * Keys for the monitor component: a bundle key, a component path and a group suffix, with no
 * method names.
 */
package com.jallevio.client.framework.service.component.in.monitor;

/**
 * 监控模块组件invoke方法KEY
 */
public class ComponentMonitorCommon {
    /**
     * 组件快照SNAPSHOT
     */
    public static final String SNAPSHOT = "/component_monitor/monitor";


    //common
    public static final String COMPONENT_SNAPSHOT = "/monitor";
    public static final String GROUP_SUFFIX = "_monitor";
}
