/*
 * Shows one of two channel home pages, chosen by the "subChannel" extra (1 by default, or 2). The
 * page is a pull-to-refresh list. Its header holds an auto-rotating banner gallery with dot
 * indicators and a row of four window ads, and product region rows follow below. loadData asks
 * HomeManager for the channel content, and the answer comes back as EventBus events on the main
 * thread, where the onEvent methods fill the header and the list. A weakly referenced Handler uses
 * three message codes: 0 advances the banner every 4000 ms, 1 starts a pull refresh and 2 ends it.
 * Orientation changes rebuild every section, because sizes and row layouts depend on the cached
 * orientation.
 */
package com.jallevio.client.channel.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.jallevio.data.bean.HuaweiChannelEntity;
import com.huawei.jallevio.data.bean.IndexRegionInfo;
import com.huawei.jallevio.data.bean.ProductInfo;
import com.jallevio.client.home.entities.TargetMarket;
import com.jallevio.client.home.entities.TargetMarketingAd;
import com.huawei.jallevio.data.manager.CartNumberManager;
import com.huawei.jallevio.data.manager.HomeManager;
import com.jallevio.client.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.bean.CartEventEntity;
import com.jallevio.client.framework.bean.ShopCartNumEventEntity;
import com.jallevio.client.framework.data.HonorAdsEntity;
import com.jallevio.client.common.entities.AdsEntity;
import com.jallevio.client.common.entities.LoginSdkSuccessEntity;
import com.jallevio.client.framework.view.AdsGallery;
import com.jallevio.client.framework.view.base.HuaweiSearchBar;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.view.HonorListview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdsGalleryAdapter;
import unnamed.AppUtils;
import unnamed.CommonUtils2;
import unnamed.DisplayUtils;
import unnamed.ImageLoader;
import unnamed.ListUtils;
import unnamed.Logger2;
import unnamed.ProductRouter;
import unnamed.RegionAdapter;
import unnamed.ScreenUtil;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.TargetMarketTag;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The layout is supplied through the xUtils ContentView annotation. x.view().inject in onCreate
 * binds the ViewInject fields and the Event click methods, so no injected view can be used before
 * that call. Route registers the path under which the router opens this screen.
 */
@ContentView(R.layout.fragment_huawei_channel)
@Route(path = "/home/huawei")
public class HuaweiChannelActivity extends BaseActivity implements View.OnClickListener {
    private final String logTag = getClass().getName();
    /**
     * 轮播广告有多少条
     */
    private int scrollAdsCount;
    @ViewInject(R.id.backtop)
    private ImageButton backToTopButton;
    @ViewInject(R.id.comment_layout)
    private LinearLayout commentLayout;
    /**
     * "3" for sub-channel 2, otherwise "2". Only TargetMarket events with the same display
     * position are handled, and it also picks which of two analytics codes onCreate reports.
     */
    private String displayPosition;
    private AdsGallery adsGallery;
    @ViewInject(R.id.huawei_channel_listview)
    private HonorListview listView;
    @ViewInject(R.id.progress_layout)
    private LinearLayout progressLayout;
    @ViewInject(R.id.refresh)
    private TextView refreshText;
    @ViewInject(R.id.search_bar)
    private HuaweiSearchBar searchBar;
    private LinearLayout dotLayout;
    /**
     * 滚动状态
     */
    private boolean scrollPaused = false;
    private View headView;
    /**
     * 刷新状态
     */
    private boolean refreshing = false;
    private HomeManager mHomeManager;
    @ViewInject(R.id.to_other_app)
    private RelativeLayout toOtherAppLayout;
    @ViewInject(R.id.txt_back)
    private TextView backText;
    /**
     * Preference key whose encrypted value has the form "owner:rest". The login event rewrites or
     * clears it.
     */
    private String adsSetValueKey;
    private int subChannel = 1;
    private List<IndexRegionInfo> regionList;
    private List<HonorAdsEntity> scrollAds;
    private List<HonorAdsEntity> windowAds;
    // 标识屏幕方向
    private int orientation;
    private boolean isPad;
    private String otherAppName;
    private String otherAppUrl;
    /**
     * -1 means not measured yet. Message 0 fills it lazily with the search bar's window y position
     * plus its height.
     */
    private int searchBarBottom = -1;
    /**
     * One dot per banner ad, rebuilt by addDotView and highlighted by DisplayUtils.selectDot.
     */
    private ImageView[] dotViews;

    private int cartNum = 0;
    ActivityHandler handler = new ActivityHandler(this);

    public HuaweiChannelActivity() {
        Logger2.INSTANCE.debug("HuaweiChannelActivity", "HuaweiChannelActivity");
    }

    /**
     * activity中的handle用于处理messages
     */
    public static class ActivityHandler extends Handler {
        WeakReference<HuaweiChannelActivity> activityRef;

        ActivityHandler(HuaweiChannelActivity activity) {
            Logger2.INSTANCE.traceCall(true, "HuaweiChannelActivity$MyHandler", "HuaweiChannelActivity$MyHandler[" + activity + "]");
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Logger2.INSTANCE.traceCall(true, "HuaweiChannelActivity$MyHandler", "handleMessage[" + msg + "]");
            super.handleMessage(msg);
            Context context = activityRef.get();
            // processMessage runs only while the activity is still reachable through the weak
            // reference.
            if (context != null) {
                ((HuaweiChannelActivity) context).processMessage(msg);
            }
        }
    }

    private void processMessage(Message msg) {
        Logger2.INSTANCE.traceCall(true, "HuaweiChannelActivity", "handleMsg[" + msg + "]");
        switch (msg.what) {
            // Auto-advance of the banner. It compares the gallery's window position with the
            // bottom edge of the search bar.
            case 0:
                int[] oi = new int[2];
                adsGallery.getLocationInWindow(oi);
                if (searchBarBottom <= 0 && searchBar != null) {
                    int[] si = new int[2];
                    searchBar.getLocationInWindow(si);
                    searchBarBottom = si[1] + searchBar.getHeight();
                }
                if (adsGallery != null && !scrollPaused) {
                    // searchBarBottom minus the gallery top is how much of the gallery lies above
                    // the bar's bottom. Example: bar bottom 200, gallery top 150, height 300 gives
                    // 50 < 300, so it advances. With the gallery top at -150 the result is 350 >=
                    // 300: the gallery is fully hidden, so it is not advanced. The step is
                    // simulated as a DPAD_RIGHT key press.
                    if (searchBarBottom >= 0 && searchBarBottom - oi[1] < adsGallery.getHeight()) {
                        adsGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                    }
                    // The message reschedules itself, so a single message 0 keeps the rotation
                    // going until stopScroll removes it or scrolling is paused.
                    handler.sendEmptyMessageDelayed(0, 4000);
                }
                break;
            case 1:
                // Sent by pull-to-refresh. refreshing is set before loadData so the list is not
                // swapped for the spinner. The cart count is refreshed too.
                refreshing = true;
                loadData();
                getShopCartNum(false);
                break;
            case 2:
                // Sent from the channel onEvent once data for this sub-channel arrives.
                refreshing = false;
                listView.finishRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.INSTANCE.traceCall(true, "HuaweiChannelActivity", "onCreate[" + savedInstanceState + "]");
        // Injection must run before any injected view is touched. EventBus registration comes
        // before the request is issued, so the response events can reach this activity.
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mHomeManager = new HomeManager();
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        mJallevioActionBar = findViewById(R.id.actionbar);
        subChannel = intent.getIntExtra("subChannel", 1);
        isPad = isPad();
        // Tablets follow the sensor, while phones are locked to portrait.
        if (isPad) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        orientation = getResources().getConfiguration().orientation;
        subChannel = getIntent().getIntExtra("subChannel", 1);

        Logger2.INSTANCE.info(logTag, "mSubChannel = " + subChannel);

        // Sub-channel 2 selects display position "3" and the second preference key; any other
        // value selects "2" and the first key.
        if (subChannel == 2) {
            displayPosition = "3";
            adsSetValueKey = "honor_target_ads_img_set_value";
        } else {
            displayPosition = "2";
            adsSetValueKey = "huawei_target_ads_img_set_value";
        }
        String tab = getString(R.string.tab_huawei_channel);
        if (2 == subChannel) {
            searchBar.setPageState(2);
            tab = getString(R.string.tab_honor_channel);
        } else {
            searchBar.setPageState(1);
        }
        loadData();
        addHeadView();
        addFooterView();
        initListeners();
        initOtherApp();

        HiAnalyticsControl.reportEvent(this, "loadpage events", tab);
        if (2 == subChannel) {
            HiAnalyticsControl.reportEvent(this, "click events", AppUtils.getEventName(this, "honorNew", null));
        } else {
            HiAnalyticsControl.reportEvent(this, "click events", AppUtils.getEventName(this, "huaweiNew", null));
        }
        // The analytics code is chosen from displayPosition, one fixed code per channel.
        HiAnalyticsControl.reportHiAnalyticsValue(this, displayPosition.equals("2") ? "100150001" : "100160001", new HiAnalyticsContent(
                "1", null, null, null));
    }

    /**
     * 添加广告条
     */
    private void addHeadView() {
        Logger2.INSTANCE.debug("HuaweiChannelActivity", "addHeadView");
        // Inflated against listView without attaching it, so that its layout params are resolved.
        // headView later also carries the cached target-marketing tag.
        headView = getLayoutInflater().inflate(R.layout.huawei_list_ads, listView, false);
        adsGallery = headView.findViewById(R.id.huawei_ads_gallery);
        // Touches on the gallery pause or resume the rotation through galleryScrollListener.
        adsGallery.touchStateListener = galleryScrollListener;
        listView.addHeader(headView, true);
    }

    /**
     * 初始化listener
     */
    private void initListeners() {
        Logger2.INSTANCE.debug("HuaweiChannelActivity", "initListener");

        // Two listeners toggle the back-to-top button: one on idle scroll state, one on the Y
        // offset. The refresh listener only posts message 1.
        listView.setScrollStateListener(scrollListener);

        listView.setScrollYListener(scrollPositionListener);

        listView.setonRefreshListener(refreshListener);
    }

    /**
     * 获取首页的配置信息
     */
    public void loadData() {
        Logger2.INSTANCE.debug("HuaweiChannelActivity", "getData");
        // On a first load or an error retry, the list and the error area are hidden behind the
        // spinner. During a pull refresh the list stays on screen.
        if (!refreshing) {
            listView.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            commentLayout.setVisibility(View.GONE);
        }

        /** 获取华为或Honor首页数据 */
        mHomeManager.getDataChannel(this, displayPosition, subChannel);

        // The hint is read from encrypted preferences and falls back to the search_product string.
        searchBar.setHint(SharedPerformanceManager.getInstance(this).getEncryptString("searchDefaultWord", getResources().getString(R.string.search_product)));
    }

    // ---------------------------------------onEvent---------------------------------------//
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HuaweiChannelEntity huaweiChannelEntity) {
        Logger2.INSTANCE.traceCall(true, "HuaweiChannelActivity", "onEvent[" + huaweiChannelEntity + "]");
        if (huaweiChannelEntity != null) {
            Logger2.INSTANCE.info(logTag, "mSubChannel = " + subChannel);
            // Events whose sub-channel differs from this page's are ignored.
            if (subChannel == huaweiChannelEntity.obtainSubChannel()) {
                progressLayout.setVisibility(View.GONE);
                if (refreshing) {
                    // Closes the refresh header through message 2 and clears refreshing.
                    handler.sendEmptyMessage(2);
                }
                scrollAds = huaweiChannelEntity.obtainScrollAds();
                windowAds = huaweiChannelEntity.obtainWindowsAds();
                regionList = huaweiChannelEntity.obtainRegionList();

                // Each fill method handles missing data itself. Null scroll ads hide the banner,
                // fewer than four window ads hide that row, and a null region list becomes a
                // single type 0 placeholder entry.
                fillFirstScrollAds(scrollAds);
                fillWindowAds(windowAds);
                fillRegionData(regionList);

                // The error area appears only when all three parts are null; empty lists do not
                // count. If the network is connected the server error view is shown, otherwise the
                // network error view.
                if (scrollAds == null && windowAds == null && regionList == null) {
                    commentLayout.setVisibility(View.VISIBLE);
                    this.refreshText.setVisibility(View.VISIBLE);
                    if (CommonUtils2.isNetworkConnected(this)) {
                        mServerErrorAlert.setVisibility(View.VISIBLE);
                        mNetworkErrorAlert.setVisibility(View.GONE);
                    } else {
                        mNetworkErrorAlert.setVisibility(View.VISIBLE);
                        mServerErrorAlert.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetMarket entity) {
        Logger2.INSTANCE.traceCall(true, "HuaweiChannelActivity", "onEvent[" + entity + "]");
        Logger2.INSTANCE.debug(logTag, "TargetMarketEventEntity onEvent in");
        // Only for this page's display position. The tag is created once, then cached on headView
        // under R.id.home_target and reused by later events.
        if (entity != null && displayPosition.equals(entity.getDisplayPosition())) {
            TargetMarketingAd ad = entity.obtainTargetAd();
            TargetMarketTag tag = (TargetMarketTag) headView.getTag(R.id.home_target);
            // Without an ad or an activity id, any existing tag is hidden. A bound tag is shown
            // only in portrait and hidden in landscape.
            if (ad == null || ad.obtainAdActivityId() == null) {
                if (tag != null) {
                    tag.hide();
                }
            } else {
                if (tag == null) {
                    tag = new TargetMarketTag(this, displayPosition);
                    headView.setTag(R.id.home_target, tag);
                }
                tag.bind(headView, ad);
                if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    tag.show();
                } else {
                    tag.hide();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSdkSuccessEntity event) {
        Logger2.INSTANCE.traceCall(true, "HuaweiChannelActivity", "onEvent[" + event + "]");
        SharedPerformanceManager sp = SharedPerformanceManager.getInstance(this);
        if (null != event) {
            String uid = event.getUid();
            String adsKey = sp.getEncryptString(adsSetValueKey, "");
            // Values without ':' are left as they are. Example: "guest:abc" with uid "u1" becomes
            // "u1:abc". "guest:" splits to just ["guest"] and is cleared. A different owner is
            // cleared, and the same owner is kept.
            if (!TextUtils.isEmpty(adsKey) && adsKey.contains(":")) {
                String[] arr = adsKey.split(":");
                if (arr.length > 0) {
                    String key = arr[0];
                    if (TextUtils.equals(key, "guest")) {
                        if (arr.length > 1) {
                            sp.putEncryptedString(adsSetValueKey, uid + ":" + arr[1]);
                        } else {
                            sp.putEncryptedString(adsSetValueKey, "");
                        }
                    } else if (!TextUtils.equals(key, uid)) {
                        sp.putEncryptedString(adsSetValueKey, "");
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger2.INSTANCE.traceCall(true, "HuaweiChannelActivity", "onConfigurationChanged[" + newConfig + "]");
        // The new orientation is stored first, because each fill method reads it. Only the
        // sections that hold data are rebuilt.
        orientation = newConfig.orientation;
        if (regionList != null && regionList.size() > 0) {
            fillRegionData(regionList);
        }
        if (scrollAds != null && scrollAds.size() > 0) {
            fillFirstScrollAds(scrollAds);
        }
        if (windowAds != null && windowAds.size() > 0) {
            fillWindowAds(windowAds);
        }
        // After the rebuild the scroll position no longer matches, so the back-to-top button is
        // hidden.
        if (backToTopButton.getVisibility() == View.VISIBLE) {
            backToTopButton.setVisibility(View.GONE);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        Logger2.INSTANCE.debug("HuaweiChannelActivity", "onDestroy");
        super.onDestroy();
        // Removes the pending message 0 and stops the hint rotation. The adapters are then
        // detached and the view fields nulled; later callers such as backToTop check listView for
        // null.
        stopScroll();
        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }

        if (adsGallery != null) {
            adsGallery.setAdapter(null);
            adsGallery = null;
        }
        // Unregistering stops further event delivery to this finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 填充轮播广告
     */
    private void fillFirstScrollAds(List<HonorAdsEntity> tempScrollAds) {
        Logger2.INSTANCE.traceCall(true, "HuaweiChannelActivity", "fillFirstScrollAds[" + tempScrollAds + "]");
        FrameLayout scrollAdsLayout = headView.findViewById(R.id.scroll_ads_layout);
        // The field scrollAds is tested, not the parameter. The parameter is dereferenced right
        // after, so null must not be passed unless the field is null too. When the banner is
        // hidden, its listeners are also removed.
        if (scrollAds == null || tempScrollAds.isEmpty()) {
            if (adsGallery != null) {
                adsGallery.touchStateListener = null;
                adsGallery.setOnItemSelectedListener(null);
                adsGallery.setOnItemClickListener(null);

                scrollAdsLayout.setVisibility(View.GONE);
            }
            return;
        }

        scrollAdsCount = scrollAds.size();
        scrollAdsLayout.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adsGallery.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Height is derived from screen width: width*152/720 in landscape, width*152/360 in
            // portrait. Example: a 1080 px width in portrait gives 456 px.
            lp.height = (int) (ScreenUtil.getScreenWidth(this) * 152 / 720f);
        } else {
            lp.height = (int) (ScreenUtil.getScreenWidth(this) * 152 / 360f);
        }
        Logger2.INSTANCE.debug(logTag, "lp.height == " + lp.height + "screenWidth = " + ScreenUtil.getScreenWidth(this));
        adsGallery.setLayoutParams(lp);
        List<AdsEntity> adsEntityList = new ArrayList<AdsEntity>();
        if (!CommonUtils2.isEmptyList(tempScrollAds)) {
            for (HonorAdsEntity entity : tempScrollAds) {
                if (entity == null) {
                    continue;
                }
                AdsEntity adsEntity = new AdsEntity(entity);
                adsEntityList.add(adsEntity);
            }
        }
        adsGallery.setAdapter(new AdsGalleryAdapter(this, adsEntityList, false, isPad, orientation, false));
        if (tempScrollAds.size() > 1) {
            // With several ads the gallery starts at size*50. The listeners reduce the position
            // modulo the ad count, so 3 ads start at 150, and 150 % 3 = 0 is the first ad and
            // first dot.
            adsGallery.setSelection(tempScrollAds.size() * 50);
        }
        dotLayout = headView.findViewById(R.id.huawei_ads_dot);
        FrameLayout.LayoutParams dotLayoutParams = (FrameLayout.LayoutParams) dotLayout.getLayoutParams();
        // Dots sit bottom-right, except on a tablet in landscape, where they are centered at the
        // bottom.
        if (!isPad || orientation != Configuration.ORIENTATION_LANDSCAPE) {
            dotLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        } else {
            dotLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        dotLayout.setLayoutParams(dotLayoutParams);
        // addDotView also restarts the 4000 ms rotation timer when there is more than one ad.
        addDotView(tempScrollAds.size());
        // 为banner条设置监听器供banner广告点击后跳转和banner条滑动过程中dot刷新情况的感应处理
        adsGallery.setOnItemClickListener(galleryClickListener);
        adsGallery.setOnItemSelectedListener(gallerySelectedListener);
    }

    /**
     * 获取第二行广告
     */
    private void fillWindowAds(List<HonorAdsEntity> tempWindowAds) {
        Logger2.INSTANCE.traceCall(true, "HuaweiChannelActivity", "fillWindowAds[" + tempWindowAds + "]");
        // At least four entries are required, and only the first four are shown. onClick finds the
        // ad by parsing the view's tag as an index into windowAds.
        if (tempWindowAds == null || tempWindowAds.size() < 4) {
            headView.findViewById(R.id.ads_layout).setVisibility(View.GONE);
            return;
        }

        ImageView leftImg = headView.findViewById(R.id.ads_left);
        leftImg.setOnClickListener(this);
        ImageView middleLeftImg = headView.findViewById(R.id.ads_middle_left);
        middleLeftImg.setOnClickListener(this);
        ImageView middleRightImg = headView.findViewById(R.id.ads_middle_right);
        middleRightImg.setOnClickListener(this);
        ImageView rightImg = headView.findViewById(R.id.ads_right);
        rightImg.setOnClickListener(this);
        int width = ScreenUtil.getScreenWidth(this) / 4;

        LinearLayout adsLayout = headView.findViewById(R.id.ads_layout);
        LinearLayout.LayoutParams adsLayoutPar = (LinearLayout.LayoutParams) adsLayout.getLayoutParams();
        ViewGroup.LayoutParams leftImgPar = leftImg.getLayoutParams();
        ViewGroup.LayoutParams middleLeftImgPar = middleLeftImg.getLayoutParams();
        ViewGroup.LayoutParams middleRightImgPar = middleRightImg.getLayoutParams();
        ViewGroup.LayoutParams rightImgPar = rightImg.getLayoutParams();
        // On a tablet in landscape the row is inset by a sixth of the screen width on each side
        // and the images get a fixed 146 dp height. Otherwise there are no margins and the images
        // wrap their content.
        if (isPad && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int margin = ScreenUtil.getScreenWidth(this) / 6;
            adsLayoutPar.setMargins(margin, 0, margin, 0);
            leftImgPar.height = middleLeftImgPar.height = middleRightImgPar.height = rightImgPar.height = DisplayUtils.dpToPx(this, 146.0F);
        } else {
            adsLayoutPar.setMargins(0, 0, 0, 0);
            leftImgPar.height = middleLeftImgPar.height = middleRightImgPar.height = rightImgPar.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        leftImg.setLayoutParams(leftImgPar);
        middleLeftImg.setLayoutParams(middleLeftImgPar);
        middleRightImg.setLayoutParams(middleRightImgPar);
        rightImg.setLayoutParams(rightImgPar);

        adsLayout.setVisibility(View.VISIBLE);

        ImageLoader.loadWithOptions(getApplicationContext(), tempWindowAds.get(0).obtainAdPicUrl(), leftImg, R.drawable.placeholder_white, false, false);
        ImageLoader.loadWithOptions(getApplicationContext(), tempWindowAds.get(1).obtainAdPicUrl(), middleLeftImg, R.drawable.placeholder_white, false, false);
        ImageLoader.loadWithOptions(getApplicationContext(), tempWindowAds.get(2).obtainAdPicUrl(), middleRightImg, R.drawable.placeholder_white, false, false);
        ImageLoader.loadWithOptions(getApplicationContext(), tempWindowAds.get(3).obtainAdPicUrl(), rightImg, R.drawable.placeholder_white, false, false);
    }

    @Event(R.id.backtop)
    private void onBackUpClick(View v) {
        Logger2.INSTANCE.traceCall(true, "HuaweiChannelActivity", "onBackUpClick[" + v + "]");
        // On API level 25 (N_MR1) or lower, focus is requested from touch before jumping to the
        // first row.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            listView.requestFocusFromTouch();
        }
        listView.setSelection(0);
        backToTopButton.setVisibility(View.GONE);
    }

    @Event(R.id.error_layout)
    private void onErrorLayoutClick(View v) {
        Logger2.INSTANCE.traceCall(true, "HuaweiChannelActivity", "onErrorLayoutClick[" + v + "]");
        // Retry from the error area. refreshing is false here, so the spinner is shown again.
        loadData();
    }

    /**
     * 获取华为推荐商品信息
     */
    private void fillRegionData(List<IndexRegionInfo> tempRegionList) {
        Logger2.INSTANCE.traceCall(true, "HuaweiChannelActivity", "fillRegionData[" + tempRegionList + "]");
        // A new adapter is built each time from the flattened rows and the current orientation.
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(new RegionAdapter(this, getNewRegionList(tempRegionList), subChannel, orientation));
    }

    /**
     * 将区域数据转换为列表使用的条目
     *
     * @param tempRegionList1 List<IndexRegionInfo>
     * @return listView中使用的regionList
     */
    public List<IndexRegionInfo> getNewRegionList(List<IndexRegionInfo> tempRegionList1) {
        // Flattens regions into list entries. Each region with products adds a type 0 entry
        // carrying its name, then product rows built by AppUtils.addProductRow. Regions whose
        // product list is null or empty add nothing.
        Logger2.INSTANCE.traceCall(true, "HuaweiChannelActivity", "getNewRegionList[" + tempRegionList1 + "]");
        List<IndexRegionInfo> returnList = new ArrayList<IndexRegionInfo>();
        // A null input yields a single unnamed type 0 entry, which is why fillRegionData can be
        // called with null.
        if (tempRegionList1 == null) {
            List<IndexRegionInfo> orginalList = new ArrayList<IndexRegionInfo>();
            IndexRegionInfo indexRegionInfo = new IndexRegionInfo();
            indexRegionInfo.setType(0);
            orginalList.add(indexRegionInfo);
            return orginalList;
        }
        for (IndexRegionInfo orginRegionInfo : tempRegionList1) {
            List<ProductInfo> productList = orginRegionInfo.obtainProductList();
            if (productList != null && productList.size() > 0) {
                IndexRegionInfo regionInfo = new IndexRegionInfo();
                regionInfo.setType(0);
                regionInfo.setName(orginRegionInfo.obtainName());
                returnList.add(regionInfo);
                // In landscape every region type uses the arguments 4 and 6. In portrait only
                // types 5, 6 and 4 get product rows; other types keep just their name entry.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    AppUtils.addProductRow(returnList, productList, 4, 6);
                } else {
                    switch (orginRegionInfo.obtainType()) {
                        case 5:
                            AppUtils.addProductRow(returnList, productList, 2, 2);
                            break;
                        case 6:
                            AppUtils.addProductRow(returnList, productList, 3, 3);
                            break;
                        case 4:
                            // Type 4 adds a type 1 entry holding the first three products, then
                            // the rest with 2 and 2. Example: 7 products give products 0–2, then
                            // 3–6. With fewer than three, only the name entry is added.
                            IndexRegionInfo sideBar = new IndexRegionInfo();
                            sideBar.setType(1);
                            if (productList.size() >= 3) {
                                sideBar.setProductList(productList.subList(0, 3));
                                returnList.add(sideBar);
                                AppUtils.addProductRow(returnList, productList.subList(3, orginRegionInfo.obtainProductList().size()), 2, 2);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return returnList;
    }

    /**
     * 添加dot
     */
    private void addDotView(int count) {
        Logger2.INSTANCE.traceCall(true, "HuaweiChannelActivity", "addDotView[" + count + "]");
        // With more than one ad, the dots are rebuilt, the first one highlighted, and the timer
        // restarted. With exactly one, the dots are hidden and no timer starts. With zero, nothing
        // changes.
        if (count > 1) {
            if (dotLayout != null) {
                dotLayout.setVisibility(View.VISIBLE);
                dotLayout.removeAllViews();
                dotViews = new ImageView[count];
                for (int i = 0; i < count; i++) {
                    dotViews[i] = new ImageView(this);
                    dotViews[i].setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.font3), 0);
                    if (i == 0) {
                        dotViews[i].setImageResource(R.drawable.dot_pic_pressed);
                    } else {
                        dotViews[i].setImageResource(R.drawable.dot_pic_normal);
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                    dotViews[i].setLayoutParams(layoutParams);
                    dotLayout.addView(dotViews[i]);
                }
            }
            // Any pending message 0 is removed first, so only one rotation loop runs at a time.
            if (handler.hasMessages(0)) {
                handler.removeMessages(0);
            }
            handler.sendEmptyMessageDelayed(0, 4000);
        } else if (count == 1) {
            dotLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Removing message 0 breaks the self-rescheduling loop. This does not set scrollPaused.
     */
    public void stopScroll() {
        Logger2.INSTANCE.debug("HuaweiChannelActivity", "stopScroll");
        if (handler != null && handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        if (searchBar != null) {
            searchBar.stopHintRotation();
        }
    }

    public void startScroll() {
        Logger2.INSTANCE.debug("HuaweiChannelActivity", "startScroll");
        scrollPaused = false;
        // The timer restarts only for more than one ad. stopScroll runs first so that at most one
        // message 0 is pending.
        if (scrollAdsCount > 1 && handler != null) {
            stopScroll();
            handler.sendEmptyMessageDelayed(0, 4000);
        }
        if (searchBar != null) {
            searchBar.startHintRotation();
        }
    }

    @Override
    public void onResume() {
        Logger2.INSTANCE.debug("HuaweiChannelActivity", "onResume");
        super.onResume();
        // Rotation is resumed, the cart count refreshed and the other-app info read again on every
        // return to the screen.
        startScroll();
        getShopCartNum(false);
        initOtherApp();
    }

    @Override
    public void onStop() {
        Logger2.INSTANCE.debug("HuaweiChannelActivity", "onStop");
        super.onStop();
        // The banner timer stops while the screen is not visible.
        stopScroll();
    }

    @Override
    public void onClick(View v) {
        Logger2.INSTANCE.traceCall(true, "HuaweiChannelActivity", "onClick[" + v + "]");
        Logger2.INSTANCE.info(logTag, "mWindowAds = " + windowAds);
        switch (v.getId()) {
            case R.id.ads_left:
            case R.id.ads_middle_left:
            case R.id.ads_middle_right:
            case R.id.ads_right:
                // The tag of the clicked image is parsed as an index into windowAds. The trimmed
                // product URL is opened, then the click is reported.
                ProductRouter.openUrl(this, windowAds.get(Integer.parseInt(v.getTag().toString())).obtainAdPrdUrl().trim());
                AppUtils.reportClick(this, windowAds.get(Integer.parseInt(v.getTag().toString())).obtainReportClickToBI());
                break;
            case R.id.to_other_app:
                ProductRouter.openUrl(HuaweiChannelActivity.this, otherAppUrl);
                toOtherAppLayout.setVisibility(View.GONE);
                // Clearing the client info keeps initOtherApp from showing the shortcut again
                // unless the info is set again.
                JallevioFrameworkApplication.getInstance().clearClientInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 下拉刷新监听
     */
    private HonorListview.OnRefreshListener refreshListener = new HonorListview.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Refreshing goes through message 1 so that refreshing is set before loadData runs.
            handler.sendEmptyMessage(1);
        }
    };

    /**
     * 添加底部留白
     */
    private void addFooterView() {
        Logger2.INSTANCE.debug("HuaweiChannelActivity", "addFooterView");

        View view = getLayoutInflater().inflate(R.layout.honor_listview_bottom_space, listView, false);
        // The spacer footer is added as not selectable.
        listView.addFooterView(view, null, false);
    }

    private HonorListview.OnScrollStateListener scrollListener = new HonorListview.OnScrollStateListener() {

        @Override
        public void onScrollState(AbsListView view, int scrollState) {
            // 当不滚动时
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // At idle the button shows once the first visible position, with the header
                // counting as position 0, is past the top.
                if (view.getFirstVisiblePosition() != 0) {
                    backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    backToTopButton.setVisibility(View.GONE);
                }
            }
        }
    };

    private HonorListview.OnScrollYListener scrollPositionListener = new HonorListview.OnScrollYListener() {

        @Override
        public void onScrollY(int scrollY) {
            // The button shows past two screen heights of scroll. This listener and the idle
            // listener write the same button, so the last call decides.
            if (scrollY > ScreenUtil.getScreenHeight(HuaweiChannelActivity.this) * 2) {
                if (backToTopButton != null) {
                    backToTopButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (backToTopButton != null) {
                    backToTopButton.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Banner条选中条目时的监听此处主要是实现选中条目处理dot显示情况
     */
    private AdapterView.OnItemSelectedListener gallerySelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (scrollAdsCount == 0) {
                return;
            }
            // Maps the repeating gallery position to a dot. Example: 4 ads at position 201
            // highlight dot 1.
            DisplayUtils.selectDot(position % scrollAdsCount, dotLayout, dotViews);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * Banner条监听点击的监听类主要是实现点击banner跳转相对应的商品页面
     */
    private AdapterView.OnItemClickListener galleryClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (scrollAdsCount == 0) {
                return;
            }
            // The same modulo mapping is used. ListUtils.isValidIndex is checked before the
            // product URL is opened and the click reported.
            int index = position % scrollAdsCount;
            if (ListUtils.isValidIndex(scrollAds, index)) {
                String prdUrl = scrollAds.get(index).obtainAdPrdUrl();
                ProductRouter.openUrl(HuaweiChannelActivity.this, prdUrl);
                AppUtils.reportClick(HuaweiChannelActivity.this, scrollAds.get(index).obtainReportClickToBI());
            }
        }
    };
    /**
     * Banner条点击事件出发时更改滚动事件的标志位监听，以便操作方法里处理具体细节逻辑
     */
    private AdsGallery.TouchStateListener galleryScrollListener = new AdsGallery.TouchStateListener() {
        @Override
        public void onTouchStateChanged(boolean scrollflag) {
            // True while the user touches the gallery, which cancels the timer. False resumes it
            // through startScroll.
            scrollPaused = scrollflag;
            if (scrollPaused) {
                stopScroll();
            } else {
                startScroll();
            }
        }
    };

    /**
     * 获取购物车数量
     */
    public void getShopCartNum(boolean isShortcut) {
        Logger2.INSTANCE.traceCall(true, "HuaweiChannelActivity", "getShopCartNum[" + isShortcut + "]");
        // The count comes back later as a ShopCartNumEventEntity event.
        CartNumberManager.getInstance().getCartNum(this, isShortcut);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity event) {
        Logger2.INSTANCE.traceCall(true, "HuaweiChannelActivity", "onEvent[" + event + "]");
        if (event != null) {
            // A null event keeps the previous count but still triggers the search-bar update.
            cartNum = event.obtainCartnum();
        }
        // sendToTarget produces a CartEventEntity, which the handler below uses to push cartNum
        // into the search bar.
        new CartEventEntity(2).sendToTarget();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartEventEntity cartEventEntity) {
        Logger2.INSTANCE.traceCall(true, "HuaweiChannelActivity", "onEvent[" + cartEventEntity + "]");
        if (searchBar != null) {
            searchBar.setShopCartNum(cartNum);
        }
    }

    private void initOtherApp() {
        Logger2.INSTANCE.debug("HuaweiChannelActivity", "toOtherApp");
        String[] otherAppInfo = JallevioFrameworkApplication.getInstance().getClientInfo();
        // Used only when the info has exactly two entries, name then URL. Otherwise the fields
        // keep their previous values, and the shortcut is hidden if either one is empty.
        if (otherAppInfo != null && otherAppInfo.length == 2) {
            otherAppUrl = otherAppInfo[1];
            otherAppName = otherAppInfo[0];
        }
        if (TextUtils.isEmpty(otherAppName) || TextUtils.isEmpty(otherAppUrl)) {
            toOtherAppLayout.setVisibility(View.GONE);
        } else {
            toOtherAppLayout.setVisibility(View.VISIBLE);
            toOtherAppLayout.setOnClickListener(this);
            backText.setText(otherAppName);
        }
    }

    @Override
    public void backToTop() {
        Logger2.INSTANCE.debug("HuaweiChannelActivity", "backToTop");
        super.backToTop();

        // The base behaviour runs first, and the list jump is skipped while an activity dialog is
        // showing.
        if (mActivityDialogIsShow) {
            return;
        }

        // listView is null after onDestroy, so the jump is skipped then.
        if (null != listView) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                listView.requestFocusFromTouch();
            }
            listView.setSelection(0);
            if (backToTopButton != null && backToTopButton.getVisibility() == View.VISIBLE) {
                backToTopButton.setVisibility(View.GONE);
            }
        }
    }
}
