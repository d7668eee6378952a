/*
 * Shows one store's details (name, address, hours, rating or badge, promo image and a paged
 * picture gallery) from a Shop passed in the launching Intent. onCreate binds the views in
 * initView. initData then reads the extras and fills the views through initForHonor or
 * initForHuawei, and initAdsGallery turns the shop's picture URLs into gallery items and dot
 * indicators. Auto-paging runs on ActivityHandler: each MSG_REFRESH_DOT message advances the
 * gallery and queues the next one after PERIOD_TIME unless isPause is set, and touch, resume and
 * destroy start or stop that loop. Tapping the address row shows the store location in an
 * installed map app, or else in a web map page.
 */
package com.jallevio.client.address.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jallevio.client.store.honor.entities.Adinfo;
import com.jallevio.client.store.honor.entities.Shop;
import com.jallevio.client.address.R;
import com.jallevio.client.address.utils.UiUtils;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.view.AdsGallery;
import com.jallevio.client.framework.view.base.JallevioActionBar;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.xutils.x;

import unnamed.AdsGalleryAdapter;
import unnamed.AppGlobals;
import unnamed.ImageLoader;
import unnamed.CommonUtils2;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.Logger2;

/**
 * Registered under this router path so other modules can open the page by path; the caller must
 * supply the "shop" and "merchant_shop_type" extras read in initData.
 */
@Route(path = "/address/storedetail")
public class HonorStoreDetailsActivity extends BaseActivity implements AdsGallery.TouchStateListener {

    private final String TAG = getClass().getName();
    private TextView mStoreName;
    private TextView mStoreAddress;
    private RatingBar mStoreScore;
    private TextView mStoreServicetime;

    /**
     * Rating kept as text from the Shop; it is parsed to a float only in initForHonor.
     */
    private String score;
    private Shop mShopDetails;
    private String mLat;
    private String mLng;
    /**
     * Store kind code from the Shop; initForHonor only checks for 1, while initForHuawei maps 2 to
     * 5 to badge drawables.
     */
    private int type = 0;
    private TextView store_add;
    private ImageView store_gps;
    private ImageView store_type;
    private TextView store_time;
    private RelativeLayout line,line2;
    private RelativeLayout mStoreAddressBtn;
    private RelativeLayout rl_store_servicetime;
    private RelativeLayout line_address_bottom;
    private ImageView iv_photo;
    private TextView tv_content;
    private View occupied_view;
    private View topView;

    private ScrollView mScrollView;
    private AdsGallery mStoreAdsGallery;
    private FrameLayout mScrollSdsLayout;
    private LinearLayout mADsDotLayout;
    private static final int MSG_REFRESH_DOT = 0;
    private static final int PERIOD_TIME = 4000;
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    /**
     * One indicator per gallery picture, created only when there are at least two pictures, so it
     * stays null for zero or one.
     */
    private ImageView[] mHonorStoreDots;
    private List<Adinfo> mlistAds;
    /**
     * Real number of pictures; the gallery is scrolled to large positions, so every position is
     * reduced modulo this value to find its dot.
     */
    private int topHonorScrollAdsLength;
    private List<String> getPicurls;
    /**
     * Reference window y used by doHandler to decide whether the gallery is still on screen; -1
     * means not yet set, and initAdsGallery and doHandler both bring it to 0 or above.
     */
    private int mHonorAdsGalleryBaseline = -1;

    /**
     * When true, doHandler stops queuing the next page turn, which ends the auto-paging loop.
     */
    private boolean isPause = false;

    private String mapTitle;
    /**
     * Starts empty rather than null because it is URL-encoded into the map links even when no shop
     * data was read.
     */
    private String mapContent = "";
    /**
     * Extra that picks the layout variant: "2" selects initForHonor and any other non-null value
     * selects initForHuawei.
     */
    private String merchantType;

    /**
     * Set to null in onDestroy, which is why startScroll and removeScrollMsg check for null before
     * use.
     */
    private Handler handler = new ActivityHandler(this);
    /**
     * 选中下标
     */
    private AdapterView.OnItemSelectedListener itemsSelectedListener
            = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Skipping this when there are no pictures avoids a modulo by zero; e.g. with 3
            // pictures, position 151 lights dot 151 % 3 = 1.
            if (topHonorScrollAdsLength != 0) {
                UiUtils.offlineRefreshDot(position % topHonorScrollAdsLength,
                        mADsDotLayout, mHonorStoreDots);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // 实现AdapterView.OnItemSelectedListener方法
        }
    };

    /**
     * handler内部类
     */
    static class ActivityHandler extends Handler {
        /**
         * Weak so a delayed page-turn message still in the queue does not keep a finished activity
         * reachable.
         */
        private final WeakReference<HonorStoreDetailsActivity> activityRef;

        public ActivityHandler(HonorStoreDetailsActivity activity) {
            super();
            activityRef = new WeakReference<HonorStoreDetailsActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity may already have been collected when a queued message arrives; such
            // messages are dropped.
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().doHandler(msg.what);
        }
    }


    @Override
    public void backToTop() {
        super.backToTop();
        // Scrolling is skipped while the base activity reports a dialog on screen.
        if (!mActivityDialogIsShow) {
            if (mScrollView != null) {
                mScrollView.scrollTo(0, 0); // 头部滑动到最上面
            }
        }
    }

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static join-point descriptors for onCreate and onDestroy that those methods hand
     * to PageMonitorAspect before running their own code.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("HonorStoreDetailsActivity.java",
                com.jallevio.client.address.activity.HonorStoreDetailsActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.jallevio.client.address.activity.HonorStoreDetailsActivity",
                        "android.os.Bundle",
                        "savedInstanceState", "", "void"), 205);
        ajc$tjp_1 = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("4", "onDestroy",
                        "com.jallevio.client.address.activity.HonorStoreDetailsActivity", "", "", "",
                        "void"), 570);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The monitor hook runs before super.onCreate, so the page is reported even if later setup
        // throws.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(makeJP);
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setContentView(R.layout.honor_offline_store_detail);
        // initView must run before initData and the margin code, since they write to the views it
        // looks up.
        initView();
        topView = findViewById(R.id.top_view);
        ViewUtils.setViewHeightToStatusBar(this,topView);
        ViewUtils.setActivityLightStatusBar(this,true);
        ViewUtils.setStatusBarColor(this, R.color.jallevio_white);
        initData();
        initActionBar();
        initAdsGallery();
        // The click is set after initData so the map links use the coordinates, title and address
        // already read from the Shop.
        mStoreAddressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intentBaiduMap();
            }
        });
        // The phone-layout margins from the XML are replaced only when AppGlobals.getScreenType()
        // returns 2. Every other value keeps the XML margins.
        if(2 == AppGlobals.getScreenType()){

            CommonUtils2.setMargins(mStoreName,
                    CommonUtils2.dpToPx(this,24),
                    CommonUtils2.dpToPx(this,16),
                    0,
                    0);
            CommonUtils2.setMargins(store_type,
                    CommonUtils2.dpToPx(this,8),
                    CommonUtils2.dpToPx(this,18),
                    CommonUtils2.dpToPx(this,8),
                    0);
            CommonUtils2.setMargins(mStoreScore,
                    CommonUtils2.dpToPx(this,24),
                    CommonUtils2.dpToPx(this,8),
                    0,
                    0);
            CommonUtils2.setMargins(line,
                    CommonUtils2.dpToPx(this,24),
                    CommonUtils2.dpToPx(this,16),
                    CommonUtils2.dpToPx(this,24),
                    0);
            CommonUtils2.setMargins(store_add,
                    CommonUtils2.dpToPx(this,24),
                    CommonUtils2.dpToPx(this,4),
                    0,
                    0);
            CommonUtils2.setMargins(store_gps,
                    0,
                    CommonUtils2.dpToPx(this,14),
                    CommonUtils2.dpToPx(this,24),
                    0);
            CommonUtils2.setMargins(mStoreAddress,
                    CommonUtils2.dpToPx(this,24),
                    CommonUtils2.dpToPx(this,4),
                    CommonUtils2.dpToPx(this,48),
                    0);
            CommonUtils2.setMargins(line_address_bottom,
                    CommonUtils2.dpToPx(this,24),
                    0,
                    CommonUtils2.dpToPx(this,24),
                    0);
            CommonUtils2.setMargins(store_time,
                    CommonUtils2.dpToPx(this,24),
                    CommonUtils2.dpToPx(this,4),
                    0,
                    0);
            CommonUtils2.setMargins(mStoreServicetime,
                    CommonUtils2.dpToPx(this,24),
                    CommonUtils2.dpToPx(this,4),
                    0,
                    0);
            CommonUtils2.setMargins(line2,
                    CommonUtils2.dpToPx(this,24),
                    CommonUtils2.dpToPx(this,4),
                    CommonUtils2.dpToPx(this,24),
                    0);
            CommonUtils2.setMargins(iv_photo,
                    CommonUtils2.dpToPx(this,24),
                    CommonUtils2.dpToPx(this,50),
                    CommonUtils2.dpToPx(this,24),
                    0);
            CommonUtils2.setMargins(tv_content,
                    CommonUtils2.dpToPx(this,24),
                    CommonUtils2.dpToPx(this,14),
                    CommonUtils2.dpToPx(this,24),
                    0);
        }
    }

    /**
     * Binds every view field once; later methods assume these are non-null, so a missing id in the
     * layout surfaces as a crash there.
     */
    private void initView() {
        mScrollView = findViewById(R.id.content_root_layoutSV);
        mStoreAdsGallery = findViewById(R.id.store_gallery);
        mScrollSdsLayout = findViewById(R.id.scroll_ads_layout);
        mADsDotLayout = findViewById(R.id.home_ads_dot);
        line2= findViewById(R.id.line);
        mStoreName = findViewById(R.id.store_name);
        store_add = findViewById(R.id.store_add);
        store_gps = findViewById(R.id.store_gps);
        mStoreAddress = findViewById(R.id.store_address);
        mStoreAddressBtn = findViewById(R.id.store_add_rl);
        mStoreScore = findViewById(R.id.store_rating);
        store_type = findViewById(R.id.store_type);
        rl_store_servicetime = findViewById(R.id.rl_store_servicetime);
        mStoreServicetime = findViewById(R.id.store_servicetime);
        iv_photo = findViewById(R.id.iv_photo);
        tv_content = findViewById(R.id.tv_content);
        occupied_view = findViewById(R.id.occupied_view);
        line_address_bottom = findViewById(R.id.line_address_bottom);
        store_time = findViewById(R.id.store_time);
        line = findViewById(R.id.line);
    }

    /**
     * 初始化actionbar
     */
    private void initActionBar() {
        mJallevioActionBar = findViewById(R.id.actionbar);
        mJallevioActionBar.setTitle(R.string.honor_store_shop_detail_title);
        // Only the left button is handled; it goes through backHandle rather than finishing the
        // activity directly.
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                if (clickType == JallevioActionBar.ClickType.LEFT_BTN) {
                    backHandle();
                }
            }
        });

    }

    private void initData() {

        try {
            // Read defensively: a missing extra or one of another type leaves mShopDetails null,
            // and a failure while reading is only logged.
            Serializable objData = getIntent().getSerializableExtra("shop");
            if (objData instanceof Shop) {
                mShopDetails = (Shop) objData;
            }

        } catch (Exception e) {
            Logger2.logger.warn(TAG, "get intent data error");
        }
        merchantType = getIntent().getStringExtra("merchant_shop_type");

        // Both extras are required; if either is missing no text is filled, the coordinates stay
        // null and the views keep their layout defaults.
        if (null != mShopDetails && merchantType != null) {
            mapTitle = mShopDetails.getName();
            mStoreName.setText(mapTitle);
            mapContent = mShopDetails.getAddr();
            mStoreAddress.setText(mapContent);
            mStoreServicetime.setText(mShopDetails.getServicetime());
            getPicurls = mShopDetails.getPicurls();
            score = mShopDetails.getScore();
            type = mShopDetails.getType();
            mLat =mShopDetails.getLat();
            mLng =mShopDetails.getLng();
            if("2".equals(merchantType)){
                initForHonor();
            }else{
                initForHuawei();

            }
        }
    }

    private void initForHonor() {
        mStoreServicetime.setText(mShopDetails.getServicetime());
        rl_store_servicetime.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);

        // Defaults to 0 so a null or non-numeric score shows an empty rating instead of failing;
        // Float.parseFloat throws on both, and the catch swallows it.
        float value = 0;
        try {
            value = Float.parseFloat(score);
        } catch (Exception e) {
            Logger2.logger.error(TAG, "com.jallevio.client.address.activity.HonorStoreDetailsActivity#onCreate; parseFloat");
        }
        mStoreScore.setRating(value);
        mStoreScore.setVisibility(View.VISIBLE);
        // Only type 1 gets a badge in this variant; every other type hides it.
        if (1 == type) {
            store_type.setVisibility(View.VISIBLE);
            store_type.setBackground(getResources().getDrawable(R.drawable.offline_store_tiyan));
        } else {
            store_type.setVisibility(View.GONE);
        }
    }

    private void initForHuawei() {
        // The badge is always shown here, but types outside 2 to 5 get no new background, so it
        // keeps whatever the layout gave it.
        store_type.setVisibility(View.VISIBLE);
        if (2 == type) {//生活馆
            store_type.setBackground(getResources().getDrawable(R.drawable.life_house));
        } else if (3 == type) {//体验店
            store_type.setBackground(getResources().getDrawable(R.drawable.offline_store_tiyan));
        } else if (4 == type) {//直营店
            store_type.setBackground(getResources().getDrawable(R.drawable.offline_store_directsale));
        } else if (5 == type) {//大型旗舰店
            store_type.setBackground(getResources().getDrawable(R.drawable.offline_store_flagship));
        }
        // The promo image and text are shown independently, each only when its value is non-empty.
        String imageUrl = mShopDetails.getMobilePromPic();
        String mMobilePromWord = mShopDetails.getMobilePromWord();
        if(!TextUtils.isEmpty(imageUrl)){
            ImageLoader.loadWithOptions(this, imageUrl,  iv_photo, 0, false,false);
            iv_photo.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(mMobilePromWord)){
            tv_content.setText(mMobilePromWord);
            tv_content.setVisibility(View.VISIBLE);
        }
        // Shown in every call of this variant, whether or not a promo image or text exists.
        occupied_view.setVisibility(View.VISIBLE);
    }

    /**
     * 滚动的广告
     */
    private void initAdsGallery() {
        // All setup depends on the gallery sitting in a FrameLayout; with other layout params no
        // gallery, adapter or dots are set up.
        if (mStoreAdsGallery.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) mStoreAdsGallery
                    .getLayoutParams();
            // Keeps a 152:360 height-to-width ratio; e.g. a screen width of 1080 px gives 1080 *
            // 152 / 360 = 456 px.
            mParams.height = (int) (Constants.getScreenWidth() * 152 / 360.0F); // 高宽比
            // 152/360
            mStoreAdsGallery.setLayoutParams(mParams);
            mlistAds = new ArrayList<Adinfo>();
            // Each picture URL becomes one Adinfo; with no URLs the whole gallery area is hidden
            // and the list stays empty.
            if (getPicurls != null && getPicurls.size()>0) {
                mScrollSdsLayout.setVisibility(View.VISIBLE);
                for (String picUrl : getPicurls) {
                    Adinfo mAdsImage = new Adinfo();
                    mAdsImage.setPicurl(picUrl);
                    mlistAds.add(mAdsImage);
                }
            } else {
                mScrollSdsLayout.setVisibility(View.GONE);
            }
            topHonorScrollAdsLength = mlistAds.size();
            int[] localinWindow = new int[2];
            // localinWindow is freshly created and never filled here, so the first call sets the
            // baseline to 0.
            if (mHonorAdsGalleryBaseline < 0) {
                mHonorAdsGalleryBaseline = localinWindow[1];
            }

            AdsGalleryAdapter adapter = new AdsGalleryAdapter(this, mlistAds);

            mStoreAdsGallery.setAdapter(adapter);
            mStoreAdsGallery.setOnItemSelectedListener(itemsSelectedListener);
            mStoreAdsGallery.touchStateListener = this;
            // Starting at length * 50 leaves room to swipe left from the first picture; e.g. 3
            // pictures start at position 150, and 150 % 3 = 0 marks the first dot.
            if (topHonorScrollAdsLength > 1) {
                mStoreAdsGallery.setSelection(topHonorScrollAdsLength * 50);
            }
            // 当dot有任何一张的时候就不需要做第二次添加了
            if (0 == mADsDotLayout.getChildCount()) {
                addDotView(topHonorScrollAdsLength);
            }
        }
    }

    /**
     * 添加圆点的view
     */
    private void addDotView(int lenght) {
        // No dots and no paging for zero or one picture, since there is nothing to page to.
        if (lenght > 1) {
            if (null != mADsDotLayout) {
                mHonorStoreDots = new ImageView[lenght];
                for (int i = 0; i < lenght; i++) {
                    mHonorStoreDots[i] = new ImageView(this);
                    mHonorStoreDots[i].setPadding(0, 0,
                            getResources().getDimensionPixelOffset(R.dimen.font5), 0);
                    // The first dot starts as the selected one, matching the starting position
                    // chosen in initAdsGallery.
                    mHonorStoreDots[i]
                            .setImageResource(0 == i ? R.drawable.offline_store_dot_pic
                                    : R.drawable.offline_store_dot_pic_normal);
                    LinearLayout.LayoutParams paramsPM = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    paramsPM.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                    mHonorStoreDots[i].setLayoutParams(paramsPM);
                    mADsDotLayout.addView(mHonorStoreDots[i]);
                }
            }
            // Posts the first page-turn message at once; doHandler then queues each later one.
            handler.sendEmptyMessage(MSG_REFRESH_DOT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts paging after the page returns to the front, dropping any pending message first
        // so only one loop runs.
        startScroll();
    }

    private void doHandler(int what) {
        switch (what) {
            case MSG_REFRESH_DOT:
                int[] localinWindow = new int[2];
                if (null != mStoreAdsGallery) {
                    mStoreAdsGallery.getLocationInWindow(localinWindow);
                }
                // Clamps an unset or negative baseline to 0 before the visibility test below.
                if (mHonorAdsGalleryBaseline <= 0) {
                    mHonorAdsGalleryBaseline = 0;
                }
                if (mStoreAdsGallery != null && !isPause) {
                    // 如果规定的基线减去广告条得位置在本身高度之内，则广告条滚动
                    if ((mHonorAdsGalleryBaseline >= 0)
                            && mHonorAdsGalleryBaseline - localinWindow[1] < mStoreAdsGallery
                            .getHeight()) {
                        // Simulating a right key press is how the gallery moves to the next
                        // picture. With baseline 0 the test reads -y < height, so it pages while
                        // the gallery's top is lower than minus its own height, e.g. at y = 300 or
                        // y = -100 for a 456 px gallery.
                        mStoreAdsGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                    }
                    // Requeued even when the gallery is scrolled out of view, so paging resumes
                    // once it comes back into view.
                    handler.sendEmptyMessageDelayed(MSG_REFRESH_DOT, PERIOD_TIME);
                }
                break;
            default:
                break;
        }
    }

    /**
     * =======停止或恢复滚动条翻页=======
     */
    @Override
    public void onTouchStateChanged(boolean isScrolled) {
        Logger2.logger.info(TAG, " setScrollFlag isPause =  " + isScrolled);
        // A true value means the user is touching or dragging the gallery; paging stops until the
        // touch ends.
        isPause = isScrolled;
        if (isPause) {
            stopScroll();
        } else {
            startScroll();
        }
    }

    public void startScroll() {
        isPause = false;
        // Only galleries with two or more pictures page automatically; for shorter lists this just
        // clears the pause flag.
        if (topHonorScrollAdsLength > 1) {
            if (null != handler) {
                // Removing a pending message first keeps a single message in the queue, so
                // repeated calls do not speed up paging.
                removeScrollMsg();
                handler.sendEmptyMessageDelayed(MSG_REFRESH_DOT, PERIOD_TIME);
            }
        }
    }

    public void stopScroll() {
        // Setting the flag also stops a message already being handled from queuing the next one.
        isPause = true;
        removeScrollMsg();
    }

    private void removeScrollMsg() {
        if (null != handler && handler.hasMessages(MSG_REFRESH_DOT)) {
            handler.removeMessages(MSG_REFRESH_DOT);
        }
    }

    @Override
    public void onDestroy() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_1, this, this);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(makeJP);
        super.onDestroy();

        // Detaching the adapter and listener releases the views and listener held by the gallery
        // before the activity goes away.
        if (null != mStoreAdsGallery) {
            mStoreAdsGallery.setAdapter(null);
            mStoreAdsGallery.setOnItemSelectedListener(null);
            itemsSelectedListener = null;
            mStoreAdsGallery = null;
        }
        if (null != mStoreAddressBtn) {
            mStoreAddressBtn.setOnClickListener(null);
        }
        if (null != handler) {
            // Clears all pending messages before the handler reference is dropped, so no page turn
            // runs after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Runs after handler is null, so only the pause flag changes; removeScrollMsg skips its
        // work because of the null check.
        stopScroll();
    }

    // 跳转百度地图
    private void intentBaiduMap(){
        if(isAvilibleBaiMap()){
            try {
                // Title and address are URL-encoded, while the coordinates are inserted as they
                // are; if parsing this URI or starting the activity throws, the catch falls back
                // to the web map.
                Intent intent = Intent.getIntent("intent://map/marker?" +
                        "location=" + mLat + "," + mLng + //经纬度
                        "&title=" + Uri.encode(mapTitle) + //标题
                        "&content="+Uri.encode(mapContent)+ //内容
                        "&src=yourCompanyName|yourAppName" +
                        "#Intent;" +
                        "scheme=bdapp;" +
                        "package=com.baidu.BaiduMap;" +
                        "end");
                startActivity(intent);

            } catch (Exception e) {
                openWebBaiduMap();
            }
        }else {
            openWebBaiduMap();
        }
    }


    //检查百度地图客户端
      private boolean isAvilibleBaiMap(){
            PackageManager pm = getPackageManager();
            try {
                // getApplicationInfo throws NameNotFoundException when the package is not
                // installed, which is the only case that yields false.
                pm.getApplicationInfo("com.baidu.BaiduMap", PackageManager.GET_UNINSTALLED_PACKAGES);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
            return true;
        }

        /**
         * 使用H5百度地图联结打开百度地图
         */
        private void openWebBaiduMap(){

            // The base address comes from a string resource; output=html asks for the web page
            // form, and the same coordinates, title and encoded address are passed as in the app
            // link.
            String url = getString(R.string.baidu_map_marker_url) + "?" +
                    "location=" + mLat + "," + mLng +  //纬度,经度
                    "&title=" + Uri.encode(mapTitle) + "&" +      //标题文字
                    "content=" + Uri.encode(mapContent) +			//详细介绍
                    "&output=html&" +
                    "src=exampleapp";
            // Opens the built URL through the app's shared page helper rather than an external
            // browser intent.
            PageUtils.startActivityByPrdUrlDefault(HonorStoreDetailsActivity.this, url);
        }



}
