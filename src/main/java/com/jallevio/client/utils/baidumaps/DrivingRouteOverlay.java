/*
 * Marks the start and end of a driving route on a Baidu map through the shared RouteOverlay logic.
 */
package com.jallevio.client.utils.baidumaps;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * 驾车路线的地图标记
 */
public class DrivingRouteOverlay extends RouteOverlay {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * @param line 驾车路线
     */
    public void setData(DrivingRouteLine line) {
        setRouteLine(line);
    }
}
