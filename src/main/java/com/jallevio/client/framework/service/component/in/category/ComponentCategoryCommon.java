package com.jallevio.client.framework.service.component.in.category;

import com.jallevio.client.framework.service.component.common.ComponentConstants;

/**
 * SNAPSHOT is built from the shared group, GROUP_SUFFIX and COMPONENT_SNAPSHOT, so it resolves to
 * "/component_category/category".
 */
public  class ComponentCategoryCommon {
    /**
     * @reminder Do not modify the name of the GROUP_SUFFIX field
     */
    public static final String GROUP_SUFFIX = "_category";

    /**
     * @reminder Do not modify the name of the COMPONENT_SNAPSHOT field
     */
    public static final String COMPONENT_SNAPSHOT = "/category";

    /**
     * @reminder Do not modify the name of the SNAPSHOT field
     */
    public static final String SNAPSHOT = ComponentConstants.SNAPSHOT_GROUP + GROUP_SUFFIX + COMPONENT_SNAPSHOT;

    /**
     * @reminder Do not modify the name of the METHOD_SNAPSHOT_HOME field
     */
    public static final String METHOD_SNAPSHOT_HOME = "index";

    public static final String METHOD_SNAPSHOT_TAG_GUIDE = "tagGuide";
}
