/*
 * Shows a service center and the user's own position as markers on a Baidu map, and opens the
 * route screen when the service center's label marker is tapped. onCreate injects views, then
 * readIntentData fills the local and service coordinates and the service name from the launching
 * Intent's extras. After that, initMap registers a map-loaded callback that centers on the service
 * point at zoom 14 and calls addMarkers. The extras Bundle is kept for the whole life of the
 * screen and forwarded to LineActivity. Lifecycle callbacks are passed on to the MapView, and
 * onDestroy recycles whichever icon descriptors addMarkers managed to create.
 */
package com.jallevio.client.centralService.activity;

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
import com.baidu.mapapi.model.LatLng;
import com.jallevio.client.R;
import com.jallevio.client.activity.BaseActivity;
import com.jallevio.client.centralService.entities.BaseCenterservice;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.ToastUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.view.JallevioActionBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *地图显示
 *
 */
@ContentView(R.layout.mapshowactivity)
public class MapShowActivity extends BaseActivity{
    /**
     * Set by x.view().inject in onCreate, so it is null before that call and again after
     * onDestroy.
     */
    @ViewInject(R.id.bmapView) private MapView mapView;

    private BaseCenterservice centerService;
    private BaiduMap baiduMap = null;
    private Bundle extras = null;
    /**
     * All four stay 0 when there are no extras or the service coordinates fail to parse, and
     * markers are then placed at latitude 0, longitude 0.
     */
    private double localLongitude = 0,localLatitude = 0,serviceLongitude = 0,serviceLatitude = 0;
    /**
     * Index 0 is parsed as longitude and index 1 as latitude; readIntentData replaces this array
     * with the service's own coordinate array.
     */
    private String[] coordinates = new String[2];
    private String localCity = "";
    private String serviceName;
    /**
     * Both are created only in onMapLoaded, and addMarkers needs labelView to already exist
     * because it renders it into a bitmap.
     */
    private TextView cacheTextView = null;
    private View labelView = null;
    private boolean fromSearch;
    /**
     * Created in addMarkers and recycled in onDestroy; they stay null if the map never finished
     * loading.
     */
    private BitmapDescriptor serviceIcon,localIcon,serviceLabelIcon;
    /**
     * Holds the label marker, which sits on top, not the pin icon; the click listener compares
     * taps against this reference.
     */
    private Marker serviceMarker;
    private LatLng localLatLng,serviceLatLng;

//将View转换成Bitmap载入Marker
    private Bitmap viewToBitmap(View addViewContent){
        addViewContent.setDrawingCacheEnabled(true);
        addViewContent.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(), addViewContent.getMeasuredHeight());
        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        return cacheBitmap;
    }

    /**
     * Hides the platform action bar and uses the custom bar from BaseActivity instead, where any
     * item click acts like the back key.
     */
    private void initActionBar(){
        actionBar.hide();
        actionBarView.setTitle(R.string.app_name);
        actionBarView.setOnJallevioActionBarItemClickListener(new JallevioActionBar.ItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ActionBarItem item) {
                MapShowActivity.this.onBackPressed();
            }
        });
    }

    /**
     * 初始化地图
     */
    @SuppressLint("InflateParams")
    private void initMap(){
        initActionBar();
        if(mapView != null){
            baiduMap = mapView.getMap();
        }
        // The whole map setup is skipped if no map object could be obtained.
        if (null != baiduMap) {
            baiduMap.setBuildingsEnabled(true);
            baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    // Inflated with a null parent, which is why the lint warning is suppressed;
                    // the label shows the service name read earlier from the intent.
                    labelView = getLayoutInflater().inflate(R.layout.custom_text_view, null);
                    cacheTextView = (TextView) labelView.findViewById(R.id.textcache);
                    cacheTextView.setText(serviceName);
                    // LatLng takes latitude first, so the two fields are passed in that order.
                    LatLng focusPoint = new LatLng(serviceLatitude, serviceLongitude);
                    MapStatus builder = new MapStatus.Builder()
                            .target(focusPoint)
                            .zoom(14)
                            .build();
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder);
                    baiduMap.setMapStatus(mapStatusUpdate);
                    // Called only from here because it needs both labelView and baiduMap, and both
                    // are guaranteed to be set at this point.
                    addMarkers();
                }
            });
        }
    }

    /**
     * Reads the extras and converts them into the coordinate and name fields; it must run before
     * initMap, because the map-loaded callback reads those fields.
     */
    private void readIntentData(){
        if(getIntent()!=null){
            extras = getIntent().getExtras();
        }
        if (null != extras) {
            localCity = extras.getString("localCity");
            centerService = (BaseCenterservice) extras.getSerializable("sc");
            fromSearch = extras.getBoolean("isFromSearch",false);

            //从搜索页跳转过来时，本地经纬度从以下方式获取；否则从Bundle中获取
            if(fromSearch){
                localLongitude = CenterServiceDescriptionActivity.getLongitude();
                localLatitude = CenterServiceDescriptionActivity.getLatitude();
                extras.putDouble("localLongtitude", localLongitude);
                extras.putDouble("localLatitude", localLatitude);
                Logger.i("MapShowActivity","localLongitude == "+localLongitude+"localLatitude == "+localLatitude);
            }else{
                localLongitude = extras.getDouble("localLongtitude");
                localLatitude = extras.getDouble("localLatitude");
                Logger.i("MapShowActivity","getIntentData"+localCity+localLatitude + " " + localLongitude);
            }

            if(centerService!=null){
                coordinates = centerService.getCoordinate();
                serviceName = centerService.getName();
            }
            // If the array is too short, null or non-numeric, the exception leaves the unset
            // values at 0; for example, {"116.40","abc"} yields longitude 116.40 and latitude 0.
            try{
                serviceLongitude = Double.parseDouble(coordinates[0]);
                serviceLatitude = Double.parseDouble(coordinates[1]);
            }catch (Exception e){
                Logger.e("MapShowActivity", "getBooleanConfig get open gpsFlag error");
            }
            Logger.i("MapShowActivity", "getSevicedata " + serviceLatitude + " " + serviceLongitude);
        }
        Logger.i("MapShowActivity","getIntentData" + localCity+localLatitude + " " + localLongitude );
    }

/**
 * 点击服务中心标记时跳转到路线页面
 */
    private class MarkerClickListener implements BaiduMap.OnMarkerClickListener{
        @Override
        public boolean onMarkerClick(Marker marker) {
            if(marker == serviceMarker){
              if(!Utils.isNetworkConnected(MapShowActivity.this)){
                  ToastUtils.getInstance().showLongToast(MapShowActivity.this,R.string.networking_tips);
              }else{
                  Intent intent = new Intent();
                  intent.setClass(MapShowActivity.this, LineActivity.class);
                  // REORDER_TO_FRONT brings an existing LineActivity instance forward instead of
                  // stacking another one on top.
                  intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                  // Passes on the intent's extras, including any local coordinates added in the
                  // search branch.
                  intent.putExtras(extras);
                  startActivity(intent);
              }
            }
            return false;
        }
    }
//添加Marker到地图
    private void addMarkers(){
        serviceIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map);
        localIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map2);
        serviceLabelIcon = BitmapDescriptorFactory.fromBitmap(viewToBitmap(labelView));

        localLatLng = new LatLng(localLatitude, localLongitude);
        serviceLatLng = new LatLng(serviceLatitude, serviceLongitude);

        MarkerOptions localOption = new MarkerOptions().position(localLatLng).icon(localIcon).zIndex(5);
        MarkerOptions serviceOption = new MarkerOptions().position(serviceLatLng).icon(serviceIcon).zIndex(7);
        MarkerOptions serviceLabelOption = new MarkerOptions().position(serviceLatLng).icon(serviceLabelIcon).zIndex(9);

        Logger.i("MapShowActivity","serviceName == " + serviceName);
        baiduMap.addOverlay(localOption);
        baiduMap.addOverlay(serviceOption);
        // Only the label marker's reference is kept, because it is the only one the click listener
        // checks.
        serviceMarker = (Marker) baiduMap.addOverlay(serviceLabelOption);

        baiduMap.setOnMarkerClickListener(new MarkerClickListener());

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because both readIntentData's callers and initMap rely on the
        // injected mapView.
        x.view().inject(this);
        readIntentData();//接收数据
        initMap();
        HiAnalyticsControl.onEvent(this, "loadpage events", "MapShowActivity.this");
        HiAnalyticsControl.onReport(this);
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before super.onDestroy, and the null check covers an injection
        // that never happened.
        if(mapView!= null){
            mapView.onDestroy();
        }
        super.onDestroy();
        Logger.i("MapShowActivity","onDestory");
        mapView = null;
        // 地图未加载完成时图标尚未创建
        if (serviceIcon != null) {
            serviceIcon.recycle();
        }
        if (localIcon != null) {
            localIcon.recycle();
        }
        if (serviceLabelIcon != null) {
            serviceLabelIcon.recycle();
        }
        serviceMarker = null;
        baiduMap = null;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the screen, but the call still falls through to the superclass
        // and returns its result.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView must be told about pause and resume so it can stop and restart its rendering
        // along with the activity.
        if(mapView!=null){
            mapView.onPause();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(mapView!=null){
            mapView.onResume();
        }
    }
}
