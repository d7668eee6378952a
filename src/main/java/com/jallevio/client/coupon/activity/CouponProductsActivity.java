/*
 * Shows the products a coupon applies to and lets the user open any of them. onCreate injects the
 * views, registers on EventBus and calls loadCouponData, which reads the coupon codes from the
 * launching Intent and asks CouponProductsManager to run the query. Results come back as EventBus
 * events on the main thread: product pages are appended to skuDetailList and pushed to the
 * adapter, tag photos are gathered and bound once the last page's photos arrive, and failures or
 * empty results are routed through uiHandler. uiHandler turns message codes 1 (network error), 2
 * (server error) and 3 (no products) into view states, while the scroll listener drives the
 * scroll-to-top button and the footer.
 */
package com.jallevio.client.coupon.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.QueryCouponInfoError;
import com.huawei.jallevio.data.bean.QueryNewTagPhotoResp;
import com.huawei.jallevio.data.bean.SKUDetailDispInfo;
import com.huawei.jallevio.data.bean.SkuDetailDispInfosEntity;
import com.jallevio.client.framework.bean.TagPhoto;
import com.huawei.jallevio.data.manager.CouponProductsManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.BaseActivity;
import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.product.view.adapter.CouponProductsAdapter;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.view.LoadFootView;
import com.jallevio.client.view.JallevioActionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 优惠券适用商品页面
 *
 */
@NBSInstrumented
@ContentView(R.layout.activity_coupon_products)
public class CouponProductsActivity extends BaseActivity implements JallevioActionBar.OnActionBarItemClickListener {
    private static final String TAG = "CouponProductsActivity";
    /**
     * 分页加载，每页显示50个商品
     */
    private final int pageSize = 50;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 提示框（网络异常或者服务器错误）布局
     */
    @ViewInject(R.id.alert_layout)
    private LinearLayout alertLayout;
    /**
     * 自定义ActionBar
     */
    @ViewInject(R.id.actionbar)
    protected JallevioActionBar actionBar;
    /**
     * 滚动到Top View
     */
    @ViewInject(R.id.iv_scroll_top)
    protected ImageView scrollTopView;
    /**
     *商品列表
     */
    @ViewInject(R.id.coupon_product_list_view)
    private ListView productListView;
    /**
     * 无商品时显示的View，可能1：查询到的商品信息为空，2：适用信息为空
     */
    @ViewInject(R.id.no_product)
    private RelativeLayout noProductLayout;
    /**
     * 商品加载过程中显示的ProgressBar
     */
    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;
    /**
     * 网络异常提示
     */
    @ViewInject(R.id.honor_channel_network_error)
    private TextView networkErrorView;
    /**
     * 服务器错误提示布局
     */
    @ViewInject(R.id.honor_channel_server_error)
    private RelativeLayout serverErrorLayout;
    /**
     * 重新加载提示
     */
    @ViewInject(R.id.refresh)
    private TextView refreshView;
    /**
     * 商品加载过程中显示的底部FootView
     */
    private LoadFootView footView;
    /**
     * 数据适配器
     */
    private CouponProductsAdapter adapter;
    /**
     * 商品促销标签图片
     */
    private List<TagPhoto> tagPhotos = new ArrayList<TagPhoto>();
    /**
     * 优惠券Code
     */
    private String couponCode = "";
    /**
     * 优惠券组Code
     */
    private String couponBatchCode = "";
    /**
     * 商品加载成功后的数据实体列表
     */
    private List<SKUDetailDispInfo> skuDetailList = new ArrayList<SKUDetailDispInfo>();
    /**
     * 商品加载总页数，分页加载使用
     */
    private int pageCount;
    /**
     * ListView滚动标记，首次可见元素位置小于或等于该值，则隐藏top view，不显示。
     */
    private int scrollThreshold = 0;
    /**
     * 标记ListView当前是否是正滑动中
     */
    private boolean isScrolling = false;
    private Handler mainHandler = new Handler();
    /**
     * Shows scrollTopView only once the first visible position passes scrollThreshold, so the
     * button appears after the user has scrolled beyond the first screenful of rows.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            // Hides the button on every state change while near the top, before the state-specific
            // handling below runs.
            if (productListView.getFirstVisiblePosition() <=  scrollThreshold) {
                scrollTopView.setVisibility(View.GONE);
            }
            switch (scrollState) {
                case OnScrollListener.SCROLL_STATE_IDLE:
                    LogMaker.debug(TAG, "onScrollStateChanged:scrollState=SSCROLL_STATE_IDLE--" + scrollState);
                    isScrolling = false;
                    // The footer is added after the products and no header is added, so the
                    // footer's adapter position equals skuDetailList.size(). With 50 products,
                    // rows are 0..49 and the footer is 50, so a last visible position of 50 means
                    // the footer is on screen.
                    int lastVisibleItem = productListView.getLastVisiblePosition();
                    int firstVisibleItem = productListView.getFirstVisiblePosition();
                    if (firstVisibleItem >  scrollThreshold) {
                        scrollTopView.setVisibility(View.VISIBLE);
                    } else {
                        scrollTopView.setVisibility(View.GONE);
                    }
                    if (skuDetailList.size() > 0 && lastVisibleItem == skuDetailList.size()) {
                        // 显示底部FootView
                        setFootViewVisible(true);
                    }
                    // getCount includes the footer, so this fires when the list is scrolled to its
                    // very end and forces the button on, even if the first visible row is still
                    // within the threshold.
                    if (productListView.getLastVisiblePosition() == productListView.getCount() - 1) {
                        scrollTopView.setVisibility(View.VISIBLE);
                    }
                    break;
                // While isScrolling is true, onScroll leaves the button alone, and visibility is
                // settled again when the state returns to idle.
                case OnScrollListener.SCROLL_STATE_FLING:
                    isScrolling = true;
                    LogMaker.debug(TAG, "onScrollStateChanged:scrollState=SCROLL_STATE_FLING--" + scrollState);
                    break;
                case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    isScrolling = true;
                    LogMaker.debug(TAG, "onScrollStateChanged:scrollState=SCROLL_STATE_TOUCH_SCROLL--" + scrollState);
                    break;

            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int lastItemIndex = productListView.getLastVisiblePosition();
            // scrollThreshold is captured once, from the first callback that reports a last
            // visible position above 0, and is never reset afterwards, not even on reload.
            // Example: the first screen shows rows 0..5, the threshold becomes 5, and the button
            // appears once row 6 is the first visible row.
            if (scrollThreshold == 0 && lastItemIndex > 0) {
                scrollThreshold = lastItemIndex;
            }
            // Updates the button only while not flinging or dragging, so it does not flicker
            // during a gesture.
            if (!isScrolling) {
                if (firstVisibleItem > scrollThreshold) {
                    scrollTopView.setVisibility(View.VISIBLE);
                } else {
                    scrollTopView.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts here and exitMethod closes it at the end of onCreate, so everything in
        // between is measured.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Must run before initViews, because the @ViewInject fields stay null until injection.
        x.view().inject(this);
        // The subscriber is registered before loadCouponData starts the query, so the result
        // events have a receiver.
        EventBus.getDefault().register(this);
        // initViews and loadCouponData both use context, so it is assigned before either runs.
        context = this;
        initViews();
        loadCouponData();
        NBSTraceEngine.exitMethod();
    }

    @Override
    protected void onDestroy() {
        // Unregistering and releasing the manager stop further result events and manager work for
        // this screen. The manager is looked up with context, which is not cleared here.
        super.onDestroy();
        progressBar = null;
        skuDetailList = null;
        tagPhotos = null;
        couponBatchCode = null;
        couponCode = null;
        EventBus.getDefault().unregister(this);
        CouponProductsManager.getInstance(context).release();
    }

    /**
     * 加载优惠券数据
     */
    private void loadCouponData() {
        // Without a network connection it shows error state 1 at once, without reading the Intent
        // or clearing the current list.
        if (!BaseUtils.isNetworkConnected(context)) {
            UIUtils.sendEmptyMsg(uiHandler, 1, 0);
        } else {
            Intent intent = getIntent();
            // A null Intent falls back to empty codes. The same method also serves retries from
            // the alert layout, so the codes are re-read each time.
            couponCode = intent != null ? intent.getStringExtra("couponCode") : "";
            couponBatchCode = intent != null ? intent.getStringExtra("couponBatchCode") : "";
            LogMaker.info("CouponProductsActivity", "getData:couponCode=" + couponCode + "--couponBatchCode=" + couponBatchCode);
            alertLayout.setVisibility(View.GONE);
            noProductLayout.setVisibility(View.GONE);
            // The list is cleared so that a retry starts from an empty list, because product pages
            // are appended to it.
            skuDetailList.clear();
            Utils.showProgressBar(progressBar);
            // The batch code takes precedence. Only one code is sent, and the other argument is
            // passed as an empty string.
            if (!BaseUtils.isEmpty(couponBatchCode)) {
                CouponProductsManager.getInstance(context).queryCouponInfoByCodes("", couponBatchCode);
            } else {
                CouponProductsManager.getInstance(context).queryCouponInfoByCodes(couponCode, "");
            }
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {
        Utils.setTranslucentStatus(this, true);
        actionBar.setTitle(context.getResources().getString(R.string.coupon_action_bar_title));
        actionBar.setOnJallevioActionBarItemClickListener(this);
        // The footer is added before setAdapter; on older Android releases, footers added after an
        // adapter is set are rejected.
        footView = new LoadFootView(context);
        productListView.addFooterView(footView);
        setFootViewVisible(false);
        productListView.setOnScrollListener(scrollListener);
        // The adapter starts without products; onEvent(SkuDetailDispInfosEntity) and bindTagPhotos
        // supply them through setProducts.
        adapter = new CouponProductsAdapter(context, null);
        productListView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryCouponInfoError entity) {
        // A failed query maps to server error 2 if the device is still online, otherwise to
        // network error 1. A successful query that arrives as this event means the coupon has no
        // applicable products, which maps to state 3.
        LogMaker.info("CouponProductsActivity", "QueryCouponInfoByCodesResp:isSuccess" + entity.isSuccess());
        if (!entity.isSuccess()) {
            if(BaseUtils.isNetworkConnected(context)){
                UIUtils.sendEmptyMsg(uiHandler, 2, 0);
            }else{
                UIUtils.sendEmptyMsg(uiHandler, 1, 0);
            }
        } else {
            // 适用商品为空
            UIUtils.sendEmptyMsg(uiHandler, 3, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkuDetailDispInfosEntity entity) {
        LogMaker.info("CouponProductsActivity", "SkuDetailDispInfosEntity=" + entity);
        if (entity.isSuccess()) {
            // pageCount is kept so that onEvent(QueryNewTagPhotoResp) can tell when the last
            // page's tag photos have arrived.
            pageCount = entity.getPageCount();
            if (!BaseUtils.isListEmpty(entity.getCurrentSkuDetailDispInfos())) {
                // Pages are appended, so successive responses accumulate in skuDetailList.
                skuDetailList.addAll(entity.getCurrentSkuDetailDispInfos());
                Utils.closeProgressBar(progressBar);
                productListView.setVisibility(View.VISIBLE);
                adapter.setProducts(skuDetailList);
                adapter.notifyDataSetChanged();
                //当前加载到的商品不足一页时，更新底部FootView状态
                if (skuDetailList.size() < pageSize) {
                    setFootViewVisible(true);
                }
            } else {
                // An empty page is treated as having no products: message 3 hides the list and
                // shows noProductLayout.
                UIUtils.sendEmptyMsg(uiHandler, 3, 0);
            }
        } else {
            showLoadFailure();
        }
    }

    /**
     * Connectivity is checked when the failure is handled, which decides between server error 2
     * and network error 1.
     */
    private void showLoadFailure() {
        if(BaseUtils.isNetworkConnected(context)){
            UIUtils.sendEmptyMsg(uiHandler, 2, 0);
        }else{
            UIUtils.sendEmptyMsg(uiHandler, 1, 0);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryNewTagPhotoResp entity) {
        LogMaker.info("CouponProductsActivity", "QueryTagPhotoResp=" + entity);
        // Responses that are not flagged as coming from the coupon flow, or that failed, are
        // ignored.
        if (entity.isFromCoupon() && entity.isSuccess()) {
            if (!BaseUtils.isListEmpty(entity.getPhotoList())) {
                // Photos from every response are accumulated. Binding waits until a response whose
                // request count equals pageCount arrives and products are already loaded. With
                // pageCount 3, responses 1 and 2 only collect photos, and the third binds all of
                // them.
                tagPhotos.addAll(entity.getPhotoList());
                if (!BaseUtils.isListEmpty(skuDetailList)) {
                    if (entity.getRequestCount() == pageCount) {
                        bindTagPhotos();
                    }
                }
            }
        }
    }

    /**
     * 绑定商品促销标签信息
     */
    private void bindTagPhotos() {
        // Each tag photo is matched against every product by comparing its id with the product's
        // disPrdId. A photo can attach to several products with that id, and a later photo with
        // the same id replaces an earlier one.
        for (TagPhoto tagPhoto : tagPhotos) {
            Long id = tagPhoto.getId();
            for (SKUDetailDispInfo skuDetailInfo : skuDetailList) {
                if (id.equals(skuDetailInfo.getSkuPriceInfo().getDisPrdId())) {
                    skuDetailInfo.setTagPhoto(tagPhoto);
                }
            }
        }
        // The list is handed to the adapter again so the rows redraw with their newly set tag
        // photos.
        adapter.setProducts(skuDetailList);
        adapter.notifyDataSetChanged();
    }


    /**
     * Resets the footer state before applying a new one. A shown footer gets state 103, and a
     * hidden footer also has footer dividers turned off.
     */
    private void setFootViewVisible(boolean isShow) {
        LogMaker.debug(TAG, "handleFootView:isShow=" + isShow);
        if (footView != null) {
            footView.resetState();
            if (isShow) {
                footView.setVisibility(View.VISIBLE);
                footView.setState(103);
            } else {
                footView.setVisibility(View.GONE);
                productListView.setFooterDividersEnabled(false);
            }
        }
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.coupon_product_list_view)
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position check skips taps on the footer, whose position equals skuDetailList.size().
        if (position < skuDetailList.size()) {
            SKUDetailDispInfo info = skuDetailList.get(position);
            // The product is opened by its disPrdId as a string together with its sbomCode.
            UIUtils.startActivityByPrdId(context, info.getSkuPriceInfo().getDisPrdId().toString(), null, info.getSkuPriceInfo().getSbomCode());
        }
    }

    @Override
    public void onClick(JallevioActionBar.ClickType type) {
        LogMaker.info(TAG, "type=" + type);
        // Only the left action bar button is handled, and it closes the screen. Other click types
        // are ignored.
        switch (type) {
            case LEFT_BTN:
                finish();
                break;
        }
    }


    /**
     * 交互事件
     */
    @Event({R.id.alert_layout, R.id.iv_scroll_top})
    private void alertLayoutClick(View v) {
        LogMaker.info(TAG, "alertLayoutClick:mRefresh.isShown=" + refreshView.isShown());
        switch (v.getId()) {
            case R.id.alert_layout:
                // Retries only while the refresh prompt is visible, which messages 1 and 2 turn
                // on. Message 3 hides alertLayout altogether.
                if (refreshView.isShown()) {
                    loadCouponData();
                }
                break;
            case R.id.iv_scroll_top:
                scrollToTop(0);
                break;
        }
    }

    /**
     * 回到顶部
     */
    private void scrollToTop(final int pos) {
        LogMaker.debug(TAG, "scroll2Top");
        // setSelection jumps to the position without an animated scroll.
        productListView.setSelection(pos);
    }

    /**
     * The Handler is created during field initialization, so it binds to the looper of the thread
     * that constructs the activity. Every case hides the product list and closes the progress bar,
     * and the cases differ in which prompt they show.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // 请求数据网络异常处理
                    // The network state shows the alert layout with the network text and the
                    // refresh prompt, and hides the server error layout.
                    noProductLayout.setVisibility(View.GONE);
                    alertLayout.setVisibility(View.VISIBLE);
                    networkErrorView.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.VISIBLE);
                    serverErrorLayout.setVisibility(View.GONE);
                    productListView.setVisibility(View.GONE);
                    Utils.closeProgressBar(progressBar);
                    break;

                case 2: // 请求数据服务器错误处理
                    // The server state mirrors the network state, but shows the server error
                    // layout and hides the network text.
                    noProductLayout.setVisibility(View.GONE);
                    alertLayout.setVisibility(View.VISIBLE);
                    serverErrorLayout.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.VISIBLE);
                    networkErrorView.setVisibility(View.GONE);
                    productListView.setVisibility(View.GONE);
                    Utils.closeProgressBar(progressBar);
                    break;
                case 3://无数据显示
                    // The no-data state does not change refreshView, but hiding alertLayout
                    // removes the retry tap target.
                    noProductLayout.setVisibility(View.VISIBLE);
                    alertLayout.setVisibility(View.GONE);
                    serverErrorLayout.setVisibility(View.GONE);
                    networkErrorView.setVisibility(View.GONE);
                    productListView.setVisibility(View.GONE);
                    Utils.closeProgressBar(progressBar);
                    break;
            }
        }
    };

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // These lifecycle overrides report to the networkbench agent before calling super;
        // onRestart also reports when restarting ends.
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
