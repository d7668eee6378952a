package com.jallevio.client.framework.router.component.cart;

/**
 * cart method key
 */

public class ComponentCartCommon {
    /**
     * cart module snapshot
     */
    public static final String SNAPSHOT = "/component_cart/cart";

    /**
     * cart method is directory
     */
    public static final String COMPONENT_SNAPSHOT = "/cart";

    /**
     * cart method index
     */
    public static final String METHOD_SNAPSHOT_HOME = "index";

    /**
     * cart activity page
     */
    public static final String METHOD_SNAPSHOT_ACTIVITY = "activity";

    /**
     * similar commodity page
     */
    public static final String METHOD_SNAPSHOT_SIMILAR_ACTIVITY = "similar_activity";

    /**
     * module module name
     */
    public static final String GROUP_SUFFIX = "_cart";
}
