/*
 * Feedback component paths and two page keys. SNAPSHOT is built from "/feedback", not from the
 * second path "/feedback2".
 */
package com.jallevio.client.framework.service.component.in.feedback;

/**
 * 反馈组件
 */
public class ComponentFeedbackCommon {
    public static final String SNAPSHOT = "/component_feedback/feedback";
    public static final String GROUP_SUFFIX = "_feedback";
    public static final String COMPONENT_SNAPSHOT = "/feedback";
    /**
     * No group suffix or SNAPSHOT value goes with this second path.
     */
    public static final String COMPONENT_SNAPSHOT2 = "/feedback2";
    public static final String METHOD_SNAPSHOT_HOME = "index";
    public static final String METHOD_SNAPSHOT_H5 = "h5";

}
