/*
 * Draws one route that LineActivity has already computed (driving, transit or walking) on a Baidu
 * map. readIntentData reads the "currentType" extra, and once the map has loaded, initMap builds
 * the matching overlay from LineActivity's static route getters, adds it and zooms to fit it. Each
 * overlay is a nested subclass that only swaps the start and end marker icons, and it is also
 * registered as the map's marker click listener. Tapping empty map hides the info window, and
 * lifecycle callbacks are passed on to the MapView.
 */
package com.jallevio.client.centralService.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.jallevio.client.R;
import com.jallevio.client.activity.BaseActivity;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.ToastUtils;
import com.jallevio.client.utils.baidumaps.DrivingRouteOverlay;
import com.jallevio.client.utils.baidumaps.TransitRouteOverlay;
import com.jallevio.client.utils.baidumaps.WalkingRouteOverlay;
import com.jallevio.client.view.JallevioActionBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 搭乘线路地图显示
 *
 */
@ContentView(R.layout.mapshowactivity)
public class MapShowDetailActivity extends BaseActivity implements BaiduMap.OnMapClickListener{
    @ViewInject(R.id.bmapView) private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * 0 selects driving, 1 transit and 2 walking; any other value draws nothing.
     */
    private int routeType;

    /**
     * Unlike MapShowActivity, this has no null checks, so mapView must already be injected when
     * this runs.
     */
    private void initMap(){
        initActionBar();
        baiduMap = mapView.getMap();
        baiduMap.setBuildingsEnabled(true);
        baiduMap.setOnMapClickListener(this);
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                try {
                    switch (routeType){
                        case 0:
                            Logger.i("MapShowDetailActivity","addDriveOverLray");
                            DrivingRouteOverlay  drivingRouteOverlay = new DrivingOverlay(baiduMap);
                            // The overlay handles its own marker taps, so it replaces any earlier
                            // marker click listener on the map.
                            baiduMap.setOnMarkerClickListener(drivingRouteOverlay);
                            drivingRouteOverlay.setData(LineActivity.getDrivingRouteLine());
                            drivingRouteOverlay.addToMap();
                            // zoomToSpan moves the camera so the whole route added just before is
                            // visible.
                            drivingRouteOverlay.zoomToSpan();
                            break;
                        case 1:
                            TransitRouteOverlay transitRouteOverlay = new TransitOverlay(baiduMap);
                            baiduMap.setOnMarkerClickListener(transitRouteOverlay);
                            transitRouteOverlay.setData(LineActivity.getTransitRouteLine());
                            transitRouteOverlay.addToMap();
                            transitRouteOverlay.zoomToSpan();
                            break;
                        case 2:
                            WalkingRouteOverlay walkingRouteOverlay = new WalkingOverlay(baiduMap);
                            baiduMap.setOnMarkerClickListener(walkingRouteOverlay);
                            walkingRouteOverlay.setData(LineActivity.getWalkingRouteLine());
                            walkingRouteOverlay.addToMap();
                            walkingRouteOverlay.zoomToSpan();
                            break;
                    }
                } catch (Exception e) {
                    ToastUtils.getInstance().showLongToast(MapShowDetailActivity.this,R.string.draw_line_error);
                }
            }
        });
    }


    private void initActionBar(){
        actionBar.hide();
        actionBarView.setTitle(R.string.app_name);
        actionBarView.setOnJallevioActionBarItemClickListener(new JallevioActionBar.ItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ActionBarItem item) {
                MapShowDetailActivity.this.onBackPressed();
            }
        });
    }

    private void readIntentData(){
       if(getIntent()!=null){
           // Defaults to 1, so a missing extra draws the transit route.
           routeType = getIntent().getIntExtra("currentType",1);
           Logger.i("MapShowDetailActivity","currentType = "+routeType);
       }


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i("MapShowDetailActivity","onCreate");
        // Injection has to happen before initMap, which dereferences mapView without a check.
        x.view().inject(this);
        readIntentData();
        initMap();
        HiAnalyticsControl.onEvent(this, "loadpage events", "MapShowDetailActivity.this");
        HiAnalyticsControl.onReport(this);

    }

    @Override
    protected void onDestroy() {
        // Here super.onDestroy runs before the map view is destroyed, and the field is then
        // cleared.
        super.onDestroy();
        Logger.i("MapShowDetailActivity","onDestory");
        mapView.onDestroy();
        mapView = null;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        if (menuItem.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }
    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping any empty spot on the map closes whatever info window is open.
        baiduMap.hideInfoWindow();
    }
    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves POI taps unhandled by this activity.
        return false;
    }

    /**
     * This class and the two overlays after it are identical apart from their base class: each
     * returns the zero drawable as the start icon and the end drawable as the terminal icon.
     */
    private class DrivingOverlay extends DrivingRouteOverlay{
        public DrivingOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }
        @Override
        public BitmapDescriptor getStartMarker() {
            // Each call creates a new descriptor; nothing here caches or recycles it.
            return BitmapDescriptorFactory.fromResource(R.drawable.zero);
        }
        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.end);
        }
    }

    private class WalkingOverlay extends WalkingRouteOverlay{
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
    private class TransitOverlay extends TransitRouteOverlay{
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
}
