/*
 * Shows one shop from the intent's "shop" extra, with a layout that depends on
 * "merchant_shop_type". Type "2" shows service time, a rating and an experience tag; other types
 * show type tags, a promotion picture and promotion text. The shop's picture URLs fill a banner
 * gallery that auto-advances through message 0 on ScrollHandler. Each handled message moves the
 * gallery one item right and schedules the next message 4000 ms later while not paused. The
 * gallery's pause callback and onResume stop and restart that loop, and the selection listener
 * keeps the dot row in step. Tapping the address opens a map app by intent URI, falling back to a
 * web map page.
 */
package com.jallevio.client.store.honor.fragment;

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
import android.widget.TextView;

import com.jallevio.client.store.honor.entities.Adinfo;
import com.jallevio.client.store.honor.entities.Shop;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.BaseActivity;
import com.jallevio.client.utils.constants.Constants;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.common.utils.CommonUtils2;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.view.AdsGallery;
import com.jallevio.client.store.honor.adapter.HonorStoreAdapter;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.cache.ImageUtils;
import com.jallevio.client.view.JallevioActionBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * store detail
 */
@ContentView(R.layout.honor_offline_store_detail)
@NBSInstrumented
public class HonorStoreDetailsActivity extends BaseActivity implements AdsGallery.ScrollListener {
    private final String logTag = getClass().getName();
    /*Ads's gallery*/
    @ViewInject(R.id.store_gallery)
    private AdsGallery gallery;
    /*the background of slideshow Ads*/
    @ViewInject(R.id.scroll_ads_layout)
    private FrameLayout adsLayout;
    /*Ads's points layout*/
    @ViewInject(R.id.home_ads_dot)
    private LinearLayout dotLayout;
    /*the divider line*/
    @ViewInject(R.id.line)
    private RelativeLayout lineLayout;
    /*the shop name*/
    @ViewInject(R.id.store_name)
    private TextView storeNameView;
    /*the shop addr*/
    @ViewInject(R.id.store_address)
    private TextView storeAddressView;
    /*the shop addr*/
    @ViewInject(R.id.store_add_rl)
    private RelativeLayout addressLayout;
    /*the shop rating*/
    @ViewInject(R.id.store_rating)
    private RatingBar ratingBar;
    /*the shop is experience store*/
    @ViewInject(R.id.experience_type)
    private TextView experienceTypeView;
    /*the shop is life house*/
    @ViewInject(R.id.life_house_type)
    private TextView lifeHouseTypeView;
    /*the shop servicetime*/
    @ViewInject(R.id.rl_store_servicetime)
    private RelativeLayout serviceTimeLayout;
    /*the shop servicetime*/
    @ViewInject(R.id.store_servicetime)
    private TextView storeServiceTimeView;

    /**
     * Promotion picture; bound and shown only for shops whose merchant type is not "2" and that
     * have a picture URL.
     */
    @ViewInject(R.id.iv_photo)
    private ImageView photoView;

    @ViewInject(R.id.tv_content)
    private TextView promoWordView;

    /**
     * Made visible only in the non-"2" branch.
     */
    @ViewInject(R.id.occupied_view)
    private View occupiedView;

    /*the Ads list*/
    private List<Adinfo> adInfos;
    /**
     * One dot per banner; built only when there are at least two banners.
     */
    private ImageView[] dotViews;
    /*the banner's picurls*/
    List<String> picUrls;
    private Shop shop;
    private String merchantShopType;
    private String shopName;
    //Latitude and longitude
    private String lat, lng;
    // the banner'scount
    private int adCount;
    private String address = "";
    /*score*/
    private String score;
    //search bar's location y
    private int searchBarY = -1;
    //isPause of gallery play
    private boolean paused = false;
    private int shopType = 0;
    /**
     * Handles message 0 only; each handled message advances the banner and may queue the next one.
     */
    private Handler scrollHandler = new ScrollHandler(this);

    /**
     * Reaches the activity through a WeakReference, so delayed scroll messages do not keep a
     * finished activity alive.
     */
    private static class ScrollHandler extends Handler {
        private final WeakReference<HonorStoreDetailsActivity> activityRef;

        public ScrollHandler(HonorStoreDetailsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() != null) {
                activityRef.get().handleScrollMessage(msg.what);
            }
        }
    }

    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            NBSActionInstrumentation.onItemSelectedEnter(view, position, this);
            // adCount of zero is skipped, which avoids a modulo by zero; for example, position 152
            // with 3 banners lights dot 2.
            if (adCount != 0) {
                int id2 = position % adCount;
                UIUtils.offlineRefreshDot(id2, dotLayout, dotViews);
            }
            NBSActionInstrumentation.onItemSelectedExit();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        shop = (Shop) getIntent().getSerializableExtra("shop");
        merchantShopType = getIntent().getStringExtra("merchant_shop_type");
        // Both extras are needed to fill the views; without them the views keep their layout
        // defaults, but the action bar, gallery and address click are still set up.
        if (shop != null && merchantShopType != null) {

            shopName = shop.getName();
            storeNameView.setText(shopName);
            address = shop.getAddr();
            storeAddressView.setText(address);
            storeServiceTimeView.setText(shop.getServicetime());
            picUrls = shop.getPicurls();
            score = shop.getScore();
            shopType = shop.getType();
            lat = shop.getLat();
            lng = shop.getLng();
            if ("2".equals(merchantShopType)) {
                storeServiceTimeView.setText(shop.getServicetime());
                serviceTimeLayout.setVisibility(View.VISIBLE);
                lineLayout.setVisibility(View.VISIBLE);

                // A null or non-numeric score makes parseFloat throw; the exception is logged and
                // the rating stays 0.
                float f = 0;
                try {
                    f = Float.parseFloat(score);
                } catch (Exception e) {
                    LogMaker.error(logTag, e.getMessage());
                }
                ratingBar.setRating(f);
                ratingBar.setVisibility(View.VISIBLE);

                if (1 == shopType) {
                    experienceTypeView.setVisibility(View.VISIBLE);
                }
            } else {
                // For other merchant types, shop type 2 shows the life-house tag and type 3 shows
                // the experience tag.
                if (2 == shopType) {
                    lifeHouseTypeView.setVisibility(View.VISIBLE);
                } else if (3 == shopType) {
                    //体验中心
                    experienceTypeView.setVisibility(View.VISIBLE);
                }

                String picUrl = shop.getMobilePromPic();
                String promWord = shop.getMobilePromWord();
                if (!TextUtils.isEmpty(picUrl)) {
                    ImageUtils.bindImage(photoView, picUrl);
                    photoView.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(promWord)) {
                    promoWordView.setText(promWord);
                    promoWordView.setVisibility(View.VISIBLE);
                }

                occupiedView.setVisibility(View.VISIBLE);
            }
        }
        initActionBar();
        initGallery();
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                openMap();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSTraceEngine.exitMethod();
    }

    private void initActionBar() {
        mActionBar.hide();
        mJallevioActionBar.setTitle(R.string.honor_store_shop_detail_title);
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                //return
                onBackPressed();
            }
        });
    }

    /**
     * init ads's gallery
     */
    private void initGallery() {
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) gallery.getLayoutParams();
        // Keeps a 152:360 height-to-width ratio; a 1080-pixel-wide screen gives a height of 456.
        flp.height = (int) ((152 * Constants.getScreenWidth()) / 360f);
        gallery.setLayoutParams(flp);
        adInfos = new ArrayList<>();
        // Each picture URL becomes an Adinfo for the adapter; with no URLs the banner area is
        // hidden and the gallery gets an empty list.
        if (picUrls != null && picUrls.size() > 0) {
            adsLayout.setVisibility(View.VISIBLE);
            for (String aList : picUrls) {
                Adinfo adinf = new Adinfo();
                adinf.setPicurl(aList);
                adInfos.add(adinf);
            }
        } else {
            adsLayout.setVisibility(View.GONE);
        }
        adCount = adInfos.size();
        int[] location = new int[2];
        if (searchBarY < 0) {
            searchBarY = location[1];
        }
        gallery.setAdapter(new HonorStoreAdapter(HonorStoreDetailsActivity.this, adInfos));
        gallery.setOnItemSelectedListener(itemSelectedListener);
        gallery.setScrollListener(this);
        if (adCount > 1) {
            // Starts at a multiple of adCount, so position % adCount is 0 and matches the first
            // dot that createDots lights; for example, 3 banners start at position 150.
            gallery.setSelection(adCount * 50);
        }
        // Dots are only added to an empty layout, so a repeated call does not duplicate them.
        if (dotLayout.getChildCount() == 0) {
            createDots(adCount);
        }
    }

    private void openMap() {
        HiAnalyticsControl.onEvent(HonorStoreDetailsActivity.this, "click events", "click app_GPS_guide");
        if (isBaiduMapInstalled()) {
            try {
                // Latitude and longitude are inserted as they are, while the name and address are
                // URI-encoded; any parse or launch exception falls back to the web page.
                String uriString = "intent://map/marker?location=" + lat + "," + lng + "&title=" + Uri.encode(shopName)
                        + "&content=" + Uri.encode(address) + "&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                Intent intent = Intent.getIntent(uriString);
                startActivity(intent); //启动调用
            } catch (Exception e) {
                openWebMap();
            }
        } else {
            //未安装; 使用web
            openWebMap();
        }
    }

    private void openWebMap() {
        // Opens the same location, title and address as an HTML map page through
        // CommonUtils2.openUrl.
        String webUrl = "http://api.map.baidu.com/marker?location=" + lat + "," + lng + "&title=" + Uri.encode(shopName)
                + "&content=" + Uri.encode(address) + "&output=html&src=exampleshop";
        CommonUtils2.openUrl(HonorStoreDetailsActivity.this, webUrl);
    }


    private boolean isBaiduMapInstalled() {
        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, which
            // becomes false.
            getPackageManager().getApplicationInfo("com.baidu.BaiduMap",
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * init points of gallery
     *
     * @param size 广告条数
     */
    private void createDots(int size) {

        // A single banner gets no dots and no auto-scroll.
        if (size > 1) {
            if (dotLayout != null) {
                dotViews = new ImageView[size];
                for (int i = 0; i < size; i++) {
                    ImageView image = new ImageView(this);
                    dotViews[i] = image;
                    dotViews[i].setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.font5), 0);
                    if (i == 0) {
                        // The first dot uses the selected drawable and the rest use the normal
                        // one; offlineRefreshDot updates them as the selection changes.
                        dotViews[i].setImageResource(R.drawable.offline_store_dot_pic);
                    } else {
                        dotViews[i].setImageResource(R.drawable.offline_store_dot_pic_normal);
                    }
                    LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    parmas.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                    dotViews[i].setLayoutParams(parmas);
                    dotLayout.addView(dotViews[i]);
                }
            }
            // 开启自动滚动
            scrollHandler.sendEmptyMessage(0);
        }
    }


    /**
     * every scend the gallery
     *
     * @param what 0
     */
    private void handleScrollMessage(int what) {
        switch (what) {
            case 0:
                int[] locationAds = new int[2];
                // The gallery's window position decides whether it still counts as on screen.
                gallery.getLocationInWindow(locationAds);
                if (searchBarY <= 0) {
                    int[] locationSearchBar = new int[2];
                    searchBarY = locationSearchBar[1];
                }
                // 在可见的情况下才滚动
                if (gallery != null && !paused) {
                    // With searchBarY at 0 the test becomes -galleryY < height; for example, a
                    // 456-pixel gallery at y = -500 gives 500, which is not below 456, so the
                    // gallery stops advancing until it scrolls back.
                    if ((searchBarY >= 0 && (searchBarY - locationAds[1]) < gallery.getHeight())) {
                        // A simulated right key press moves the gallery one item forward.
                        gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                    }
                    // 延时后发送滚动信息
                    scrollHandler.sendEmptyMessageDelayed(0, 4000);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called from the gallery's ScrollListener and sets the paused flag that handleScrollMessage
     * checks.
     */
    @Override
    public void onPauseStateChanged(boolean isPause) {
        LogMaker.debug(logTag, "isPause =  " + isPause);
        this.paused = isPause;
        // 当不可见的时候，取消不必要的消息
        if (paused) {
            pauseAutoScroll();
        } else {
            resumeAutoScroll();
        }
    }

    /**
     * pause the gallery play
     */
    private void cancelScrollMessages() {
        // Removes every queued message 0, so no delayed scroll is left pending.
        if (scrollHandler != null && scrollHandler.hasMessages(0)) {
            scrollHandler.removeMessages(0);
        }
    }

    /**
     * stop play ads's gallery
     */
    public void pauseAutoScroll() {
        paused = true;
        cancelScrollMessages();
    }

    /**
     * start play ads's gallery
     */
    public void resumeAutoScroll() {
        paused = false;
        // Queued messages are removed before one new message is posted, so repeated resumes leave
        // exactly one loop running.
        if (adCount > 1 && scrollHandler != null) {
            cancelScrollMessages();
            scrollHandler.sendEmptyMessageDelayed(0, 4000);
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Restarts auto-scroll whenever the activity returns to the foreground.
        resumeAutoScroll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners and the gallery are released so no callback reaches the destroyed activity.
        gallery.setAdapter(null);
        if (gallery != null) {
            gallery.setOnItemSelectedListener(null);
            itemSelectedListener = null;
            gallery = null;
        }
        if (addressLayout != null) {
            addressLayout.setOnClickListener(null);
        }
        if (scrollHandler != null) {
            // Queued scroll messages are dropped before the handler is cleared; pauseAutoScroll
            // below then only sets the flag, since cancelScrollMessages checks for null.
            scrollHandler.removeCallbacksAndMessages(null);
            scrollHandler = null;
        }
        pauseAutoScroll();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // These lifecycle overrides only report events to the tracing agent around the superclass
        // calls.
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
