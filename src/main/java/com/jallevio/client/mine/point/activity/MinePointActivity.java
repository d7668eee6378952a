/*
 * Shows the signed-in user's point balance and a paged point-history list. onCreate either builds
 * the views and calls getData directly, or, when not logged in, registers on EventBus and starts
 * login. It then runs the same init and getData sequence on a LoginSuccessEntity with loginFrom 0,
 * or finishes on a LoginError with currentPage 0. getData fires a balance query and, while no
 * adapter exists, the first history page; the two callbacks fill the header and list, or show an
 * exception layout whose click retries getData. The scroll listener requests further history pages
 * at the end of the list through the shared page, pageCount and hasMore fields, and estimates the
 * scroll offset to toggle a back-to-top button.
 */
package com.jallevio.client.mine.point.activity;

import android.app.ActionBar;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.drouter.annotation.Router;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.PointHisDetailListBean;
import com.huawei.zhixuan.vmalldata.network.response.QueryUserPointBalanceDetailResp;
import com.huawei.jallevio.data.bean.QueryUserPointHisBean;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.login.ComponentLoginUtils;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.LoadFootView;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.mine.R;
import com.jallevio.client.mine.point.adapter.MinePointAdapter;
import com.jallevio.client.mine.point.manager.PointManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through the router path /mine/point.
 */
@Router(path = "/mine/point")
public class MinePointActivity extends BaseActivity {
    /**
     * Built once when the class loads from the base URL; opened by the sign link in the empty
     * view.
     */
    public static final String privilegeUrl = EnvConstants.getBaseUrl() + "member/privilege";
    public JallevioActionBar actionBar;
    public TextView ruleText;
    public LinearLayout pointLayout;
    public TextView pointText;//可用积分
    public TextView pointLabelText;
    public TextView pointTipText;
    public View loadingView;
    public View outDateIcon;
    public LinearLayout outDateLayout;
    public TextView outDateText;//近期失效
    public View exceptionLayout;
    /**
     * History page last requested, starting at 1; the scroll listener increments it before a
     * request and the failure callback steps it back, so after a failure it again names the last
     * loaded page.
     */
    public int page = 1;
    public PointManager pointManager;
    public MinePointAdapter adapter;
    public LoadFootView loadFootView;
    /**
     * Cleared just before a scroll-triggered history request and set back to true by both history
     * callbacks, so idle scroll events cannot issue a second request while one is outstanding.
     */
    public boolean hasMore = true;
    /**
     * Taken from the latest history response; it is 0 until the first response, so the page <
     * pageCount check blocks scroll loading until then.
     */
    public int pageCount;
    public TextView signForPointText;
    public View backTopView;
    public ListView pointListView;
    /**
     * 查询用户积分余额回调
     */
    public Callback<QueryUserPointBalanceDetailResp> balanceCallback = new Callback<QueryUserPointBalanceDetailResp>() {
        @Override
        public void onSuccess(QueryUserPointBalanceDetailResp queryUserPointBalanceDetailResp) {
            // The response can arrive after the activity is gone, so views are only touched while
            // it still exists.
            if (!isActivityExist()) {
                return;
            }
            ViewUtils.removeFromParent(loadingView);
            pointListView.setVisibility(View.VISIBLE);
            hideExceptionLayout();//隐藏异常页面
            // A delivered response flagged unsuccessful takes the same path as a transport
            // failure, showing the exception page.
            if (queryUserPointBalanceDetailResp.isSuccess()) {
                showPointBalance(queryUserPointBalanceDetailResp);
            } else {
                onFail(0, "");
            }
        }

        @Override
        public void onFail(int errorCode, String error) {
            if (!isActivityExist()) {
                return;
            }
            ViewUtils.removeFromParent(loadingView);
            pointListView.setVisibility(View.GONE);
            // A ViewStub leaves the view tree once inflated, so on later failures this lookup
            // returns null and the already inflated layout is found by exception_layout instead.
            ViewStub viewStub = findViewById(R.id.exception_stub);
            if (viewStub != null) {
                viewStub.setLayoutResource(R.layout.common_exception_alert_include);
                viewStub.inflate();
            }
            exceptionLayout = findViewById(R.id.exception_layout);
            // The listener is set again on every failure; getData then reloads the balance, and
            // history only if no adapter was built yet.
            exceptionLayout.setOnClickListener( //页面异常点击重试
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getData();
                        }
                    });
            // Offline shows the network message and hides refresh; online shows the server message
            // with refresh.
            if (!BaseUtils.isNetworkAvailable(MinePointActivity.this)) {
                findViewById(R.id.honor_channel_network_error).setVisibility(View.VISIBLE);
                findViewById(R.id.honor_channel_server_error).setVisibility(View.GONE);
                findViewById(R.id.refresh).setVisibility(View.GONE);
            } else {
                findViewById(R.id.honor_channel_network_error).setVisibility(View.GONE);
                findViewById(R.id.honor_channel_server_error).setVisibility(View.VISIBLE);
                findViewById(R.id.refresh).setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Handles history pages; both branches reopen paging by setting hasMore to true.
     */
    public Callback<QueryUserPointHisBean> historyCallback = new Callback<QueryUserPointHisBean>() {
        @Override
        public void onSuccess(QueryUserPointHisBean pointHisBean) {
            if (!isActivityExist()) {
                return;
            }
            hasMore = true;
            showPointHistory(pointHisBean);
        }

        @Override
        public void onFail(int errorCode, String error) {
            if (!isActivityExist()) {
                return;
            }
            // Undoes the increment made by the scroll listener so the next idle scroll retries the
            // same page; page 1 is never lowered, so a failed first page is requested again as
            // page 1.
            if (page > 1) {
                page--;
            }
            hasMore = true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_point);
        // When not logged in, views and data wait for a login event. EventBus is registered only on
        // this branch.
        if (BaseUtils.isLoggedIn(this)) {
            initView();
            initActionBar();
            getData();
        } else {
            EventBus.getDefault().register(this);
            ComponentLoginUtils.nativeLoginForResult(this,0);
        }
        // Runs in both branches, so the top view matches the status bar height even before login
        // completes.
        ViewUtils.setViewHeightToStatusBar(this,findViewById(R.id.top_view));
    }

    /**
     * The manager is created lazily and reused. Only the first history page is requested here, and
     * only while the adapter is null. Once the list exists, a retry reloads just the balance; if
     * the first history load failed, a retry asks for page 1 again.
     */
    public final void getData() {
        if (pointManager == null) {
            pointManager = new PointManager();
        }
        // Each call stores a new cover; the balance callback removes whichever cover is current.
        loadingView = ViewUtils.showLoadingCover(this, true);
        pointManager.queryUserPoint(balanceCallback);
        if (adapter == null) {
            pointManager.queryUserPointHis(page, historyCallback);
        }
    }

    public final void initActionBar() {
        // The system action bar is hidden. The JallevioActionBar in the layout serves as the title
        // bar.
        mActionBar = getActionBar();
        if (mActionBar != null) {
            mActionBar.hide();
        }
    }

    /**
     * Must run before getData, because both callbacks and the scroll listener use pointListView.
     */
    public final void initView() {
        actionBar = findViewById(R.id.action_bar);
        actionBar.setTitle(R.string.my_point_title);
        actionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                if (clickType == JallevioActionBar.ClickType.LEFT_BTN) {
                    backHandle();
                }
            }
        });
        pointListView = findViewById(R.id.point_list);
        pointListView.setOnScrollListener(scrollListener); //设置滚动监听事件
        backTopView = findViewById(R.id.back_top);
        // Jumps the list straight to its first row.
        backTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pointListView != null){
                    pointListView.setSelection(0);
                }
            }
        });
    }

    /**
     * Does nothing until a failure has inflated the exception layout.
     */
    public final void hideExceptionLayout() {
        if (exceptionLayout != null) {
            exceptionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 服务端返回用户积分余额数据
     *
     * @param resp 用户积分详情信息
     * @see QueryUserPointBalanceDetailResp
     */
    public final void showPointBalance(QueryUserPointBalanceDetailResp resp) {
        // Header views are looked up again on every balance response, so these fields stay null
        // until the first one arrives.
        ruleText = findViewById(R.id.point_rule);
        pointLayout = findViewById(R.id.point_ll);
        pointText = findViewById(R.id.point_tv);
        pointTipText = findViewById(R.id.point_tip_tv);
        outDateIcon = findViewById(R.id.out_date_icon);
        outDateLayout = findViewById(R.id.ll_out_date);
        outDateText = findViewById(R.id.point_out_date);
        pointLabelText = findViewById(R.id.point_jf_tv);
        //积分规则适当右移
        if (2 == JallevioFrameworkApplication.getInstance().getAppId()) {
            int marginStart = ruleText.getPaddingStart();
            int marginEnd = ruleText.getPaddingEnd();
            int marginTop = ruleText.getPaddingTop();
            int marginBottom = ruleText.getPaddingBottom();
            ruleText.setPadding(marginStart,marginTop,marginEnd + BaseUtils.dpToPx(this,11.0f),marginBottom);
        }
        ruleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VMRouter.navigation(MinePointActivity.this,
                        "jallevio://com.jallevio.client/home/activity?isShowLayout=false&pn=pointsrule");
            }
        });
        // The cast drops the fraction, so a balance of 120.9 shows 120 and picks the plural form
        // for 120.
        int pointTotal = (int) resp.getPointBlance();
        pointText.setText(String.valueOf(pointTotal));
        pointLabelText.setText(getResources().getQuantityString(R.plurals.point_txt, pointTotal));
        double pointRealPrice = unnamed.CommonUtils2.parseDouble(resp.getPointAmount());
        // Plural selection always uses quantity 1; the parsed amount is passed only as the format
        // argument.
        pointTipText.setText(getResources().getQuantityString(R.plurals.point_to_cash, 1, pointRealPrice));
        // A zero or negative balance still shows the number but hides the label and the conversion
        // tip.
        if (pointTotal <= 0) {
            pointLabelText.setVisibility(View.GONE);
            pointTipText.setVisibility(View.GONE);
        }
        int needOverdueNum = (int) resp.getLastExpirePointValue();
        String needOverdueTime = resp.getLastExpireTime();
        // With expiring points, the notice shows the count and the time; otherwise the list's top
        // margin is set to 2dp, but only if its params are RelativeLayout params.
        if (needOverdueNum > 0) {
            outDateIcon.setVisibility(View.VISIBLE);
            outDateLayout.setVisibility(View.VISIBLE);
            outDateText.setText(getResources().getQuantityString(R.plurals.point_out_of_date,
                    needOverdueNum, needOverdueNum, needOverdueTime));
        } else {
            //调整积分列表位置
            if(pointListView.getLayoutParams() instanceof RelativeLayout.LayoutParams){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pointListView.getLayoutParams();
                layoutParams.topMargin = ViewUtils.dipToPx(this,2.0f);
                pointListView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 服务端返回用户积分历史记录
     *
     * @param historyBean 用户积分历史记录
     * @see QueryUserPointHisBean
     */
    public final void showPointHistory(QueryUserPointHisBean historyBean) {
        // The first response builds the adapter with setItems; later pages are appended with
        // addItems.
        pageCount = historyBean.getPageCount();
        List<PointHisDetailListBean> detailListBeans = historyBean.getRows();
        // The footer is created and added once, on the first response that has rows; an empty
        // first page leaves it null.
        if (loadFootView == null) { //加载页
            if (!BaseUtils.isListEmpty(detailListBeans)) {
                loadFootView = new LoadFootView(MinePointActivity.this);
                loadFootView.setFootBackgroundColor(getResources().getColor(R.color.color_c32));
                loadFootView.reset();
                loadFootView.setState(102);
                pointListView.addFooterView(loadFootView);
            }
        }
        if (adapter == null) {
            adapter = new MinePointAdapter(MinePointActivity.this);
            // The empty view is shown only when the first response has no rows. Later empty pages
            // just go to addItems.
            if (signForPointText == null && BaseUtils.isListEmpty(detailListBeans)) {
                View emptyView = findViewById(R.id.empty_view);
                emptyView.setVisibility(View.VISIBLE);
                signForPointText = emptyView.findViewById(R.id.sign_for_point_tv);
                signForPointText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageUtils.startActivityByPrdUrlDefault(MinePointActivity.this,privilegeUrl);
                    }
                });
                if (loadFootView != null) {
                    loadFootView.setVisibility(View.GONE);
                }
                pointListView.removeFooterView(loadFootView);
            }
            adapter.setItems(detailListBeans);
            pointListView.setAdapter(adapter);
        } else {
            adapter.addItems(detailListBeans);
            adapter.notifyDataSetChanged();
        }
        // When the last loaded page equals pageCount, the footer moves to state 103. For example,
        // with pageCount 3 this happens after page 3 arrives; with a single page it happens on the
        // first response.
        if (page == pageCount && loadFootView != null) {
            loadFootView.setState(103);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the EventBus subscription taken in onCreate, for the case where login never
        // completed.
        EventBus.getDefault().unregister(this);
    }

    //开启页面滚动监听
    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                int lastVisibleItemPosition = view.getLastVisiblePosition();
                // Loads more once the last visible position reaches the first row after the
                // adapter rows and headers, that is, the footer. For example, with no headers and
                // 20 items, position 20 triggers it if page < pageCount.
                if (hasMore && adapter != null && adapter.getCount() + pointListView.getHeaderViewsCount() <= lastVisibleItemPosition && page < pageCount) {
                    page = page + 1;
                    hasMore = false;
                    pointManager.queryUserPointHis(page, historyCallback);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Records the height and top of the first visible child under its position, then turns
            // the records into an estimated distance scrolled from the top.
            View firstView = view.getChildAt(0);
            int itemTop = 0;
            if (firstView != null) {
                ItemRecod itemRecod = itemRecords.get(firstVisibleItem);
                if (itemRecod == null) {
                    itemRecod = new ItemRecod();
                }
                itemRecod.height = firstView.getHeight();
                itemRecod.top = firstView.getTop();
                itemRecords.append(firstVisibleItem, itemRecod);
                itemTop = getOffsetOf(firstVisibleItem);
            }
            // Once the offset is nonzero, changes under 5px are ignored, which avoids toggling
            // visibility on tiny movements.
            if (Math.abs(itemTop - scrollOffset) < 5 && scrollOffset != 0) {
                return;
            }
            // The threshold is set lazily to the status bar height on the first scroll callback
            // that gets this far.
            if (headerHeight == 0) {
                headerHeight = ViewUtils.getStatusBarHeight(MinePointActivity.this);
            }
            scrollOffset = itemTop;
            // Visibility is only written when it differs from the wanted state.
            if (scrollOffset > headerHeight) {
                if (backTopView != null && backTopView.getVisibility() == View.GONE)
                    backTopView.setVisibility(View.VISIBLE);
            } else {
                if (backTopView != null && backTopView.getVisibility() == View.VISIBLE)
                    backTopView.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Maps each list position to its last measured height and top; positions never seen add
     * nothing to the offset.
     */
    public SparseArray<ItemRecod> itemRecords = new SparseArray<>(0);
    public int scrollOffset = 0;
    public int headerHeight = 0;

    /**
     * One measurement record per list position, filled in by onScroll.
     */
    public static class ItemRecod {
        public int height = 0;
        public int top = 0;
    }

    /**
     * 根据item索引跟踪顶部距离
     */
    private int getOffsetOf(int position) {
        // Sums the recorded heights before position and subtracts that item's top, which is
        // negative when it is partly scrolled off. Example: heights 100 and 120 with item 2 at top
        // -30 give 220 - (-30) = 250.
        int offset = 0;
        for (int i = 0; i < position; ++i) {
            ItemRecod itemRecod = itemRecords.get(i);
            if (itemRecod != null)
                offset += itemRecod.height;
        }
        ItemRecod itemRecodOfPosition = itemRecords.get(position);
        if (itemRecodOfPosition == null) {
            itemRecodOfPosition = new ItemRecod();
        }
        return offset - itemRecodOfPosition.top;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        if (loginSuccessEntity != null) {
            if (loginSuccessEntity.getLoginFrom() == 0) {
                EventBus.getDefault().unregister(this);
                initView();
                initActionBar();
                getData();
            }
        }
    }

    /**
     * 登录监控，取消登录页退出当前页面
     *
     * @param loginError 登录失败事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginError loginError) {
        // Events whose currentPage is not 0 leave the page open.
        if (loginError != null) {
            if (loginError.getCurrentPage() == 0) {
                finish();
            }
        }
    }
}
