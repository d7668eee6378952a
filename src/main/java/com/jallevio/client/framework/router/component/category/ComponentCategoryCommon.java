/*
 * Holds the category module's route strings: a two-segment path, its directory segment, four
 * method keys and a group suffix.
 */
package com.jallevio.client.framework.router.component.category;

/**
 * category method key
 */

public class ComponentCategoryCommon {
    /**
     * module module name
     */
    public static final String SNAPSHOT = "/component_category/category";

    /**
     * category method is directory
     */
    public static final String COMPONENT_SNAPSHOT = "/category";

    /**
     * Same index value as the home key of the address module.
     */
    public static final String METHOD_SNAPSHOT_HOME = "index";

    public static final String METHOD_SNAPSHOT_MORE = "more";

    public static final String METHOD_SNAPSHOT_SUB = "subchannel";

    /**
     * The only mixed-case method key here.
     */
    public static final String METHOD_SNAPSHOT_TAG_GUIDE = "tagGuide";

    /**
     * module module name
     */
    public static final String GROUP_SUFFIX = "_category";
}
