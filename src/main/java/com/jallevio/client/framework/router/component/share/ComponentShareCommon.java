/*
 * Holds the share component's routing strings: snapshot and component paths, a group suffix, and
 * method names for the share and poster pages.
 */
package com.jallevio.client.framework.router.component.share;

public class ComponentShareCommon {

    public static final String SNAPSHOT = "/component_share/share";
    public static final String COMPONENT_SNAPSHOT = "/share";

    public static final String GROUP_SUFFIX = "_share";

    public static final String METHOD_SNAPSHOT_SHARE = "index";
    public static final String METHOD_SNAPSHOT_SHARE_POSTER = "poster";
}
