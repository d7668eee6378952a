/*
 * Drives a channel home screen that shows an auto-advancing banner gallery, a row of four window
 * ads and a list of product regions, all filled from one asynchronous channel request. onCreate
 * reads the sub-channel from the intent, derives displayPosition and the preference key from it,
 * builds the list header and footer, and asks HomeManager for data. Results come back as event-bus
 * events delivered on the main thread. Each handler filters out events meant for the other
 * sub-channel and then fills the header and the list. A single MyHandler runs the four-second
 * banner timer and the pull-to-refresh steps. Lifecycle callbacks start and stop that timer, and
 * onDestroy unregisters from the bus.
 */
package com.jallevio.client.channel.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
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
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.huawei.jallevio.data.bean.HuaweiChannelEntity;
import com.huawei.jallevio.data.bean.IndexRegionInfo;
import com.huawei.jallevio.data.bean.ProductInfo;
import com.jallevio.client.home.entities.TargetMarket;
import com.huawei.jallevio.data.bean.TargetMarketingAd;
import com.huawei.jallevio.data.manager.CartNumberManager;
import com.huawei.jallevio.data.manager.HomeManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.jallevio.client.R;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.bean.CartEventEntity;
import com.jallevio.client.framework.bean.ShopCartNumEventEntity;
import com.jallevio.client.framework.data.HonorAdsEntity;
import com.jallevio.client.common.entities.AdsEntity;
import com.jallevio.client.common.entities.LoginSdkSuccessEntity;
import com.jallevio.client.framework.view.AdsGallery;
import com.jallevio.client.framework.view.base.HuaweiSearchBar;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.view.HonorListview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import o.AdsGalleryAdapter;
import o.AdsJumpHelper;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.DisplayUtils;
import o.Factory;
import unnamed.ImageLoader;
import o.JoinPoint;
import o.ListUtils;
import unnamed.Logger2;
import o.PreferenceHelper;
import o.RegionListAdapter;
import com.jallevio.client.framework.constant.Constants;
import o.TargetAdTag;
import o.TraceAspect;
import o.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Routed at "/home/huawei"; every lifecycle override below also calls tracing hooks around the
 * super call, and the behaviour added here sits between them.
 */
@Route(path = "/home/huawei")
@ContentView(R.layout.fragment_huawei_channel)
@Instrumented
@NBSInstrumented
public class HuaweiChannelFragment extends BaseActivity implements View.OnClickListener {
    /**
     * Taken from the runtime class, so a subclass would log under its own name.
     */
    private final String logTag = getClass().getName();
    @ViewInject(R.id.huawei_channel_listview)
    private HonorListview listView;

    @ViewInject(R.id.progress_layout)
    private LinearLayout progressLayout;
    /**
     * Set once in onCreate; decides sensor-driven versus portrait-locked orientation, and together
     * with landscape orientation it chooses the wide layouts for the banner dots and window ads.
     */
    private boolean isPad;
    private View headView;
    private AdsGallery adsGallery;
    private LinearLayout adsDotLayout;
    private ImageView[] dotViews;

    /**
     * The window ads from the latest matching channel event; onClick indexes into it, so it must
     * hold the same list that fillWindowAds drew.
     */
    private List<HonorAdsEntity> windowAds;
    /**
     * The banner ads from the latest matching channel event; the click listener maps gallery
     * positions back into this list.
     */
    private List<HonorAdsEntity> scrollAds;
    /**
     * Kept so onConfigurationChanged can rebuild the region list for the new orientation without a
     * new request.
     */
    private List<IndexRegionInfo> regionList;
    /**
     * Cached banner size, used as the modulus that maps gallery positions to ad and dot indexes;
     * zero means no banner, and both listeners skip their work in that case.
     */
    private int scrollAdsCount;
    /**
     * "3" when subChannel is 2, otherwise "2"; sent with the data request, compared against
     * TargetMarket events, and used to pick the analytics event id.
     */
    private String displayPosition;
    /**
     * 保存UID和图片ID的配置键
     */
    private String adsImgSetKey;
    /**
     * True while the gallery reports the user is dragging it; message 0 neither advances nor
     * reschedules while it is set.
     */
    private boolean isScrollPaused = false;
    private HomeManager homeManager;
    /**
     * True only during a pull-to-refresh; getData then keeps the current list visible instead of
     * showing the progress layout, and the channel event sends message 2 to end the refresh.
     */
    private boolean isRefreshing = false;
    /**
     * Defaults to 1 when the intent lacks the extra; only the value 2 selects the alternate
     * channel, and any other value behaves like 1.
     */
    private int subChannel = 1;
    /**
     * -1 means not measured yet; message 0 measures the search bar's bottom edge the first time it
     * runs and keeps that value from then on.
     */
    private int scrollAdsBottom = -1;
    @ViewInject(R.id.comment_layout)
    private LinearLayout commentLayout;
    @ViewInject(R.id.search_bar)
    private HuaweiSearchBar searchBar;
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private static JoinPoint.StaticPart onDestroyJoinPoint = null;

    static {
        // Builds the static join-point descriptors once when the class loads, so onCreate and
        // onDestroy only pair them with the current instance.
        initJoinPoints();
    }

    /**
     * Describes onCreate(Bundle) and onDestroy() for the trace aspect, which onCreate reports on
     * enter and onDestroy on exit.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("HuaweiChannelFragment.java", HuaweiChannelFragment.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.channel.fragment.HuaweiChannelFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 0);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.channel.fragment.HuaweiChannelFragment", "", "", "", "void"), 0);
    }

    // 回顶部按钮
    @ViewInject(R.id.backtop)
    private ImageButton backTopButton;
    /**
     * Last known orientation, updated in onConfigurationChanged; every fill method reads it, so it
     * must be set before any fill runs.
     */
    private int orientation;
    /**
     * Taken from the "backurl" extra; together with backTitle it decides whether the
     * return-to-other-app bar appears.
     */
    private String backUrl;
    private String backTitle;
    @ViewInject(R.id.to_other_app)
    private RelativeLayout toOtherAppLayout;
    @ViewInject(R.id.txt_back)
    private TextView titleText;
    @ViewInject(R.id.refresh)
    private TextView refreshText;

    /**
     * Latest cart count; it keeps its old value when a null count event arrives.
     */
    private int cartNum = 0;

    /**
     * Only logs; all setup happens in onCreate.
     */
    public HuaweiChannelFragment() {
        Logger2.instance.debug("HuaweiChannelFragment", "HuaweiChannelFragment");
    }

    /**
     * Holds the screen only through a weak reference, so a delayed message still in the queue does
     * not keep a destroyed screen reachable; once the screen is collected, later messages are
     * dropped.
     */
    public static class MyHandler extends Handler {
        WeakReference<HuaweiChannelFragment> fragmentRef;

        MyHandler(HuaweiChannelFragment fragment) {
            Logger2.instance.log(new Boolean(true),
                    "HuaweiChannelFragment$MyHandler",
                    new StringBuffer().append(
                            "HuaweiChannelFragment$MyHandler[").append(
                            fragment).append("]").toString());

            this.fragmentRef = new WeakReference<HuaweiChannelFragment>(
                    fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            Logger2.instance.log(new Boolean(true),
                    "HuaweiChannelFragment$MyHandler",
                    new StringBuffer().append("handleMessage[").append(msg)
                            .append("]").toString());

            // The base Handler does nothing here; the real dispatch is handleMsg on the referenced
            // screen.
            super.handleMessage(msg);
            Context context = this.fragmentRef.get();
            if (context != null) {
                ((HuaweiChannelFragment) context).handleMsg(msg);
            }
        }
    }

    /**
     * Created during instance initialisation, so it binds to the looper of the thread that builds
     * the screen, the main thread for an activity.
     */
    MyHandler handler = new MyHandler(this);

    /**
     * Message 0 is one banner tick, message 1 starts a pull-to-refresh and message 2 ends it.
     */
    private void handleMsg(Message paramMessage) {
        Logger2.instance.log(
                new Boolean(true),
                "HuaweiChannelFragment",
                new StringBuffer().append("handleMsg[").append(paramMessage)
                        .append("]").toString());

        switch (paramMessage.what) {
            // Advances the banner only while it is close enough to the search bar's bottom edge,
            // and then reschedules itself every 4000 ms unless paused.
            case 0:
                int[] win = new int[2];
                adsGallery.getLocationInWindow(win);

                // The search bar is measured once, on the first tick, when its bottom edge is
                // still zero or unmeasured; later ticks reuse the cached value.
                if ((this.scrollAdsBottom <= 0) && (null != this.searchBar)) {
                    int[] webViewWin = new int[2];
                    this.searchBar.getLocationInWindow(webViewWin);
                    this.scrollAdsBottom = (webViewWin[1] + this.searchBar.getHeight());
                }

                if ((null != adsGallery) && (!this.isScrollPaused)) {
                    // The gap from the search bar's bottom edge to the gallery's top must be under
                    // one gallery height. Example: bar bottom 200 and gallery height 456. With the
                    // gallery top at 200 the gap is 0, so it advances. With the top scrolled to
                    // -300 the gap is 500, so it only reschedules.
                    if ((this.scrollAdsBottom >= 0)
                            && (this.scrollAdsBottom - win[1] < adsGallery
                            .getHeight())) {
                        // A right key press makes the gallery step to the next item.
                        adsGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                    }
                    // Reposting here is what keeps the carousel running; stopScroll removes this
                    // message to halt it.
                    handler.sendEmptyMessageDelayed(0, 4000L);
                }

                break;
            case 1:// 下拉刷新
                // Set before getData so the list stays visible while the new data loads.
                this.isRefreshing = true;
                getData();
                getShopCartNum(false);
                break;
            // Sent by the channel-data handler once fresh data has been applied during a refresh.
            case 2:
                this.isRefreshing = false;
                this.listView.onRefreshComplete();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        NBSTraceEngine.startTracing(this.getClass().getName());
        JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, (Object) this, savedInstanceState);
        TraceAspect.aspectOf().onEnter(joinPoint);
        Logger2.instance.log(new Boolean(true), "HuaweiChannelFragment",
                new StringBuffer().append("onCreate[").append(savedInstanceState).append("]").toString());

        super.onCreate(savedInstanceState);
        x.view().inject(this);
        homeManager = new HomeManager();
        // Registered here and unregistered in onDestroy; all data, target-ad, login and cart
        // results reach this screen through these subscriptions.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        mJallevioActionBar = (JallevioActionBar) findViewById(R.id.actionbar);
        subChannel = intent.getIntExtra("subChannel", 1);
        backUrl = intent.getStringExtra("backurl");
        backTitle = intent.getStringExtra("backtitle");

        // Tablets follow the sensor, phones are locked to portrait, so the landscape branches
        // elsewhere mostly matter on tablets.
        isPad = isPad();
        if (isPad) {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        orientation = getResources().getConfiguration().orientation;
        subChannel = getIntent().getIntExtra("subChannel", 1);
        Logger2.instance.info(logTag, "mSubChannel = " + subChannel);

        // Sub-channel 2 maps to position "3" and its own preference key; every other value,
        // including the default 1, maps to "2".
        if (subChannel == 2) {
            displayPosition = "3";
            adsImgSetKey = "honor_target_ads_img_set_value";
        } else {
            displayPosition = "2";
            adsImgSetKey = "huawei_target_ads_img_set_value";
        }
        // The page label reported on load; it switches to the alternate tab string for sub-channel
        // 2.
        String tabIndex = getString(R.string.tab_huawei_channel);

        if (2 == subChannel) {
            this.searchBar.setPageState(2);
            tabIndex = getString(R.string.tab_honor_channel);
        } else {
            this.searchBar.setPageState(1);
        }

        // Only starts the request; results arrive later through the onEvent(HuaweiChannelEntity)
        // subscription.
        getData();
        addHeadView();
        addFooterView();
        initListener();
        toOtherApp();

        HiAnalyticsControl.reportEvent(this, "loadpage events", tabIndex);
        if (subChannel == 2) {
            HiAnalyticsControl.reportEvent(this, "click events", ViewUtils.getPageLabel(this, "honorNew", null));
        } else {
            HiAnalyticsControl.reportEvent(this, "click events", ViewUtils.getPageLabel(this, "huaweiNew", null));
        }
        // The event id depends only on displayPosition, so sub-channel 2 reports the second id and
        // all others the first.
        HiAnalyticsControl.onEvent(this, displayPosition.equals("2") ? "100150001" : "100160001", new HiAnalyticsContent("1", null, null, null));
        NBSAppInstrumentation.activityCreateEndIns();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    /**
     * Inflated with the list as parent but not attached, then added as the first, selectable
     * header; the banner, dots, window ads and target-ad tag all live inside this view.
     */
    private void addHeadView() {
        Logger2.instance.debug("HuaweiChannelFragment", "addHeadView");
        headView = getLayoutInflater().inflate(R.layout.huawei_list_ads, listView, false);
        adsGallery = (AdsGallery) headView.findViewById(R.id.huawei_ads_gallery);
        adsGallery.setScrollFlagListener(adsScrollListener);
        listView.addHeaderView(headView, true);
    }

    /**
     * Wires the back-to-top logic, which reacts both to scroll state and to scroll height, and the
     * pull-to-refresh trigger.
     */
    private void initListener() {
        Logger2.instance.debug("HuaweiChannelFragment", "initListener");
        listView.setOnScrollListener(scrollListener);
        listView.setOnScrollHeightListener(scrollHeightListener);
        listView.setonRefreshListener(refreshListener);
    }

    /**
     * Also called from the error layout and from message 1, so it may run many times; each call
     * sends a new request and refreshes the search hint from preferences.
     */
    public void getData() {
        Logger2.instance.debug("HuaweiChannelFragment", "getData");
        // On a first load or a retry the list and error views are hidden behind the progress
        // layout until the channel event arrives.
        if (!isRefreshing) {
            this.listView.setVisibility(View.GONE);
            this.progressLayout.setVisibility(View.VISIBLE);
            this.commentLayout.setVisibility(View.GONE);
        }
        homeManager.getDataChannel(this, displayPosition, subChannel);
        PreferenceHelper sp = PreferenceHelper.getInstance(this);
        // Falls back to the generic search string when no default word has been stored.
        searchBar.setHint(sp.getString("searchDefaultWord", getResources().getString(R.string.search_product)));
    }

    /**
     * Applies one channel result. Events whose sub-channel differs from this screen's are ignored,
     * because two instances of the screen can listen on the same bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HuaweiChannelEntity event) {
        Logger2.instance.log(new Boolean(true), "HuaweiChannelFragment",
                new StringBuffer().append("onEvent[").append(event).append("]").toString());

        if (event == null) {
            return;
        }
        Logger2.instance.info(logTag, "mSubChannel = " + subChannel);
        if (subChannel != event.obtainSubChannel()) {
            return;
        }
        progressLayout.setVisibility(View.GONE);
        // Message 2 ends the pull-to-refresh animation; on a first load only the progress layout
        // is hidden.
        if (isRefreshing) {
            handler.sendEmptyMessage(2);
        }

        // The fields are assigned before the fill calls, so fillFirstScrollAds can read either its
        // parameter or the field and see the same list.
        scrollAds = event.obtainScrollAds();
        windowAds = event.obtainWindowsAds();
        regionList = event.obtainRegionList();
        // Each fill method copes with null on its own: banner and window ads hide their views, and
        // regions become a single placeholder header.
        fillFirstScrollAds(scrollAds);
        fillWindowAds(windowAds);
        fillRegionData(regionList);
        //当scrollAds，windowAds，regionList均为null的时候，需要显示错误提示页面，
        if (scrollAds == null && windowAds == null && regionList == null) {
            this.commentLayout.setVisibility(View.VISIBLE);
            this.refreshText.setVisibility(View.VISIBLE);
            // Picks the server-error view when the network is up and the network-error view when
            // it is not; exactly one of the two is shown.
            if (ViewUtils.isNetworkAvailable(this)) {//判断当前网络是否可用，显示不同的错误页面
                mServerErrorAlert.setVisibility(View.VISIBLE);
                mNetworkErrorAlert.setVisibility(View.GONE);
            } else {
                mNetworkErrorAlert.setVisibility(View.VISIBLE);
                mServerErrorAlert.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows or hides the targeted-marketing overlay in the header; events for the other display
     * position are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetMarket event) {
        Logger2.instance.log(new Boolean(true), "HuaweiChannelFragment",
                new StringBuffer().append("onEvent[").append(event).append("]").toString());

        Logger2.instance.debug(logTag, "TargetMarketEventEntity onEvent in");
        if (null == event) {
            return;
        }

        if (!displayPosition.equals(event.getDisplayPosition())) {
            return;
        }

        TargetMarketingAd targetMarketing = event.obtainTargetAd();
        // The overlay helper is stored on headView under R.id.home_target, created on the first ad
        // with an activity id and reused for later events.
        TargetAdTag tag = (TargetAdTag) headView.getTag(R.id.home_target);
        if (targetMarketing != null && targetMarketing.obtainAdActivityId() != null) {
            if (null == tag) {
                tag = new TargetAdTag(this, displayPosition);
                headView.setTag(R.id.home_target, tag);
            }
            tag.bind(headView, targetMarketing);
            // Shown only outside landscape; the decision uses the orientation at the moment the
            // event arrives.
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                tag.show();
            } else {
                tag.hide();
            }
        } else {
            // A target ad without an activity id, or no ad at all, hides any overlay that already
            // exists.
            if (null != tag) {
                tag.hide();
            }
        }
    }

    /**
     * Keeps the stored value under adsImgSetKey tied to the logged-in user; the value has the form
     * "uid:rest".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSdkSuccessEntity entity) {
        Logger2.instance.log(new Boolean(true), "HuaweiChannelFragment",
                new StringBuffer().append("onEvent[").append(entity).append("]").toString());

        PreferenceHelper sp = PreferenceHelper.getInstance(this);
        if (null != entity) {
            String userId = entity.getUid();
            // An empty value, or one without a colon, is left untouched.
            String configInfo = sp.getString(adsImgSetKey, "");
            if (!TextUtils.isEmpty(configInfo) && configInfo.contains(":")) {
                String[] keyValue = configInfo.split(":");
                String uid = keyValue[0];
                // A guest entry is handed over to the new user. Example: "guest:42" after login as
                // "u1" becomes "u1:42".
                if (TextUtils.equals(uid, "guest")) {
                    // "guest:" splits to a single element, because String.split drops trailing
                    // empty strings, so that case is cleared. "guest:a:b" keeps only the second
                    // field and becomes "u1:a".
                    if (keyValue.length > 1) {
                        configInfo = userId + ":" + keyValue[1];

                        sp.putString(adsImgSetKey, configInfo);
                    } else {
                        sp.putString(adsImgSetKey, "");
                    }
                } else if (!TextUtils.equals(uid, userId)) {
                    // A value owned by a different user is cleared; a value that already belongs
                    // to this user is left as is.
                    sp.putString(adsImgSetKey, "");
                }
            }
        }
    }

    /**
     * Rebuilds the banner, window ads and region list for the new orientation, using the lists
     * from the last event, because their sizes and layouts depend on orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger2.instance.log(new Boolean(true),
                "HuaweiChannelFragment",
                new StringBuffer()
                        .append("onConfigurationChanged[")
                        .append(newConfig)
                        .append("]")
                        .toString());

        // Must be updated before the fill calls below, since each of them reads this field.
        orientation = newConfig.orientation;
        // Lists that are empty or never arrived are skipped, so no placeholder list is created on
        // rotation.
        if (regionList != null && regionList.size() > 0) {
            fillRegionData(regionList);
        }

        if (scrollAds != null && scrollAds.size() > 0) {
            fillFirstScrollAds(scrollAds);
        }
        if (windowAds != null && windowAds.size() > 0) {
            fillWindowAds(windowAds);
        }
        // The button is hidden on rotation; the scroll listeners show it again once the user
        // scrolls far enough.
        if (backTopButton.getVisibility() == View.VISIBLE) {
            backTopButton.setVisibility(View.GONE);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Tears down in order: stop the carousel and hint rotation, detach the adapters, drop the view
     * references, then leave the event bus.
     */
    @Override
    public void onDestroy() {
        JoinPoint joinPoint2 = Factory.makeJP(onDestroyJoinPoint, this, (Object) this);
        TraceAspect.aspectOf().onExit(joinPoint2);
        Logger2.instance.debug("HuaweiChannelFragment", "onDestroy");

        super.onDestroy();
        // Removes the pending tick so the handler does not fire message 0 after adsGallery is set
        // to null.
        stopScroll();
        if (null != listView) {
            listView.setAdapter(null);

            listView = null;
        }

        if (null != adsGallery) {
            adsGallery.setAdapter(null);

            adsGallery = null;
        }
        // Balances the register call in onCreate; after this no data or cart events reach the
        // screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the banner gallery with one page per ad, sizes it to the screen width, builds the
     * position dots and starts the timer through addDotView.
     */
    private void fillFirstScrollAds(List<HonorAdsEntity> scrollAds) {
        Logger2.instance.log(new Boolean(true), "HuaweiChannelFragment",
                new StringBuffer().append("fillFirstScrollAds[").append(scrollAds).append("]").toString());

        FrameLayout layout = (FrameLayout) headView.findViewById(R.id.scroll_ads_layout);
        // Null or empty lists hide the banner frame and detach its listeners, so stale callbacks
        // cannot fire; scrollAdsCount keeps its old value in this case.
        if ((null == this.scrollAds) || (scrollAds.isEmpty())) {
            if (null != adsGallery) {
                adsGallery.setScrollFlagListener(null);
                adsGallery.setOnItemSelectedListener(null);
                adsGallery.setOnItemClickListener(null);

                layout.setVisibility(View.GONE);
            }

            return;
        }
        this.scrollAdsCount = this.scrollAds.size();
        layout.setVisibility(View.VISIBLE);

        // The height keeps a 152:360 ratio to the width in portrait and 152:720 in landscape.
        // Example: width 1080 gives 456 px in portrait and 228 px in landscape.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.adsGallery.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.height = (int) (152 * ViewUtils.getDisplayWidth(this) / 720.0F);
        } else {
            lp.height = (int) (152 * ViewUtils.getDisplayWidth(this) / 360.0F);
        }
        Logger2.instance.debug(logTag, "lp.height == " + lp.height + "screenWidth = " + Constants.getScreenWidth());
        this.adsGallery.setLayoutParams(lp);
        // Each non-null entry is wrapped in an AdsEntity, and null entries are skipped. Indexes
        // into scrollAds can therefore shift from the adapter's order only when the list contains
        // nulls.
        List<AdsEntity> beautyScrollAds = new ArrayList<>();
        if (!ViewUtils.isListEmpty(scrollAds)) {
            for (HonorAdsEntity adsEntity : scrollAds) {
                if (adsEntity != null) {
                    AdsEntity ads = new AdsEntity(adsEntity);
                    beautyScrollAds.add(ads);
                }
            }
        }
        AdsGalleryAdapter adsAdapter = new AdsGalleryAdapter(this, beautyScrollAds, false, isPad, orientation, false);

        this.adsGallery.setAdapter(adsAdapter);

        // With three ads the selection starts at 150, and 150 % 3 = 0, so the first ad and the
        // first dot line up. A single ad stays at position 0.
        if (scrollAds.size() > 1) {
            this.adsGallery.setSelection(50 * scrollAds.size());
        }

        this.adsDotLayout = ((LinearLayout) this.headView.findViewById(R.id.huawei_ads_dot));
        FrameLayout.LayoutParams dotParams = (FrameLayout.LayoutParams) this.adsDotLayout.getLayoutParams();

        // Tablets in landscape use one dot gravity and every other case uses another.
        if ((this.isPad) && (orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            dotParams.gravity = 81;
        } else {
            dotParams.gravity = 85;
        }

        this.adsDotLayout.setLayoutParams(dotParams);
        // Also restarts the four-second timer when there is more than one ad.
        addDotView(scrollAds.size());

        // The listeners are attached last, so building the adapter and the selection does not
        // trigger them partway through setup.
        this.adsGallery.setOnItemClickListener(this.adsClickListener);
        this.adsGallery.setOnItemSelectedListener(this.adsSelectedListener);
        this.adsGallery.setScrollFlagListener(this.adsScrollListener);
    }

    /**
     * Needs at least four window ads and uses only the first four, one per image slot; fewer than
     * four hides the whole row.
     */
    private void fillWindowAds(List<HonorAdsEntity> windowAds) {
        Logger2.instance.log(new Boolean(true), "HuaweiChannelFragment",
                new StringBuffer().append("fillWindowAds[").append(windowAds).append("]").toString());

        if ((null != windowAds) && (windowAds.size() >= 4)) {
            ImageView adsImageLeft = (ImageView) headView.findViewById(R.id.ads_left);
            // Every image routes clicks to onClick, which reads the view's tag as an index into
            // windowAds.
            adsImageLeft.setOnClickListener(this);
            ImageView adsImageMiddleLeft = (ImageView) headView.findViewById(R.id.ads_middle_left);
            adsImageMiddleLeft.setOnClickListener(this);
            ImageView adsImageMiddleRight = (ImageView) headView.findViewById(R.id.ads_middle_right);
            adsImageMiddleRight.setOnClickListener(this);
            ImageView adsImageRight = (ImageView) headView.findViewById(R.id.ads_right);
            adsImageRight.setOnClickListener(this);
            // A quarter of the screen width is passed as each image's load width; example: 1080 px
            // gives 270 px.
            int screenWidth = DisplayUtils.getScreenWidth(this) / 4;

            LinearLayout adsLayout = (LinearLayout) headView.findViewById(R.id.ads_layout);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) adsLayout.getLayoutParams();
            ViewGroup.LayoutParams lpLeft = adsImageLeft.getLayoutParams();
            ViewGroup.LayoutParams lpMiddleLeft = adsImageMiddleLeft.getLayoutParams();
            ViewGroup.LayoutParams lpMiddleRight = adsImageMiddleRight.getLayoutParams();
            ViewGroup.LayoutParams lpRight = adsImageRight.getLayoutParams();
            // Tablets in landscape get side margins of one sixth of the display width each (1920
            // px gives 320 px) and a fixed 146 dp image height. Every other case uses no margins
            // and wrap-content heights.
            if (isPad && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                int padding = ViewUtils.getDisplayWidth(this) / 6;
                lp.setMargins(padding, 0, padding, 0);

                lpLeft.height = DisplayUtils.dp2px(this, 146.0F);
                lpMiddleLeft.height = DisplayUtils.dp2px(this, 146.0F);
                lpMiddleRight.height = DisplayUtils.dp2px(this, 146.0F);
                lpRight.height = DisplayUtils.dp2px(this, 146.0F);
            } else {
                lp.setMargins(0, 0, 0, 0);
                lpLeft.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                lpMiddleLeft.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                lpMiddleRight.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                lpRight.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
            adsImageLeft.setLayoutParams(lpLeft);
            adsImageMiddleLeft.setLayoutParams(lpMiddleLeft);
            adsImageMiddleRight.setLayoutParams(lpMiddleRight);
            adsImageRight.setLayoutParams(lpRight);
            adsLayout.setVisibility(View.VISIBLE);
            ImageLoader.load(getApplicationContext(), windowAds.get(0).obtainAdPicUrl(),
                    adsImageLeft, screenWidth, 0, R.drawable.placeholder_white, false, false);
            ImageLoader.load(getApplicationContext(), windowAds.get(1).obtainAdPicUrl(),
                    adsImageMiddleLeft, screenWidth, 0, R.drawable.placeholder_white, false, false);
            ImageLoader.load(getApplicationContext(), windowAds.get(2).obtainAdPicUrl(),
                    adsImageMiddleRight, screenWidth, 0, R.drawable.placeholder_white, false, false);
            ImageLoader.load(getApplicationContext(), windowAds.get(3).obtainAdPicUrl(),
                    adsImageRight, screenWidth, 0, R.drawable.placeholder_white, false, false);
        } else {
            this.headView.findViewById(R.id.ads_layout).setVisibility(View.GONE);
        }
    }

    //返回顶部
    @Event(R.id.backtop)
    private void onBackUpClick(View view) {
        // Scrolls the list back to the first row and hides the button.
        Logger2.instance.log(new Boolean(true),
                "HuaweiChannelFragment",
                new StringBuffer().append("onBackUpClick[").append(view)
                        .append("]").toString());

        // On API levels up to 25, the list first takes focus in touch mode before setSelection(0)
        // is applied.
        if (android.os.Build.VERSION.SDK_INT <= 25) {
            listView.requestFocusFromTouch();
        }
        listView.setSelection(0);
        backTopButton.setVisibility(View.GONE);
    }

    /**
     * Tapping the error layout retries the request, which puts the progress view back because no
     * refresh is running.
     */
    @Event(R.id.fill_data_error_layout)
    private void onErrorLayoutClick(View view) {
        Logger2.instance.log(new Boolean(true), "HuaweiChannelFragment",
                new StringBuffer().append("onErrorLayoutClick[").append(view).append("]").toString());

        getData();
    }

    /**
     * Makes the list visible and replaces its adapter each time, so any rows shown before are
     * rebuilt from the flattened list.
     */
    private void fillRegionData(List<IndexRegionInfo> regionList) {
        Logger2.instance.log(new Boolean(true), "HuaweiChannelFragment",
                new StringBuffer().append("fillRegionData[").append(regionList).append("]").toString());

        this.listView.setVisibility(View.VISIBLE);

        RegionListAdapter adapter = new RegionListAdapter(this, getNewRegionList(regionList), subChannel, orientation);

        this.listView.setAdapter(adapter);
    }

    /**
     * Flattens regions into list rows of several types: type 0 is a region title, type 1 is a row
     * of three products, and ViewUtils.addProducts adds the remaining rows.
     */
    public List<IndexRegionInfo> getNewRegionList(List<IndexRegionInfo> regionList) {
        Logger2.instance.log(new Boolean(true), "HuaweiChannelFragment",
                new StringBuffer().append("getNewRegionList[").append(regionList).append("]").toString());

        List<IndexRegionInfo> newList = new ArrayList<>();
        // A null list yields a single empty type-0 entry, so the adapter always has at least one
        // row.
        if (null == regionList) {
            List<IndexRegionInfo> regionLists = new ArrayList<>();
            IndexRegionInfo indexRegionInfo = new IndexRegionInfo();
            indexRegionInfo.setType(0);
            regionLists.add(indexRegionInfo);
            return regionLists;
        }

        for (IndexRegionInfo region : regionList) {
            List<ProductInfo> productList = region.obtainProductList();
            // Regions without products are dropped entirely, title included.
            if (null == productList || productList.size() <= 0) {
                continue;
            }

            // Each kept region starts with a title row carrying only its name.
            IndexRegionInfo newRegion = new IndexRegionInfo();
            newRegion.setType(0);
            newRegion.setName(region.obtainName());
            newList.add(newRegion);

            // In landscape the region type is ignored and every region's products go through
            // addProducts with 4 and 6.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ViewUtils.addProducts(newList, productList, 4, 6);
                continue;
            }

            // In portrait the layout follows the region type. Example: a type-4 region with 7
            // products gives a title, one type-1 row with products 0 to 2, and then products 3 to
            // 6 passed to addProducts with 2 and 2.
            switch (region.obtainType()) {
                case 4:
                    IndexRegionInfo region4v = new IndexRegionInfo();
                    region4v.setType(1);
                    // A type-4 region with fewer than three products contributes only its title
                    // row.
                    if (productList.size() >= 3) {
                        region4v.setProductList(productList.subList(0, 3));
                        newList.add(region4v);
                        ViewUtils.addProducts(newList, productList.subList(3, region.obtainProductList().size()), 2, 2);
                    }
                    break;
                case 5:
                    ViewUtils.addProducts(newList, productList, 2, 2);
                    break;
                case 6:
                    ViewUtils.addProducts(newList, productList, 3, 3);
                    break;
                // Other region types also contribute only their title row.
                default:
                    break;
            }
        }
        return newList;
    }

    /**
     * Builds one dot per ad, highlights the first, and starts the carousel; a single ad hides the
     * dots, and a size of zero or less changes nothing.
     */
    private void addDotView(int adsSize) {
        Logger2.instance.log(new Boolean(true), "HuaweiChannelFragment",
                new StringBuffer().append("addDotView[").append(adsSize).append("]").toString());

        if (adsSize > 1) {
            if (null != adsDotLayout) {
                adsDotLayout.setVisibility(View.VISIBLE);
                adsDotLayout.removeAllViews();
                // The dot array is rebuilt on every call, so the selection listener always indexes
                // into the current set, sized to the ad count.
                dotViews = new ImageView[adsSize];
                for (int i = 0; i <= adsSize - 1; i++) {
                    dotViews[i] = new ImageView(this);
                    dotViews[i].setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.font3), 0);

                    if (i == 0) {
                        dotViews[i].setImageResource(R.drawable.dot_pic_pressed);
                    } else {
                        dotViews[i].setImageResource(R.drawable.dot_pic_normal);
                    }
                    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParam.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                    dotViews[i].setLayoutParams(layoutParam);

                    adsDotLayout.addView(dotViews[i]);
                }
            }

            // Any pending tick is removed first, so repeated fills never leave two timers running.
            if (handler.hasMessages(0)) {
                handler.removeMessages(0);
            }
            handler.sendEmptyMessageDelayed(0, 4000L);
        } else if (adsSize == 1) {
            // A single banner has no dots and no timer.
            adsDotLayout.setVisibility(View.GONE);
        }
    }

    /***
     * 停止轮播
     ***/
    public void stopScroll() {
        // Halts the banner timer by removing the pending message 0, and stops the search hint
        // rotation.
        Logger2.instance.debug("HuaweiChannelFragment", "stopScroll");

        if ((null != handler) && (handler.hasMessages(0))) {
            handler.removeMessages(0);
        }
        if (this.searchBar != null) {
            this.searchBar.stopHintRotation();
        }
    }

    /***
     * 开始轮播
     ***/
    public void startScroll() {
        Logger2.instance.debug("HuaweiChannelFragment", "startScroll");

        // Resuming clears the drag pause, so a tick scheduled here will advance again.
        this.isScrollPaused = false;
        // Only banners with more than one ad are scheduled, and scrollAdsCount stays 0 until a
        // non-empty banner is filled.
        if ((scrollAdsCount > 1) && (null != handler)) {
            // Clearing first keeps at most one tick queued; this also stops the hint rotation,
            // which is restarted just below.
            stopScroll();
            handler.sendEmptyMessageDelayed(0, 4000L);
        }
        if (this.searchBar != null) {
            this.searchBar.startHintRotation();
        }
    }

    /**
     * Restarts the carousel and reloads the cart count each time the screen comes to the
     * foreground.
     */
    @Override
    public void onResume() {
        ActivityInfo.resumeActivity("com.jallevio.client.channel.fragment.HuaweiChannelFragment", "com.jallevio.client.framework.base.BaseActivity");
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        Logger2.instance.debug("HuaweiChannelFragment", "onResume");

        super.onResume();

        startScroll();
        getShopCartNum(false);
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.jallevio.client.channel.fragment.HuaweiChannelFragment");
        ActivityInfo.endResumeTrace("com.jallevio.client.channel.fragment.HuaweiChannelFragment");
    }

    @Override
    public void onStop() {
        ActivityInfo.stopActivity();
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        Logger2.instance.debug("HuaweiChannelFragment", "onStop");
        super.onStop();
        // Pairs with startScroll in onResume, so no banner tick runs while the screen is hidden.
        stopScroll();
    }

    // 广告轮播监听器
    private AdapterView.OnItemSelectedListener adsSelectedListener = new AdapterView.OnItemSelectedListener() {
        // Highlights the dot for the selected page. Example: position 151 with 3 ads gives dot 1.
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            CrashTrail.getInstance().onItemSelectedEnter(view, position, HuaweiChannelFragment.class);
            NBSActionInstrumentation.onItemSelectedEnter(view, position, this);
            // The zero check avoids a modulo by zero before any banner has been filled.
            if (scrollAdsCount != 0) {
                DisplayUtils.selectDot(position % scrollAdsCount, adsDotLayout, dotViews);
            }
            NBSActionInstrumentation.onItemSelectedExit();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    // 广告轮播点击事件监听器
    private AdapterView.OnItemClickListener adsClickListener = new AdapterView.OnItemClickListener() {
        // Opens the link of the tapped banner and reports the click.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CrashTrail.getInstance().onItemClickEnter(view, position, HuaweiChannelFragment.class);
            NBSActionInstrumentation.onItemClickEnter(view, position, this);
            // Gallery positions keep growing past the list size, so they are reduced modulo the ad
            // count before indexing.
            if (scrollAdsCount != 0) {
                // 取余数，得到actual position
                position = position % scrollAdsCount;
                // Checks the reduced index against the list before any entry is read.
                if (ListUtils.isIndexValid(HuaweiChannelFragment.this.scrollAds, position)) {
                    String strAdsUrl = scrollAds.get(position).obtainAdPrdUrl();
                    AdsJumpHelper.jump(HuaweiChannelFragment.this, strAdsUrl);
                    ViewUtils.reportClick(HuaweiChannelFragment.this, scrollAds.get(position).obtainReportClickToBI());
                }
            }
            NBSActionInstrumentation.onItemClickExit();
        }
    };

    /**
     * The gallery reports when the user starts or stops dragging it; a drag halts the timer, and a
     * release restarts it through startScroll.
     */
    private AdsGallery.OnScrollFlagListener adsScrollListener = new AdsGallery.OnScrollFlagListener() {
        @Override
        public void setScrollFlag(boolean paramBoolean) {
            // Setting the field matters when the value is true, because message 0 stops
            // rescheduling; when false, startScroll clears it again anyway.
            isScrollPaused = paramBoolean;
            if (isScrollPaused) {
                stopScroll();
            } else {
                startScroll();
            }
        }
    };

    /**
     * When scrolling stops, the back-to-top button shows unless the first visible row is the
     * header at position 0.
     */
    private HonorListview.OnScrollListener scrollListener = new HonorListview.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
                if (view.getFirstVisiblePosition() != 0) {
                    backTopButton.setVisibility(View.VISIBLE);
                } else {
                    backTopButton.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Shows the back-to-top button once the list has scrolled more than two screen heights;
     * example: a 2000 px screen needs more than 4000 px.
     */
    private HonorListview.OnScrollHeightListener scrollHeightListener = new HonorListview.OnScrollHeightListener() {
        @Override
        public void onScrollHeightChanged(int scrollY) {
            if (scrollY > 2 * DisplayUtils.getScreenHeight(HuaweiChannelFragment.this)) {
                if (backTopButton != null) {
                    backTopButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (backTopButton != null) {
                    backTopButton.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Handles the four window-ad images and the return-to-other-app bar, the only views that
     * register this screen as their click listener.
     */
    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Logger2.instance.log(new Boolean(true), "HuaweiChannelFragment",
                new StringBuffer().append("onClick[").append(v).append("]").toString());

        Logger2.instance.info(logTag, "mWindowAds = " + windowAds);
        switch (v.getId()) {
            case R.id.ads_left:
            case R.id.ads_middle_left:
            case R.id.ads_middle_right:
            case R.id.ads_right:
                // The view tag is parsed as an integer index into windowAds, and the link is
                // trimmed before the jump.
                String url = windowAds.get(Integer.parseInt(v.getTag().toString())).obtainAdPrdUrl().trim();
                AdsJumpHelper.jump(HuaweiChannelFragment.this, url);
                ViewUtils.reportClick(HuaweiChannelFragment.this, windowAds.get(Integer.parseInt(v.getTag().toString())).obtainReportClickToBI());
                break;
            // Opens the stored back URL and hides the bar, so it can only be used once per visit.
            case R.id.to_other_app:
                ViewUtils.openBackUrl(backUrl, HuaweiChannelFragment.this);
                toOtherAppLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A spacer footer added as not selectable.
     */
    private void addFooterView() {
        Logger2.instance.debug("HuaweiChannelFragment", "addFooterView");

        View footView = getLayoutInflater().inflate(R.layout.honor_listview_bottom_space, listView, false);
        listView.addFooterView(footView, false);
    }

    /**
     * Routes pull-to-refresh through the handler as message 1 instead of calling getData directly.
     */
    private HonorListview.OnRefreshListener refreshListener = new HonorListview.OnRefreshListener() {
        @Override
        public void onRefresh() {
            handler.sendEmptyMessage(1);
        }
    };

    /**
     * Starts a cart-count request; the result comes back through onEvent(ShopCartNumEventEntity).
     * The flag is passed through unchanged, and every call shown here passes false.
     */
    public void getShopCartNum(boolean flag) {
        Logger2.instance.log(new Boolean(true), "HuaweiChannelFragment",
                new StringBuffer().append("getShopCartNum[").append(flag).append("]").toString());

        CartNumberManager.getInstance().getCartNum(this, flag);
    }

    /**
     * 收到购物车数目获取成功event，修改cartNum数值并发出购物车更新通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity event) {
        // Stores the new count, then always sends a cart update, even for a null event, so the
        // search bar is refreshed with the current value.
        Logger2.instance.log(new Boolean(true), "HuaweiChannelFragment",
                new StringBuffer().append("onEvent[").append(event).append("]").toString());

        if (null != event) {
            this.cartNum = event.obtainCartnum();
        }

        CartEventEntity cartEventEntity = new CartEventEntity(2);
        cartEventEntity.sendToTarget();
    }

    /**
     * 购物车更新通知，更新购物车数目显示
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartEventEntity event) {
        // Pushes the stored cartNum to the search bar; it does not read the event's contents.
        Logger2.instance.log(new Boolean(true), "HuaweiChannelFragment",
                new StringBuffer().append("onEvent[").append(event).append("]").toString());

        if (null != searchBar) {
            searchBar.setShopCartNum(cartNum);
        }
    }

    /**
     * The return bar appears only when both the title and the URL from the intent are non-empty.
     */
    private void toOtherApp() {
        Logger2.instance.debug("HuaweiChannelFragment", "toOtherApp");

        if (!TextUtils.isEmpty(backTitle) && !TextUtils.isEmpty(backUrl)) {
            toOtherAppLayout.setVisibility(View.VISIBLE);
            toOtherAppLayout.setOnClickListener(this);
            titleText.setText(backTitle);
        }
    }

    /**
     * Scrolls to the top after the base behaviour, but only when no activity dialog is showing and
     * the list still exists.
     */
    @Override
    public void backToTop() {
        Logger2.instance.debug("HuaweiChannelFragment", "backToTop");

        super.backToTop();
        if (!mActivityDialogIsShow && null != listView) {
            // Same API-level handling as the back-to-top button.
            if (android.os.Build.VERSION.SDK_INT <= 25) {
                listView.requestFocusFromTouch();
            }
            listView.setSelection(0);
            if (backTopButton != null && backTopButton.getVisibility() == View.VISIBLE) {
                backTopButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports the finish to tracing after the base finish runs.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    /**
     * Reports the key code to tracing and keeps the base key handling.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(i, this.getClass().getName());
        return super.onKeyDown(i, event);
    }

    /**
     * Only tracing is added; the carousel is stopped in onStop.
     */
    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    /**
     * Wraps the base restart with begin and end tracing calls.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Wraps the base start with begin and end tracing calls.
     */
    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getName());
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
        ActivityInfo.endStartTrace(this.getClass().getName());
    }
}
