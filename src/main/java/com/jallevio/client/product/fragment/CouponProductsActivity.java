/*
 * Shows the products that a coupon applies to, with their tag photos and an empty, network-error
 * or server-error page when loading fails. onCreate registers for EventBus, builds the views and
 * calls getData, which asks CouponProductsManager to query by batch code or by coupon code. The
 * results come back as EventBus events on the main thread: product pages are appended to
 * skuDetailInfos and pushed to the adapter, and tag photos are collected and bound to products by
 * product id. Error and empty states are posted to uiHandler as codes 1 to 3, which switch the
 * layouts. The scroll listener shows a scroll-to-top button past the first screen and a footer
 * once the end of the list is reached.
 */
package com.jallevio.client.product.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.logmaker.LogMaker;
import com.didi.drouter.annotation.Router;
import com.huawei.jallevio.data.bean.QueryCouponInfoError;
import com.huawei.jallevio.data.bean.QueryNewTagPhotoResp;
import com.huawei.jallevio.data.bean.SKUDetailDispInfo;
import com.huawei.jallevio.data.bean.SkuDetailDispInfosEntity;
import com.huawei.jallevio.data.manager.CouponProductsManager;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.bean.TagPhoto;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.LoadFootView;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.product.R;
import com.jallevio.client.product.view.adapter.CouponProductsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened through this router path; getData reads the couponCode and couponBatchCode extras from
 * the launching intent.
 */
@Router(path = "/product/coupon")
public class CouponProductsActivity extends BaseActivity implements JallevioActionBar.OnJallevioActionBarItemClickListener {
    public LinearLayout progressLayout;

    public ListView productListView;

    public RelativeLayout noProductLayout;

    public TextView refreshView;

    public LinearLayout alertLayout;

    public JallevioActionBar actionBar;

    public Context context;

    /**
     * Photos build up across tag photo events; getData does not clear this list, so photos from
     * earlier responses stay available for binding.
     */
    public List<TagPhoto> tagPhotos = new ArrayList<TagPhoto>();

    public CouponProductsAdapter adapter;

    public String couponCode = "";

    public String couponBatchCode = "";

    /**
     * Page count from the latest product result; bindTagPhotos runs only for a photo response
     * whose request count equals it.
     */
    public int pageCount;

    /**
     * Product rows in list order, so list positions index into it, and the footer sits at index
     * size(). getData clears it and each successful product event appends to it.
     */
    public List<SKUDetailDispInfo> skuDetailInfos = new ArrayList<SKUDetailDispInfo>();

    public TextView networkErrorView;

    public RelativeLayout serverErrorLayout;

    public LoadFootView footView;

    /**
     * Stays 0 until the first onScroll with a last visible position above 0, then holds that
     * position for good. Example: if the first screen shows rows 0 to 6, the threshold is 6 and
     * the button appears once row 7 is the first visible row.
     */
    public int scrollThreshold = 0;

    public ImageView scrollTopView;

    /**
     * True during a touch scroll or fling. onScroll leaves the button alone while this is set, and
     * the IDLE case decides it once motion stops.
     */
    public boolean isScrolling = false;

    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
            int lastVisiblePosition = productListView.getLastVisiblePosition();
            // The threshold is captured only once, from the first laid-out screen.
            if (scrollThreshold == 0 && lastVisiblePosition > 0) {
                scrollThreshold = lastVisiblePosition;
            }
            if (!isScrolling) {
                if (firstVisibleItem > scrollThreshold) {
                    scrollTopView.setVisibility(View.VISIBLE);
                } else {
                    scrollTopView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // On any state change, returning within the first screen hides the button.
            if (productListView.getFirstVisiblePosition() <= scrollThreshold) {
                scrollTopView.setVisibility(View.GONE);
            }
            switch (scrollState) {
                case SCROLL_STATE_FLING:
                    // 滑动过程
                    isScrolling = true;
                    LogMaker.Companion.info("CouponProductsActivity",
                            "onScrollStateChanged:scrollState=SCROLL_STATE_FLING--" + scrollState);
                    break;
                case SCROLL_STATE_IDLE:
                    // 停止滑动
                    LogMaker.Companion.info("CouponProductsActivity",
                            "onScrollStateChanged:scrollState=SSCROLL_STATE_IDLE--" + scrollState);
                    isScrolling = false;
                    int lastVisibleItem = productListView.getLastVisiblePosition();
                    if (productListView.getFirstVisiblePosition() > scrollThreshold) {
                        scrollTopView.setVisibility(View.VISIBLE);
                    } else {
                        scrollTopView.setVisibility(View.GONE);
                    }
                    // The footer is the view just after the last product, so a last visible
                    // position equal to the product count means the footer is on screen. Example:
                    // with 20 products at positions 0 to 19, the footer is position 20.
                    if (skuDetailInfos.size() > 0 && lastVisibleItem == skuDetailInfos.size()) {
                        handleFootView(true);
                    }
                    // getCount includes the footer, so reaching the very bottom shows the button
                    // even when the first visible row has not passed the threshold.
                    if (productListView.getLastVisiblePosition() == (productListView.getCount() - 1)) {
                        scrollTopView.setVisibility(View.VISIBLE);
                    }
                    break;
                case SCROLL_STATE_TOUCH_SCROLL:
                    // 手指拖动滚动
                    isScrolling = true;
                    LogMaker.Companion.info("CouponProductsActivity",
                            "onScrollStateChanged:scrollState=SCROLL_STATE_TOUCH_SCROLL--" + scrollState);
                    break;
            }
        }
    };

    /**
     * Built on the main thread as a field of the activity, so the messages run on the main looper.
     * Code 1 is no network, 2 is a server error and 3 is no products; each case closes the loading
     * view.
     */
    @SuppressLint("HandlerLeak")
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // Showing refreshView here matters: handleViewClick reloads on an alert tap only
                // while refreshView is shown.
                case 1:// 无网络连接
                    noProductLayout.setVisibility(View.GONE);
                    alertLayout.setVisibility(View.VISIBLE);
                    networkErrorView.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.VISIBLE);
                    serverErrorLayout.setVisibility(View.GONE);
                    productListView.setVisibility(View.GONE);
                    ViewUtils.closeLoadingDialog(progressLayout);
                    break;
                // Same as case 1 but shows the server error view and hides the network error text.
                case 2:// 无法获取服务器数据
                    noProductLayout.setVisibility(View.GONE);
                    alertLayout.setVisibility(View.VISIBLE);
                    serverErrorLayout.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.VISIBLE);
                    networkErrorView.setVisibility(View.GONE);
                    productListView.setVisibility(View.GONE);
                    ViewUtils.closeLoadingDialog(progressLayout);
                    break;
                // The empty state hides the alert layout, so taps cannot trigger a reload from it.
                case 3:// 没有商品
                    noProductLayout.setVisibility(View.VISIBLE);
                    alertLayout.setVisibility(View.GONE);
                    serverErrorLayout.setVisibility(View.GONE);
                    networkErrorView.setVisibility(View.GONE);
                    productListView.setVisibility(View.GONE);
                    ViewUtils.closeLoadingDialog(progressLayout);
                    break;
            }
        }
    };

    /**
     * Compares each photo id with each product's display product id as Long values and sets the
     * photo on every match; a later photo with the same id replaces an earlier one. Then it hands
     * the whole list to the adapter again.
     */
    public final void bindTagPhotos() {
        for (TagPhoto tagPhoto : this.tagPhotos) {
            Long productId = tagPhoto.getId();
            for (SKUDetailDispInfo skuDetailInfo : skuDetailInfos) {
                if (productId.equals(skuDetailInfo.getSkuPriceInfo().getDisPrdId())) {
                    skuDetailInfo.setTagPhoto(tagPhoto);
                }
            }
        }
        adapter.setProducts(skuDetailInfos);
        adapter.notifyDataSetChanged();
    }

    /**
     * 根据网络状态显示错误页
     */
    public final void showNetworkError() {
        // Picks code 2 when a connection exists, since the failure must have come from the server,
        // and code 1 otherwise.
        if (Utils.isNetworkConnected(context)) {
            BaseUtils.sendMessageDelayed(this.uiHandler, 2, 0L);
        } else {
            BaseUtils.sendMessageDelayed(this.uiHandler, 1, 0L);
        }
    }

    /**
     * 隐藏/显示列表底部视图
     */
    public final void handleFootView(boolean isShow) {
        LogMaker.Companion.info("CouponProductsActivity",
                "handleFootView:isShow=" + isShow);
        // footView is null until initView creates it, so calls before that do nothing.
        if (footView != null) {
            footView.clearState();
            if (isShow) {
                footView.setVisibility(View.VISIBLE);
                footView.setState(103);
            } else {
                footView.setVisibility(View.GONE);
                // Hiding the footer also turns off the divider drawn above it.
                productListView.setFooterDividersEnabled(false);
            }
        }
    }

    /**
     * Sets both side margins to 26dp on a pad and 18dp otherwise, converted to pixels. It only
     * applies when the button's parent uses RelativeLayout parameters.
     */
    public final void adjustScrollTopMargin(boolean isPad) {
        if (scrollTopView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollTopView.getLayoutParams();
            int right = ViewUtils.dipToPx(context, 18f);
            int padRight = ViewUtils.dipToPx(context, 26f);
            if (isPad) {
                params.rightMargin = padRight;
                params.leftMargin = padRight;
            } else {
                params.rightMargin = right;
                params.leftMargin = right;
            }
            scrollTopView.setLayoutParams(params);
        }
    }

    /**
     * setSelection moves the list straight to the row; a null list view is ignored.
     */
    public final void scrollToPosition(int position) {
        LogMaker.Companion.info("CouponProductsActivity", "scroll2Top");
        if (productListView != null) {
            productListView.setSelection(position);
        }
    }

    /**
     * Skips the jump to the top while mActivityDialogIsShow is set.
     */
    @Override
    public void backToTop() {
        super.backToTop();
        if (!mActivityDialogIsShow) {
            scrollToPosition(0);
        }
    }

    /**
     * Without a network it posts code 1 and returns before reading extras or clearing data, so a
     * later retry tap reads the intent again. A non-empty batch code takes priority, and the other
     * argument is passed empty.
     */
    public final void getData() {
        if (!BaseUtils.isNetworkAvailable(context)) {
            BaseUtils.sendMessageDelayed(uiHandler, 1, 0L);
            return;
        }
        Intent intent = getIntent();
        couponCode = intent.getStringExtra("couponCode");
        couponBatchCode = intent.getStringExtra("couponBatchCode");
        // Hides the error and empty pages before loading; the list view is shown again by the next
        // product event.
        alertLayout.setVisibility(View.GONE);
        noProductLayout.setVisibility(View.GONE);
        // Clearing before the query makes a retry replace the list, not add to it.
        skuDetailInfos.clear();
        ViewUtils.showLoadingDialog(progressLayout);
        if (!BaseUtils.isEmpty(couponBatchCode)) {
            CouponProductsManager.getInstance(context).queryCouponInfoByCodes("", couponBatchCode);
        } else {
            CouponProductsManager.getInstance(context).queryCouponInfoByCodes(couponCode, "");
        }
    }

    /**
     * Must run before getData, which uses these views, and after context is set, since the title
     * and footer use it.
     */
    public final void initView() {
        setContentView(R.layout.activity_coupon_products);
        ViewUtils.setViewHeightToStatusBar(this, findViewById(R.id.top_view));
        progressLayout = (LinearLayout) findViewById(R.id.progress_layout);
        productListView = (ListView) findViewById(R.id.coupon_product_list_view);
        noProductLayout = (RelativeLayout) findViewById(R.id.no_product);
        refreshView = (TextView) findViewById(R.id.refresh);
        alertLayout = (LinearLayout) findViewById(R.id.alert_layout);
        // The alert and scroll-top views share handleViewClick, which tells them apart by view id.
        alertLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponProductsActivity.this.handleViewClick(view);
            }
        });
        networkErrorView = (TextView) findViewById(R.id.honor_channel_network_error);
        serverErrorLayout = (RelativeLayout) findViewById(R.id.honor_channel_server_error);
        actionBar = (JallevioActionBar) findViewById(R.id.actionbar);
        scrollTopView = (ImageView) findViewById(R.id.iv_scroll_top);
        scrollTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponProductsActivity.this.handleViewClick(view);
            }
        });
        // 设置标题名
        actionBar = (JallevioActionBar) findViewById(R.id.actionbar);
        actionBar.setTitle(context.getResources().
                getString(R.string.coupon_action_bar_title));
        actionBar.setOnJallevioActionBarItemClickListener(this);
        // The footer is added before setAdapter, which older ListView versions require, and starts
        // hidden.
        footView = new LoadFootView(context);
        footView.setMode(1);
        productListView.addFooterView(footView);
        handleFootView(false);
        productListView.setOnScrollListener(scrollListener);
        productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // Tapping the footer yields position skuDetailInfos.size(), which this check
                // ignores.
                if (position < skuDetailInfos.size()) {
                    SKUDetailDispInfo skuDetailInfo = skuDetailInfos.get(position);
                    PageUtils.startProductDetail(context,
                            skuDetailInfo.getSkuPriceInfo().getDisPrdId().toString(), null,
                            skuDetailInfo.getSkuPriceInfo().getSbomCode());
                }
            }
        });
        // Screen type 2 selects the pad margins.
        boolean isPad = JallevioFrameworkApplication.getInstance().getScreenType() == 2;
        // The adapter starts without products; they arrive through setProducts in the event
        // handlers.
        adapter = new CouponProductsAdapter(context, null);
        productListView.setAdapter(adapter);
        adjustScrollTopMargin(isPad);
    }

    @Override
    public void onClick(JallevioActionBar.ClickType clickType) {
        // Only the left button is handled; it goes back through backHandle.
        if (clickType == null) {
            return;
        }
        LogMaker.Companion.debug("CouponProductsActivity",
                "type=" + clickType);
        switch (clickType) {
            case LEFT_BTN:
                backHandle();
                break;
            default:
                break;
        }
    }

    /**
     * Sets context before initView and registers for events before getData, so no reply to the
     * query can arrive unhandled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        getNegativeScreenParams();
        context = this;
        initView();
        getData();
    }

    /**
     * Unregisters from EventBus and releases the shared manager so no further results reach this
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        progressLayout = null;
        skuDetailInfos = null;
        tagPhotos = null;
        couponBatchCode = null;
        couponCode = null;
        EventBus.getDefault().unregister(this);
        CouponProductsManager.getInstance(context).release();
    }

    /**
     * An alert tap reloads only while the refresh text is shown, that is after codes 1 or 2; the
     * scroll-top button jumps to row 0.
     */
    public final void handleViewClick(View view) {
        LogMaker.Companion.debug("CouponProductsActivity",
                "alertLayoutClick:mRefresh.isShown=" + refreshView.isShown());
        int viewId = view.getId();
        if (viewId == R.id.alert_layout) {
            if (refreshView.isShown()) {
                getData();
            }
        } else if (viewId == R.id.iv_scroll_top) {
            scrollToPosition(0);
        }
    }

    /**
     * A failed result shows the network or server error, depending on connectivity. A null or
     * successful result is treated as a coupon with no products.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryCouponInfoError result) {
        if (result != null && !result.isSuccess()) {
            if (Utils.isNetworkConnected(context)) {
                BaseUtils.sendMessageDelayed(uiHandler, 2, 0L);
            } else {
                BaseUtils.sendMessageDelayed(uiHandler, 1, 0L);
            }
        } else {// 没有商品
            BaseUtils.sendMessageDelayed(uiHandler, 3, 0L);
        }
    }

    /**
     * A null or failed result goes to showNetworkError. A non-empty page is appended and shown; an
     * empty page posts the no-product state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkuDetailDispInfosEntity result) {
        if (result == null || (!result.isSuccess())) {
            showNetworkError();
            return;
        } else {
            pageCount = result.getPageCount();
            if (!Utils.isListEmpty(result.getCurrentSkuDetailDispInfos())) {
                skuDetailInfos.addAll(result.getCurrentSkuDetailDispInfos());
                ViewUtils.closeLoadingDialog(progressLayout);
                productListView.setVisibility(View.VISIBLE);
                adapter.setProducts(skuDetailInfos);
                adapter.notifyDataSetChanged();
                // Example: with 30 products the footer is shown right away; at 50 or more it
                // appears only when scrolling stops on it.
                if(skuDetailInfos.size() <50 ){
                    handleFootView(true);
                }
            } else {// 没有商品
                BaseUtils.sendMessageDelayed(uiHandler, 3, 0L);
            }
        }
    }

    /**
     * Ignores null responses and those not marked as from a coupon. Successful photo lists are
     * added to tagPhotos, and binding waits for the response whose request count equals pageCount.
     * Example: with pageCount 3, responses 1 and 2 only add photos and response 3 binds all of
     * them. Photos that arrive before any products are kept, but a later product event does not
     * bind them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryNewTagPhotoResp tagPhotoResult) {
        if (tagPhotoResult == null) {
            return;
        }
        if (!tagPhotoResult.isFromCoupon()) {
            return;
        }
        if (tagPhotoResult.isSuccess() && !Utils.isListEmpty(tagPhotoResult.getPhotoList())) {
            tagPhotos.addAll(tagPhotoResult.getPhotoList());
        } else {
            return;
        }
        if (!Utils.isListEmpty(skuDetailInfos)) {
            if (tagPhotoResult.getRequestCount() == pageCount) {
                bindTagPhotos();
            }
        }
    }

    /**
     * Only delegates; the pad or phone margins set in initView are not recomputed here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
