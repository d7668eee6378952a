/*
 * Holds string constants naming the feedback component and its two pages.
 */
package com.jallevio.client.framework.router.component.feedback;

/**
 * 反馈组件常量
 */
public class ComponentFeedbackCommon {

    /** Feedback组件 */
    public static final String COMPONENT_SNAPSHOT = "/feedback";
    /**
     * Compile-time concatenation yields "/component_feedback/feedback", so changing
     * COMPONENT_SNAPSHOT changes this value too.
     */
    public static final String SNAPSHOT = "/component_feedback" + COMPONENT_SNAPSHOT;
    public static final String GROUP_SUFFIX = "_feedback";

    /** 页面 */
    public static final String METHOD_SNAPSHOT_H5 = "h5";

    public static final String METHOD_SNAPSHOT_HOME = "index";
}
