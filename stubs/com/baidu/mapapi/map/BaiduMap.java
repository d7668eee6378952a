// Stand-in for Baidu Map's map controller (com.baidu.mapapi.map.BaiduMap): keeps the overlays and
// the map status (centre and zoom) of a plain MapView and calls the load callback once the view is
// laid out. Nothing is drawn.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map-click and marker-click listeners are stored but never called, and hideInfoWindow does
 * nothing, unlike Baidu's map, which calls these listeners on taps and hides a shown info window.
 */
public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private static final float MIN_ZOOM = 4f;
    private static final float MAX_ZOOM = 21f;

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(null, 12f);
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private boolean buildingsEnabled;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.apply(mapStatus, MIN_ZOOM, MAX_ZOOM);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void hideInfoWindow() {
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapLoaded();
                }
            });
        }
    }

    void clear() {
        overlays.clear();
    }
}
