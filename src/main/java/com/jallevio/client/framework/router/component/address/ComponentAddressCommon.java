/*
 * Holds the route strings for the address module as compile-time constants: a two-segment path,
 * its directory segment, five method keys and a group suffix.
 */
package com.jallevio.client.framework.router.component.address;

/**
 * route address common
 */

public class ComponentAddressCommon {
    /**
     * address module snapshot
     */
    public static final String SNAPSHOT = "/component_address/address";

    /**
     * Equals the last segment of SNAPSHOT.
     */
    public static final String COMPONENT_SNAPSHOT = "/address";

    /**
     * address method is directory
     */
    public static final String METHOD_SNAPSHOT_HOME = "index";

    /**
     * Method keys, unlike the two paths, carry no leading slash.
     */
    public static final String METHOD_SNAPSHOT_SEARCH = "search";

    public static final String METHOD_SNAPSHOT_OFFLINE_STORE = "offlinestore";

    public static final String METHOD_SNAPSHOT_STOREADDR = "storeaddr";

    public static final String METHOD_SNAPSHOT_STORE_DETAIL = "storedetail";

    /**
     * module module name
     */
    public static final String GROUP_SUFFIX = "_address";
}
