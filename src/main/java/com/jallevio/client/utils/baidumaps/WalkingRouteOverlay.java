/*
 * Marks the start and end of a walking route on a Baidu map through the shared RouteOverlay logic.
 */
package com.jallevio.client.utils.baidumaps;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * 步行路线的地图标记
 */
public class WalkingRouteOverlay extends RouteOverlay {

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * @param line 步行路线
     */
    public void setData(WalkingRouteLine line) {
        setRouteLine(line);
    }
}
