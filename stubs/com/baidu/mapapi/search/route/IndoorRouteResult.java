// Stand-in for Baidu Search's result type (com.baidu.mapapi.search.route.IndoorRouteResult) that the
// route listener declares; this search never returns one.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
