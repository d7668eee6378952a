/*
 * Shows the user's voucher balance, an optional ad banner and a paged balance history list.
 * onCreate either builds the views and calls loadData at once, or, when logged out, starts login
 * and waits for a LoginSuccessEntity on EventBus. loadData fires balance, ad and history requests
 * whose callbacks run independently. The history query first needs a separation date, read from
 * encrypted preferences or fetched from system config, and that date sets the start of the queried
 * range. Paging is driven by the scroll listener together with the footer state, and onScroll
 * tracks an estimated scroll offset to toggle the back-to-top button.
 */
package com.jallevio.client.mine.voucher.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.jallevio.data.bean.AdvertisementInfo;
import com.huawei.jallevio.data.bean.QueryBalanceAmountResponse;
import com.huawei.jallevio.data.bean.QueryBalanceListResponse;
import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.bean.SystemConfigInfo;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.view.LoadFootView;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.mine.R;
import com.jallevio.client.mine.voucher.manager.VoucherManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jallevio.client.utils.DateUtil;
import unnamed.CommonUtils2;
import unnamed.ImageLoader;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.PageUtils;
import unnamed.RequestCallback;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.VoucherListAdapter;

/**
 * 我的代金券
 */
@Route(path = "/mine/voucher")
public class VoucherListActivity extends BaseActivity {
    /**
     * 余额历史查询的起始时间
     */
    private String startDate = null;
    /**
     * Declared ahead of the view fields it works with; the views below are found in initViews,
     * which must run before any callback touches them.
     */
    private JallevioActionBar actionBar;
    private ListView voucherList;
    private VoucherListAdapter voucherAdapter;
    private TextView balanceText;
    private ImageView infoImageView;
    private Dialog tipDialog = null;
    private ImageView adImageView;
    /**
     * Ad banner height as a fraction of screen width. On a 1080 px wide screen the banner is
     * (int)(1080 × 0.28) = 302 px, both for the layout height and for the resized image.
     */
    private double imageRatio = 0.28;
    private View emptyView;
    private View exceptionLayout;
    private View backTopView;
    /**
     * Replaced by a new instance whenever updateFooter re-adds a footer after removing it.
     */
    private LoadFootView footView;
    /**
     * 当前页码
     */
    private int pageIndex = 1;
    /**
     * Created lazily by loadData, so retries reuse one manager.
     */
    private VoucherManager voucherManager;
    /**
     * Keeps page requests from overlapping. loadNextPage clears it, and any history response or
     * failure sets it again.
     */
    private boolean canLoadMore = true;
    /**
     * Total entry count last reported by the history response. updateEmptyView reads it.
     */
    private int voucherCount;
    /**
     * Assigned in loadData, so it is null before then; the config callback writes the cached date
     * through it.
     */
    private SharedPerformanceManager sharedPrefs;
    /**
     * Loading cover shown by loadData. Only a history response or failure removes it; the balance
     * and ad responses leave it in place.
     */
    private View progressView;
    /**
     * 获取广告位信息
     */
    private RequestCallback<AdvertisementInfo> adsCallback = new RequestCallback<AdvertisementInfo>() {

        @Override
        public void onSuccess(AdvertisementInfo response) {
            handleAdvertisement(response);
        }

        @Override
        public void onFail(int errCode, String msg) {
            // Every callback checks that the activity still exists before touching views, because
            // responses can arrive after it is gone.
            if (!isActivityExist()) {
                return;
            }
            adImageView.setVisibility(View.GONE);
        }

        private void handleAdvertisement(final AdvertisementInfo response) {
            if (!isActivityExist()) {
                return;
            }
            if (response != null) {
                final String appUrl = response.getAppUrl();
                final String imgUrl = response.getImgUrl();
                if (!TextUtils.isEmpty(imgUrl)) {
                    adImageView.setVisibility(View.VISIBLE);
                    // The image is requested at full screen width and the same 0.28 ratio used for
                    // the view height.
                    ImageLoader.loadResized(VoucherListActivity.this, imgUrl, adImageView,
                            CommonUtils2.getScreenWidth(),
                            (int) (CommonUtils2.getScreenWidth() * imageRatio), false);
                    adImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A banner with an image but no link is shown but does nothing when
                            // tapped.
                            if (TextUtils.isEmpty(appUrl)) {
                                return;
                            }
                            PageUtils.startActivityByPrdUrlDefault(VoucherListActivity.this, appUrl);
                        }
                    });
                } else {
                    // A response without an image goes through onFail, which hides the banner.
                    onFail(0, "");
                }
            } else {
                onFail(0, "");
            }
        }
    };

    /**
     * 获取分界时间请求回来时的监听
     */
    private RequestCallback<SystemConfig> sepTimeCallback = new RequestCallback<SystemConfig>() {

        @Override
        public void onSuccess(SystemConfig response) {
            handleSystemConfig(response);
        }

        @Override
        public void onFail(int errCode, String msg) {
            if (!isActivityExist()) {
                return;
            }
            // Without a separation date, requestAll is true here, so the history falls back to the
            // fixed full range.
            queryBalanceByDate("", true);
        }

        private void handleSystemConfig(SystemConfig response) {
            if (!isActivityExist()) {
                return;
            }
            boolean result = false;
            if (response != null && response.isSuccess()) {
                Map<String, SystemConfigInfo> map = response.getSystemConfigInfos();
                if (map != null) {
                    // The config entry is looked up under the same key used for the cached
                    // preference.
                    SystemConfigInfo systemConfigInfo = map.get("petal_display_sep_time");
                    if (systemConfigInfo != null) {
                        String time = systemConfigInfo.getSystemConfigValue();
                        String date = formatDate(time);
                        // The query is sent before caching. queryBalanceByDate formats the date
                        // again, so an unparsable value ends in the full-range query.
                        queryBalanceByDate(date, true);
                        if (!TextUtils.isEmpty(date)) {
                            sharedPrefs.putEncryptedString("petal_display_sep_time", date);
                        } else {
                            // An empty string is cached when the value is unparsable, so the next
                            // loadData asks the config service again.
                            sharedPrefs.putEncryptedString("petal_display_sep_time", "");
                        }
                        result = true;
                    }
                }
            }
            // A failed response, a missing map and a missing entry all take the failure path,
            // which queries the full range.
            if (!result) {
                onFail(0, "");
            }
        }
    };

    /**
     * 获取余额
     */
    private RequestCallback<QueryBalanceAmountResponse> balanceCallback = new RequestCallback<QueryBalanceAmountResponse>() {

        @Override
        public void onSuccess(QueryBalanceAmountResponse response) {
            handleBalance(response);
        }

        @Override
        public void onFail(int errCode, String msg) {
            if (!isActivityExist()) {
                return;
            }
            voucherList.setVisibility(View.GONE);
            // The stub can be inflated only once. After that findViewById returns null for it, so
            // repeated failures reuse the layout already inflated.
            ViewStub exceptionViewStub = findViewById(R.id.exception_view_stub);
            if (exceptionViewStub != null) {
                exceptionViewStub.setLayoutResource(R.layout.common_exception_alert_include);
                exceptionViewStub.inflate();
            }
            exceptionLayout = findViewById(R.id.exception_layout);
            // Tapping the error layout reruns loadData and so repeats every request it makes.
            exceptionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
            // Offline, the network error is shown without the refresh control; online, the server
            // error is shown with it.
            if (!CommonUtils2.isNetworkConnected(VoucherListActivity.this)) {
                findViewById(R.id.honor_channel_network_error).setVisibility(View.VISIBLE);
                findViewById(R.id.honor_channel_server_error).setVisibility(View.GONE);
                findViewById(R.id.refresh).setVisibility(View.GONE);
            } else {
                findViewById(R.id.honor_channel_network_error).setVisibility(View.GONE);
                findViewById(R.id.honor_channel_server_error).setVisibility(View.VISIBLE);
                findViewById(R.id.refresh).setVisibility(View.VISIBLE);
            }
        }

        // Shows the balance only on success. Any other response falls through to the error layout.
        private void handleBalance(QueryBalanceAmountResponse response) {
            if (!isActivityExist()) {
                return;
            }
            // The list is made visible again on any response, even one that then fails.
            voucherList.setVisibility(View.VISIBLE);
            if (response.isSuccess()) {
                hideExceptionView();
                showBalance(response);
            } else {
                onFail(0, "");
            }
        }
    };

    /**
     * 获取余额列表
     */
    private RequestCallback<QueryBalanceListResponse> balanceListCallback = new RequestCallback<QueryBalanceListResponse>() {

        @Override
        public void onSuccess(QueryBalanceListResponse response) {
            handleBalanceList(response);
        }

        @Override
        public void onFail(int errCode, String msg) {
            if (!isActivityExist()) {
                return;
            }
            // A failure still removes the cover and re-enables paging.
            ViewUtils.removeFromParent(progressView);
            canLoadMore = true;
            // Undoes the increment from loadNextPage, so the next idle scroll asks for the same
            // page again. The first page is never rolled back.
            if (getPageIndex() > 1) {
                pageIndex--;
            }
        }

        // A successful response goes to showVoucherList. Otherwise onFail runs, which also handles
        // the page rollback.
        private void handleBalanceList(QueryBalanceListResponse response) {
            if (!isActivityExist()) {
                return;
            }
            ViewUtils.removeFromParent(progressView);
            canLoadMore = true;
            String type = response.getType();
            if (response.isSuccess()) {
                showVoucherList(response, type);
            } else {
                onFail(0, "");
            }
        }
    };

    /**
     * Normalizes a date string to yyyy-MM-dd by parsing and re-printing it. Empty or null input is
     * returned as is, and any parse error returns an empty string, which callers treat as no date.
     * The default parser is lenient, so out-of-range fields roll over instead of failing.
     */
    private String formatDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return time;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = simpleDateFormat.parse(time);
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Entry point for the first load and for retries. It shows the loading cover, then issues the
     * balance, ad and history requests, whose callbacks may arrive in any order.
     */
    private void loadData() {
        progressView = ViewUtils.showLoadingCover(this, false);
        if (voucherManager == null) {
            voucherManager = new VoucherManager();
        }
        //获取余额
        voucherManager.queryBalanceAmount(balanceCallback);
        //获取广告位的信息
        voucherManager.queryAdsData(adsCallback);
        //获取花瓣数据分界时间
        sharedPrefs = SharedPerformanceManager.getInstance(VoucherListActivity.this);
        // requestAll is false here, so an empty cached date triggers the config lookup instead of
        // the full-range query.
        queryBalanceByDate(sharedPrefs.getEncryptString("petal_display_sep_time",
                ""), false);
    }

    private void setEmptyViewVisibility(int visibility) {
        if (emptyView != null) {
            emptyView.setVisibility(visibility);
        }
    }

    private void setVoucherCount(int voucherCount, String type) {
        this.voucherCount = voucherCount;
    }

    /**
     * The amount is printed with exactly two decimals: 12.5 shows as 12.50 and 3 as 3.00. A
     * missing amount shows 0.00.
     */
    private void showBalance(QueryBalanceAmountResponse response) {
        BigDecimal balance = response.getBalanceAmount();
        if (balance != null) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String formattedBalance = decimalFormat.format(balance);
            balanceText.setText(formattedBalance);
        } else {
            balanceText.setText("0.00");
        }
    }

    /**
     * Only a non-empty list reaches the adapter, so an empty page leaves the earlier rows on
     * screen. The empty view and the footer are updated from the total count either way.
     */
    private void showVoucherList(QueryBalanceListResponse response, String type) {
        int count = response.getCount();
        setVoucherCount(count, type);
        List<QueryBalanceListResponse.BalanceListBean> balanceList = response.getBalanceList();
        if (!CommonUtils2.isEmpty(balanceList)) {
            VoucherListAdapter adapter = getAdapter();
            if (adapter != null) {
                adapter.setData(balanceList);
                adapter.notifyDataSetChanged();
            }
        }
        updateEmptyView();
        updateFooter(count);
    }

    /**
     * 根据分界时间查询余额历史
     */
    private void queryBalanceByDate(String sepTime, boolean requestAll) {
        // Three outcomes. A valid date queries from that date onward. No date with requestAll
        // queries the fixed full range. No date without requestAll fetches the separation date
        // first; its callback calls back here with requestAll true, so the chain ends after at
        // most one config lookup.
        String formatSepTime = formatDate(sepTime);
        if (TextUtils.isEmpty(formatSepTime)) {
            if (requestAll) {
                //查询余额历史
                voucherManager.queryBalanceHis(balanceListCallback, "2",
                        "2000-01-01 00:00:00+0800",
                        "3000-01-01 00:00:00+0800", pageIndex);
            } else {
                voucherManager.queryPetalTime("petal_display_sep_time", sepTimeCallback);
            }
        } else {
            // startDate is also read by loadNextPage, so later pages keep the same start as the
            // first.
            startDate = DateUtil.reFormatDate(formatSepTime, "yyyy-MM-dd",
                    "yyyy-MM-dd HH:mm:ssZZZ");
            voucherManager.queryBalanceHis(balanceListCallback, "2",
                    startDate, "3000-01-01 00:00:00+0800", pageIndex);
        }
    }

    private void hideExceptionView() {
        if (exceptionLayout != null) {
            exceptionLayout.setVisibility(View.GONE);
        }
    }

    private void updateFooter(int count) {
        // With no entries the footer is removed. A later positive count re-creates it below.
        if (count <= 0) {
            if (voucherList.getFooterViewsCount() != 0) {
                voucherList.removeFooterView(footView);
            }
            return;
        }
        if (voucherList.getFooterViewsCount() == 0) {
            footView = new LoadFootView(this);
            voucherList.addFooterView(footView);
        }
        // Each page is treated as ten entries. With 25 entries, page 2 covers 20, so state 101
        // keeps paging open. Page 3 covers 30 and sets state 103, which the scroll listener does
        // not page from.
        if (getPageIndex() * 10 >= count) {
            footView.setState(103);
        } else {
            footView.setVisibility(View.VISIBLE);
            footView.setState(101);
        }
    }

    /**
     * With no entries, the empty layout is inflated the first time and left as inflated. Later
     * calls find no stub and set the saved view visible instead. With entries the view is made
     * invisible, and nothing happens if it was never inflated.
     */
    private void updateEmptyView() {
        int visibility = View.INVISIBLE;
        if (getVoucherCount() <= 0) {
            visibility = View.VISIBLE;
            ViewStub emptyViewStub = findViewById(R.id.empty_view_stub);
            if (emptyViewStub != null) {
                emptyViewStub.setLayoutResource(R.layout.empty_voucher_list);
                emptyViewStub.inflate();
                emptyView = findViewById(R.id.empty_view);
                return;
            }
        }
        setEmptyViewVisibility(visibility);
    }

    private int getVoucherCount() {
        return voucherCount;
    }

    private void initViews() {
        actionBar = findViewById(R.id.action_bar);
        actionBar.setTitle(R.string.my_voucher);
        actionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType buttonType) {
                if (buttonType == JallevioActionBar.ClickType.LEFT_BTN) {
                    backHandle();
                }
            }
        });
        voucherList = findViewById(R.id.voucher_list);
        View headerView = getLayoutInflater().
                inflate(R.layout.layout_voucherlist_headerview,
                        voucherList, false);
        infoImageView =  headerView.findViewById(R.id.voucher_info_iv);
        balanceText =  headerView.findViewById(R.id.voucher_num_tv);
        adImageView =  headerView.findViewById(R.id.voucher_ad_iv);
        // The banner height is set from screen width up front, independent of any loaded image.
        ViewGroup.LayoutParams layoutParams = adImageView.getLayoutParams();
        layoutParams.height = (int) (CommonUtils2.getScreenWidth() * imageRatio);
        adImageView.setLayoutParams(layoutParams);

        voucherList.addHeaderView(headerView);
        infoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipDialog();
            }
        });
        // The header and the footer are both added before setAdapter, which older platform
        // versions require.
        footView = new LoadFootView(VoucherListActivity.this);
        voucherList.addFooterView(footView);
        voucherAdapter = new VoucherListAdapter(this);
        voucherList.setAdapter(voucherAdapter);
        voucherList.setOnScrollListener(scrollListener);
        backTopView = findViewById(R.id.back_top);
        backTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voucherList != null) {
                    voucherList.setSelection(0);
                }
            }
        });
    }

    /**
     * show tip dialog
     */
    private void showTipDialog() {
        // The dialog is built once and reused; onDestroy dismisses and clears it.
        if (tipDialog == null) {
            Object inflate = "layout_inflater";
            Object inflaterObject = getSystemService((String) inflate);
            if (inflaterObject instanceof LayoutInflater) {
                LayoutInflater inflater = (LayoutInflater) inflaterObject;
                tipDialog = new Dialog(this, R.style.newNormalDialog);
                View contentView = inflater.inflate(R.layout.voucherlist_dialog_tip, null);
                // button to close dialog
                contentView.findViewById(R.id.button_positive).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                    }
                });
                tipDialog.setContentView(contentView);

                WindowManager.LayoutParams layoutParams = tipDialog.getWindow().getAttributes();
                // Tablets use a fixed dimension for the width. Phones take the screen width minus
                // 48 dp when the screen type is 2, and minus 32 dp otherwise.
                if (BaseUtils.isPadDevice(this)) {
                    layoutParams.width = (int) getResources().getDimension(R.dimen.font344);
                } else {
                    if (2 ==
                            JallevioFrameworkApplication.getInstance().getScreenType()) {
                        layoutParams.width = UIUtils.getScreenWidth(this)
                                - UIUtils.dpToPx(this, 48.0f);
                    } else {
                        layoutParams.width = UIUtils.getScreenWidth(this)
                                - UIUtils.dpToPx(this, 32.0f);
                    }
                }
                layoutParams.gravity = Gravity.BOTTOM;
                tipDialog.getWindow().setAttributes(layoutParams);
            }
        }

        tipDialog.show();
    }

    private int getPageIndex() {
        return pageIndex;
    }

    private VoucherListAdapter getAdapter() {
        return voucherAdapter;
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        // pageIndex is incremented before the request, and the failure callback decrements it
        // again. The two branches differ only in the start date: the fixed early bound when no
        // separation date is known, otherwise startDate.
        canLoadMore = false;
        if (TextUtils.isEmpty(startDate)) {
            pageIndex++;
            voucherManager.queryBalanceHis(balanceListCallback, "2",
                    "2000-01-01 00:00:00+0800",
                    "3000-01-01 00:00:00+0800", pageIndex);
        } else {
            pageIndex++;
            voucherManager.queryBalanceHis(balanceListCallback, "2",
                    startDate, "3000-01-01 00:00:00+0800", pageIndex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucherlist);
        // Logged-out users are sent to login with request code 0. The page registers on EventBus
        // only in this branch and builds itself when the matching success event arrives.
        if (BaseUtils.isLoggedIn(this)) {
            initViews();
            loadData();
        } else {
            EventBus.getDefault().register(this);
            LoginComponentUtils.nativeLoginForResult((Context) this, 0);
        }
        getNegativeScreenParams();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dismissing the tip dialog here keeps its window from outliving the activity.
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
    }

    /**
     * 登录失败时关闭当前页面
     *
     * @param error：登录失败事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginError error) {
        if (error == null) {
            return;
        }
        // Only login errors for page 0, the code used when starting login in onCreate, close this
        // screen.
        if (error.getCurrentPage() == 0) {
            finish();
        }
    }

    /**
     * 登录成功后初始化当前页面
     *
     * @param successResponse：登录成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity successResponse) {
        if (successResponse == null) {
            return;
        }
        if (successResponse.getLoginFrom() == 0) {
            // Unregisters first, so a repeated success event cannot build the views and load the
            // data twice.
            EventBus.getDefault().unregister(this);
            initViews();
            loadData();
        }
    }

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The next page loads only when scrolling stops with the footer in view. The footer's
            // position is the adapter count plus the header count: with one header and 10 entries,
            // it is position 11. Loading also needs paging enabled and the footer in state 101.
            if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
                int lastVisiblePosition = view.getLastVisiblePosition();
                BaseAdapter adapter = getAdapter();
                if (canLoadMore && adapter != null
                        && adapter.getCount() +
                        voucherList.getHeaderViewsCount() <= lastVisiblePosition
                        && footView != null && footView.getState() == 101) {
                    loadNextPage();
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            // The scroll offset is estimated from cached row heights. The first visible row's
            // height and top are stored under its list position, which counts the header, and
            // computeItemOffset then sums from there.
            View c = view.getChildAt(0);
            int scrollY = 0;
            if (c != null) {
                ListItemMetrics metric = itemSizes.get(firstVisibleItem);
                if (metric == null) {
                    metric = new ListItemMetrics();
                }
                metric.itemHeight = c.getHeight();
                metric.itemTop = c.getTop();
                itemSizes.append(firstVisibleItem, metric);
                scrollY = computeItemOffset(firstVisibleItem);
            }
            // Offset changes under 5 px are ignored, except while the stored offset is 0. The
            // threshold is the screen height, read once. The back-to-top button appears after
            // scrolling more than one screen and hides again below it.
            if (Math.abs(scrollY - VoucherListActivity.this.scrollY) >= 5 || VoucherListActivity.this.scrollY == 0) {
                if (scrollThreshold == 0) {
                    scrollThreshold = CommonUtils2.getScreenHeight(VoucherListActivity.this);
                }
                VoucherListActivity.this.scrollY = scrollY;
                if (VoucherListActivity.this.scrollY > scrollThreshold) {
                    if (backTopView != null && backTopView.getVisibility() == View.GONE) {
                        backTopView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (backTopView != null && backTopView.getVisibility() == View.VISIBLE) {
                        backTopView.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * Last accepted scroll offset in pixels, compared against scrollThreshold.
     */
    private int scrollY = 0;
    private int scrollThreshold = 0;

    /**
     * Row sizes keyed by list position, filled lazily as each row becomes the first visible one.
     * Positions never seen add zero height.
     */
    private SparseArray<ListItemMetrics> itemSizes = new SparseArray<ListItemMetrics>(0);

    static class ListItemMetrics {

        int itemHeight = 0;

        int itemTop = 0;

    }

    /**
     * The offset equals the summed heights of cached rows above itemIndex minus the top of that
     * row, which is zero or negative once the row slides under the top edge. For example, rows 0
     * and 1 cached at 200 px each, with row 2 at top -50, give 200 + 200 + 50 = 450.
     */
    private int computeItemOffset(int itemIndex) {
        int offset = 0;
        for (int i = 0; i < itemIndex; i++) {
            ListItemMetrics itemMetrics = itemSizes.get(i);
            if (itemMetrics != null) {
                offset += itemMetrics.itemHeight;
            }
        }
        ListItemMetrics metrics = itemSizes.get(itemIndex);
        if (metrics == null) {
            metrics = new ListItemMetrics();
        }
        offset -= metrics.itemTop;
        return offset;
    }
}
