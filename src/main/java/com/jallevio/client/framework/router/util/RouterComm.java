/*
 * Adds the router's URL pieces to the shared component constants: query keys for back and jump
 * URLs, the deeplink marker, the login flag key, and the scheme, host and separator.
 */
package com.jallevio.client.framework.router.util;

import com.jallevio.client.framework.service.component.common.ComponentConstants;

/**
 * RouterComm 通用常量类
 */
public class RouterComm extends ComponentConstants {
    public static final String ROUTE_SCHEME_PARMA_BACK_URL_KEY = "backurl";
    public static final String ROUTE_SCHEME_PARMA_JUMP_URL_KEY = "jumpurl";
    /**
     * RouterUtil.isDeeplinkMode matches this as a plain substring anywhere in a URL.
     */
    public static final String ROUTE_SCHEME_PARMA_DP = "router=deeplink";

    public static final String NEED_LOGIN = "needLogin";

    public static final String ROUTE_SCHEME_SEPARATOR = "://";
    /**
     * 组件全路经
     */
    public static final String ROUTE_PREFIX = "jallevio://com.jallevio.client";
    /**
     * ROUTE_SCHEME followed by ROUTE_HOST spells ROUTE_PREFIX exactly.
     */
    public static final String ROUTE_SCHEME = "jallevio://";
    public static final String ROUTE_HOST = "com.jallevio.client";
    public static final String SEPARATOR = "/";
    public static final String SNAPSHOT_PAGE = "page";
}
