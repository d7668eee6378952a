/*
 * Shows a category list for one of two category types, read from the "category_type" intent extra
 * with a default of 1. onCreate builds the views and then calls loadData, which hands the progress
 * layout and msgHandler to a timeout helper and asks SubChannelCategoryManager for data. The
 * result arrives later as a SubChannelCategoryResp event on the main thread. That event either
 * shows a network or server error with a retry control, or refills the list the adapter reads.
 * Cart counts also arrive as events and pass through msgHandler to the search bar, so the activity
 * stays registered with EventBus from onCreate until onDestroy.
 */
package com.jallevio.client.category.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jallevio.client.category.entities.AndroidCategory;
import com.jallevio.client.category.entities.SubChannelCategoryResp;
import com.huawei.jallevio.data.manager.CartNumberManager;
import com.jallevio.client.category.manager.SubChannelCategoryManager;
import com.jallevio.client.category.R;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.bean.ShopCartNumEventEntity;
import com.jallevio.client.framework.view.base.HuaweiSearchBar;
import com.jallevio.client.framework.view.base.JallevioActionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CategoryAdapter;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.DensityUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.Logger2;

@Route(path = "/category/subchannel")
public class SubChannelCategoryActivity extends BaseActivity {
    private final String TAG = getClass().getName();

    private RelativeLayout mServerErrorAlert;

    private TextView mNetworkErrorAlert;

    private TextView mRefresh;

    private LinearLayout mProgressLayout;

    private LinearLayout mRefreshLayout;

    private ListView mLvCategory;

    private HuaweiSearchBar mSearchBar;

    private CategoryAdapter mAdapter;

    /**
     * Replaced by each response event; the empty initial instance is only read after onEvent has
     * reassigned it.
     */
    private SubChannelCategoryResp mCategoryResp = new SubChannelCategoryResp();

    /**
     * Type 2 gets the honor title and search bar page state 5, and type 1 gets page state 4; any
     * other value keeps the default title and leaves the page state unset.
     */
    private int mCategoryType;

    /**
     * The adapter holds this same list instance, so onEvent clears and refills it in place and
     * notifyDataSetChanged picks up the new rows without a new adapter.
     */
    private List<AndroidCategory> lstPrimaryCategory = new ArrayList<AndroidCategory>();

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * messages are handled there; arg1 of every non-null message is shown as the cart count,
     * whatever its what value.
     */
    private Handler msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                refreshShopCartNum(msg.arg1);
            }
        }
    };

    private SubChannelCategoryManager mCM;

    /**
     * Nothing is returned here; the search bar count changes only through
     * onEvent(ShopCartNumEventEntity).
     */
    private void getShopCartNum() {
        CartNumberManager.getInstance().getCartNum(SubChannelCategoryActivity.this, false);
    }

    private void initActionBar() {
        mJallevioActionBar = findViewById(R.id.actionbar);
        if (mJallevioActionBar == null) {
            return;
        }
        String actionBarTitle = getResources().getString(R.string.huawei_category_text);
        // Overrides the default title only for type 2.
        if (2 == mCategoryType) {
            actionBarTitle = getResources().getString(R.string.honor_category_text);
        }
        mJallevioActionBar.setTitle(actionBarTitle);
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                if (clickType == JallevioActionBar.ClickType.LEFT_BTN) {
                    backHandle();
                }
            }
        });
    }

    private void initView() {
        mSearchBar = findViewById(R.id.search_bar);
        mNetworkErrorAlert = findViewById(R.id.honor_channel_network_error);
        mServerErrorAlert = findViewById(R.id.honor_channel_server_error);
        mRefresh = findViewById(R.id.refresh);
        mProgressLayout = findViewById(R.id.progress_layout);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mLvCategory = findViewById(R.id.lv_category);
        // The whole refresh layout is the tap target for retrying, not just the refresh text
        // inside it.
        mRefreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefreshButtonClick(v);
            }
        });
        initActionBar();
        if (mCategoryType == 1) {
            mSearchBar.setPageState(4);
        } else if(mCategoryType == 2){
            mSearchBar.setPageState(5);
        }
        SharedPerformanceManager preferenceHelper = SharedPerformanceManager.getInstance(this);
        // Uses the stored default search word if there is one, else the built-in search_product
        // text.
        mSearchBar.setHint(preferenceHelper.getEncryptString("searchDefaultWord",
                getResources().getString(R.string.search_product)));
        mAdapter = new CategoryAdapter(lstPrimaryCategory, this, mCategoryType);
        mLvCategory.setAdapter(mAdapter);
        // Inflated with a null parent, so the footer gets no layout params from the list.
        View bottomView = LayoutInflater.from(this).inflate(R.layout.category_list_divider, null);
        mLvCategory.addFooterView(bottomView);
    }

    private void loadData() {
        DensityUtils.showWithTimeout(mProgressLayout, msgHandler, 46000L);
        mCM.getData(mCategoryType);
    }

    private void onRefreshButtonClick(View v) {
        // Hiding the layout first keeps a second tap from starting another request while one is
        // pending; any exception is only logged.
        try {
            mRefreshLayout.setVisibility(View.GONE);
            loadData();
        } catch (Exception e) {
            Logger2.logger.e(TAG, "refreshLayout Exception com.jallevio.client.category.activity.SubChannelCategoryActivity.onRefreshButtonClick");
        }
    }

    /**
     * Success path: shows the list and hides both error alerts and the retry views that onEvent
     * may have made visible.
     */
    private void refreshCategory() {
        mLvCategory.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
        mServerErrorAlert.setVisibility(View.GONE);
        mNetworkErrorAlert.setVisibility(View.GONE);
        mRefresh.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
    }

    private void refreshShopCartNum(int num) {
        if (mSearchBar != null) {
            mSearchBar.setShopCartNum(num);
        }
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // Leaves the scroll position alone while an activity dialog is showing.
        if (!mActivityDialogIsShow && mLvCategory != null) {
            mLvCategory.setSelection(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_channel_category);
        EventBus.getDefault().register(this);
        getNegativeScreenParams();
        // Must be read before the manager and initView, which both take the type.
        mCategoryType = getIntent().getIntExtra("category_type", 1);
        mCM = new SubChannelCategoryManager(SubChannelCategoryActivity.this, mCategoryType);
        Logger2.logger.e("mCategoryType", mCategoryType + "");
        initView();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (msgHandler != null) {
            // Drops all pending messages; nulling the field makes the cart-count event skip
            // sending after destroy.
            msgHandler.removeCallbacksAndMessages(null);
        }
        msgHandler = null;
        mSearchBar.release();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubChannelCategoryResp categoryResp) {
        mCategoryResp = categoryResp;
        int errCode = mCategoryResp.getErrCode();
        // errCode 2 means network error and 1 means server error; any other code takes the success
        // branch, which reads getData().getVirtualCategoryList() without a null check.
        if (2 == errCode) {
            mLvCategory.setVisibility(View.GONE);
            mServerErrorAlert.setVisibility(View.GONE);
            mNetworkErrorAlert.setVisibility(View.VISIBLE);
            mRefresh.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        } else if (1 == errCode) {
            mLvCategory.setVisibility(View.GONE);
            mNetworkErrorAlert.setVisibility(View.GONE);
            mServerErrorAlert.setVisibility(View.VISIBLE);
            mRefresh.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            lstPrimaryCategory.clear();
            lstPrimaryCategory.addAll(mCategoryResp.getData().getVirtualCategoryList());
            refreshCategory();
        }
        // Runs after every branch, so the loader closes on both error and success.
        ViewUtils.closeLoadingDialog(mProgressLayout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity eventBus) {
        if (eventBus == null) {
            return;
        }
        Message msg = Message.obtain();
        // The handler ignores what; only arg1 matters.
        msg.what = 2;
        int cartnum = eventBus.obtainCartnum();
        msg.arg1 = cartnum;
        Logger2.logger.i(TAG, "num = " + msg.arg1);
        if (msgHandler != null) {
            msgHandler.sendMessage(msg);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        HiAnalyticsControl.pauseAnalytics(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume, so a count changed on another screen shows up on return.
        getShopCartNum();
        HiAnalyticsControl.resumeAnalytics(this);
    }

}
