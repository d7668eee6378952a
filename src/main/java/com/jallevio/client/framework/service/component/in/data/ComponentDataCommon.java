/*
 * Names the data component with three path constants and no page keys. SNAPSHOT equals
 * "/component" + "_data" + "/data".
 */
package com.jallevio.client.framework.service.component.in.data;

/**
 * ComponentDataCommon desc
 */

public class ComponentDataCommon {

    public static final String SNAPSHOT = "/component_data/data";

    public static final String GROUP_SUFFIX = "_data";

    public static final String COMPONENT_SNAPSHOT = "/data";
}
