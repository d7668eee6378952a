/*
 * Shows the map page that LineActivity opens for drive and walk rows. onCreate reads currentType
 * from the intent, sets the title and back listener, enables buildings, hides the info window on
 * map taps and registers a DetailMapLoadedListener built with this activity. Pause, resume and
 * destroy are forwarded to the map view.
 */
package com.jallevio.client.activity.centerService;

import android.os.Bundle;
import android.view.MenuItem;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.jallevio.client.R;
import com.jallevio.client.activity.BaseActivity;
import com.jallevio.client.service.HiAnalyticsControl;
import com.jallevio.client.service.Logger;

import org.xutils.x;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.centerservice_mapshow)
public class MapShowDetailActivity extends BaseActivity implements OnMapClickListener {
    @ViewInject(R.id.bmapView)
    private MapView mapView;

    BaiduMap baiduMap;

    int currentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i("MapShowDetailActivity", "onCreate");
        // 获得布局
        x.view().inject(this);
        if (getIntent() != null) {
            // The default 1 applies only when the extra is absent; LineActivity passes 0 or 2.
            currentType = getIntent().getIntExtra("currentType", 1);
            Logger.i("MapShowDetailActivity", "currentType = " + currentType);
        }
        // 隐藏原TitleBar
        actionBar.hide();
        // 设置自定义的TitleBar
        titleBar.setTitle(R.string.keyboard_locationreference);
        titleBar.setOnBackListener(new DetailBackListener(this));
        // 获取bmap实例
        baiduMap = mapView.getMap();
        // 打开立体效果
        baiduMap.setBuildingsEnabled(true);
        // 对地图设置点击监听
        baiduMap.setOnMapClickListener(this);
        // 回调加载完成
        baiduMap.setOnMapLoadedCallback(new DetailMapLoadedListener(this));
        HiAnalyticsControl.onEvent(this, "loadpage events", "MapShowDetailActivity.this");
        HiAnalyticsControl.onReport(this);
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
    protected void onDestroy() {
        super.onDestroy();
        Logger.i("MapShowDetailActivity", "onDestory");
        //结束后释放所有资源
        mapView.onDestroy();
        mapView = null;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping the map closes any open info window.
        baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // POI taps return false without doing anything.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        //保证在activity暂停时地图可以暂停
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 保证在activity继续时地图可以继续
        mapView.onResume();
    }
}
