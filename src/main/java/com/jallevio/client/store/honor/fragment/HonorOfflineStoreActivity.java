/*
 * Shows a list of offline stores filtered by province and city, with an auto-rotating ad banner
 * above it when ads are returned. Requests run asynchronously, and their results arrive as
 * EventBus events on the main thread. Startup reads the shop type and picks a brand value,
 * optionally shows a location-consent dialog, checks that a location provider is on and
 * permissions are granted, then asks AMap for one location with a 5-second timer as fallback. A
 * located province leads to a nearby-stores request; otherwise the province list is requested, and
 * each region response fills a spinner and triggers the next level, ending in a paged shop
 * request. Fields such as needRefresh, pageNo, selectedProvince, selectedCity and the located
 * names carry state between these callbacks, so their order matters.
 */
package com.jallevio.client.store.honor.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.jallevio.client.store.honor.entities.Adinfo;
import com.huawei.jallevio.data.bean.Adinfos;
import com.jallevio.client.store.honor.entities.Region;
import com.jallevio.client.store.honor.entities.Shop;
import com.huawei.jallevio.data.bean.Shops;
import com.huawei.jallevio.data.manager.OfflineStoreManager;
import com.jallevio.client.service.Logger;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.BaseActivity;
import com.jallevio.client.utils.constants.Constants;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.common.view.AdsGallery;
import com.jallevio.client.store.honor.adapter.HonorStoreAdapter;
import com.jallevio.client.store.honor.adapter.ShopListAdapter;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.view.AlertDialogBuilder;
import com.jallevio.client.view.LoadFootView;
import com.jallevio.client.view.ShareDialogHelper;
import com.jallevio.client.view.JallevioActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.honor_offline_store)
@NBSInstrumented
public class HonorOfflineStoreActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdsGallery.ScrollListener {

    private static final String TAG = "HonorOfflineStoreActivity";

    /**
     * Mirrors the stored firstTimeShowDialog preference; true means the location-consent dialog is
     * shown on the next start.
     */
    private boolean showFirstTimeDialog = true;
    private SharedPerformanceManager preferences = null;
    @ViewInject(R.id.list_store)
    private ListView storeList;
    private AdsGallery adsGallery;
    private FrameLayout scrollAdsLayout;
    private LinearLayout adsDotLayout;
    private Spinner provinceSpinner;
    private Spinner citySpinner;
    /**
     * When true, the next city list that arrives makes updateCitySpinner request page 1 of shops;
     * a missing region list also shows the no-data text only while it is true.
     */
    private boolean needRefresh = false;
    private ShopListAdapter storeAdapter;
    /**
     * One-based page of the current shop query; raised in onScroll and lowered again when a later
     * page comes back empty.
     */
    private int pageNo = 1;
    /**
     * Set by the first location callback, so later callbacks and the timeout task do nothing.
     */
    private boolean hasLocation = false;
    /**
     * Blocks further page requests from onScroll until onEvent(Shops) clears it.
     */
    private boolean isLoadingMore;
    public AMapLocationClient locationClient;
    public AMapLocationListener locationListener;
    private String selectedProvince, selectedCity;
    private Dialog locationClosedDialog;
    private long locateStartTime;
    private LoadFootView loadFootView;

    private View headerView;
    /**
     * Total shop count from the last page-1 response; paging continues while the adapter holds
     * fewer rows than this.
     */
    private int totalRows;
    private List<Adinfo> adInfos;
    private List<Shop> shops;
    private TextView no_data;
    private ImageView[] dotViews;
    private List<String> provinces;
    private List<String> cities;
    /**
     * Province and city from the location result, used to preselect spinner entries and inserted
     * into region lists when they are missing there.
     */
    private String locatedProvince;
    private String locatedCity;
    private ImageView segmentationView;
    private int searchBarY = -1;
    /**
     * True while banner rotation is stopped; the handler does not reschedule itself while it is
     * set.
     */
    private boolean isPaused = false;
    /**
     * Number of ads; gallery positions are reduced modulo this value to get the real ad index.
     */
    private int adCount;
    private String shopType;
    /**
     * Brand parameter for every request: "1" for shop type "2" and "2" for any other type.
     */
    private String brand;

    @SuppressLint("HandlerLeak")
    private Handler adHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    int[] location = new int[2];
                    adsGallery.getLocationInWindow(location);
                    if (searchBarY <= 0) {
                        int[] searchBarLocation = new int[2];
                        searchBarY = searchBarLocation[1];
                    }
                    if (adsGallery != null) {
                        if (!isPaused) {
                            // searchBarY is 0 by this point, so the test reduces to -location[1] <
                            // height. For a 300-pixel gallery whose top is at -200, 200 < 300
                            // advances it; at -350 the advance is skipped, but the next run is
                            // still scheduled.
                            if (searchBarY >= 0 && (searchBarY - location[1]) < adsGallery.getHeight()) {
                                // A right key press makes the gallery move to the next item with
                                // its own scroll animation.
                                adsGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                            }
                            adHandler.sendEmptyMessageDelayed(0, 4000);
                        }
                    }
                    break;

                default:
                    break;
            }
        };
    };
    /**
     * Keeps the dot indicator in step with the gallery. The position is reduced modulo adCount
     * because the gallery starts far from item 0; for example, 3 ads and position 151 light dot 1.
     */
    private AdapterView.OnItemSelectedListener adSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            NBSActionInstrumentation.onItemSelectedEnter(view, position, this);
            if (adCount != 0) {
                position %= adCount;
                UIUtils.offlineRefreshDot(position, adsDotLayout, dotViews);
            }
            NBSActionInstrumentation.onItemSelectedExit();
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };

    /**
     * Handles the location result. Only the first callback is processed: it stops the client, and
     * then either shows the located province and city as one-item spinners and asks for nearby
     * stores, or falls back to requesting the full province list.
     */
    private class LocationResultListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            LogMaker.debug(TAG, "isGetLocation = " + hasLocation);
            if (!hasLocation) {
                hasLocation = true;
                LogMaker.debug(TAG, "mLocationClient.isStarted() = " + locationClient.isStarted());
                // Unregistering and stopping here stops further callbacks; the hasLocation flag
                // covers any that were already queued.
                if (locationClient.isStarted()) {
                    locationClient.unRegisterLocationListener(locationListener);
                    locationClient.stopLocation();
                }
                LogMaker.debug(TAG, "onLocationChanged()");
                if (aMapLocation != null) {
                    double latitude = aMapLocation.getLatitude();
                    double longitude = aMapLocation.getLongitude();
                    locatedProvince = aMapLocation.getProvince();
                    locatedCity = aMapLocation.getCity();

                    long stopLong = System.currentTimeMillis();

                    // Time from startLocating to this result, for the debug log.
                    LogMaker.debug(TAG, "定位耗时 = " + (stopLong - locateStartTime));
                    LogMaker.info(TAG, "province:" + locatedProvince + " latitude:" + latitude + " longitude:" + longitude + ",mlocationCity="
                        + locatedCity);
                    // The spinners stay disabled until a shop or region response re-enables them.
                    provinceSpinner.setEnabled(false);
                    citySpinner.setEnabled(false);
                    if (!TextUtils.isEmpty(locatedProvince)) {

                        List<String> mProArrd = new ArrayList<String>();
                        mProArrd.add(locatedProvince);
                        provinceSpinner.setAdapter(new StringSpinnerAdapter(HonorOfflineStoreActivity.this,
                            android.R.layout.simple_dropdown_item_1line, mProArrd));
                        if (!TextUtils.isEmpty(locatedCity)) {
                            List<String> mCitiesArrd = new ArrayList<String>();
                            mCitiesArrd.add(locatedCity);
                            citySpinner.setAdapter(new StringSpinnerAdapter(HonorOfflineStoreActivity.this, android.R.layout.simple_dropdown_item_1line, mCitiesArrd));
                        }

                        // Province and city are sent without their administrative suffix, so 广东省
                        // goes as 广东.
                        OfflineStoreManager.getInstance(HonorOfflineStoreActivity.this).gerNearListRequest(String.valueOf(latitude),
                            String.valueOf(longitude), stripAdminSuffix(locatedProvince), stripAdminSuffix(locatedCity), brand);
                    } else {
                        // No province in the result: needRefresh makes the region chain end in a
                        // shop request for the chosen area.
                        needRefresh = true;
                        loadRegions("1", null);
                    }
                } else {
                    LogMaker.debug(TAG, "定位失败");
                    needRefresh = true;
                    loadRegions("1", null);
                }
            }
        }
    }

    /**
     * Fallback for when no location has arrived 5000 ms after startLocating. It runs on the
     * Timer thread, so the location client and views are touched only inside runOnUiThread.
     */
    TimerTask locateTimeoutTask = new TimerTask() {
        @Override
        public void run() {
            LogMaker.debug(TAG, "定时器");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A handled location callback means the location listener already took over,
                    // so the timeout does nothing.
                    if (!hasLocation && TextUtils.isEmpty(locatedProvince)) {
                        // Stopping the client here keeps a late result from running the listener
                        // after the fallback has started.
                        locationClient.unRegisterLocationListener(locationListener);
                        locationClient.stopLocation();
                        LogMaker.debug(TAG, "定位失败(超时5s)");
                        needRefresh = true;
                        loadRegions("1", null);
                    }
                }
            });
        }
    };
    /**
     * Created anew in each startLocating call; onStop cancels it so the timeout cannot fire after
     * the activity stops.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        x.view().inject(this);
        shopType = getIntent().getStringExtra("merchant_shop_type");
        if (shopType==null){
            NBSTraceEngine.exitMethod();
            return;
        }
        // Holds the consent flag under the key firstTimeShowDialog.
        preferences = new SharedPerformanceManager("honorOfflineStoreLocation",this);
        locationClient = new AMapLocationClient(getApplicationContext());
        locationListener = new LocationResultListener();
        locationClient.setLocationListener(locationListener);
        initViews();
        if (!BaseUtils.isNetworkConnected(this)) {
            com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(this, R.string.net_error_toast);
            NBSTraceEngine.exitMethod();
            return;
        }
        // Only shop type "2" requests the ad banner here; its result arrives as an Adinfos event.
        if ("2".equals(shopType)) {
            brand = "1";
            Map<String, String> urlMap = new HashMap<String, String>();
            urlMap.put("channel", "3");
            urlMap.put("callback", "mainADHandler");
            OfflineStoreManager.getInstance(this).getMainadRequest(urlMap);
        } else {
            brand = "2";
        }
        // Location starts only after the consent dialog or the stored preference allows it.
        checkFirstTimePrompt();
        NBSTraceEngine.exitMethod();
    }

    /**
     * Builds the list header holding the banner, dots and both spinners. It is inflated with the
     * list as parent but not attached, so list layout params apply, and it is added before any
     * adapter is set, which older platform versions require for header views.
     */
    private void initAdsHeader() {
        headerView = getLayoutInflater().inflate(R.layout.honor_offline_store_top_ads, storeList, false);
        adsGallery = (AdsGallery) headerView.findViewById(R.id.store_gallery);
        scrollAdsLayout = (FrameLayout) headerView.findViewById(R.id.scroll_ads_layout);
        adsDotLayout = (LinearLayout) headerView.findViewById(R.id.home_ads_dot);
        provinceSpinner = (Spinner) headerView.findViewById(R.id.spinnerProvinces);
        citySpinner = (Spinner) headerView.findViewById(R.id.spinnerCities);
        no_data = (TextView) headerView.findViewById(R.id.no_shop_data);
        segmentationView = (ImageView) headerView.findViewById(R.id.segmentation_view);

        storeList.addHeaderView(headerView);
        storeList.setAdapter(null);

    }

    /**
     * initAdsHeader must run before initSpinners, which uses the spinner fields that it fills.
     */
    private void initViews() {
        loadFootView = new LoadFootView(this);
        initActionBar();
        initAdsHeader();
        initSpinners();
        storeList.setOnItemClickListener(this);
        storeList.setOnScrollListener(this);
    }

    /**
     * Requests one high-accuracy location with address fields, which the listener needs for
     * province and city, and schedules locateTimeoutTask 5000 ms later as a fallback.
     */
    public void startLocating() {
        AMapLocationClientOption mapLocationClientOption = new AMapLocationClientOption();
        mapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置高精度定位模式

        mapLocationClientOption.setInterval(5000);
        mapLocationClientOption.setNeedAddress(true);
        mapLocationClientOption.setOnceLocation(true);
        mapLocationClientOption.setOnceLocationLatest(true);

        locationClient.setLocationOption(mapLocationClientOption);

        LogMaker.debug(TAG, "开始定位");
        locateStartTime = System.currentTimeMillis();
        locationClient.startLocation();
        timer = new Timer();
        timer.schedule(locateTimeoutTask,5000);
    }

    /**
     * Hides the platform action bar and uses the custom one. Shop type "1" gets one title and
     * every other type the other; any action bar click acts as back.
     */
    private void initActionBar() {
        mActionBar.hide();
        if ("1".equals(shopType)) {
            mJallevioActionBar.setTitle(R.string.hw_store_shop_title);
        } else {
            mJallevioActionBar.setTitle(R.string.honor_store_shop_title);
        }
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnActionBarItemClickListener() {

            @Override
            public void onClick(JallevioActionBar.ClickType type) {
               onBackPressed();
            }
        });
    }

    /**
     * Fills both spinners with a single prompt entry and disables them until region data arrives.
     */
    private void initSpinners() {
        List<String> mCitiesArrd = new ArrayList<String>();
        mCitiesArrd.add(getResources().getString(R.string.honor_select_city));
        List<String> mProArrd = new ArrayList<String>();
        mProArrd.add(getResources().getString(R.string.honor_select_province));
        provinceSpinner.setAdapter(new StringSpinnerAdapter(this, android.R.layout.simple_dropdown_item_1line, mProArrd));
        citySpinner.setAdapter(new StringSpinnerAdapter(this, android.R.layout.simple_dropdown_item_1line, mCitiesArrd));
        provinceSpinner.requestFocus();
        provinceSpinner.setEnabled(false);
        citySpinner.setEnabled(false);
    }

    /**
     * Shows the province list, preselecting the entry whose stripped name matches the located
     * province, or index 0 if none does, then requests that province's cities. The listener is
     * removed during the programmatic setSelection, and selectedProvince is read from the
     * selection first, so a delayed selection callback for the same entry returns early instead of
     * requesting cities twice.
     */
    private void updateProvinceSpinner() {
        if (provinces == null || provinces.isEmpty()) {
            return;
        }
        provinceSpinner.setAdapter(new StringSpinnerAdapter(this, android.R.layout.simple_dropdown_item_1line, provinces));
        int selection = 0;
        for (int i = 0; i < provinces.size(); i++) {
            String pro = provinces.get(i);

            // Both sides are stripped, so 广东 in the list matches a located 广东省.
            if (TextUtils.equals(stripAdminSuffix(pro), stripAdminSuffix(locatedProvince))) {
                selection = i;
                break;
            }
        }
        provinceSpinner.setOnItemSelectedListener(null);
        provinceSpinner.setSelection(selection, true);
        provinceSpinner.setPromptId(R.string.honor_select_province);
        selectedProvince = provinceSpinner.getSelectedItem().toString();

        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemSelectedEnter(view, position, this);
                if (!BaseUtils.isNetworkConnected(HonorOfflineStoreActivity.this)) {
                    com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(HonorOfflineStoreActivity.this, R.string.net_error_toast);
                    NBSActionInstrumentation.onItemSelectedExit();
                    return;
                }
                // A real change sets needRefresh, so the city list that comes back triggers a
                // page-1 shop load; selectedProvince is updated after the request is queued.
                if (provinces != null) {
                    String selectPro = provinces.get(position);
                    if (TextUtils.equals(selectedProvince, selectPro)) {
                        NBSActionInstrumentation.onItemSelectedExit();
                        return;
                    }
                    needRefresh = true;
                    loadRegions("2", selectPro);
                    selectedProvince = selectPro;
                }
                NBSActionInstrumentation.onItemSelectedExit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        // Cities for the preselected province are requested at once; the response arrives as a
        // type 5 Region event.
        loadRegions("2", selectedProvince);
    }

    /**
     * Follows the same pattern as updateProvinceSpinner, for cities, preselecting the located city
     * by stripped name. Afterwards, if needRefresh is set, it clears the flag and loads page 1 of
     * shops for the selected province and city. With no network it keeps the flag, so a later city
     * list tries again.
     */
    private void updateCitySpinner() {
        if (cities == null || cities.isEmpty()) {
            return;
        }
        citySpinner.setAdapter(new StringSpinnerAdapter(this, android.R.layout.simple_dropdown_item_1line, cities));
        int selection = 0;
        for (int i = 0; i < cities.size(); i++) {
            String pro = cities.get(i);
            if (TextUtils.equals(stripAdminSuffix(pro), stripAdminSuffix(locatedCity))) {
                selection = i;
                break;
            }
        }
        citySpinner.setOnItemSelectedListener(null);
        citySpinner.setSelection(selection, true);
        citySpinner.setPromptId(R.string.honor_select_city);
        selectedCity = citySpinner.getSelectedItem().toString();

        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemSelectedEnter(view, position, this);
                if (!BaseUtils.isNetworkConnected(HonorOfflineStoreActivity.this)) {
                    com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(HonorOfflineStoreActivity.this, R.string.net_error_toast);
                    NBSActionInstrumentation.onItemSelectedExit();
                    return;
                }
                String selectCity = parent.getSelectedItem().toString();
                if (TextUtils.equals(selectedCity, selectCity)) {
                    NBSActionInstrumentation.onItemSelectedExit();
                    return;
                }
                // The spinners stay disabled until the shop response, so no second query starts
                // while this one is pending; paging restarts at page 1.
                provinceSpinner.setEnabled(false);
                citySpinner.setEnabled(false);
                selectedCity = selectCity;
                pageNo = 1;
                loadShops(selectedProvince, selectedCity, pageNo);
                NBSActionInstrumentation.onItemSelectedExit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        if (needRefresh) {
            if (!BaseUtils.isNetworkConnected(this)) {
                com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(this, R.string.net_error_toast);
                return;
            }
            provinceSpinner.setEnabled(false);
            citySpinner.setEnabled(false);
            needRefresh = false;
            pageNo = 1;
            loadShops(selectedProvince, selectedCity, pageNo);
        }

    }

    /**
     * 加载门店信息
     */
    private void loadShops(String province, String city, int pageNo) {
        // Builds the query for one page of shops; an empty province or city is left out of the
        // map, and the result arrives as a Shops event.
        Map<String, String> urlMap = new HashMap<String, String>();
        urlMap.put("channel", "3");
        urlMap.put("brand", brand);
        if (!TextUtils.isEmpty(province)) {
            urlMap.put("provice", province);
        }
        if (!TextUtils.isEmpty(city)) {
            urlMap.put("city", city);
        }
        urlMap.put("pageno", pageNo + "");
        urlMap.put("callback", "shoplistHandler");
        OfflineStoreManager.getInstance(HonorOfflineStoreActivity.this).getShopListRequest(urlMap);
    }

    /**
     * 加载省市区
     */
    private void loadRegions(String level, String name) {
        Map<String, String> urlMap = new HashMap<String, String>();
        urlMap.put("channel", "3");
        urlMap.put("level", level);//地区层级，1-省，2-市
        urlMap.put("callback", "regionHandler");
        urlMap.put("brand", brand);

        // Request code 4 goes with no name and 5 with a name; onEvent(Region) handles type 4 as
        // the province list and type 5 as the city list.
        int requestCode;
        if (TextUtils.isEmpty(name)) {
            requestCode = 4;
        } else {
            urlMap.put("name", name);//查询的名称，有明确值时
            requestCode = 5;
        }
        OfflineStoreManager.getInstance(HonorOfflineStoreActivity.this).getRegionRequest(requestCode, urlMap);
    }

    /**
     * Sizes the gallery to a 360:152 width ratio, so a 1080-pixel-wide screen gives a 456-pixel
     * height. It then binds the ads and listeners and starts far from item 0.
     */
    private void showAds() {
        android.widget.FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adsGallery.getLayoutParams();
        lp.height = (int) (Constants.getScreenWidth() * 152 / 360f); //按屏幕宽度适配
        LogMaker.debug(TAG, "lp.height == " + lp.height + "screenWidth = " + Constants.getScreenWidth());
        adsGallery.setLayoutParams(lp);
        adCount = adInfos.size();
        int[] location = new int[2];
        if (searchBarY < 0) {
            searchBarY = location[1];
        }
        adsGallery.setScrollListener(this);
        adsGallery.setAdapter(new HonorStoreAdapter(this, adInfos));
        adsGallery.setOnItemClickListener(this);
        adsGallery.setOnItemSelectedListener(adSelectedListener);
        if (adCount > 1) {
            // Starting at adCount * 50, e.g. 150 for 3 ads, puts ad 0 at a position whose modulo
            // is 0, with room to scroll either way.
            adsGallery.setSelection(adCount * 50);
        }
        // Dots and the rotation chain are created only once; a later ad event keeps the existing
        // dots.
        if (adsDotLayout.getChildCount() == 0) {
            createDots(adCount);
        }
    }

    /**
     * Cancels the location timeout so it cannot fire while stopped; nothing recreates the timer on
     * restart.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Releases the location client, the EventBus subscription, open dialogs and the spinner
     * adapters, then stops banner rotation so no handler message touches the gallery afterwards.
     * The null checks cover the early return in onCreate, where no location client, spinner or
     * dialog was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        selectedProvince = null;
        selectedCity = null;
        try {
            if (gpsDialog != null && gpsDialog.isShowing()) {
                gpsDialog.dismiss();
            }
        } catch (Exception e) {
            LogMaker.error(TAG, "Exception in onDestroy , e is : " + e);
        }
        if (locationClosedDialog != null && locationClosedDialog.isShowing()) {
            locationClosedDialog.dismiss();
        }
        if (provinceSpinner != null) {
            provinceSpinner.setAdapter(null);
            provinceSpinner = null;
        }
        if (citySpinner != null) {
            citySpinner.setAdapter(null);
            citySpinner = null;
        }

        pauseAds();

    }



    /**
     * Removes one trailing 省, 市, 区 or 县 so that names from the location result and from the region
     * lists compare equal; null or empty input gives an empty string. The cut is at the first
     * occurrence of the suffix character, e.g. 广东省 becomes 广东.
     */
    private String stripAdminSuffix(String location) {
        String newLocation = "";
        if(!TextUtils.isEmpty(location)){
            if(location.endsWith("省")){
                newLocation = location.substring(0,location.indexOf("省"));
            }else if(location.endsWith("市")){
                newLocation = location.substring(0,location.indexOf("市"));
            }else if(location.endsWith("区")){
                newLocation = location.substring(0,location.indexOf("区"));
            }else if(location.endsWith("县")){
                newLocation = location.substring(0,location.indexOf("县"));
            }else{
                newLocation = location;
            }
        }
        return newLocation;
    }


    /**
     * Handles clicks from both the store list and the banner gallery, told apart by view id.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        switch (parent.getId()) {
            case R.id.list_store:
                if (!BaseUtils.isFastClick(800, 19)) {
                    // Position 0 is the header view, so list positions shift by one; a position
                    // outside shops, such as the footer, is ignored.
                    position = position - 1;

                    if (position >= 0 && position < shops.size()) {
                        Intent it = new Intent(this, HonorStoreDetailsActivity.class);
                        it.putExtra("shop", shops.get(position));
                        it.putExtra("merchant_shop_type",shopType);
                        startActivity(it);
                    }
                }


                break;
            case R.id.store_gallery:
                if (adCount != 0) {
                    // Maps the gallery position back to an ad, e.g. position 151 with 3 ads is ad
                    // 1, reported as banner2.
                    position %= adCount;
                    HiAnalyticsControl.onEvent(this, "click events", "click app_offlineshop_banner" + (position + 1));

                    String url = adInfos.get(position).obtainHyperlink();
                    if (!TextUtils.isEmpty(url)) {
                        UIUtils.startActivityByPrdUrl(this, url);
                    }
                }
                break;

            default:
                break;
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * Shows the banner only when the ad list is non-empty; a null or empty result hides the whole
     * ad area.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Adinfos adinfos) {
        if (adinfos != null) {
            adInfos = adinfos.obtainAdinfos();
            if (adInfos != null && adInfos.size() > 0) {
                scrollAdsLayout.setVisibility(View.VISIBLE);
                showAds();
            } else {
                scrollAdsLayout.setVisibility(View.GONE);
            }
        } else {
            scrollAdsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Receives every shop response, first re-enabling the spinners and clearing the paging guard.
     * Flag 3 replaces the list without paging, then requests provinces with needRefresh cleared,
     * so the region chain only fills the spinners. Other flags use pageNo: page 1 replaces the
     * list and stores totalRows, and later pages are appended.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Shops shops) {
        isLoadingMore = false;
        provinceSpinner.setEnabled(true);
        citySpinner.setEnabled(true);
        int requestFlag = shops.getRequestFlag();
        Gson gson = new Gson();
        Logger.i(TAG, NBSGsonInstrumentation.toJson(gson, shops));
        List<Shop> shopsRep = shops.obtainShops();

        if (requestFlag == 3) {

            if (shopsRep == null || shopsRep.size() == 0) {
                setNoDataVisible(true);
            } else {
                setNoDataVisible(false);
                this.shops = shopsRep;
                storeAdapter = new ShopListAdapter(this, this.shops, requestFlag, shopType);
                storeList.setAdapter(storeAdapter);
                // Removing before adding keeps a single footer when the adapter is replaced.
                if (loadFootView != null && loadFootView.getVisibility() == View.VISIBLE) {
                    storeList.removeFooterView(loadFootView);
                }
                storeList.addFooterView(loadFootView);
                // totalRows is not read from this response, so it still holds the last page-1
                // total, 0 before any. With 0, the footer gets state 103 and onScroll requests no
                // further pages.
                if (storeAdapter != null && storeAdapter.getCount() >= totalRows) {
                    loadFootView.setState(103);
                }
            }
            needRefresh = false;
            loadRegions("1", null);
        } else {
            if (pageNo == 1) {
                if (BaseUtils.isListEmpty(shopsRep)) {
                    setNoDataVisible(true);
                    // An empty first page returns before the footer is added, leaving the no-data
                    // text shown.
                    return;
                }
                setNoDataVisible(false);
                this.shops = shopsRep;
                totalRows = shops.obtainTotalRows();
                storeAdapter = new ShopListAdapter(this, this.shops, requestFlag, shopType);
                storeList.setAdapter(storeAdapter);
                if (loadFootView != null && loadFootView.getVisibility() == View.VISIBLE) {
                    storeList.removeFooterView(loadFootView);
                }
                storeList.addFooterView(loadFootView);
                if (storeAdapter != null && storeAdapter.getCount() >= totalRows) {
                    loadFootView.setState(103);
                }
            } else {
                if (BaseUtils.isListEmpty(shopsRep)) {
                    // If page 3 comes back empty, pageNo drops to 2, and the next bottom scroll
                    // requests page 3 again.
                    pageNo -= 1;
                } else {
                    this.shops.addAll(shopsRep);
                    storeAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Receives region lists. Type 4 fills provinces, inserting the located province at the top
     * when its stripped name is absent. Type 5 fills cities, inserting the located city only when
     * the selected province is the located one. With no list, the located name alone is used when
     * available; otherwise the no-data text is shown if a refresh was pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Region region) {
        switch (region.obtainType()) {
            case 4://keyword传null，加载所有省份
                provinceSpinner.setEnabled(true);
                List<String> proList = region.obtainSubUnitLst();
                if (proList != null) {
                    if (!TextUtils.isEmpty(locatedProvince)) {
                        // This is a substring test on the list's text form: a located 广东省 checked
                        // against [广东, 北京] finds 广东, so nothing is inserted.
                        if (!proList.toString().contains(stripAdminSuffix(locatedProvince))) {
                            proList.add(0, locatedProvince);
                        }
                    }
                    provinces = proList;
                    updateProvinceSpinner();
                } else if (!TextUtils.isEmpty(locatedProvince)) {
                    provinces = new ArrayList<String>();
                    provinces.add(locatedProvince);
                    updateProvinceSpinner();
                } else {
                    if (needRefresh) {
                        setNoDataVisible(true);
                    }
                }
                break;
            case 5:
                citySpinner.setEnabled(true);
                List<String> cityList = region.obtainSubUnitLst();
                boolean checkCity = false;
                if (cityList != null &&
                    TextUtils.equals(stripAdminSuffix(locatedProvince), stripAdminSuffix(selectedProvince))) {
                    if (!TextUtils.isEmpty(locatedCity)) {
                        if (!cityList.toString().contains(stripAdminSuffix(locatedCity))) {
                            checkCity = true;
                        }
                    }
                }
                // checkCity can only be true when cityList is non-null, so this insert always has
                // a list.
                if (checkCity) {
                    cityList.add(0, locatedCity);
                }
                if (cityList != null) {
                    cities = cityList;
                    updateCitySpinner();
                } else if (!TextUtils.isEmpty(locatedCity) &&
                    TextUtils.equals(stripAdminSuffix(locatedProvince), stripAdminSuffix(selectedProvince))) {
                    cities = new ArrayList<String>();
                    cities.add(locatedCity);
                    updateCitySpinner();
                } else {
                    if (needRefresh) {
                        setNoDataVisible(true);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Shows or hides the no-data text. Showing it also clears the list adapter and hides the
     * divider image; the text is chosen by shop type, and the background colour by state.
     */
    private void setNoDataVisible(boolean isShow){
        if(isShow){
            if ("1".equals(shopType)) {
                no_data.setText(R.string.hw_store_no_data);
            } else {
                no_data.setText(R.string.honor_store_no_data);
            }
            no_data.setVisibility(View.VISIBLE);
            segmentationView.setVisibility(View.GONE);
            storeList.setAdapter(null);
            storeList.setBackgroundColor(ContextCompat.getColor(this,R.color.remark_reply_color));
        }else{
            no_data.setVisibility(View.GONE);
            segmentationView.setVisibility(View.VISIBLE);
            storeList.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }
    }


    /**
     * Builds one dot per ad, with the first highlighted, then starts the rotation chain; a single
     * ad gets no dots and no rotation.
     */
    private void createDots(final int adCount) {
        if (adCount <= 1) {
            return;
        }
        if (null != adsDotLayout) {
            dotViews = new ImageView[adCount];
            for (int i = 0; i < adCount; i++) {
                ImageView image = new ImageView(HonorOfflineStoreActivity.this);
                dotViews[i] = image;
                // Right padding spaces the dots apart.
                dotViews[i].setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.font5), 0);
                if (i == 0) {
                    dotViews[i].setImageResource(R.drawable.offline_store_dot_pic);
                } else {
                    dotViews[i].setImageResource(R.drawable.offline_store_dot_pic_normal);
                }

                LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                parmas.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                dotViews[i].setLayoutParams(parmas);
                adsDotLayout.addView(dotViews[i]);
            }
        }
        adHandler.sendEmptyMessageDelayed(0, 4000);
    }

    /**
     * Called by the gallery when its scrolling pauses or resumes; it stops or restarts timed
     * rotation to match.
     */
    @Override
    public void onPauseChanged(boolean isPaused) {
        LogMaker.debug(TAG, "isPause =  " + isPaused);
        this.isPaused = isPaused;
        if (this.isPaused) {
            pauseAds();
        } else {
            resumeAds();
        }
    }

    /**
     * Stops rotation by removing the pending message; otherwise the handler would post itself
     * again.
     */
    public void pauseAds() {
        isPaused = true;
        cancelAdScroll();
    }

    private void cancelAdScroll() {
        if (adHandler != null && adHandler.hasMessages(0)) {
            adHandler.removeMessages(0);
        }
    }

    /**
     * Restarts rotation only when there is more than one ad. The pending message is removed first,
     * so onResume after an already running chain never leaves two chains.
     */
    public void resumeAds() {
        isPaused = false;
        if (adCount > 1 && adHandler != null) {
            cancelAdScroll();
            adHandler.sendEmptyMessageDelayed(0, 4000);
        }
    }

    /**
     * Restarts banner rotation each time the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        resumeAds();

    }

    /**
     * True when either the GPS or the network location provider is on; with both off, the
     * location-closed dialog is shown.
     */
    private static final boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsProvider || networkProvider;
    }

    /**
     * Reads the stored consent flag, which defaults to true on first run, and either asks for
     * consent or goes straight to the location checks.
     */
    private void checkFirstTimePrompt() {
        showFirstTimeDialog = preferences.getBoolean("firstTimeShowDialog", true);
        if (showFirstTimeDialog) {
            showAgreementDialog();
        } else {
            startLocationIfAllowed();
        }
    }

    private Dialog gpsDialog;

    /**
     * Keeps the dialog so onDestroy can dismiss it.
     */
    private void showGpsClosedDialog(final Context context) {
        locationClosedDialog = buildGpsDialog(context);
    }

    /**
     * Builds and shows a non-cancelable dialog, so the user must choose. Settings opens the system
     * location settings and closes this screen; cancel continues without location by requesting
     * the province list.
     */
    private Dialog buildGpsDialog(final Context context) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context, 1);
        builder.setMessage(R.string.location_closed);
        builder.setMessageGravity(7);

        // 设置
        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface mDialog, int id) {
                mDialog.dismiss();
                BaseUtils.openLocationSettings(context);
                finish();
            }
        });

        // 取消
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface mDialog, int id) {
                mDialog.dismiss();
                needRefresh = true;
                loadRegions("1", null);
            }
        });
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Checks the location providers first, then permissions. startLocating runs here only when
     * checkPermissions returns true; otherwise onRequestPermissionsResult decides.
     */
    private void startLocationIfAllowed() {
        // 开启GPS
        if (!isLocationEnabled(HonorOfflineStoreActivity.this)) {
            LogMaker.debug(TAG," startGps not openGPS");
            showGpsClosedDialog(HonorOfflineStoreActivity.this);
        } else {
            HiAnalyticsControl.onEvent(HonorOfflineStoreActivity.this, "load events", "ACCESS_FINE_LOCATION");
            HiAnalyticsControl.onEvent(HonorOfflineStoreActivity.this, "load events", "ACCESS_COARSE_LOCATION");
            if (PermissionUtils.checkPermissions(HonorOfflineStoreActivity.this, 80,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                LogMaker.debug(TAG, "getLocationWithCheckPermission");
                startLocating();
            }
        }
    }

    /**
     * A checked box stores false so the consent dialog is skipped next time; an unchecked box
     * keeps it showing.
     */
    private void saveGpsAgreement(boolean isChecked) {
        LogMaker.debug(TAG, "agreeOpenGps isChecked = " + isChecked);
        if (isChecked) {
            showFirstTimeDialog = false;
            preferences.saveBoolean("firstTimeShowDialog", false);
        } else {
            showFirstTimeDialog = true;
            preferences.saveBoolean("firstTimeShowDialog", true);
        }
    }

    private void resetGpsAgreement() {
        preferences.saveBoolean("firstTimeShowDialog", true);
        showFirstTimeDialog = true;
    }

    /**
     * The first listener receives the dialog's CheckBox, saves its state and continues to the
     * location checks. The second resets the flag so the dialog appears again, and carries on
     * without location.
     */
    private void showAgreementDialog() {
        gpsDialog = ShareDialogHelper.showLocationAgreementDialog(HonorOfflineStoreActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    saveGpsAgreement(((CheckBox) v).isChecked());
                    startLocationIfAllowed();
                    NBSActionInstrumentation.onClickEventExit();
                }
            },
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    resetGpsAgreement();
                    needRefresh = true;
                    loadRegions("1", null);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (view.getLastVisiblePosition() == view.getCount() - 1) {//listview已经划到最底部
            }
        }
    }

    /**
     * Loads the next page when the list is scrolled fully to the bottom, meaning the last item is
     * visible and its bottom equals the list height. A page is requested only while fewer rows
     * than totalRows are loaded and no request is pending: 20 loaded of 45 asks for the next page,
     * while 45 of 45 only sets the footer state.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        float currentHeight = view.getHeight();
        if (totalItemCount > 0 && view.getLastVisiblePosition() == totalItemCount - 1
                && currentHeight == (view.getChildAt(view.getChildCount() - 1)).getBottom()) {
            if (storeAdapter != null && storeAdapter.getCount() < totalRows) {
                if (isLoadingMore) {
                    return;
                }
                isLoadingMore = true;
                loadFootView.setState(102);
                pageNo++;
                loadShops(selectedProvince, selectedCity, pageNo);
            } else {
                loadFootView.setState(103);
            }
        }
    }

    /**
     * Handles any permission result regardless of request code. An empty result does nothing, a
     * full grant starts location, and any denial falls back to the province list.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionUtils.isActivityPermissionResultEmpty(grantResults)) {
            return;
        }
        boolean isPermitted = allGranted(grantResults);
        if (isPermitted) {
            LogMaker.debug(TAG,"hasPermission location");
            startLocating();
        } else {
            needRefresh = true;
            loadRegions("1", null);
        }
    }

    /**
     * True only when every entry is PERMISSION_GRANTED; an empty array also gives true.
     */
    private boolean allGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

  /**
   * This and the following lifecycle overrides only add instrumentation calls around the
   * superclass call.
   */
  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
    super.onPostCreate(savedInstanceState);
  }

  @Override
  protected void onPostResume() {
    NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
    super.onPostResume();
  }

  @Override
  protected void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  protected void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
    super.onStart();
  }

  /**
   * Spinner adapter that uses 15 dip text in one colour for both the closed view and the drop-down
   * rows; it keeps its own reference to the list it was given and reads items from it.
   */
  private class StringSpinnerAdapter extends ArrayAdapter<String> {
        List<String> items = new ArrayList<String>();
        Context context;

        public StringSpinnerAdapter(Context context, int textViewResourceId, List<String> objects) {
            super(context, textViewResourceId, objects);
            this.items = objects;
            this.context = context;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Views are recycled when the spinner passes one back; only the text and style are set
            // again.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
            }

            TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
            tv.setText(items.get(position));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tv.setTextColor(ContextCompat.getColor(HonorOfflineStoreActivity.this, R.color.black_sixty_five));
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The closed spinner uses the app's own simple_spinner_item layout, while
                // drop-down rows use the platform one.
                convertView = LayoutInflater.from(context).inflate(R.layout.simple_spinner_item, parent, false);
            }
            TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
            tv.setText(items.get(position));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tv.setTextColor(ContextCompat.getColor(HonorOfflineStoreActivity.this, R.color.black_sixty_five));
            return convertView;
        }
    }
}
