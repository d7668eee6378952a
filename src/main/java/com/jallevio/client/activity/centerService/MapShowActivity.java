/*
 * Shows the user's position and a service center on a map, with a rendered label over the center.
 * onCreate takes the user's coordinates from CenterServiceDescriptionActivity when isFromSearch is
 * set, or from the intent otherwise, and parses the center's coordinates. It then gets the map
 * from the injected view and registers a MapLoadedListener built with this activity. addOverlays
 * places three markers and a marker click listener; it reads the activity's coordinates,
 * markerView and baiduMap, so those must be set before it runs. The lifecycle methods forward
 * pause, resume and destroy to the map view and recycle the icons.
 */
package com.jallevio.client.activity.centerService;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.jallevio.client.R;
import com.jallevio.client.activity.BaseActivity;
import com.jallevio.client.service.HiAnalyticsControl;
import com.jallevio.client.service.Logger;
import com.jallevio.client.service.serviceCenter.model.BaseCenterservice;

import org.xutils.x;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 在地图上展示本地位置与服务中心位置
 */
@ContentView(R.layout.centerservice_mapshow)
public class MapShowActivity extends BaseActivity {
    String serviceName;
    BitmapDescriptor serviceIcon;
    BitmapDescriptor endIcon;
    BitmapDescriptor customMarkerIcon;
    Marker serviceMarker;
    /**
     * serviceLatLng is set from the local coordinates and destLatLng from the service center's, in
     * addOverlays.
     */
    LatLng serviceLatLng;
    LatLng destLatLng;
    BaiduMap baiduMap = null;
    @ViewInject(R.id.bmapView)
    private MapView mapView;
    Bundle extras = null;
    double localLongitude = 0;
    double localLatitude = 0;
    double serviceLongitude = 0;
    double serviceLatitude = 0;
    // 经度纬度 标签
    private String[] coordinates = new String[2];
    private String localCity = "";
    private boolean isFromSearch;
    private BaseCenterservice serviceCenter;
    TextView titleView = null;
    View markerView = null;

    /**
     * 在地图上添加本地位置、服务中心位置及服务中心标签的覆盖物
     */
    static void addOverlays(MapShowActivity activity) {
        // The icons are kept in fields so onDestroy can recycle them.
        activity.endIcon = BitmapDescriptorFactory.fromResource(2130837753);
        activity.serviceIcon = BitmapDescriptorFactory.fromResource(2130837754);
        // 将自定义标签视图绘制成图片
        View view = activity.markerView;
        // Measuring with UNSPECIFIED gives the view its natural size, layout applies that size at
        // the origin, and the drawing cache then holds a bitmap of it for the label marker.
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        activity.customMarkerIcon = BitmapDescriptorFactory.fromBitmap(view.getDrawingCache());
        activity.serviceLatLng = new LatLng(activity.localLatitude, activity.localLongitude);
        activity.destLatLng = new LatLng(activity.serviceLatitude, activity.serviceLongitude);
        // zIndex 5, 7 and 9 put the start icon lowest and the label above the end icon, which
        // shares the center's position.
        MarkerOptions startOptions = new MarkerOptions().position(activity.serviceLatLng)
                .icon(activity.serviceIcon).zIndex(5);
        MarkerOptions endOptions = new MarkerOptions().position(activity.destLatLng)
                .icon(activity.endIcon).zIndex(7);
        MarkerOptions labelOptions = new MarkerOptions().position(activity.destLatLng)
                .icon(activity.customMarkerIcon).zIndex(9);
        Logger.i("MapShowActivity", "serviceName == " + activity.serviceName);
        activity.baiduMap.addOverlay(startOptions);
        activity.baiduMap.addOverlay(endOptions);
        // Only the label marker is kept; onDestroy nulls it.
        activity.serviceMarker = (Marker) activity.baiduMap.addOverlay(labelOptions);
        activity.baiduMap.setOnMarkerClickListener(new MarkerClickListener(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获得布局
        x.view().inject(this);
        // 页面跳转携带的信息
        if (getIntent() != null) {
            extras = getIntent().getExtras();
        }
        if (extras != null) {
            localCity = extras.getString("localCity");
            serviceCenter = (BaseCenterservice) extras.getSerializable("sc");
            // Defaults to false, so an intent without this flag takes the coordinates from extras.
            isFromSearch = extras.getBoolean("isFromSearch", false);
            if (isFromSearch) {
                // 从搜索界面序列获取的本地坐标
                localLongitude = CenterServiceDescriptionActivity.getLongitude();
                localLatitude = CenterServiceDescriptionActivity.getLatitude();
                // The search coordinates are written into extras under the same keys the other
                // branch reads, including the localLongtitude spelling.
                extras.putDouble("localLongtitude", localLongitude);
                extras.putDouble("localLatitude", localLatitude);
                Logger.i("MapShowActivity", "localLongitude == " + localLongitude
                        + "localLatitude == " + localLatitude);
            } else {
                // 从服务中心列表获取的本地坐标
                localLongitude = extras.getDouble("localLongtitude");
                localLatitude = extras.getDouble("localLatitude");
                Logger.i("MapShowActivity", "getIntentData" + localCity + localLatitude + " "
                        + localLongitude);
            }
            // 获取服务中心坐标经纬度
            if (serviceCenter != null) {
                coordinates = serviceCenter.getCoordinate();
                serviceName = serviceCenter.getName();
            }
            try {
                // When serviceCenter is null, coordinates still holds nulls and parseDouble throws
                // NullPointerException, which is caught and leaves the center at 0, 0.
                serviceLongitude = Double.parseDouble(coordinates[0]);
                serviceLatitude = Double.parseDouble(coordinates[1]);
            } catch (Exception e) {
                Logger.e("MapShowActivity", "getBooleanConfig get open gpsFlag error");
            }
            Logger.i("MapShowActivity", "getSevicedata " + serviceLatitude + " "
                    + serviceLongitude);
        }
        Logger.i("MapShowActivity", "getIntentData" + localCity + localLatitude + " "
                + localLongitude);
        // 隐藏原TitleBar
        actionBar.hide();
        // 设置自定义的TitleBar
        this.titleBar.setTitle(R.string.keyboard_locationreference);
        this.titleBar.setOnBackListener(new MapShowBackListener(this));
        //获取baiduMap实例
        if (null != mapView) {
            baiduMap = mapView.getMap();
        }
        // 打开立体效果
        if (baiduMap != null) {
            baiduMap.setBuildingsEnabled(true);
            // 回调加载完成
            baiduMap.setOnMapLoadedCallback(new MapLoadedListener(this));
        }
        HiAnalyticsControl.onEvent(this, "loadpage events", "MapShowActivity.this");
        HiAnalyticsControl.onReport(this);
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before super.onDestroy; then the references are dropped and
        // each icon is recycled, with null checks for icons never created.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
        Logger.i("MapShowActivity", "onDestory");
        //结束后释放所有资源
        mapView = null;
        if (endIcon != null) {
            endIcon.recycle();
        }
        if (serviceIcon != null) {
            serviceIcon.recycle();
        }
        if (customMarkerIcon != null) {
            customMarkerIcon.recycle();
        }
        serviceMarker = null;
        baiduMap = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int homeId = android.R.id.home;
        if (item.getItemId() == homeId) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Forwarding pause and resume keeps the map view in step with the activity's lifecycle.
        super.onPause();
        //保证在activity暂停时地图可以暂停
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 保证在activity继续时地图可以继续
        if (mapView != null) {
            mapView.onResume();
        }
    }
}
