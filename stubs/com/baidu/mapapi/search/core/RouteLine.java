// Stand-in for Baidu Search's route line base (com.baidu.mapapi.search.core.RouteLine): where a route
// starts and ends.
package com.baidu.mapapi.search.core;

public class RouteLine {
    private RouteNode starting;
    private RouteNode terminal;

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }
}
