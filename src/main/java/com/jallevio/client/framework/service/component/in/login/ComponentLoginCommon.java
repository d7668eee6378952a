/*
 * Holds string keys for the login component: a bundle key path, a component path, a group suffix,
 * and three method names, proxy, account and util.
 */
package com.jallevio.client.framework.service.component.in.login;

public class ComponentLoginCommon {

    // bundle key
    public static final String SNAPSHOT = "/component_login/login";

    // common
    public static final String COMPONENT_SNAPSHOT = "/login";
    public static final String GROUP_SUFFIX = "_login";
    public static final String METHOD_SNAPSHOT_PROXY = "proxy";
    public static final String METHOD_SNAPSHOT_ACCOUNT = "account";
    public static final String METHOD_SNAPSHOT_UTIL = "util";
}
