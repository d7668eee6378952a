/*
 * Displays a route on a Baidu map, choosing a driving, transit or walking overlay from an int
 * intent extra and filling it with route data taken from LineActivity's static getters. onCreate
 * injects the views, reads the route kind and then wires up the map. Drawing waits for the
 * map-loaded callback, which builds the overlay, adds it to the map and zooms to fit it. The
 * activity forwards its pause, resume and destroy events to the MapView, and a tap on the map
 * hides any open info window.
 */
package com.jallevio.client.serviceCenter.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.BaseActivity;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.utils.baidumaps.DrivingRouteOverlay;
import com.jallevio.client.utils.baidumaps.TransitRouteOverlay;
import com.jallevio.client.utils.baidumaps.WalkingRouteOverlay;
import com.jallevio.client.view.JallevioActionBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The type Map show detail activity.
 */
@ContentView(R.layout.mapshowactivity)
public class MapShowDetailActivity extends BaseActivity implements BaiduMap.OnMapClickListener {
    /**
     * Injected by x.view().inject in onCreate, so it is null before that call, and it is set to
     * null again once onDestroy has torn the map down.
     */
    @ViewInject(R.id.bmapView)
    private MapView mapView;
    /**
     * Route kind read from the intent: 0 is driving, 1 is transit and 2 is walking; any other
     * value leaves the map without a route.
     */
    private int currentType;
    private BaiduMap baiduMap;

    /**
     * Requires mapView to be injected already. The overlay is built in the map-loaded callback,
     * not here, so that zoomToSpan runs against a map that has finished loading; the switch reads
     * currentType at that moment.
     */
    private void initMap() {
        initActionBar();
        baiduMap = mapView.getMap();
        // 开启楼块效果
        baiduMap.setBuildingsEnabled(true);
        baiduMap.setOnMapClickListener(this);
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                try {
                    switch (currentType) {
                        case 0: {
                            LogMaker.debug("MapShowDetailActivity", "addDriveOverLray");
                            // The same four steps repeat in each case. The overlay becomes the
                            // marker-click listener, so taps on its markers go to it. Data must be
                            // set before addToMap, and zoomToSpan fits the camera to what was just
                            // added. Any exception, for example from absent route data, ends in a
                            // toast instead of a crash.
                            DrivingRouteOverlay overlay = new DrivingOverlay(baiduMap);
                            baiduMap.setOnMarkerClickListener(overlay);
                            overlay.setData(LineActivity.getDrivingLine());
                            overlay.addToMap();
                            overlay.zoomToSpan();
                            break;
                        }
                        case 1: {
                            TransitRouteOverlay overlay = new TransitOverlay(baiduMap);
                            baiduMap.setOnMarkerClickListener(overlay);
                            overlay.setData(LineActivity.getTransitLine());
                            overlay.addToMap();
                            overlay.zoomToSpan();
                            break;
                        }
                        case 2: {
                            WalkingRouteOverlay overlay = new WalkingOverlay(baiduMap);
                            baiduMap.setOnMarkerClickListener(overlay);
                            overlay.setData(LineActivity.getWalkingLine());
                            overlay.addToMap();
                            overlay.zoomToSpan();
                            break;
                        }
                        default:
                            break;
                    }
                } catch (Exception e) {
                    ToastUtils.getInstance().showToast(MapShowDetailActivity.this, R.string.draw_line_error);
                }
            }
        });
    }

    private void initActionBar() {
        if (mActionBar != null) {
            mActionBar.hide();
        }
        mJallevioActionBar.setTitle(R.string.app_name);
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType item) {
                onBackPressed();
            }
        });
    }

    /**
     * Falls back to 1 (transit) when the extra is absent; if the intent itself is null,
     * currentType keeps its field default of 0 (driving).
     */
    private void readCurrentType() {
        if (getIntent() != null) {
            currentType = getIntent().getIntExtra("currentType", 1);
            LogMaker.debug("MapShowDetailActivity", "currentType = " + currentType);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogMaker.debug("MapShowDetailActivity", "onCreate");
        // Injection must come before initMap, which dereferences mapView.
        x.view().inject(this);
        readCurrentType();
        initMap();
        HiAnalyticsControl.onEvent(this, "loadpage events", "MapShowDetailActivity.this");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogMaker.debug("MapShowDetailActivity", "onDestory");
        // Releases the map's resources; because mapView is cleared afterwards, no map call may
        // follow destruction.
        mapView.onDestroy();
        mapView = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMapClick(LatLng point) {
        // Any info window opened from a route marker closes on a plain map tap.
        baiduMap.hideInfoWindow();
    }

    /**
     * Returning false leaves point-of-interest taps unconsumed.
     */
    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }

    /**
     * Draws the same route as the base overlay but with the app's own drawables for the start and
     * end markers; the transit and walking subclasses below do the same.
     */
    private class DrivingOverlay extends DrivingRouteOverlay {

        public DrivingOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.zero);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.end);
        }
    }

    private class TransitOverlay extends TransitRouteOverlay {

        public TransitOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {

            return BitmapDescriptorFactory.fromResource(R.drawable.zero);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.end);
        }
    }

    private class WalkingOverlay extends WalkingRouteOverlay {

        public WalkingOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.zero);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.end);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // activity 暂停时同时暂停地图控件
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // activity 恢复时同时恢复地图控件
        mapView.onResume();
    }
}
