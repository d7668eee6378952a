/*
 * Shows a list of offline stores filtered by a province and city picked from two spinners, with a
 * rotating ad banner above the list. The activity only starts requests through OfflineStoreManager
 * and gets their results as EventBus events on the main thread: Adinfos fills the banner, Region
 * fills a spinner, and Shops fills the list. Startup either shows a location consent dialog or
 * checks permissions and starts Baidu locating. If location permission is denied, needLocate is
 * set, so once province and city data arrive the first page of shops loads for the chosen pair.
 * Further pages load as the list is scrolled to its end.
 */
package com.jallevio.client.activity.honorstore;

import com.jallevio.client.JallevioApplication;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jallevio.client.R;
import com.jallevio.client.activity.BaseActivity;
import com.jallevio.client.service.HiAnalyticsControl;
import com.jallevio.client.service.Logger;
import com.jallevio.client.service.OfflineStoreManager;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.storage.entities.Adinfo;
import com.jallevio.client.storage.entities.Adinfos;
import com.jallevio.client.storage.entities.Region;
import com.jallevio.client.storage.entities.Shop;
import com.jallevio.client.storage.entities.Shops;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.ToastUtils;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.utils.constants.Constants;
import com.jallevio.client.view.AdsGallery;
import com.jallevio.client.view.AdsGalleryListener;
import com.jallevio.client.view.ShareHelper;
import com.jallevio.client.view.adapter.AdGalleryAdapter;
import com.jallevio.client.view.adapter.ShopListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_honor_offlinestore)
public class HonorOfflineStoreActivity extends BaseActivity
        implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdsGalleryListener {
    /**
     * Log tag used by every Logger call in this class.
     */
    private static final String TAG = "HonorOfflineStoreActivity";

    /**
     * Name of the preferences store that holds the consent-dialog flag.
     */
    private static final String LOCATION_NAME_PRE = "honorOfflineStoreLocation";
    /**
     * Preferences key; true means the location consent dialog is shown on the next start, and it
     * defaults to true when unset.
     */
    private static final String INITIAL_LOCATION_KEY = "firstTimeShowDialog";
    /**
     * Request flag on a Shops event whose list is shown as is, with no paging state kept.
     */
    private static final int REQUESTFLAG = 3;
    /**
     * The only message code the auto-scroll handler uses, so it can be checked and removed.
     */
    private static final int MSG_FOR_AD_SWITCH = 0;
    /**
     * Delay in milliseconds between two automatic banner advances.
     */
    private static final int DELAY_BETWEEN_AD_SWITCH = 4000;

    /**
     * Number of ads in the current banner; auto-scroll and indicator dots only run when it is
     * above 1.
     */
    int adCount;
    LinearLayout indicatorLayout;
    ImageView[] indicators;

    /**
     * Province names shown in the province spinner, possibly with currentProvince inserted at the
     * front.
     */
    List<String> provinces;
    private List<String> cities;
    String selectedProvince;
    String selectedCity;
    /**
     * Province and city from the located position, matched against list entries after
     * trimRegionSuffix.
     */
    String currentProvince;
    String currentCity;

    @ViewInject(R.id.store_list)
    private ListView listView;
    private ShopListAdapter shopListAdapter;

    LocationClient locationClient;
    private BDLocationListener locationListener;

    /**
     * Starts at -1 so the first ads event can tell it has not been set yet.
     */
    int adWindowY = -1;
    private ImageView locateButton;
    private ImageView refreshButton;
    private FrameLayout adContainer;
    AdsGallery adGallery;

    Spinner provinceSpinner;
    Spinner citySpinner;

    private List<Adinfo> adInfos;
    private Dialog permissionDialog;

    /**
     * Read by the auto-scroll handler to decide whether to schedule the next advance.
     */
    boolean isPaused = false;
    /**
     * Mirrors the INITIAL_LOCATION_KEY preference for this instance.
     */
    boolean firstTimeShowDialog = true;
    SharedPerformanceManager preferences = null;

    /**
     * Set when location permission is denied; the next city setup then loads shops itself, and
     * missing region data shows the empty state.
     */
    boolean needLocate = false;
    OfflineStoreManager offlineStoreManager;
    /**
     * Page of the shop list last requested; 1 means the list is replaced, higher pages are
     * appended.
     */
    int pageNo = 1;
    boolean locationRequested = false;

    @SuppressLint("HandlerLeak")
    Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Selecting the next position with animation; the gallery position keeps growing and
            // onItemClick maps it back with a modulo.
            int currentPosition = (adGallery.getSelectedItemPosition() + 1);
            adGallery.setSelection(currentPosition, true);
            if (!isPaused) {
                Logger.i(TAG, "is not pause now");
                autoScrollHandler.sendEmptyMessageDelayed(MSG_FOR_AD_SWITCH, DELAY_BETWEEN_AD_SWITCH);
            } else {
                Logger.i(TAG, "is pause now");
            }
        }
    };

    private View headerView;
    private View footerView;
    private ProgressBar footerProgress;
    private List<Shop> shops;
    /**
     * Total row count reported with page 1, compared with the adapter count to decide whether more
     * pages exist.
     */
    private int totalRows;
    /**
     * Single listener instance, set on the gallery again each time ads arrive.
     */
    private AdapterView.OnItemSelectedListener adSelectedListener = new AdSelectedListener(this);
    private ImageView emptyImage;
    private TextView emptyText;

    /**
     * remember whether the location dialog should be shown again
     */
    void agreeOpenGps(boolean isChecked) {
        Logger.i(TAG, "agreeOpenGps isChecked = " + isChecked);
        // A checked box saves false, so the dialog is skipped next time; an unchecked box keeps it
        // showing.
        if (isChecked) {
            firstTimeShowDialog = false;
            preferences.saveBoolean(INITIAL_LOCATION_KEY, false);
        } else {
            firstTimeShowDialog = true;
            preferences.saveBoolean(INITIAL_LOCATION_KEY, true);
        }
    }

    /**
     * Removes one of four fixed suffix characters so names from different sources can be compared,
     * for example "AB" plus a suffix becomes "AB". Null or empty input returns an empty string,
     * and a name without a suffix is returned unchanged.
     */
    private static String trimRegionSuffix(String rawRegionName) {
        String result = "";
        if (!TextUtils.isEmpty(rawRegionName)) {
            if (rawRegionName.endsWith("省")) {
                // Cuts at the first occurrence of the suffix character, so a name that also
                // contains it earlier is cut at that earlier point.
                result = rawRegionName.substring(0, rawRegionName.indexOf("省"));
            } else if (rawRegionName.endsWith("市")) {
                result = rawRegionName.substring(0, rawRegionName.indexOf("市"));
            } else if (rawRegionName.endsWith("区")) {
                result = rawRegionName.substring(0, rawRegionName.indexOf("区"));
            } else if (rawRegionName.endsWith("县")) {
                result = rawRegionName.substring(0, rawRegionName.indexOf("县"));
            } else {
                result = rawRegionName;
            }
        }
        return result;
    }

    /**
     * Sets high-accuracy mode, the "bd09ll" coordinate type, a 5000 scan span and address and
     * direction info before starting; results arrive through the listener registered in onCreate.
     */
    private void startLocating() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * Adds one dot per ad, with the first shown in the highlighted drawable, then sends an
     * immediate message that starts auto-scroll. A single ad gets no dots and no rotation.
     */
    private void showIndicators(int adCount) {
        if (adCount > 1) {
            if (indicatorLayout != null) {
                indicators = new ImageView[adCount];
                for (int i = 0; i < adCount; i++) {
                    indicators[i] = new ImageView(this);
                    indicators[i].setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.honor_space), 0);
                    if (i == 0) {
                        indicators[i].setImageResource(R.drawable.dotsilver_white);
                    } else {
                        indicators[i].setImageResource(R.drawable.dotsilver);
                    }
                    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                    indicators[i].setLayoutParams(mParams);
                    indicatorLayout.addView(indicators[i]);
                }
            }
            // Sent even if indicatorLayout is null, so rotation does not depend on the dots.
            autoScrollHandler.sendEmptyMessage(MSG_FOR_AD_SWITCH);
        }
    }

    /**
     * True hides the list adapter and shows the empty text on a white background; false shows the
     * image on a grey background and leaves the adapter to the caller.
     */
    private void showEmptyState(boolean needShow) {
        if(needShow) {
            emptyText.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
            listView.setAdapter(null);
            listView.setBackgroundColor(ContextCompat.getColor(HonorOfflineStoreActivity.this, R.color.RGB_FFFFFF));
        } else {
            emptyText.setVisibility(View.GONE);
            emptyImage.setVisibility(View.VISIBLE);
            listView.setBackgroundColor(ContextCompat.getColor(HonorOfflineStoreActivity.this, R.color.RGB_F5F5F5));
        }
    }

    /**
     * Fills the province spinner, preselects the entry equal to currentProvince after trimming
     * (index 0 if none matches), and then requests city data for that province.
     */
    private void setupProvinceSpinner() {
        if (null == provinces || provinces.isEmpty()) {
            return;
        }
        provinceSpinner.setAdapter(new RegionSpinnerAdapter(this, this, provinces));
        int currentPosition = 0;
        for (int i = 0; i < provinces.size(); i++) {
            if (TextUtils.equals(trimRegionSuffix(provinces.get(i)), trimRegionSuffix(currentProvince))) {
                currentPosition = i;
                break;
            }
        }
        // Selection is set before the listener is attached below.
        provinceSpinner.setSelection(currentPosition, true);
        provinceSpinner.setPromptId(R.string.offline_need_promot);
        selectedProvince = provinceSpinner.getSelectedItem().toString();
        provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(this));
        // Type "2" asks for the cities of selectedProvince; the answer comes back as a Region
        // event handled by the type 2 branch.
        offlineStoreManager.getSpinnerProvinceData("2", selectedProvince);
    }

    /**
     * Fills the city spinner the same way as the province spinner. When needLocate is set it also
     * loads the first page of shops for the chosen pair.
     */
    private void setupCitySpinner() {
        if (null == cities || cities.isEmpty()) {
            return;
        }
        citySpinner.setAdapter(new RegionSpinnerAdapter(this, this, cities));
        int currentPosition = 0;
        for (int i = 0; i < cities.size(); i++) {
            if (TextUtils.equals(trimRegionSuffix(cities.get(i)), trimRegionSuffix(currentCity))) {
                currentPosition = i;
                break;
            }
        }
        citySpinner.setSelection(currentPosition, true);
        citySpinner.setPromptId(R.string.offline_need_promot_city);
        selectedCity = citySpinner.getSelectedItem().toString();
        citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));
        if (needLocate) {
            if (!Utils.isNetworkConnected(HonorOfflineStoreActivity.this)) {
                ToastUtils.getInstance().showShortToast(R.string.no_internet_toast);
            } else {
                // Both spinners stay disabled until the Shops event enables them, so the pair
                // cannot change while the request runs.
                provinceSpinner.setEnabled(false);
                citySpinner.setEnabled(false);
                // Cleared here so later spinner setups do not load shops again on their own.
                needLocate = false;
                pageNo = 1;
                offlineStoreManager.getShopList(selectedProvince, selectedCity, pageNo);
            }
        }
    }

    /**
     * Setting isPaused also stops a handler message that is already running from scheduling
     * another.
     */
    private void pauseAutoScroll() {
        isPaused = true;
        stopAutoScroll();
    }

    /**
     * Removes pending advance messages without changing isPaused.
     */
    private void stopAutoScroll() {
        if (null != autoScrollHandler && autoScrollHandler.hasMessages(MSG_FOR_AD_SWITCH)) {
            autoScrollHandler.removeMessages(MSG_FOR_AD_SWITCH);
        }
    }

    /**
     * Clears any pending message before scheduling, so only one advance is queued. With 0 or 1 ads
     * nothing is scheduled.
     */
    private void resumeAutoScroll() {
        isPaused = false;
        if (adCount > 1 && null != autoScrollHandler) {
            stopAutoScroll();
            autoScrollHandler.sendEmptyMessageDelayed(MSG_FOR_AD_SWITCH, DELAY_BETWEEN_AD_SWITCH);
        }
    }

    /**
     * check the permission of ACCESS_FINE_LOCATION & ACCESS_COARSE_LOCATION
     */
    final void checkLocationPermission() {
        // Two analytics events are logged on every check, whatever the permission state.
        HiAnalyticsControl.onEvent(this, "load events", "ACCESS_FINE_LOCATION");
        HiAnalyticsControl.onEvent(this, "load events", "ACCESS_COARSE_LOCATION");
        //handle request location permission
        if (PermissionUtils.checkPermissions(this, 80,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Logger.i(TAG, "getLocationWithCheckPermission");
            startLocating();
        }
    }

    /**
     * show the location dialog again next time
     */
    void resetFirstTimeShowDialog() {
        // Preference and field are both set so this instance and the next start agree.
        preferences.saveBoolean(INITIAL_LOCATION_KEY, true);
        firstTimeShowDialog = true;
    }

    /**
     * onPauseChanged when adImage is touched
     */
    @Override
    public final void onPauseChanged(boolean isPause) {
        Logger.i(TAG, "isPause =  " + isPause);
        // Set here as well as in pause/resume so the handler sees the new state at once.
        isPaused = isPause;
        if (isPaused) {
            pauseAutoScroll();
        } else {
            resumeAutoScroll();
        }
    }

    /**
     * the entry of Honor OffLine Store Activity
     *
     * @param savedInstanceState : Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering with EventBus before any request is sent means no result event is missed.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Injects listView from the annotated layout; it must run before the header is added to
        // it.
        x.view().inject(this);
        offlineStoreManager = new OfflineStoreManager();
        preferences = new SharedPerformanceManager(LOCATION_NAME_PRE, JallevioApplication.getInstance());

        locationClient = new LocationClient(this.getApplicationContext());
        // The listener holds this activity and is unregistered in onDestroy.
        locationListener = new LocationResultListener(this);
        locationClient.registerLocationListener(locationListener);
        // Footer is inflated once and added or removed as paging starts and ends.
        footerView = View.inflate(this, R.layout.footer_view, null);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.progress_Bar_Footer);
        // hide default action bar
        actionBar.hide();
        actionBarHelper.setTitle(R.string.str_honor_search_store);
        actionBarHelper.setOnBackClickListener(new BackClickListener(this));
        //add list view header
        headerView = getLayoutInflater().inflate(R.layout.header_view, listView, false);
        adGallery = (AdsGallery) headerView.findViewById(R.id.honor_adimage_header);
        adContainer = (FrameLayout) headerView.findViewById(R.id.layout_honor_ads);
        indicatorLayout = (LinearLayout) headerView.findViewById(R.id.offline_store_ad_indicator);
        provinceSpinner = (Spinner) headerView.findViewById(R.id.spinner_province);
        citySpinner = (Spinner) headerView.findViewById(R.id.spinner_city);
        emptyText = (TextView) headerView.findViewById(R.id.empty_text_view);
        emptyImage = (ImageView) headerView.findViewById(R.id.empty_image_view);
        locateButton = (ImageView) headerView.findViewById(R.id.offline_store_locate);
        refreshButton = (ImageView) headerView.findViewById(R.id.offline_store_refresh);
        locateButton.setOnClickListener(new LocateClickListener(this));
        refreshButton.setOnClickListener(new RefreshClickListener(this));
        // The header takes list position 0, which is why onItemClick subtracts 1 for shop rows.
        listView.addHeaderView(headerView);
        listView.setAdapter(null);
        //Spinner init
        List<String> emptyCityData = new ArrayList<String>();
        emptyCityData.add(getResources().getString(R.string.offline_need_promot_city));
        List<String> emptyProvinceData = new ArrayList<String>();
        emptyProvinceData.add(getResources().getString(R.string.offline_need_promot));
        provinceSpinner.setAdapter(new RegionSpinnerAdapter(this, this, emptyProvinceData));
        citySpinner.setAdapter(new RegionSpinnerAdapter(this, this, emptyCityData));
        provinceSpinner.requestFocus();
        provinceSpinner.setEnabled(false);
        citySpinner.setEnabled(false);

        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);

        // Without a network only a toast is shown; ads, the dialog and locating are all skipped.
        if (!Utils.isNetworkConnected(HonorOfflineStoreActivity.this)) {
            ToastUtils.getInstance().showShortToast(R.string.no_internet_toast);
        } else {
            offlineStoreManager.getMainAd();
            // On first use, or after the dialog was left unchecked, the dialog decides; otherwise
            // permissions are checked directly.
            firstTimeShowDialog = preferences.getBoolean(INITIAL_LOCATION_KEY, true);
            if (firstTimeShowDialog) {
                permissionDialog = ShareHelper.showLocationDialog(this, new PermissionGrantedCallback(this),
                        new PermissionDeniedCallback(this));
            } else {
                checkLocationPermission();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            // Stops this activity's listener from getting further location results.
            locationClient.unRegisterLocationListener(locationListener);
        }
        // Ends the manager's worker thread.
        offlineStoreManager.quitHandlerThread();
        EventBus.getDefault().unregister(this);
        // Dismissing can throw once the window is gone, so the failure is only logged.
        try {
            if (null != permissionDialog && permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in onDestroy , e is : " + e);
        }
        // Adapters are cleared before the spinner fields are set to null; in that order the fields
        // are still set when used.
        provinceSpinner.setAdapter(null);
        citySpinner.setAdapter(null);
        if (null != provinceSpinner) {
            provinceSpinner = null;
        }
        if (null != citySpinner) {
            citySpinner = null;
        }
        // Removes pending advances so the handler does not touch the gallery after destroy.
        pauseAutoScroll();
    }

    /**
     * To handle Ads List Data
     *
     * @param adinfos : Adinfos
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Adinfos adinfos) {
        // A null event or an empty list hides the whole banner.
        if (adinfos == null) {
            adContainer.setVisibility(View.GONE);
            return;
        }
        adInfos = adinfos.getAdinfos();
        if (adInfos != null && adInfos.size() > 0) {
            adContainer.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adGallery.getLayoutParams();
            // Height keeps a 360:152 ratio to screen width; for example a 1080 px wide screen
            // gives 1080 / 360 * 152 = 456 px.
            lp.height = (int) (Constants.getScreenWidth() / 360.0F * 152.0F);
            Logger.i(TAG, "lp.height == " + lp.height + "screenWidth = " + Constants.getScreenWidth());
            adGallery.setLayoutParams(lp);
            adCount = adInfos.size();
            int[] adlocation = new int[2];
            if (adWindowY < 0) {
                adWindowY = adlocation[1];
            }
            adGallery.setAdsGalleryListener(HonorOfflineStoreActivity.this);
            adGallery.setAdapter(new AdGalleryAdapter(this, adInfos));
            adGallery.setOnItemClickListener(this);
            adGallery.setOnItemSelectedListener(adSelectedListener);
            if (adCount > 1) {
                // Starts far from position 0 so it can scroll both ways; with 3 ads this is 150,
                // and 150 % 3 = 0 maps to the first ad.
                adGallery.setSelection(adCount * 50);
            }
            // Only adds dots, and starts rotation, when none exist, so a repeated ads event does
            // not duplicate them.
            if (indicatorLayout.getChildCount() == 0) {
                showIndicators(adCount);
            }
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * to handle region info
     *
     * @param region : Region
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Region region) {
        // Type 1 carries the province list and type 2 the city list of selectedProvince; other
        // types are ignored.
        switch (region.getType()) {
            case 1:
                provinceSpinner.setEnabled(true);
                List<String> provinceDataList = region.getSubUnitLst();
                if (null != provinceDataList) {
                    if (!TextUtils.isEmpty(currentProvince)) {
                        // Membership is checked as a substring of the list's text, and a missing
                        // located province is put first so that it is selected.
                        if (!provinceDataList.toString().contains(trimRegionSuffix(currentProvince))) {
                            provinceDataList.add(0, currentProvince);
                        }
                    }
                    provinces = provinceDataList;
                    setupProvinceSpinner();
                } else {
                    // With no province list, the located province alone is offered. With no
                    // location either and needLocate set, there is nothing to query, so the empty
                    // state shows.
                    if (!TextUtils.isEmpty(currentProvince)) {
                        provinces = new ArrayList<String>();
                        provinces.add(currentProvince);
                        setupProvinceSpinner();
                    } else {
                        if (needLocate) {
                            showEmptyState(true);
                        }
                    }
                }
                break;
            case 2:
                citySpinner.setEnabled(true);
                List<String> cityDataList = region.getSubUnitLst();
                // The located city is only added when the selected province is the located one, so
                // it never shows under another province.
                if (null != cityDataList
                        && TextUtils.equals(trimRegionSuffix(currentProvince),
                        trimRegionSuffix(selectedProvince))) {
                    if (!TextUtils.isEmpty(currentCity)) {
                        if (!cityDataList.toString().contains(trimRegionSuffix(currentCity))) {
                            cityDataList.add(0, currentCity);
                        }
                    }
                }
                // The city list is used even when no city was added; without one, the located city
                // is offered only for its own province.
                if (null != cityDataList) {
                    cities = cityDataList;
                    setupCitySpinner();
                } else {
                    if (!TextUtils.isEmpty(currentCity)
                            && TextUtils.equals(trimRegionSuffix(currentProvince),
                            trimRegionSuffix(selectedProvince))) {
                        cities = new ArrayList<String>();
                        cities.add(currentCity);
                        setupCitySpinner();
                    } else {
                        if (needLocate) {
                            showEmptyState(true);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * To handle Shop List Data
     *
     * @param shops : Shops
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Shops shops) {
        // Any shop result re-enables the spinners that setupCitySpinner disabled.
        provinceSpinner.setEnabled(true);
        citySpinner.setEnabled(true);
        int requestFlag = shops.getRequestFlag();
        List<Shop> shopList = shops.getShops();
        // Flag 3 results are shown whole: shopListAdapter and totalRows are not set, and the
        // province list is requested next.
        if (shops.getRequestFlag() == REQUESTFLAG) {
            // request location, show result directly
            if (null == shopList || shopList.size() == 0) {
                showEmptyState(true);
            } else {
                showEmptyState(false);
                this.shops = shopList;
                listView.setAdapter(new ShopListAdapter(this, this.shops, requestFlag));
            }
            needLocate = false;
            offlineStoreManager.getSpinnerProvinceData("1", null);
        } else {
            // Page 1 replaces the list and records totalRows for the paging check in
            // onScrollStateChanged.
            if (pageNo == 1) {
                if (null == shopList || shopList.size() == 0) {
                    showEmptyState(true);
                } else {
                    showEmptyState(false);
                    this.shops = shopList;
                    totalRows = shops.getTotalrows();
                    shopListAdapter = new ShopListAdapter(this, this.shops, requestFlag);
                    listView.setAdapter(shopListAdapter);
                }
            } else {
                if (null == shopList || shopList.size() == 0) {
                    // An empty later page steps back, so the next scroll to the end asks for the
                    // same page again.
                    pageNo--;
                } else {
                    // Appends to the same list the adapter holds, so notifying it shows the new
                    // rows.
                    this.shops.addAll(shopList);
                    shopListAdapter.notifyDataSetChanged();
                }
                // Removing the footer lets onScrollStateChanged request another page, since it
                // only does so while no footer is present.
                if (null != footerView && footerView.getVisibility() == View.VISIBLE) {
                    if (listView.getFooterViewsCount() != 0) {
                        listView.removeFooterView(footerView);
                    }
                    footerView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int testButton, long id) {
        int position;
        String prdUrl;
        switch (parent.getId()) {
            case R.id.store_list:
                // Subtracts the header row: tapping the first shop gives 1, which maps to index 0.
                // Positions outside the list are ignored.
                position = testButton - 1;
                if (position >= 0 && position < shops.size()) {
                    Intent intent = new Intent(this, HonorStoreDetailsActivity.class);
                    intent.putExtra("shop", shops.get(position));
                    startActivity(intent);
                }
                break;
            case R.id.honor_adimage_header:
                if (adCount == 0) {
                    return;
                }
                // Gallery positions grow without bound, so modulo maps them back; for example
                // position 152 with 3 ads opens ad 2.
                position  = testButton % adCount;
                prdUrl = adInfos.get(position).getHyperlink();
                if (!TextUtils.isEmpty(prdUrl)) {
                    UIUtils.startActivityByPrdUrl(HonorOfflineStoreActivity.this, prdUrl);
                }
                break;
            default:
                break;
        }
    }

    /**
     * handle request permission result
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array makes no change to state; the request code is not checked.
        boolean isEmpty = PermissionUtils.isActivityPermissionResultEmpty(grantResults);
        if (!isEmpty) {
            boolean hasPermission = true;
            // Locating needs every requested permission; one non-granted result counts as denial.
            for (int infoCode : grantResults) {
                if (infoCode != PackageManager.PERMISSION_GRANTED) {
                    // permission should be denied , not grant, return only 0 and -1 , -1 is DENIED, 0 is GRANTED
                    hasPermission = false;
                    break;
                }
            }
            if (hasPermission) {
                Logger.i(TAG, "hasPermission location");
                startLocating();
            } else {
                // Without location, the province list is loaded and needLocate makes
                // setupCitySpinner load shops for the default selection.
                needLocate = true;
                offlineStoreManager.getSpinnerProvinceData("1", null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts rotation after the activity returns; it does nothing with fewer than two ads.
        resumeAutoScroll();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // nothing to do
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Paging is only considered when scrolling stops with the last row, counting the header
        // and any footer, in view.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                // Without a paged adapter, or once all rows are loaded, only the footer spinner is
                // hidden; for example 25 total rows with 10 shown asks for page 2.
                if ((null == shopListAdapter || shopListAdapter.getCount() >= totalRows)) {
                    footerProgress.setVisibility(View.GONE);
                } else {
                    // A footer already present means a page request is in flight, so no second
                    // request is sent until the Shops event removes it.
                    if (listView.getFooterViewsCount() == 0) {
                        if (listView.getFooterViewsCount() == 0) {
                            listView.addFooterView(footerView);
                        }
                        footerView.setVisibility(View.VISIBLE);
                        footerProgress.setVisibility(View.VISIBLE);
                        pageNo += 1;
                        offlineStoreManager.getShopList(selectedProvince, selectedCity, pageNo);
                    }
                }
            }
        }
    }
}
