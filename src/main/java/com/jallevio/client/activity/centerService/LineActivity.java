/*
 * Plans routes from the user's position to a service center and lists them under three tabs: drive
 * (type 0), bus (type 1) and walk (type 2). onCreate reads both positions from the intent, starts
 * transit, driving and walking searches whose results go to a RoutePlanResultListener built with
 * this activity, and posts message 1 so the bus lists are bound first. Each tab click records
 * currentType, restyles the tabs and binds the matching name list, either directly or through
 * messageHandler. onItemClick then reads currentType to open a map detail page or the bus step
 * page. The route lines sit in static fields exposed by static getters and cleared in onDestroy.
 */
package com.jallevio.client.activity.centerService;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.jallevio.client.R;
import com.jallevio.client.activity.BaseActivity;
import com.jallevio.client.service.HiAnalyticsControl;
import com.jallevio.client.service.Logger;
import com.jallevio.client.service.serviceCenter.model.BaseCenterservice;
import com.jallevio.client.utils.ToastUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.view.adapter.BusLineAdapter;
import com.jallevio.client.view.adapter.BusLineAdapter2;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 展示路线
 */
@ContentView(R.layout.centerservice_line)
public class LineActivity extends BaseActivity {
    // 声明查询路线
    static DrivingRouteLine      drivingRouteLine  = null;
    /**
     * The static route lines outlive any one instance and are read through the static getters;
     * onDestroy nulls all three, so the getters return null once this page is gone.
     */
    static WalkingRouteLine      walkingRouteLine  = null;
    /**
     * Assigned from allBusLines when a bus row is tapped, so getTransitRouteLine returns the last
     * tapped plan.
     */
    private static TransitRouteLine      busRouteLine      = null;
    private Bundle               extras;
    // 定义提供的数据类型(drive/bus/walk)
    @ViewInject(R.id.bus)
    private ToggleButton         BusButton;
    @ViewInject(R.id.drive)
    private ToggleButton         DriveButton;
    @ViewInject(R.id.walk)
    private ToggleButton         WalkButton;
    @ViewInject(R.id.lineListView)
    ListView                     lineListView;
    @ViewInject(R.id.lineProgressBar)
    ProgressBar                  progressBar;
    /**
     * These stay 0 when the intent lacks them or the service center's coordinate strings fail to
     * parse, and the searches then run with those zeros.
     */
    double                       localLongitude    = 0;
    double                       localLatitude     = 0;
    double                       serviceLongitude  = 0;
    double                       serviceLatitude   = 0;
    String                       localCity         = "";
    /**
     * Index 0 holds longitude and index 1 latitude, as parsed in onCreate.
     */
    private String[]             coordinates       = new String[2];
    private BaseCenterservice            serviceCenter;
    // 定义数据组
    ArrayList<String>            busLineNames      = new ArrayList<String>();
    /**
     * Collects the step instructions of the tapped bus plan; onResume clears it so each tap starts
     * from an empty list.
     */
    private ArrayList<String>    busDetailList     = new ArrayList<String>();
    ArrayList<String>            busLineDetails    = new ArrayList<String>();
    ArrayList<String>            driveLineNames    = new ArrayList<String>();
    ArrayList<String>            walkLineNames     = new ArrayList<String>();
    /**
     * The tapped row position is used as an index here, so the bus adapter's rows must follow the
     * order of this list.
     */
    List<TransitRouteLine> allBusLines       = new ArrayList<TransitRouteLine>();
    RoutePlanSearch              mSearch           = null;
    // 当前的线路类型(0驾车/1公交/2步行)
    int                          currentType       = 1;
    public static DrivingRouteLine getDrivingRouteLine(){
        return drivingRouteLine;
    }
    /**
     * 更新tab样式
     * @param index 选择的index
     */
    private void updateTabStyle(int index) {
        // The selected tab gets the tab_bg background and tab_text_color, the other two get
        // tab_center and datatxt; index 0 highlights drive, 1 bus, 2 walk, and any other index
        // changes nothing.
        switch (index) {
            case 0:
                BusButton.setBackgroundResource(R.drawable.tab_center);
                DriveButton.setBackgroundResource(R.drawable.tab_bg);
                WalkButton.setBackgroundResource(R.drawable.tab_center);
                BusButton.setTextColor(getResources().getColor(R.color.datatxt));
                DriveButton.setTextColor(getResources().getColor(R.color.tab_text_color));
                WalkButton.setTextColor(getResources().getColor(R.color.datatxt));
                break;
            case 1:
                BusButton.setBackgroundResource(R.drawable.tab_bg);
                DriveButton.setBackgroundResource(R.drawable.tab_center);
                WalkButton.setBackgroundResource(R.drawable.tab_center);
                BusButton.setTextColor(getResources().getColor(R.color.tab_text_color));
                DriveButton.setTextColor(getResources().getColor(R.color.datatxt));
                WalkButton.setTextColor(getResources().getColor(R.color.datatxt));
                break;
            case 2:
                BusButton.setBackgroundResource(R.drawable.tab_center);
                DriveButton.setBackgroundResource(R.drawable.tab_center);
                WalkButton.setBackgroundResource(R.drawable.tab_bg);
                BusButton.setTextColor(getResources().getColor(R.color.datatxt));
                DriveButton.setTextColor(getResources().getColor(R.color.datatxt));
                WalkButton.setTextColor(getResources().getColor(R.color.tab_text_color));
                break;
            default:
                break;
        }
    }
    /**
     * Like the other two getters, this returns null after onDestroy has cleared the static fields.
     */
    public static WalkingRouteLine getWalkingRouteLine(){
        return walkingRouteLine;
    }
    public static TransitRouteLine getTransitRouteLine() {
        return busRouteLine;
    }
    // 默认界面为公交
    @Event(value = R.id.bus)
    private void onBusButtonClick(View v) {
        // 无网络时提示
        if (!Utils.isNetworkConnected(this)) {
            lineListView.setVisibility(View.GONE);
            ToastUtils.getInstance().showLongToast(R.string.net_check_exception);
            return;
        }
        // 清空listview显示信息
        lineListView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // 现在状态为公交
        currentType = 1;
        // 调整tab样式
        updateTabStyle(currentType);
        // 为数组赋值
        if (busLineNames.size() != 0) {
            BusLineAdapter busLineAdapter = new BusLineAdapter(busLineNames,
                    busLineDetails, this);
            lineListView.setAdapter(busLineAdapter);
            lineListView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            Logger.i("LineActivity", "bus list not null");
        }
        else {
            // The handler binds the adapter and hides the progress bar but leaves the list's
            // visibility as set above.
            messageHandler.sendEmptyMessage(1);
            Logger.i("LineActivity", "bus list is null");
        }
    }
    @Event(value = R.id.drive)
    private void onDriveButtonClick(View v) {
        // 如果无网络连接则提示网络不可用
        if (!Utils.isNetworkConnected(this)) {
            lineListView.setVisibility(View.GONE);
            ToastUtils.getInstance().showLongToast(R.string.net_check_exception);
            return;
        }
        // 将开车列表是否显示设置为隐藏
        lineListView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // 现在状态为驾车
        currentType = 0;
        // 调整tab样式
        updateTabStyle(currentType);
        // 为驾车路线列表赋值
        if (driveLineNames.size() != 0) {
            BusLineAdapter2 driveLineAdapter = new BusLineAdapter2(driveLineNames,
                    this, currentType);
            lineListView.setAdapter(driveLineAdapter);
            lineListView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            Logger.i("LineActivity", "drive list not null");
        }
        else {
            messageHandler.sendEmptyMessage(0);
            Logger.i("LineActivity", "drive list is null");
        }
    }
    // listview 点击事件,进入详情界面
    @Event(value = R.id.lineListView, type = AdapterView.OnItemClickListener.class)
    private void onItemClick(AdapterView<?> parent, View view, int position,
                             long id) {
        // The branch follows the last tab whose click passed the network check.
        switch (currentType) {
            case 0:
                // 点击开车样式按钮 点击事件
                Logger.i("LineActivity", "click drive driveLine == " + drivingRouteLine);
                // Only currentType travels in this intent; the tapped position is not used in the
                // drive and walk branches.
                Intent driveIntent = null;
                driveIntent = new Intent();
                driveIntent.setClass(this, MapShowDetailActivity.class);
                // CLEAR_TOP finishes any activities above an existing instance of the target in
                // the task instead of stacking another one on top.
                driveIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                driveIntent.putExtra("currentType", currentType);
                startActivity(driveIntent);
                break;
            case 1:
                // The chosen line is also stored in the static field read by getTransitRouteLine.
                busRouteLine = allBusLines.get(position);
                Logger.i("LineActivity", "onItemClick busLine == " + busRouteLine);
                // 将公交路线详情列表存入
                Intent busIntent = null;
                // Each transit step adds one instruction string; a plan of walk, bus, walk yields
                // three entries, sent as busDetail with the row index as planNum.
                for (TransitRouteLine.TransitStep step : busRouteLine.getAllStep()) {
                    TransitRouteLine.TransitStep step1 = (TransitRouteLine.TransitStep) step;
                    busDetailList.add(step1.getInstructions());
                }
                // A plan with no steps leaves the list empty and opens nothing.
                if (busDetailList.size() != 0) {
                    busIntent = new Intent();
                    busIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    busIntent.setClass(this, BusDetailActivity.class);
                    busIntent.putStringArrayListExtra("busDetail",
                            (ArrayList<String>) busDetailList);
                    busIntent.putExtra("planNum", position);
                    startActivity(busIntent);
                }
                break;
            case 2:
                Intent walkIntent = null;
                walkIntent = new Intent();
                walkIntent.setClass(this, MapShowDetailActivity.class);
                walkIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                walkIntent.putExtra("currentType", currentType);
                startActivity(walkIntent);
                break;
            default:
                break;
        }
    }
    @Event(value = R.id.walk)
    private void onWalkButtonClick(View v) {
        // 如果无网络连接则提示网络不可用
        if (!Utils.isNetworkConnected(this)) {
            lineListView.setVisibility(View.GONE);
            ToastUtils.getInstance().showLongToast(R.string.net_check_exception);
            return;
        }
        // 将列表设置为隐藏
        lineListView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // 现在状态为步行
        currentType = 2;
        // 调整tab样式
        updateTabStyle(currentType);
        // 将步行列表赋值
        if (walkLineNames.size() != 0) {
            BusLineAdapter2 walkAdapter = new BusLineAdapter2(walkLineNames, this,
                    currentType);
            lineListView.setAdapter(walkAdapter);
            lineListView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            Logger.i("LineActivity", "walk list not null");
        }
        else {
            messageHandler.sendEmptyMessage(2);
            Logger.i("LineActivity", "walk list is null");
        }
    }
    // handler根据不同的值,显示不同的数据
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        // what 0 binds the drive names, 2 the walk names, and every other value, including 1,
        // binds the bus names and details; all three hide the progress bar.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // The adapter takes currentType at handling time, not msg.what.
                    BusLineAdapter2 driveAdapter = new BusLineAdapter2(driveLineNames, LineActivity.this,
                            currentType);
                    lineListView.setAdapter(driveAdapter);
                    progressBar.setVisibility(View.GONE);
                    break;
                case 2:
                    BusLineAdapter2 walkAdapter = new BusLineAdapter2(walkLineNames, LineActivity.this,
                            currentType);
                    lineListView.setAdapter(walkAdapter);
                    progressBar.setVisibility(View.GONE);
                    break;
                default:
                    BusLineAdapter busAdapter = new BusLineAdapter(busLineNames, busLineDetails,
                            LineActivity.this);
                    lineListView.setAdapter(busAdapter);
                    progressBar.setVisibility(View.GONE);
            }
        };
    };
    /** 初始化定位及路线实例 **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获得布局
        x.view().inject(this);
        // 初始化路线交通方式(开车/公交/步行)
        mSearch = RoutePlanSearch.newInstance();
        // 设置监听器监听路线结果
        mSearch.setOnGetRoutePlanResultListener(new RoutePlanResultListener(this));
        // 获得位置及服务中心信息
        if (getIntent() != null) {
            extras = getIntent().getExtras();
        }
        Logger.i("LineActivity", "bundle == " + extras);
        if (extras != null) {
            localCity = extras.getString("localCity");
            // The key is spelled localLongtitude, and MapShowActivity reads and writes the same
            // spelling, so both sides must change together.
            localLongitude = extras.getDouble("localLongtitude");
            localLatitude = extras.getDouble("localLatitude");
            serviceCenter = (BaseCenterservice) extras.getSerializable("sc");
            Logger.i("LineActivity", "localLongitude == " + localLongitude + "localLatitude == "
                    + localLatitude);
        }
        if (serviceCenter != null) {
            // Parsing stops at the first failure, so a bad latitude string leaves the parsed
            // longitude in place and latitude at 0.
            coordinates = serviceCenter.getCoordinate();
            try {
                serviceLongitude = Double.parseDouble(coordinates[0]);
                serviceLatitude = Double.parseDouble(coordinates[1]);
                Logger.i("LineActivity", "serviceLongtitude == " + serviceLongitude
                        + "serviceLatitude == " + serviceLatitude);
            }
            catch (Exception e) {
                Logger.e("LineActivity", "getServiceCenter data error");
            }
        }
        // 隐藏原TitleBar
        actionBar.hide();
        // 设置自定义的TitleBar
        titleBar.setTitle(R.string.centerservice_selectroute);
        titleBar.setOnBackListener(new LineBackListener(this));
        // 显示进度
        progressBar.setVisibility(View.VISIBLE);
        // 规划默认路线
        PlanNode stNode = PlanNode.withLocation(new LatLng(localLatitude, localLongitude));
        // Start is the user's position and end the service center; LatLng takes latitude first.
        PlanNode enNode = PlanNode.withLocation(new LatLng(serviceLatitude, serviceLongitude));
        // The listener set earlier receives all three results; only the transit search takes
        // localCity, which is null when the extras lack that key and empty when there are no
        // extras.
        mSearch.transitSearch(new TransitRoutePlanOption().from(stNode).to(enNode).city(localCity));
        mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
        mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
        // Binds whatever the bus lists hold when the message is handled and hides the progress
        // bar.
        messageHandler.sendEmptyMessage(1);
        HiAnalyticsControl.onEvent(this, "loadpage events", getString(R.string.centerservice_selectroute));
        HiAnalyticsControl.onReport(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 结束后释放所有资源
        Logger.i("LineActivity", "onDestory");
        // mSearch.destroy releases the search instance created in onCreate.
        busRouteLine = null;
        drivingRouteLine = null;
        walkingRouteLine = null;
        mSearch.destroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int homeId = android.R.id.home;
        // The home item finishes the page and still returns the superclass result.
        if (item.getItemId() == homeId) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // 清除公交线路存储数据
        busDetailList.clear();
    }
}
