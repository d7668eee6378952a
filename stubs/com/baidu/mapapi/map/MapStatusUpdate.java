// Stand-in for Baidu Map's camera change (com.baidu.mapapi.map.MapStatusUpdate): either a new
// status or a zoom step.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final float zoomBy;

    MapStatusUpdate(MapStatus status, float zoomBy) {
        this.status = status;
        this.zoomBy = zoomBy;
    }

    MapStatus apply(MapStatus current, float minZoom, float maxZoom) {
        if (status != null) {
            return new MapStatus(status.target != null ? status.target : current.target,
                    Math.max(minZoom, Math.min(maxZoom, status.zoom)));
        }
        return new MapStatus(current.target, Math.max(minZoom, Math.min(maxZoom, current.zoom + zoomBy)));
    }
}
