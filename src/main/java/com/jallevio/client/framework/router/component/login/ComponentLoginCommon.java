/*
 * Login component string constants: its path, the composed full path "/component_login/login", a
 * group suffix and three keys, "account", "proxy" and "util".
 */
package com.jallevio.client.framework.router.component.login;

/**
 * 登录组件常量
 */
public class ComponentLoginCommon {

    /** Login组件 */
    public static final String COMPONENT_SNAPSHOT = "/login";
    public static final String SNAPSHOT = "/component_login" + COMPONENT_SNAPSHOT;
    public static final String GROUP_SUFFIX = "_login";

    /** 常量 */
    public static final String METHOD_SNAPSHOT_ACCOUNT = "account";
    public static final String METHOD_SNAPSHOT_PROXY = "proxy";
    public static final String METHOD_SNAPSHOT_UTIL = "util";
}
