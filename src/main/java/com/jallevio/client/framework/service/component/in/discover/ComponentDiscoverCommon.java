/*
 * Path constants for the discover component plus a single page key, "detail". SNAPSHOT is
 * "/component" + GROUP_SUFFIX + COMPONENT_SNAPSHOT.
 */
package com.jallevio.client.framework.service.component.in.discover;

public class ComponentDiscoverCommon {
    public static final String COMPONENT_SNAPSHOT = "/discover";
    public static final String SNAPSHOT = "/component_discover/discover";
    public static final String GROUP_SUFFIX = "_discover";

    public static final String METHOD_SNAPSHOT_DETAIL = "detail";


}
