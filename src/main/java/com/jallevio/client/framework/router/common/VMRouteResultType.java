package com.jallevio.client.framework.router.common;

/**
 * route result type
 */

public class VMRouteResultType {
    /**
     * FAILED is 0, the int default, so a result code field never assigned reads as failed.
     */
    public static final int FAILED = 0; //error
    public static final int SUCCESS = 1; //success
    public static final int UN_LOGIN = 2; //unlogin
    public static final int NO_ROUTE = 3; //not exisit
    public static final int PARAM_EXCEPTION = 4; //param error
    public static final int METHOD_ACTION_EXCEPTION = 5; //method execute error
    public static final int CALLBACK_EXCEPTION = 6; //back error
    public static final int ROUTE_NO_INIT = 7; //not init
}
