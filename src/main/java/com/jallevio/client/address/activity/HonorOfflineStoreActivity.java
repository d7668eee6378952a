/*
 * Shows a list of offline stores for one of two merchant types, filtered by province and city,
 * with an auto-rotating ad banner as the list header. On start it shows a policy dialog unless a
 * stored flag turns it off. It then checks location services and permissions, takes a single AMap
 * fix and asks for nearby shops; if location is off, refused, fails or times out after 5 s, it
 * loads the province list instead. Requests go through OfflineStoreManager and replies come back
 * as EventBus events (Adinfos, Region, Shops) on the main thread, which fill the spinners, chain
 * province, city and shop-list requests, and page the list as it reaches the bottom. A Handler
 * loop advances the banner every 4 s unless touch or lifecycle pauses it.
 */
package com.jallevio.client.address.activity;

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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jallevio.client.store.honor.entities.Adinfo;
import com.huawei.jallevio.data.bean.Adinfos;
import com.jallevio.client.store.honor.entities.Region;
import com.jallevio.client.store.honor.entities.Shop;
import com.huawei.jallevio.data.bean.Shops;
import com.huawei.jallevio.data.manager.OfflineStoreManager;
import com.jallevio.client.address.R;
import com.jallevio.client.address.utils.UiUtils;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.view.AdsGallery;
import com.jallevio.client.framework.view.LoadFootView;
import com.jallevio.client.framework.view.base.JallevioActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdsGalleryAdapter;
import unnamed.HonorStoreListAdapter;
import unnamed.AppGlobals;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.PageUtils;
import unnamed.ArrayUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.CommonDialogBuilder;
import com.jallevio.client.view.DialogUtil;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * Reached through an ARouter path. Without the "merchant_shop_type" extra, onCreate only inflates
 * the layout and wires nothing else.
 */
@Route(path = "/address/offlinestore")
public class HonorOfflineStoreActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdsGallery.TouchStateListener {

    /**
     * 广告切换的间隔时间
     */
    private static final int PERIOD_TIME = 4000;

    /**
     * sharedPreference文件名.
     */
    private static final String FILE_NAME = "honorOfflineStoreLocation";

    /**
     * 切换广告Handler消息
     */
    private static final int MSG_REFRESH_DOT = 0;

    /**
     * Created once together with mLocationClient in getLocation; unregistered on the first fix, on
     * the timeout and in onDestroy.
     */
    private AMapLocationListener mAmapLocationListener;

    /**
     * Null until the first getLocation call, which is why onDestroy checks it before stopping it.
     */
    private AMapLocationClient mLocationClient;

    private ListView mListView;

    private static final String TAG = "HonorOfflineStoreActivity";


    /**
     * flag of show dialog
     *
     */
    private static final String FLAG_SHOW_DIALOG_HONOR = "firstTimeShowDialog";

    /**
     * Same object as this; passed to the store list adapter.
     */
    private Context mContext;

    /**
     * Rebuilt on each page-1 reply. Its count, compared with shopCount, decides whether scrolling
     * to the bottom asks for another page.
     */
    private HonorStoreListAdapter mHonorStoreListAdapter;
    /**
     * 省的spinner
     */
    private Spinner provinces;
    /**
     * 市的spinner
     */
    private Spinner cities;
    /**
     * No data
     */
    private TextView mNoshopData;

    /**
     * 分割线
     */
    private ImageView mImgSegmentation;

    /**
     * FootView
     */
    private LoadFootView footerView;
    /**
     * Banner entries from the latest Adinfos event. Gallery positions are mapped into this list
     * modulo topScrollAdsLength.
     */
    private List<Adinfo> mlistAds;
    /**
     * viewgallery layout
     */
    private FrameLayout mScrollSdsLayout;
    /**
     * Holds one dot per ad. Dots are only added while it is empty, so a second ads event does not
     * duplicate them.
     */
    private LinearLayout mADsDotLayout;
    /**
     * Status-bar spacer at the top of the layout, sized to the status bar height in addHeaderView.
     */
    private View topView;
    /*** 线下门店list中的广告nums */
    private int topScrollAdsLength;
    /*** 线下门店头部广告Gallery对象 */
    private AdsGallery mAdsGallery;
    /**
     * Stays null unless addDotView ran with more than one ad.
     */
    private ImageView[] mHonorDots;
    /**
     * One-shot 5 s location timeout. onStop cancels it and clears the field.
     */
    private Timer timer;
    /**
     * Province and city names from the location fix; null or empty when no fix was taken. They
     * preselect spinner entries and are prepended to region lists that lack them.
     */
    private String mlocationPro;
    private String mlocationCity;
    /**
     * Start time of the location request, used only to log how long the fix took.
     */
    private long startLong;
    /**
     * Brand code sent with every request: "2" when merchantType is "1", otherwise "1".
     */
    private String brand;
    /**
     * Current province and city of the query. New spinner selections are compared with these to
     * skip repeat requests, and they are the arguments of every shop-list page.
     */
    private String mQueryProvince;
    private String mQueryCity;
    /**
     * Province names backing the province spinner; index-checked against spinner positions in its
     * listener.
     */
    private List<String> mProArr;
    /**
     * Set on each fallback path and on a province change. The next city list then triggers a
     * page-1 shop request, or shows the empty view when no regions come back. It is cleared once
     * that request is sent.
     */
    private boolean isNeedGetShopList;
    /**
     * 1-based page of the shop list. onScroll increments it before a load-more request, and an
     * empty reply for that page decrements it back.
     */
    private int pageno = 1;
    /**
     * Value of the "merchant_shop_type" extra. "1" selects one set of titles, empty texts and
     * brand code; any other value selects the other set.
     */
    private String merchantType;
    /**
     * List handed to the store list adapter. Later pages are appended to it, and click positions
     * index into it.
     */
    private List<Shop> mShopList;

    /**
     * Set on the first location callback, so later callbacks return at once and the timeout does
     * nothing.
     */
    private boolean isGetLocation;
    /**
     * Stops onScroll from sending a second page request before the Shops reply clears this flag.
     */
    private boolean isLoadingMore;
    /**
     * Total rows reported with page 1. Once the adapter holds that many, the footer shows its
     * finished state and no more pages are asked for.
     */
    private int shopCount;
    /**
     * City names backing the city spinner; built by dealCityData.
     */
    private List<String> mCitiesArr;
    /**
     * Header holding the banner, both spinners, the no-data text and the divider, added above the
     * shop rows.
     */
    private View headerView;
    /**
     * Created only when merchantType is present. The dialog-flag methods run only after that
     * branch in onCreate.
     */
    private SharedPerformanceManager sharedPrefs = null;
    /**
     * Kept so onDestroy can dismiss them if they are still showing.
     */
    private Dialog mGpsDialog;
    private Dialog mAlertDialog;

    /**
     * Minimum gap between store-row clicks that are acted on.
     */
    private static final long INTERVAL_800MS = 800;

    /**
     * 获取广告当前位置垂直方向位置.
     */
    private int mAdsGalleryBaseline = -1;
    /**
     * AsbsListView切换广告
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Each MSG_REFRESH_DOT tick may advance the banner and then reschedules itself 4 s later.
        // The loop therefore runs until isPause is set or the message is removed.
        @Override
        public void handleMessage(Message message) {
            //切换广告
            if (message.what == MSG_REFRESH_DOT) {
                // Receives the gallery's on-screen x and y. It stays {0, 0} when there is no
                // gallery.
                int[] adsGalleyTopPadding = new int[2];
                if (mAdsGallery != null) {
                    mAdsGallery.getLocationInWindow(adsGalleyTopPadding);
                }
                //没有获取到基准点
                if (mAdsGalleryBaseline <= 0) {
                    int[] someThing = new int[2];
                    mAdsGalleryBaseline = someThing[1];
                }
                // Not rescheduling while paused ends the loop; startScroll starts it again.
                if (mAdsGallery != null && !isPause) {
                    //基准点在
                    if (mAdsGalleryBaseline >= 0 && ((mAdsGalleryBaseline - adsGalleyTopPadding[1]) < mAdsGallery.getHeight())) {
                        // A simulated right D-pad press moves the gallery to the next item. That
                        // fires itemsSelectedListener, which moves the highlighted dot.
                        mAdsGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                    }
                    //停留切换时间
                    mHandler.sendEmptyMessageDelayed(MSG_REFRESH_DOT, PERIOD_TIME);
                }
            }
        }
    };
    /**
     * 默认等待setSelection事件回调
     */
    private AdapterView.OnItemSelectedListener itemsSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
            // Gallery positions run far past the ad count because the selection starts at 50 times
            // it. The modulo maps them back, e.g. position 152 with 3 ads gives dot 2. A zero
            // count would divide by zero, hence the check.
            if(topScrollAdsLength != 0){
                UiUtils.offlineRefreshDot(position % topScrollAdsLength, mADsDotLayout, mHonorDots);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };
    /**
     * True while the user touches the banner, and after stopScroll. The handler does not
     * reschedule while it is set.
     */
    private boolean isPause = false;
    /**
     * Mirrors the stored FLAG_SHOW_DIALOG_HONOR value; true means the policy dialog is shown on
     * the next visit.
     */
    private boolean showOfflineStoreDialog = true;
    /**
     * AspectJ static join point descriptors. The static initializer fills them, and they are
     * passed to PageMonitorAspect before onCreate and onDestroy run.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;
    private static JoinPoint.StaticPart onDestroyJoinPoint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
        // The page monitor aspect runs before the superclass onCreate.
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(joinPoint);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.honor_offline_store);
        mListView = findViewById(R.id.list_store);
        // Registered before any request is sent, so the Adinfos, Region and Shops replies are
        // received. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mContext = this;
        Intent intent = getIntent();
        merchantType = intent.getStringExtra("merchant_shop_type");
        // Without the extra, no views are wired and no requests are made.
        if (merchantType != null) {
            sharedPrefs = new SharedPerformanceManager(FILE_NAME, this);
            initView();
            // With no network, a toast is shown and neither the ad request nor the policy and
            // location flow starts.
            if (!CommonUtils2.isNetworkAvailable(this)) {
                ToastUtils.getInstance().showToast(this, R.string.net_error_toast);
                return;
            }
            // Merchant type "1" maps to brand "2" and gets no banner request. Any other type maps
            // to brand "1" and requests the ads, which arrive as an Adinfos event.
            if ("1".equals(merchantType)) {
                brand = "2";
            } else {
                brand = "1";
                OfflineStoreManager.getInstance(HonorOfflineStoreActivity.this).getMainadRequest(brand);
            }
            // Starts the policy dialog and location chain, which ends in loading regions and
            // shops.
            checkVaildHonor();
        }
    }

    private void initActionBar() {
        // The title depends on merchantType; the left button runs the base activity's back
        // handling.
        if ("1".equals(merchantType)) {
            mJallevioActionBar.setTitle(R.string.hw_store_shop_title);
        } else {
            mJallevioActionBar.setTitle(R.string.honor_store_shop_title);
        }
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType position) {
                if (position == JallevioActionBar.ClickType.LEFT_BTN) {
                    backHandle();
                }
            }
        });
    }

    private void initView() {
        footerView = new LoadFootView(this);
        mJallevioActionBar = findViewById(R.id.actionbar);
        // initSpinner uses the spinners looked up in addHeaderView, so it must run after it.
        initActionBar();
        addHeaderView();
        initSpinner();

        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
    }

    private void addHeaderView() {
        topView = findViewById(R.id.top_view);
        ViewUtils.setViewHeightToStatusBar(this, topView);
        ViewUtils.setActivityLightStatusBar(HonorOfflineStoreActivity.this,true);
        ViewUtils.setStatusBarColor(HonorOfflineStoreActivity.this, R.color.jallevio_white);
        // Inflated against the list without attaching, then added as a list header. This makes the
        // first shop row list position 1.
        headerView = getLayoutInflater().inflate(R.layout.honor_offline_store_top_ads, mListView, false);
        mAdsGallery = headerView.findViewById(R.id.store_gallery);
        mScrollSdsLayout = headerView.findViewById(R.id.scroll_ads_layout);
        mADsDotLayout = headerView.findViewById(R.id.home_ads_dot);
        provinces = headerView.findViewById(R.id.spinnerProvinces);
        cities = headerView.findViewById(R.id.spinnerCities);
        mNoshopData = headerView.findViewById(R.id.no_shop_data);
        mImgSegmentation = headerView.findViewById(R.id.segmentation_view);
        LinearLayout layout = headerView.findViewById(R.id.spinner_root);
        // Screen type 2 gets extra horizontal padding on the no-data text and the spinner row.
        if (AppGlobals.getScreenType() == 2) {
            ViewUtils.addHorizontalPadding(mNoshopData);
            ViewUtils.addHorizontalPadding(layout);
        }
        mListView.addHeaderView(headerView);
        // A null adapter leaves only the header in the list until the first shop page arrives.
        mListView.setAdapter(null);
    }

    /**
     * 初始化广告事件监听
     */
    private void initAdsGallery() {
        ViewGroup.LayoutParams lp = mAdsGallery.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
            // The height keeps a 360:152 ratio to the screen width, e.g. a 1080 px wide screen
            // gives 1080 × 152 / 360 = 456 px.
            flp.height = (int) (Constants.getScreenWidth() * 152 / 360.0F);
            Logger2.logger.i(TAG, "lp.height == " + flp.height + "screenWidth = " + Constants.getScreenWidth());
            mAdsGallery.setLayoutParams(flp);
        }

        // Set before the adapter and selection, because itemsSelectedListener divides by it when
        // the selection fires.
        topScrollAdsLength = mlistAds.size();
        // 2.获取首页广告的基准点
        int[] someThing = new int[2];
        if (mAdsGalleryBaseline < 0) {
            mAdsGalleryBaseline = someThing[1];
        }
        mAdsGallery.touchStateListener = this;
        AdsGalleryAdapter adapter = new AdsGalleryAdapter(this, mlistAds);
        mAdsGallery.setAdapter(adapter);
        mAdsGallery.setOnItemClickListener(this);
        mAdsGallery.setOnItemSelectedListener(itemsSelectedListener);
        // With more than one ad, the gallery starts far from position 0, at 50 × count (150 for 3
        // ads). The modulo used for dots and clicks maps that to ad 0.
        if (topScrollAdsLength > 1) {
            mAdsGallery.setSelection(50 * topScrollAdsLength);
        }
        // Dots are built only once; a later ads event reuses them.
        if (mADsDotLayout.getChildCount() == 0) {
            addDotView(topScrollAdsLength);
        }
    }

    /**
     * A ticked checkbox stores false, so the policy dialog is not shown again. Unticked stores
     * true.
     */
    private void agreeEnterHonorOfflineStore(boolean isChecked) {
        Logger2.logger.i(TAG, "agreeOpenGps isChecked = " + isChecked);
        if (isChecked) {
            showOfflineStoreDialog = false;
        } else {
            showOfflineStoreDialog = true;
        }
        sharedPrefs.putBoolean(FLAG_SHOW_DIALOG_HONOR, showOfflineStoreDialog);
    }

    private void createPolicyDialog() {
        // The first listener reads the clicked view's checked state when it is a CheckBox (false
        // otherwise), stores that choice and starts the location check. The second keeps the
        // dialog enabled for next time and loads the province list without location.
        mAlertDialog = DialogUtil.showPolicyDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean flag = false;
                if (v instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) v;
                    flag = checkBox.isChecked();
                }
                agreeEnterHonorOfflineStore(flag);
                getLocationWithCheckPermission();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                isNeedGetShopList = true;
                getSpinnerProvinceData("1", null);
            }
        });
    }

    /**
     * Only resets the stored flag to show the dialog; it does not close any dialog.
     */
    private void dismissDialog() {
        sharedPrefs.putBoolean(FLAG_SHOW_DIALOG_HONOR, true);
        showOfflineStoreDialog = true;
    }

    private void checkVaildHonor() {
        // Defaults to true, so the dialog appears on a first visit.
        showOfflineStoreDialog = sharedPrefs.getBoolean2(FLAG_SHOW_DIALOG_HONOR, true);
        if (showOfflineStoreDialog) {
            createPolicyDialog();
        } else {
            getLocationWithCheckPermission();
        }
    }

    /**
     * 如果同意协议并且具有定位权限才能发起定位请求
     */
    private void getLocationWithCheckPermission() {
        // With both the GPS and network providers off, a dialog offers the settings page instead
        // of asking for permissions.
        if (!isOpenGPS(HonorOfflineStoreActivity.this)) {
            Logger2.logger.i(TAG, " startGps not openGPS");
            showLocationDialog(HonorOfflineStoreActivity.this);
            return;
        }
        // When this returns false, location can only start later from onRequestPermissionsResult.
        if (PermissionUtils.checkAndRequestPermissions(this, 80, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Logger2.logger.i(TAG, "getLocationWithCheckPermission");
            getLocation();
        }
    }

    /**
     * Placeholder single-entry lists show a prompt while both spinners stay disabled until region
     * data arrives.
     */
    private void initSpinner() {
        List<String> initCityArr = new ArrayList<>();
        initCityArr.add(getResources().getString(R.string.honor_select_city));
        List<String> initProArr = new ArrayList<>();
        initProArr.add(getResources().getString(R.string.honor_select_province));
        provinces.setAdapter(new RegionSpinnerAdapter(this, android.R.layout.simple_dropdown_item_1line, initProArr));
        cities.setAdapter(new RegionSpinnerAdapter(this, android.R.layout.simple_dropdown_item_1line, initCityArr));
        provinces.requestFocus();
        provinces.setEnabled(false);
        cities.setEnabled(false);
    }

    private void initProSpinner() {
        // Nothing is shown for an empty province list; onEvent(Region) only calls this with a
        // non-empty list.
        if (mProArr == null || mProArr.isEmpty()) {
            return;
        }
        provinces.setAdapter(new RegionSpinnerAdapter(this, android.R.layout.simple_dropdown_item_1line, mProArr));
        int size;
        int pos = 0;

        // Preselects the located province by comparing names with their suffix stripped, so "广东省"
        // and "广东" match. With no match, or no located province, position 0 is used.
        for (size = 0; size < mProArr.size(); size++) {
            if (TextUtils.equals(locationSubstring(mProArr.get(size)), locationSubstring(mlocationPro))) {
                pos = size;
                break;
            }
        }
        // The listener is detached while the selection is set in code, so only user picks trigger
        // a city request. The first city request is made explicitly at the end instead.
        provinces.setOnItemSelectedListener(null);
        provinces.setSelection(pos, true);
        provinces.setPromptId(R.string.honor_select_province);
        // getSelectedItem is not null here because mProArr is not empty.
        mQueryProvince = provinces.getSelectedItem().toString();
        provinces.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 无网络
                if (!CommonUtils2.isNetworkAvailable(HonorOfflineStoreActivity.this)) {
                    ToastUtils.getInstance().showToast(HonorOfflineStoreActivity.this, R.string.net_error_toast);
                    return;
                }
                if (mProArr != null && CommonUtils.isValidIndex(mProArr, position)) {
                    String tmp = mProArr.get(position);
                    // 就选择的省份相同，则不需要发送请求
                    if (TextUtils.equals(mQueryProvince, tmp)) {
                        return;
                    }
                    // A new province forces a page-1 shop request once its city list arrives.
                    isNeedGetShopList = true;
                    getSpinnerProvinceData("2", tmp);
                    mQueryProvince = tmp;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Requests the cities of the preselected province.
        getSpinnerProvinceData("2", mQueryProvince);
    }

    /**
     * If the located province is the one being queried and its city is missing from the returned
     * list, the located city is prepended. With no list at all, the located city becomes the only
     * entry. Otherwise the empty view is shown when a shop request was pending, and the city
     * spinner keeps its old entries.
     */
    private void dealCityData(Region region) {
        cities.setEnabled(true);
        List<String> tmp = region.obtainSubUnitLst();
        boolean needAddLoacationCity = false;
        //定位到不同的城市
        if (tmp != null && TextUtils.equals(locationSubstring(mlocationPro), locationSubstring(mQueryProvince)) && !TextUtils.isEmpty(mlocationCity)) {
            // The test is a substring search on the list's string form, so a stripped name such as
            // "深圳" found inside any entry counts as present.
            needAddLoacationCity = !tmp.toString().contains(locationSubstring(mlocationCity));
        }
        if (needAddLoacationCity) {
            tmp.add(0, mlocationCity);
        }
        if (tmp != null) {
            mCitiesArr = tmp;
        } else {
            if(!TextUtils.isEmpty(mlocationCity)
                && TextUtils.equals(locationSubstring(mlocationPro), locationSubstring(mQueryProvince))) {
                mCitiesArr = new ArrayList<>();
                mCitiesArr.add(mlocationCity);
            } else {
                if (isNeedGetShopList) {
                    isShowNodataView(true);
                }
                return;
            }
        }
        initCitySpinner();
    }

    //接口数据分发
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Adinfos infos) {
        // Hides the banner area when the event or its ad list is null or empty; otherwise shows it
        // and sets up the gallery.
        if (infos != null) {
            mlistAds = infos.obtainAdinfos();
            if (mlistAds != null && mlistAds.size() > 0) {
                mScrollSdsLayout.setVisibility(View.VISIBLE);
                initAdsGallery();
            } else {
                mScrollSdsLayout.setVisibility(View.GONE);
            }
        } else {
            mScrollSdsLayout.setVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Region region) {
        if (region == null) {
            return;
        }
        // Type 4 carries the province list and type 5 the cities of one province, matching the
        // types chosen in getSpinnerProvinceData. Other types are ignored.
        switch (region.obtainType()) {
            case 4:
                provinces.setEnabled(true);
                List<String> tmp = region.obtainSubUnitLst();
                if (tmp != null) {
                    // The located province is prepended when the returned list does not contain
                    // it, so that initProSpinner can preselect it.
                    if (!TextUtils.isEmpty(mlocationPro) && !tmp.toString().contains(locationSubstring(mlocationPro))) {
                        tmp.add(0, mlocationPro);
                    }
                    mProArr = tmp;
                } else {
                    // With no list and no located province there is nothing to offer, so the empty
                    // view is shown if a shop request was pending.
                    if (TextUtils.isEmpty(mlocationPro)) {
                        if (isNeedGetShopList) {
                            isShowNodataView(true);
                        }
                        return;
                    }
                    mProArr = new ArrayList<>();
                    mProArr.add(mlocationPro);
                }
                initProSpinner();
                break;
            case 5:
                dealCityData(region);
                break;
            default:

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves both the store list and the banner gallery; they are told apart by
        // view id.
        int viewId = parent.getId();
        if (viewId == R.id.list_store) {
            // Clicks within 800 ms of the previous handled click are ignored.
            if (CommonUtils2.isFastClick(INTERVAL_800MS, 19)) {
                return;
            }
            // Position 0 is the header, so the shop index is position − 1. Footer positions fall
            // past the end of the list and are ignored.
            int result = position - 1;
            if (result < 0 || result >= mShopList.size()) {
                return;
            }
            Intent intent = new Intent(this, HonorStoreDetailsActivity.class);
            intent.putExtra("shop", mShopList.get(result));
            intent.putExtra("merchant_shop_type", merchantType);
            startActivity(intent);
        } else if (viewId == R.id.store_gallery) {
            if(topScrollAdsLength != 0) {
                // Uses the same modulo mapping as the dots. Ads with an empty link do nothing when
                // clicked.
                int pos = position % topScrollAdsLength;
                String link = mlistAds.get(pos).obtainHyperlink();
                if (!TextUtils.isEmpty(link)) {
                    PageUtils.startActivityByPrdUrlDefault(this, link);
                }
            }
        }
    }

    private void initCitySpinner() {
        // Works like initProSpinner. The located city is preselected by stripped name, and the
        // listener is detached while the selection is set in code.
        if (mCitiesArr == null || mCitiesArr.isEmpty()) {
            return;
        }

        cities.setAdapter(new RegionSpinnerAdapter(this, android.R.layout.simple_dropdown_item_1line, mCitiesArr));
        int size;
        int pos = 0;
        for (size = 0; size < mCitiesArr.size(); size++) {
            if (TextUtils.equals(locationSubstring(mCitiesArr.get(size)), locationSubstring(mlocationCity))) {
                pos = size;
                break;
            }
        }
        cities.setOnItemSelectedListener(null);
        cities.setSelection(pos, true);
        cities.setPromptId(R.string.honor_select_city);
        mQueryCity = cities.getSelectedItem().toString();
        cities.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!CommonUtils2.isNetworkAvailable(HonorOfflineStoreActivity.this)) {
                    ToastUtils.getInstance().showToast(HonorOfflineStoreActivity.this, R.string.net_error_toast);
                    return;
                }
                // Reads the selection from the spinner itself rather than from mCitiesArr.
                String tmp = parent.getSelectedItem().toString();
                //选择的城市相同，则不需要发送请求
                if (TextUtils.equals(mQueryCity, tmp)) {
                    return;
                }
                // Both spinners stay disabled until the Shops reply enables them again, which
                // blocks overlapping queries.
                provinces.setEnabled(false);
                cities.setEnabled(false);
                mQueryCity = tmp;
                // A new city restarts paging at page 1.
                pageno = 1;
                getShopList(mQueryProvince, mQueryCity, pageno);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Only the first city list after a province change or a fallback loads shops
        // automatically.
        if (isNeedGetShopList) {
            if (!CommonUtils2.isNetworkAvailable(this)) {
                ToastUtils.getInstance().showToast(this, R.string.net_error_toast);
                return;
            }
            provinces.setEnabled(false);
            cities.setEnabled(false);
            isNeedGetShopList = false;
            pageno = 1;
            getShopList(mQueryProvince, mQueryCity, pageno);
        }
    }

    private void getShopList(String query_province, String query_city, int pageno1) {
        // The result comes back as a Shops event.
        OfflineStoreManager.getInstance(HonorOfflineStoreActivity.this).getShopListRequest(query_province, query_city, brand, pageno1);
    }

    /**
     * An empty or null name asks for the province list (type 4); a name asks for that province's
     * cities (type 5). The level and brand strings go into the query map unchanged, and the reply
     * arrives as a Region event with the same type.
     */
    private void getSpinnerProvinceData(String level, String name) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("level", level);
        queryMap.put("brand", brand);
        int type;
        if (TextUtils.isEmpty(name)) {
            type = 4;
        } else {
            type = 5;
            queryMap.put("name", name);
        }
        OfflineStoreManager.getInstance(HonorOfflineStoreActivity.this).getRegionRequest(type, queryMap);
    }

    /**
     * Cuts the name at the first occurrence of its trailing 省, 市, 区 or 县, e.g. "广东省" becomes "广东"
     * and "北京市" becomes "北京". Because indexOf finds the first occurrence, an earlier matching
     * character cuts the name there. Names without these endings come back unchanged, and null or
     * empty input gives an empty string.
     */
    private String locationSubstring(String locStr){
        String result = "";
        if (!TextUtils.isEmpty(locStr)) {
            String splitFlog = "";
            if(locStr.endsWith("省")) {
                splitFlog = "省";
            } else if(locStr.endsWith("市")) {
                splitFlog = "市";
            } else if(locStr.endsWith("区")) {
                splitFlog = "区";
            } else if(locStr.endsWith("县")) {
                splitFlog = "县";
            } else {
                result = locStr;
                return result;
            }
            result = locStr.substring(0, locStr.indexOf(splitFlog));
        }
        return result;
    }
    /**
     * get the location information
     */
    public void getLocation() {

        // The client and listener are created once and reused on later calls.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mAmapLocationListener = new MyLocationListener();
        }
        //设置定位监听
        mLocationClient.setLocationListener(mAmapLocationListener);
        //设置为高精度定位模式
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        // Requests a single high-accuracy fix with address fields. Only the province and city
        // names and the coordinates are used afterwards.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(5000);
        //设置为单次定位
        locationOption.setOnceLocation(true);
        //设置是否返回地址信息（默认返回地址信息）
        locationOption.setNeedAddress(true);
        // A single fix is requested. The 5000 ms timer below is the fallback if no location
        // arrives in that time.
        locationOption.setOnceLocationLatest(true);
        //设置定位参数
        mLocationClient.setLocationOption(locationOption);
        //启动定位
        Logger2.logger.i(TAG, "开始定位");
        // Timing starts just before the request; the timeout is scheduled right after it, and
        // onStop cancels it.
        startLong = System.currentTimeMillis();
        mLocationClient.startLocation();
        timer = new Timer();
        timer.schedule(timerTask, 5000);
    }

    /**
     * Showing the empty state also clears the list adapter, leaving only the header. Hiding it
     * does not restore an adapter, so callers set one afterwards.
     */
    private void isShowNodataView(boolean isShow) {
        if (isShow) {
            if ("1".equals(merchantType)) {
                mNoshopData.setText(R.string.hw_store_no_data);
            } else {
                mNoshopData.setText(R.string.honor_store_no_data);
            }

            mNoshopData.setVisibility(View.VISIBLE);
            mImgSegmentation.setVisibility(View.GONE);
            mListView.setAdapter(null);
            mListView.setBackgroundColor(ContextCompat.getColor(this, R.color.remark_reply_color));
        } else {
            mNoshopData.setVisibility(View.GONE);
            mImgSegmentation.setVisibility(View.VISIBLE);
            mListView.setBackgroundColor(ContextCompat.getColor(this, R.color.jallevio_white));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Shops shops) {
        // Every reply, including a null one, first clears the load-more guard and enables both
        // spinners.
        isLoadingMore = false;
        provinces.setEnabled(true);
        cities.setEnabled(true);
        int requestFlag = 0;
        List<Shop> shops1 = null;
        if (shops != null) {
            requestFlag = shops.getRequestFlag();
            shops1 = shops.obtainShops();
        }
        // Request flag 3 is handled by doOperate, which also loads the province list afterwards.
        // Other replies are treated as pages of the current province and city query.
        if (requestFlag == 3) {
            doOperate(requestFlag, shops1);
            return;
        }

        // Page 1 replaces the list and adapter, or shows the empty state; later pages append.
        if (pageno == 1) {
            if (CommonUtils2.isEmpty(shops1)) {
                isShowNodataView(true);
            } else {
                isShowNodataView(false);
                mShopList = shops1;
                if (shops != null) {
                    shopCount = shops.obtainTotalRows();
                }
                initmHonorStoreListAdapter(requestFlag);
            }
        } else {
            if (CommonUtils2.isEmpty(shops1)) {
                // An empty later page undoes the increment made in onScroll, so the next scroll to
                // the bottom asks for the same page number again.
                pageno--;
                return;
            } else {
                // Appends to the list passed to the adapter, then refreshes it.
                mShopList.addAll(shops1);
                //更新门店
                mHonorStoreListAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * After showing the shops, the province list is still requested so the spinners fill in.
     * isNeedGetShopList is cleared so that chain does not replace these shops with a city query.
     */
    void doOperate(int requestFlag, List<Shop> shops) {
        if (shops == null || shops.size() == 0) {
            isShowNodataView(true);
        } else {
            isShowNodataView(false);
            mShopList = shops;
            initmHonorStoreListAdapter(requestFlag);
        }
        isNeedGetShopList = false;
        getSpinnerProvinceData("1", null);
    }

    /**
     * The footer is removed first when it is visible, so a reload does not add it twice. If page 1
     * already holds all rows, the footer shows state 103 at once.
     */
    private void initmHonorStoreListAdapter(int requestFlag){
        mHonorStoreListAdapter = new HonorStoreListAdapter(mContext, mShopList, requestFlag, merchantType);
        mListView.setAdapter(mHonorStoreListAdapter);
        if (footerView != null) {
            if (footerView.getVisibility() == View.VISIBLE) {
                mListView.removeFooterView(footerView);
            }
        }
        //设置底部加载更多按钮
        mListView.addFooterView(footerView);
        // 根据记录总数是否加载更多
        if (mHonorStoreListAdapter.getCount() >= shopCount) {
            footerView.setState(103);
        }
    }
    private void showLocationDialog(Context context) {
        // Kept in mGpsDialog so onDestroy can dismiss it.
        mGpsDialog = showLocationClosedDialog(context);
    }

    private Dialog showLocationClosedDialog(final Context context) {
        CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(context, 1);
        dialogBuilder.setMessage(R.string.location_closed);
        dialogBuilder.setGravity(Gravity.FILL_HORIZONTAL);
        // The settings button opens the location settings and closes this page.
        dialogBuilder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                BaseUtils.openLocationSettings(context);
                finish();
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel continues without location by loading the province list.
                dialog.dismiss();
                isNeedGetShopList = true;
                getSpinnerProvinceData("1", null);
            }
        });
        dialogBuilder.setOnDismissListener(mActivityDialogOnDismissListener);
        Dialog alert = dialogBuilder.create();
        // Not cancelable, so only one of the two buttons closes it.
        alert.setCancelable(false);
        alert.show();
        return alert;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array does nothing.
        if (ArrayUtils.isEmpty(grantResults)) {
            return;
        }
        //权限可用才能获取地理位置
        if (hasPermission(grantResults)) {
            Logger2.logger.i(TAG, "hasPermission location");
            getLocation();
        } else {
            isNeedGetShopList = true;
            getSpinnerProvinceData("1", null);
        }
    }

    /**
     * True only when every entry is granted. An empty array also gives true, which the caller
     * rules out first.
     */
    private boolean hasPermission(int[] grantResults) {
        for (int i : grantResults) {
            if (PackageManager.PERMISSION_GRANTED != i) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner rotation; startScroll does nothing for fewer than two ads.
        startScroll();
    }

    @Override
    public void onDestroy() {
        JoinPoint joinPoint = Factory.makeJP(onDestroyJoinPoint, this, this);
        // The page monitor aspect runs before the superclass onDestroy.
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(joinPoint);
        super.onDestroy();
        // Stops and releases the location client, unregisters from EventBus, dismisses open
        // dialogs and drops the spinner adapters. The banner loop is stopped last.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mAmapLocationListener);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);

        mQueryProvince = null;
        mQueryCity = null;
        try {
            if (null != mAlertDialog && mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
        } catch (Exception e) {
            Logger2.logger.e(TAG, "Exception in onDestroy , e is : com.jallevio.client.address.activity.HonorOfflineStoreActivity.onDestroy");
        }

        if (mGpsDialog != null && mGpsDialog.isShowing()) {
            mGpsDialog.dismiss();
        }
        if (provinces != null) {
            provinces.setAdapter(null);
            provinces = null;
        }
        if (cities != null) {
            cities.setAdapter(null);
            cities = null;
        }
        stopScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the pending location timeout, so it cannot fire after the page stops.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The list counts as at the bottom when its last item is visible and that child's bottom
        // edge equals the list height. The next page is then asked for once, if fewer shops are
        // shown than shopCount; otherwise the footer is marked finished.
        int lastViewHeight = view.getHeight();
        //判断当前列表是否滑到底部
        if (totalItemCount > 0 && view.getLastVisiblePosition() == totalItemCount - 1 && lastViewHeight == view.getChildAt(view.getChildCount() - 1).getBottom()) {
            if (mHonorStoreListAdapter != null && mHonorStoreListAdapter.getCount() < shopCount) {
                if (isLoadingMore) {
                    return;
                }
                // Set before the request so further scroll callbacks are ignored until the Shops
                // reply clears it.
                isLoadingMore = true;
                footerView.setState(102);
                pageno++;
                getShopList(mQueryProvince, mQueryCity, pageno);
            } else {
                footerView.setState(103);
            }
        }
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // Scrolls only when no activity dialog is showing.
        if (!mActivityDialogIsShow && null != mListView) {
            mListView.smoothScrollToPosition(0);
        }
    }

    /**
     * 添加轮播的点
     */
    private void addDotView(int length) {
        // Fewer than two ads get no dots and no rotation. Otherwise the first dot starts
        // highlighted and the rotation loop begins 4 s later.
        if (length > 1) {
            if (mADsDotLayout != null) {
                mHonorDots = new ImageView[length];
                for (int j = 0; j < length; j++) {
                    mHonorDots[j] = new ImageView(this);
                    mHonorDots[j].setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.font5), 0);
                    // 默认选中第一个
                    if (j == 0) {
                        mHonorDots[j].setImageResource(R.drawable.offline_store_dot_pic);
                    } else {
                        mHonorDots[j].setImageResource(R.drawable.offline_store_dot_pic_normal);
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                    mHonorDots[j].setLayoutParams(params);
                    mADsDotLayout.addView(mHonorDots[j]);
                }
            }
            mHandler.sendEmptyMessageDelayed(MSG_REFRESH_DOT, PERIOD_TIME);
        }
    }

    @Override
    public void onTouchStateChanged(boolean isPause) {
        Logger2.logger.i(TAG, "isPause =  " + isPause);
        this.isPause = isPause;
        if (this.isPause) {
            stopScroll();
        } else {
            startScroll();
        }
    }

    /**
     * Only the first callback is handled. A fix with a province shows it, and the city if present,
     * as single-entry spinner values, then asks for nearby shops by coordinates and stripped
     * names. A null location or an empty province falls back to the full province list.
     */
    class MyLocationListener implements AMapLocationListener {
        private MyLocationListener() {
        }

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            Logger2.logger.i(TAG, "isGetLocation = " + isGetLocation);
            if (isGetLocation) {
                return;
            }
            isGetLocation = true;
            Logger2.logger.i(TAG, "mLocationClient.isStarted() = " + mLocationClient.isStarted());
            // Stops further updates once the first fix has been taken.
            if (mLocationClient.isStarted()) {
                mLocationClient.unRegisterLocationListener(mAmapLocationListener);
                mLocationClient.stopLocation();
            }
            Logger2.logger.i(TAG, "onLocationChanged()");
            if (amapLocation != null) {
                mlocationPro = amapLocation.getProvince();
                mlocationCity = amapLocation.getCity();

                long endLong = System.currentTimeMillis();
                Logger2.logger.i(TAG, "定位耗时 = " + (endLong - startLong));
                // Both spinners stay disabled until the nearby-shops reply arrives.
                provinces.setEnabled(false);
                cities.setEnabled(false);
                if (!TextUtils.isEmpty(mlocationPro)) {
                    List<String> initPro = new ArrayList<>();
                    initPro.add(mlocationPro);
                    provinces.setAdapter(new RegionSpinnerAdapter(HonorOfflineStoreActivity.this, android.R.layout.simple_dropdown_item_1line, initPro));
                    if(!TextUtils.isEmpty(mlocationCity)) {
                        List<String> initCity = new ArrayList<>();
                        initCity.add(mlocationCity);
                        cities.setAdapter(new RegionSpinnerAdapter(HonorOfflineStoreActivity.this, android.R.layout.simple_dropdown_item_1line, initCity));
                    }

                    double latitute = amapLocation.getLatitude();
                    double longtitute = amapLocation.getLongitude();
                    // The reply comes back as a Shops event, which doOperate handles when its
                    // request flag is 3.
                    OfflineStoreManager.getInstance(HonorOfflineStoreActivity.this).gerNearListRequest(String.valueOf(latitute), String.valueOf(longtitute), locationSubstring(mlocationPro),
                    locationSubstring(mlocationCity), brand);
                    return;
                }
            } else {
                Logger2.logger.i(TAG, "定位失败");
            }
            isNeedGetShopList = true;
            getSpinnerProvinceData("1", null);
        }
    }

    /**
     * Renders both the closed spinner and its dropdown rows with 15 dp text in the same color.
     * Positions outside items leave a recycled row's text as it was.
     */
    class RegionSpinnerAdapter extends ArrayAdapter<String> {
        List<String> items = new ArrayList<>();
        Context context;

        public RegionSpinnerAdapter(Context ctx, int textViewResourceId, List<String> objects) {
            super(ctx, textViewResourceId, objects);
            items = objects;
            context = ctx;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A dropdown row is inflated only when there is no view to recycle.
                convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
            }

            TextView text = convertView.findViewById(android.R.id.text1);

            if (CommonUtils.isValidIndex(items, position)) {
                text.setText(items.get(position));
            }
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            text.setTextColor(ContextCompat.getColor(HonorOfflineStoreActivity.this, R.color.black_sixty_five));
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The closed spinner uses the module's own item layout, but it is read through the
                // same text1 id as the dropdown rows.
                convertView = LayoutInflater.from(context).inflate(R.layout.simple_spinner_item, parent, false);
            }

            TextView textView = convertView.findViewById(android.R.id.text1);
            if (CommonUtils.isValidIndex(items, position)) {
                textView.setText(items.get(position));
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            textView.setTextColor(ContextCompat.getColor(HonorOfflineStoreActivity.this, R.color.black_sixty_five));
            return convertView;
        }
    }
    /*** 定位超时后改为按省份查询 */
    private TimerTask timerTask = new TimerTask() {
            // Runs on the Timer thread, so the check and the fallback are posted to the UI thread,
            // where the spinners and requests are handled.
            @Override
        public void run() {
            Logger2.logger.i(TAG, "定时器");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The timeout acts only if no location callback has been handled yet. It then
                    // stops location updates and falls back to loading the province list.
                    if (!isGetLocation && TextUtils.isEmpty(mlocationPro)) {
                        mLocationClient.unRegisterLocationListener(mAmapLocationListener);
                        mLocationClient.stopLocation();
                        Logger2.logger.i(TAG, "定位失败(超时5s)");
                        isNeedGetShopList = true;
                        getSpinnerProvinceData("1", null);
                    }
                }
            });
        }
    };

    /*
     * 停止广告条的轮询切换
     */
    public void stopScroll() {
        // Setting isPause also stops any tick that is already running from rescheduling.
        isPause = true;
        removeScrollMsg();
    }

    /*
     * 开始广告条的轮询切换
     */
    public void startScroll() {
        isPause = false;
        // Any pending tick is removed before scheduling, so resume and touch-release never leave
        // two loops running. With one or no ads nothing is scheduled.
        if (topScrollAdsLength > 1 && mHandler != null) {
            removeScrollMsg();
            mHandler.sendEmptyMessageDelayed(MSG_REFRESH_DOT, PERIOD_TIME);
        }
    }

    /*
     * 移除广告条的切换消息
     */
    private void removeScrollMsg() {
        // Removes only the banner tick message; the handler sends no other messages.
        if (mHandler != null && mHandler.hasMessages(MSG_REFRESH_DOT)) {
            mHandler.removeMessages(MSG_REFRESH_DOT);
        }
    }
    private static void initJoinPoints() {
        // Builds the AspectJ static parts for the execution of onCreate and onDestroy; it is
        // called once from the static initializer.
        Factory factory = new Factory("HonorOfflineStoreActivity.java", HonorOfflineStoreActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.address.activity.HonorOfflineStoreActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 320);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.address.activity.HonorOfflineStoreActivity", "", "", "", "void"), 631);
    }

    private static boolean isOpenGPS(Context context) {
        Object service = context.getSystemService(Context.LOCATION_SERVICE);
        // True when either the GPS or the network provider is enabled; false if the service is not
        // a LocationManager.
        if (service instanceof LocationManager) {
            LocationManager locationManager = (LocationManager) service;
            boolean gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            return gpsEnable || networkEnable;
        }
        return false;
    }

    static {
        // Runs when the class loads, so the join points exist before the first onCreate.
        initJoinPoints();
    }
}
