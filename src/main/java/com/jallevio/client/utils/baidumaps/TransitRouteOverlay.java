/*
 * Marks the start and end of a transit route on a Baidu map through the shared RouteOverlay logic.
 */
package com.jallevio.client.utils.baidumaps;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

/**
 * 公交路线的地图标记
 */
public class TransitRouteOverlay extends RouteOverlay {

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * @param line 公交路线
     */
    public void setData(TransitRouteLine line) {
        setRouteLine(line);
    }
}
