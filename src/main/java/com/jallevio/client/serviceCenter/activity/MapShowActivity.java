/*
 * Shows the user's position and a service center on a Baidu map, and lets the user open route
 * planning from it. onCreate reads the extras first; initMap then waits for the map to finish
 * loading before it centers on the service center and adds the markers, because the name label
 * bitmap is built in that callback. The name label is its own marker, and clicking it starts
 * LineActivity with the same extras, so the local coordinates are written into them beforehand
 * when they come from the search screen. The MapView follows the activity's pause, resume and
 * destroy calls.
 */
package com.jallevio.client.serviceCenter.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.BaseActivity;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.serviceCenter.entities.BaseCenterservice;
import com.jallevio.client.view.JallevioActionBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Shows the local position and the service center position on a Baidu MapView.
 */
@ContentView(R.layout.mapshowactivity)
public class MapShowActivity extends BaseActivity {
    @ViewInject(R.id.bmapView)
    private MapView mapView;
    private BaiduMap baiduMap = null;
    /**
     * The extras are kept so they can be forwarded unchanged, plus the added coordinates, to
     * LineActivity.
     */
    private Bundle extras = null;
    private double localLongitude = 0.0;
    private double localLatitude = 0.0;
    private double serviceLongitude = 0.0;
    private double serviceLatitude = 0.0;
    private String[] coordinate = new String[2];
    private String serviceName;
    private boolean fromSearch;
    private BaseCenterservice serviceCenter;
    private String localCity = "";
    /**
     * The icons are created in addMarkers and recycled in onDestroy.
     */
    private BitmapDescriptor localIcon, serviceIcon, cacheIcon;
    private TextView nameView = null;
    private View nameLayout = null;
    /**
     * Reference to the label marker, which onMarkerClick compares by identity to tell it apart
     * from the two position markers.
     */
    private Marker nameMarker;
    private LatLng localPosition, servicePosition;

    /**
     * Only a click on the name label reacts. It checks the network, then starts LineActivity with
     * the stored extras; REORDER_TO_FRONT brings an existing LineActivity forward instead of
     * stacking a new one.
     */
    private class MarkerClickHandler implements BaiduMap.OnMarkerClickListener {
        @Override
        public boolean onMarkerClick(Marker marker) {
            if (marker == nameMarker) {
                if (!BaseUtils.isNetworkConnected(MapShowActivity.this)) {
                    ToastUtils.getInstance().showToast(MapShowActivity.this, R.string.networking_tips);
                } else {
                    Intent mapIntent = new Intent();
                    mapIntent.setClass(MapShowActivity.this, LineActivity.class);
                    mapIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    mapIntent.putExtras(extras);
                    startActivity(mapIntent);
                }
            }
            return false;
        }
    }

    /**
     * Renders a view that is not attached to any window into a bitmap. UNSPECIFIED measure specs
     * with size 0 let the view take its own wanted size, it is laid out at that size, and its
     * drawing cache is returned.
     */
    private Bitmap createBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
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
     * Before the load callback fires, no markers or camera changes are made. If the map view was
     * not injected, nothing further happens.
     */
    @SuppressLint("InflateParams")
    private void initMap() {
        initActionBar();
        if (mapView != null) {
            baiduMap = mapView.getMap();
        }
        if (baiduMap != null) {
            baiduMap.setBuildingsEnabled(true);
            baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    // The label layout is inflated without a parent because it is only turned into
                    // a bitmap for a marker, never added to the screen.
                    nameLayout = getLayoutInflater().inflate(R.layout.custom_text_view, null);
                    nameView = nameLayout.findViewById(R.id.textcache);
                    nameView.setText(serviceName);
                    LatLng place = new LatLng(serviceLatitude, serviceLongitude);
                    MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(
                            new MapStatus.Builder().target(place).zoom(14).build());
                    baiduMap.setMapStatus(update);
                    addMarkers();
                }
            });
        }
    }


    /**
     * Reads the city, service center and user coordinates from the extras. When the screen was
     * opened from search, the coordinates come from CenterServiceDescriptionActivity instead and
     * are written back into the extras.
     */
    private void readIntentData() {
        if (getIntent() != null) {
            extras = getIntent().getExtras();
        }
        if (extras != null) {
            localCity = extras.getString("localCity");
            serviceCenter = (BaseCenterservice) extras.getSerializable("sc");
            fromSearch = extras.getBoolean("isFromSearch", false);
            if (fromSearch) {
                localLongitude = CenterServiceDescriptionActivity.getLongitude();
                localLatitude = CenterServiceDescriptionActivity.getLatitude();
                // These keys are the ones LineActivity reads, so route planning started from the
                // marker gets the same start point.
                extras.putDouble("localLongtitude", localLongitude);
                extras.putDouble("localLatitude", localLatitude);
                LogMaker.debug("MapShowActivity", "localLongitude == " + localLongitude + "localLatitude == " + localLatitude);
            } else {
                localLongitude = extras.getDouble("localLongtitude");
                localLatitude = extras.getDouble("localLatitude");
                LogMaker.debug("MapShowActivity", "getIntentData" + localCity + localLatitude + " " + localLongitude);
            }
            if (serviceCenter != null) {
                coordinate = serviceCenter.getCoordinate();
                serviceName = serviceCenter.getName();
            }
            // This runs even without a service center. The default array then holds nulls,
            // parseDouble throws, the exception is caught, and both service coordinates stay 0.0.
            try {
                serviceLongitude = Double.parseDouble(coordinate[0]);
                serviceLatitude = Double.parseDouble(coordinate[1]);
            } catch (Exception e) {
                LogMaker.error("MapShowActivity", "getBooleanConfig get open gpsFlag error");
            }
            LogMaker.debug("MapShowActivity", "getSevicedata " + serviceLatitude + " " + serviceLongitude);
        }
        LogMaker.debug("MapShowActivity", "getIntentData" + localCity + localLatitude + " " + localLongitude);
    }

    /**
     * Must run after onMapLoaded, because it needs nameLayout. The label marker sits at the same
     * point as the service marker, and the z-indexes 5, 7 and 9 stack user position, service point
     * and label so that the label is drawn on top.
     */
    private void addMarkers() {
        serviceIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map);
        localIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map2);
        cacheIcon = BitmapDescriptorFactory.fromBitmap(createBitmap(nameLayout));
        localPosition = new LatLng(localLatitude, localLongitude);
        servicePosition = new LatLng(serviceLatitude, serviceLongitude);
        OverlayOptions locationOptions = new MarkerOptions().position(localPosition)
                .icon(localIcon).zIndex(5);
        OverlayOptions serviceOptions = new MarkerOptions().position(servicePosition)
                .icon(serviceIcon).zIndex(7);
        OverlayOptions nameOptions = new MarkerOptions().position(servicePosition)
                .icon(cacheIcon).zIndex(9);
        LogMaker.debug("MapShowActivity", "serviceName == " + serviceName);
        //add mark on map view
        baiduMap.addOverlay(locationOptions);// LocationPoint
        baiduMap.addOverlay(serviceOptions);// ServicePoint
        // The overlay returned for the label is kept as a Marker so the click handler can
        // recognise it.
        nameMarker = (Marker) baiduMap.addOverlay(nameOptions);// ServiceName
        baiduMap.setOnMarkerClickListener(new MarkerClickHandler());
    }

    /**
     * The extras are read before initMap so that the load callback finds the service name and
     * coordinates ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        readIntentData();
        initMap();
        HiAnalyticsControl.onEvent(MapShowActivity.this, "loadpage events", "MapShowActivity.this");
    }

    /**
     * The map view is destroyed before the superclass call. The fields are then cleared so the map
     * and marker objects are no longer held.
     */
    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
        LogMaker.debug("MapShowActivity", "onDestory");
        mapView = null;
        // the icons only exist once the map has loaded
        if (serviceIcon != null) {
            serviceIcon.recycle();
        }
        if (localIcon != null) {
            localIcon.recycle();
        }
        if (cacheIcon != null) {
            cacheIcon.recycle();
        }
        nameMarker = null;
        baiduMap = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Forwards pause and resume to the MapView, which does not follow the activity lifecycle by
     * itself.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }
}
