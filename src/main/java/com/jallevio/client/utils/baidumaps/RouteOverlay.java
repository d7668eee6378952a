/*
 * Holds one route line and, when asked, puts markers at its start and end on the Baidu map and
 * centres the view on them. Subclasses only supply the route through setRouteLine and may override
 * the two icon getters. Without a route, addToMap adds only the locations it finds. zoomToSpan
 * does nothing unless both locations are known.
 */
package com.jallevio.client.utils.baidumaps;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

/**
 * 在地图上标出一条路线的起点和终点，并把视野移到路线上
 */
abstract class RouteOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap mBaiduMap;

    private RouteLine mRouteLine;

    RouteOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    void setRouteLine(RouteLine routeLine) {
        mRouteLine = routeLine;
    }

    /**
     * @return 起点图标
     */
    public BitmapDescriptor getStartMarker() {
        // Null here; subclasses override this and getTerminalMarker to supply the icons.
        return null;
    }

    /**
     * @return 终点图标
     */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    /**
     * 把起点和终点标记加到地图上
     */
    public void addToMap() {
        LatLng start = locationOf(mRouteLine == null ? null : mRouteLine.getStarting());
        LatLng terminal = locationOf(mRouteLine == null ? null : mRouteLine.getTerminal());
        if (start != null) {
            // zIndex 10 places the marker above overlays drawn at lower levels.
            mBaiduMap.addOverlay(new MarkerOptions().position(start).icon(getStartMarker()).zIndex(10));
        }
        if (terminal != null) {
            mBaiduMap.addOverlay(new MarkerOptions().position(terminal).icon(getTerminalMarker()).zIndex(10));
        }
    }

    /**
     * 把视野移到起点和终点之间，缩放到两点都能看到
     */
    public void zoomToSpan() {
        LatLng start = locationOf(mRouteLine == null ? null : mRouteLine.getStarting());
        LatLng terminal = locationOf(mRouteLine == null ? null : mRouteLine.getTerminal());
        if (start == null || terminal == null) {
            return;
        }
        LatLng centre = new LatLng((start.latitude + terminal.latitude) / 2, (start.longitude + terminal.longitude) / 2);
        // Uses the larger of the two differences, e.g. start 39.9,116.3 and end 39.8,116.5 give
        // span 0.2 and log2(450) of about 8.8, so zoom 11 centred at 39.85,116.4; identical points
        // get the fixed zoom 18.
        double span = Math.max(Math.abs(start.latitude - terminal.latitude), Math.abs(start.longitude - terminal.longitude));
        // each zoom level halves the span shown; level 3 shows about 90 degrees
        float zoom = span <= 0 ? 18f : (float) Math.floor(3 + Math.log(90 / span) / Math.log(2));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(centre).zoom(zoom).build()));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves marker clicks to the map's default handling.
        return false;
    }

    private static LatLng locationOf(RouteNode node) {
        return node == null ? null : node.getLocation();
    }
}
