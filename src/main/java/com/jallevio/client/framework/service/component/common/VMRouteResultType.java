package com.jallevio.client.framework.service.component.common;

/**
 * The values are not contiguous. 2 is unused and ROUTE_UPDATE is 3.
 */
public class VMRouteResultType {
    // Route Jump Failed
    public static final int FAILED = 0;

    // Route Jump Success
    public static final int SUCCESS = 1;

    // Route Updated
    public static final int ROUTE_UPDATE = 3;
}
