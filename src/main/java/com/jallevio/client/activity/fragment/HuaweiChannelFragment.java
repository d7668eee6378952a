/*
 * Shows a channel screen made of an auto-scrolling ad gallery, a row of four window ads and a
 * region list. Channel 2 selects one variant, and any other value selects the other; the intent
 * extra defaults to 1. onCreate builds the list's header and footer and calls loadData. loadData
 * fetches through HuaweiChannelManager when online, or parses an empty content object when
 * offline. onEvent(HuaweiChannelEntity) then fills the header and the list for the matching
 * channel. Auto-scroll runs on message 0 of autoScrollHandler, which updateIndicators and
 * resumeAutoScroll start and onStop and onDestroy cancel. Cart counts arrive as
 * ShopCartNumEventEntity and reach the search bar through a CartEventEntity.
 */
package com.jallevio.client.activity.fragment;

import com.jallevio.client.JallevioApplication;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.activity.BaseActivity;
import com.jallevio.client.service.GetShopCartNum;
import com.jallevio.client.service.HiAnalyticsControl;
import com.jallevio.client.service.HuaweiChannelManager;
import com.jallevio.client.service.Logger;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.storage.image.ImageLoader;
import com.jallevio.client.storage.entities.CartEventEntity;
import com.jallevio.client.storage.entities.HonorAdsEntity;
import com.jallevio.client.storage.entities.HonorContent;
import com.jallevio.client.storage.entities.HuaweiChannelEntity;
import com.jallevio.client.storage.entities.HuaweiContent;
import com.jallevio.client.storage.entities.RegionInfo;
import com.jallevio.client.storage.entities.ShopCartNumEventEntity;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.utils.constants.Constants;
import com.jallevio.client.view.AdsGallery;
import com.jallevio.client.view.AdsGalleryListener;
import com.jallevio.client.view.HonorListListener;
import com.jallevio.client.view.HonorListview;
import com.jallevio.client.view.HonorScrollListener;
import com.jallevio.client.view.HuaweiSearchBar;
import com.jallevio.client.view.adapter.AdsGalleryAdapter;
import com.jallevio.client.view.adapter.RegionAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(value = R.layout.fragment_huaweichannel)
public class HuaweiChannelFragment extends BaseActivity implements OnClickListener {
    @ViewInject(R.id.huawei_channel_honorlist)
    HonorListview honorListView;

    @ViewInject(R.id.title)
    HuaweiSearchBar searchBar;
    @ViewInject(R.id.go_top)
    ImageButton backUpButton;
    @ViewInject(R.id.ll_error_layout)
    private LinearLayout errorLayout;
    @ViewInject(R.id.myProgressBar)
    private ProgressBar progressBar;
    @ViewInject(R.id.huawei_channel_error)
    private TextView errorText;
    /**
     * adsGallery view
     */
    AdsGallery adsGallery;

    /**
     * Built in onCreate for the current subChannel. onDestroy quits its handler thread.
     */
    private HuaweiChannelManager channelManager;
    /**
     * Gallery ads from the last matching data event. A null or empty list hides the gallery frame.
     */
    List<HonorAdsEntity> scrollAds;
    /**
     * mWindow_ads
     */
    private List<HonorAdsEntity> windowAds;
    /**
     * region_list
     */
    private List<RegionInfo> regionList;
    /**
     * adsCount
     */
    int adsCount;

    /**
     * Inflated once in onCreate. onEvent looks up the ad frame, the indicator row and the window
     * ad views inside it.
     */
    private View headerView;

    /**
     * One dot per gallery ad, rebuilt by updateIndicators with the first dot shown as focused.
     */
    ImageView[] indicators;
    LinearLayout indicatorLayout;

    // whether auto scroll is paused
    boolean scrollPaused = false;

    /**
     * While this is false, loadData hides the list and shows the progress bar. While it is true,
     * each matching data event also sends message 2 to autoScrollHandler.
     */
    boolean dataLoaded = false;
    /**
     * mSubChannel
     */
    private int subChannel = 1;

    /**
     * mLastSelectedIndex
    */
    int lastSelectedIndex = -1;

    /**
     * mCartNum
     */
    private int cartNum = 0;


    /**
     * These listener objects are created along with the instance and attached in onCreate or
     * onEvent. onEvent detaches the gallery ones when there are no scroll ads.
     */
    private AdsGalleryListener adsGalleryCallback = new AdsPageListener(HuaweiChannelFragment.this);
    private HonorListListener honorListListener = new HonorListCallback(HuaweiChannelFragment.this);
    private HonorScrollListener honorScrollListener = new HonorScrollCallback(HuaweiChannelFragment.this);

    private OnItemSelectedListener adsSelectedListener = new AdsItemSelectedListener(HuaweiChannelFragment.this);
    private OnItemClickListener adsClickListener = new AdsItemClickListener(HuaweiChannelFragment.this);


    public HuaweiChannelFragment() {
    }

    /**
     * onCreate overwrites this with the intent's subChannel extra (default 1), so the value passed
     * here does not outlive onCreate.
     */
    public HuaweiChannelFragment(int subChannel) {
        this.subChannel = subChannel;
    }

    /**
     * Message 0 drives auto-scroll. Like the callbacks above, this handler holds a reference to
     * the instance.
     */
    Handler autoScrollHandler = new AutoScrollHandler(HuaweiChannelFragment.this);

    /**
     * With two or more ads, rebuild the dots and send message 0 to start auto-scroll. With exactly
     * one ad, hide the indicator row. With zero ads, do nothing.
     */
    private void updateIndicators(int adsNum) {
        if (adsNum > 1) {
            if (indicatorLayout != null) {
                indicatorLayout.setVisibility(View.VISIBLE);
                indicatorLayout.removeAllViews();
                indicators = new ImageView[adsNum];
                for (int i = 0; i < adsNum; i++) {
                    indicators[i] = new ImageView(this);
                    // The 10dp right padding spaces the dots, and the gravity keeps them
                    // right-aligned and vertically centred.
                    indicators[i].setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.jallevio_10dp), 0);
                    if (i == 0) {
                        indicators[i].setImageResource(R.drawable.mall_circle_focused);
                    } else {
                        indicators[i].setImageResource(R.drawable.mall_circle_unfocused);
                    }
                    LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    para.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                    indicators[i].setLayoutParams(para);
                    indicatorLayout.addView(indicators[i]);
                }
            }

            // Sent even when indicatorLayout is null, so auto-scroll starts whether or not the
            // dots were built.
            autoScrollHandler.sendEmptyMessage(0);
        } else if (adsNum == 1) {
            indicatorLayout.setVisibility(View.GONE);
        }
    }

    public static void refreshCartNum() {
        // Asks the shared GetShopCartNum instance for the cart count, the same call onResume
        // makes.
        GetShopCartNum.getInstance().getCartNum(false);
    }

    @Event(R.id.go_top)
    private void onBackUpClick(View v) {
        // Moves focus to the list from touch mode, jumps to the first row, then hides the button.
        honorListView.requestFocusFromTouch();
        honorListView.setSelection(0);
        backUpButton.setVisibility(View.GONE);
    }

    @Event(R.id.ll_error_layout)
    private void onErrorLayoutClick(View view) {
        // Tapping the error layout retries the whole load.
        loadData();
    }

    /**
     * Online, it asks channelManager to fetch. Offline, it parses an empty HonorContent for
     * channel 2, or an empty HuaweiContent otherwise, with false as the second argument. Each call
     * also rereads the search bar's default word from the shared preferences key
     * searchDefaultWord, falling back to the string resource.
     */
    public final void loadData() {
        if (!dataLoaded) {
            honorListView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
        if (Utils.isNetworkConnected(this)) {
            channelManager.getData();
        } else {
            if (2 == subChannel) {
                channelManager.parseData(new HonorContent(), false);
            } else {
                channelManager.parseData(new HuaweiContent(), false);
            }
        }
        searchBar.setDefaultSearchWord(SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getString("searchDefaultWord", getResources().getString(R.string.searcheddefault)));
    }


    /**
     * Removes only pending message 0, so other messages such as 2 stay queued.
     */
    public final void cancelAutoScroll() {
        if (null != autoScrollHandler) {
            if (autoScrollHandler.hasMessages(0)) {
                autoScrollHandler.removeMessages(0);
            }
        }
    }

    /**
     * resume auto scoll handler when ontouch has not down in 4s
     */
    public final void resumeAutoScroll() {
        // The pause flag is cleared first, even when there are too few ads to scroll.
        scrollPaused = false;

        // Only more than one ad scrolls. Cancelling first keeps a single pending tick, so repeated
        // calls within 4000 ms push the next scroll back instead of queuing several.
        if (adsCount > 1 && autoScrollHandler != null) {
            cancelAutoScroll();

            autoScrollHandler.sendEmptyMessageDelayed(0, 4000L);
        }
    }

    @Override
    public void onClick(View v) {
        Logger.d("HuaweiChannelFragment", "mWindowAds = " + windowAds);
        // The clicked view's tag must hold its index as text, for example "2" for the third window
        // ad. That entry's trimmed product URL opens a page, and its click report is then sent.
        UIUtils.startActivityByPrdUrl(HuaweiChannelFragment.this, (String) windowAds.get(Integer.parseInt(v.getTag().toString())).getAdPrdUrl().trim());
        Utils.adsDataReport(this, windowAds.get(Integer.parseInt(v.getTag().toString())).getReportClickToBI());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        EventBus.getDefault().register(this);

        // The intent extra picks the channel, defaulting to 1. A value of 2 selects the honor
        // search bar and analytics names; any other value selects the huawei ones.
        subChannel = getIntent().getIntExtra("subChannel", 1);
        channelManager = new HuaweiChannelManager(subChannel);
        Logger.d("HuaweiChannelFragment","mSubChannel = "+subChannel);
        String channelType = getString(R.string.jallevio_probe_huawei_channel);
        if (2 == subChannel) {
            searchBar.setChannelType(2);
            channelType = getString(R.string.jallevio_probe_honor_channel);
        } else {
            searchBar.setChannelType(1);
        }
        loadData();
        // Inflated with the list as parent but not attached, so the header gets the list's layout
        // params before addHeader.
        headerView = getLayoutInflater().inflate(R.layout.view_ads_gallery, honorListView, false);
        adsGallery = (AdsGallery) headerView.findViewById(R.id.huawei_channel_ads_gallery);
        adsGallery.setAdsGalleryListener(adsGalleryCallback);
        honorListView
                .addHeader(headerView);

        View footView = getLayoutInflater().inflate(R.layout.huawei_honor_huawei_listview_footer, honorListView, false);
        honorListView.addFooter(footView);

        honorListView.setHonorListListener(honorListListener);

        honorListView.setHonorScrollListener(honorScrollListener);
        HiAnalyticsControl.onEvent(this, "loadpage events", channelType);
        if (2 == subChannel) {
            HiAnalyticsControl.onEvent(this, "click events", Utils.getCpsReportValueString("honorNew", null));
        } else {
            HiAnalyticsControl.onEvent(this, "click events", Utils.getCpsReportValueString("huaweiNew", null));
        }
        HiAnalyticsControl.onReport(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops auto-scroll, detaches the adapters and drops the references to the list and the
        // gallery. It then unregisters from EventBus and quits the manager's handler thread.
        cancelAutoScroll();

        if (honorListView != null) {
            honorListView.setAdapter(null);
            honorListView = null;
        }
        if (adsGallery != null) {
            adsGallery.setAdapter(null);
            adsGallery = null;
        }

        EventBus.getDefault().unregister(this);
        channelManager.quitHandlerThread();
        Utils.fixInputMethodManagerLeak(this);
    }

    /**
     * receive cartNum event and paste to searchbar
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartEventEntity event) {
        if (null != searchBar){
            // Uses the count stored by the ShopCartNumEventEntity handler, not any value carried
            // by this event.
            searchBar.setCartNum(cartNum);
        }
    }

    /**
     * receive data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HuaweiChannelEntity event) {
        Logger.d("HuaweiChannelFragment","mSubChannel = "+subChannel);
        // Events for the other channel are ignored, so screens for both channels can share the
        // bus.
        if (subChannel == event.getSubChannel()) {
            progressBar.setVisibility(View.GONE);
            if (dataLoaded) {
                autoScrollHandler.sendEmptyMessage(2);
            }
            {
                scrollAds = event.getScrollAds();
                windowAds = event.getWindowsAds();
                regionList = event.getRegionList();

                FrameLayout adsFrame = (FrameLayout) headerView.findViewById(R.id.ads_frame);
                // No gallery ads: detach the gallery's three listeners and hide its frame.
                if (scrollAds == null || scrollAds.isEmpty()) {
                    if (adsGallery != null) {
                        adsGallery.setAdsGalleryListener(null);
                        adsGallery.setOnItemSelectedListener(null);
                        adsGallery.setOnItemClickListener(null);
                        adsFrame.setVisibility(View.GONE);
                    }
                } else {
                    // adsCount is what resumeAutoScroll checks before scheduling a scroll.
                    adsCount = scrollAds.size();

                    // ad height follows the screen width
                    adsFrame.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adsGallery.getLayoutParams();
                    // The height keeps a 360:152 ratio to the screen width. For example, a 1080 px
                    // wide screen gives 1080 / 360 * 152 = 456 px.
                    lp.height = (int) (((float) Constants.getScreenWidth() / 360 * 152));
                    Logger.i("HuaweiChannelFragment", "lp.height == " + lp.height + "screenWidth = " + Constants.getScreenWidth());
                    adsGallery.setLayoutParams(lp);
                    adsGallery.setAdapter(new AdsGalleryAdapter(HuaweiChannelFragment.this, scrollAds));
                    if (scrollAds.size() > 1) {
                        // Starts 50 times the ad count into the gallery, for example 150 for 3
                        // ads, leaving room to scroll backwards. Because it is a multiple of the
                        // count, it lands on the first ad when the adapter maps positions modulo
                        // the count.
                        adsGallery.setSelection(scrollAds.size() * 50);
                    }
                    indicatorLayout = (LinearLayout) headerView.findViewById(R.id.indicator_layout);
                    updateIndicators(scrollAds.size());

                    adsGallery.setOnItemClickListener(adsClickListener);
                    adsGallery.setOnItemSelectedListener(adsSelectedListener);
                }

                // Fewer than four window ads hides the whole row. With four or more, only the
                // first four are shown.
                if (windowAds == null || windowAds.size() < 4) {
                    headerView.findViewById(R.id.ads_window).setVisibility(View.GONE);
                } else {
                    {
                        ImageView adsWindow1 = (ImageView) headerView.findViewById(R.id.ads_window_1);
                        adsWindow1.setOnClickListener(HuaweiChannelFragment.this);
                        ImageView adsWindow2 = (ImageView) headerView.findViewById(R.id.ads_window_2);
                        adsWindow2.setOnClickListener(HuaweiChannelFragment.this);
                        ImageView adsWindow3 = (ImageView) headerView.findViewById(R.id.ads_window_3);
                        adsWindow3.setOnClickListener(HuaweiChannelFragment.this);
                        ImageView adsWindow4 = (ImageView) headerView.findViewById(R.id.ads_window_4);
                        adsWindow4.setOnClickListener(HuaweiChannelFragment.this);
                        int screenWidth = (int) com.jallevio.client.utils.UIUtils.screenWidth(HuaweiChannelFragment.this);
                        // Each window image is sized to a quarter of the screen width, for example
                        // 1080 / 4 = 270 px.
                        int adsWindowWidth = screenWidth / 4;
                        ImageOptions adsImageOptions = new ImageOptions.Builder()
                                .setSize(adsWindowWidth, 0).build();
                        headerView.findViewById(R.id.ads_window).setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(adsWindow1, windowAds.get(0).getAdPicUrl(), adsImageOptions, false);

                        ImageLoader.loadImage(adsWindow2, windowAds.get(1).getAdPicUrl(), adsImageOptions, false);

                        ImageLoader.loadImage(adsWindow3, windowAds.get(2).getAdPicUrl(), adsImageOptions, false);

                        ImageLoader.loadImage(adsWindow4, windowAds.get(3).getAdPicUrl(), adsImageOptions, false);
                    }
                }

                honorListView.setVisibility(View.VISIBLE);
                // The list becomes visible and gets an adapter over the manager's region list,
                // built from regionList, for the current channel.
                honorListView.setAdapter(new RegionAdapter(HuaweiChannelFragment.this, channelManager.getNewRegionList(regionList), subChannel));

                // The error view appears only when all three lists are null; empty lists still
                // count as data. Inside it, the load-error view shows when online and the
                // no-network view when offline.
                if ((scrollAds == null) && (windowAds == null) && (regionList == null)) {
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setVisibility(View.VISIBLE);
                    if (Utils.isNetworkConnected(this)) {
                        loadErrorView.setVisibility(View.VISIBLE);
                        noNetworkView.setVisibility(View.GONE);
                    } else {
                        noNetworkView.setVisibility(View.VISIBLE);
                        loadErrorView.setVisibility(View.GONE);
                    }
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity e) {
        // Stores the count, then emits a CartEventEntity, whose handler in this class copies the
        // stored count to the search bar.
        cartNum = e.getCartnum();
        new CartEventEntity(2).sendToTarget();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Restarts auto-scroll after the 4000 ms delay and refreshes the cart count. onStop below
        // cancels the pending scroll.
        resumeAutoScroll();
        GetShopCartNum.getInstance().getCartNum(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelAutoScroll();

    }


}
