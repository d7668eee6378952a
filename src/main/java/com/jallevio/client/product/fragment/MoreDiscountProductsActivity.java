/*
 * Shows the order promotions that apply to one SBOM code passed in the intent. loadData checks the
 * network and asks MoreDiscountManager for the promotion rules. promoCallback takes the first rule
 * group and either places a single MoreDiscountProductTabFragment in a frame or builds one tab and
 * fragment per rule inside a view pager. Errors and the empty case are sent as message codes to
 * handler, which switches the error, retry and no-product views and closes the loading spinner.
 * While alive, the activity is registered on the default EventBus to react to cart results.
 */
package com.jallevio.client.product.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.jallevio.data.bean.CartPostDataEntity;
import com.huawei.jallevio.data.bean.UserOrderPromoBean;
import com.huawei.jallevio.data.manager.CartManager;
import com.huawei.jallevio.data.manager.MoreDiscountManager;
import com.jallevio.client.framework.base.BaseFragmentActivity;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.view.TabView;
import com.jallevio.client.framework.view.adapter.FragmentViewPagerAdapter;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioViewPager;
import com.jallevio.client.product.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonUtils2;
import unnamed.Logger2;
import unnamed.RequestCallback;
import unnamed.StatusBarUtils;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.utils2.ToastUtils;

@Route(path = "/product/morediscount")
public class MoreDiscountProductsActivity extends BaseFragmentActivity implements
        JallevioActionBar.OnJallevioActionBarItemClickListener {
    /**
     * Records whether the last successful load produced several tabs. It is set in
     * onPromotionsLoaded before showPromotions runs.
     */
    private boolean hasTabs = true;

    /**
     * The two stubs hold the tabbed layout and the single-fragment layout. Each successful load
     * inflates one of them, and a ViewStub can be inflated only once.
     */
    private ViewStub tabsStub;

    private ViewStub oneTabStub;

    private TabView tabView;

    private FragmentViewPagerAdapter pagerAdapter;

    private JallevioViewPager viewPager;

    /**
     * Titles are kept in the same order as the fragments given to pagerAdapter, so tab i shows
     * fragment i.
     */
    private List<String> tabTitles;

    private RelativeLayout noProductLayout;

    private TextView refreshView;

    private LinearLayout progressLayout;

    private LinearLayout alertLayout;

    private TextView networkErrorView;

    private RelativeLayout serverErrorLayout;

    private JallevioActionBar actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        StatusBarUtils.updateStatusBar(this, CommonUtils2.isLandscape(this));
        setContentView(R.layout.activity_more_discount_products);
        ViewUtils.setViewHeightToStatusBar(this, findViewById(R.id.top_view));
        ViewUtils.setActivityLightStatusBar(MoreDiscountProductsActivity.this, true);
        ViewUtils.setStatusBarColor(MoreDiscountProductsActivity.this, R.color.jallevio_white);//设置状态栏背景白色
        getNegativeScreenParams();
        // 注册订阅者
        EventBus.getDefault().register(this);
        // initView runs before loadData because loadData and the handler use the views it looks
        // up.
        initView();
        loadData();
    }

    private void initView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.setOnJallevioActionBarItemClickListener(this);
        actionBar.setTitle(getResources().getString(R.string.more_discount_product));
        // tab列表和viewPager数据
        tabsStub = findViewById(R.id.stub_have_tabs);
        oneTabStub = findViewById(R.id.stub_one_tab);

        //顶部数据转圈
        progressLayout = findViewById(R.id.progress_layout);
        //无货刷新
        noProductLayout = findViewById(R.id.no_product);
        //刷新
        refreshView = findViewById(R.id.refresh);

        alertLayout = findViewById(R.id.alert_layout);
        alertLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAlertLayoutClick(v);
            }
        });
        //网络无效提醒
        networkErrorView = findViewById(R.id.honor_channel_network_error);
        //服务器出错
        serverErrorLayout = findViewById(R.id.honor_channel_server_error);
        // The action bar gets a 24 dp top margin only under full-screen gesture navigation, and
        // only when its layout params are LinearLayout params. onConfigurationChanged redoes this
        // when the configuration changes.
        if (!ViewUtils3.isFullScreenGesture(this)) {
            return;
        }
        if (!(actionBar.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) actionBar.getLayoutParams();
        layoutParams.topMargin = UIUtils.dpToPx(this, 24.0F);
        actionBar.setLayoutParams(layoutParams);
    }

    private void loadData() {
        // When offline, code 1 makes the handler show the network error with a retry button, and
        // no request is sent.
        if (!CommonUtils2.isNetworkConnected(this)) {
            //网络链接失败失败,展示网络错误
            CommonUtils2.sendMessage(handler, 1, 0);
            return;
        }

        String sbomCodes = getIntent().getStringExtra("sbomCode");

        List<String> sbomCodesList = new ArrayList<>();
        // The single code from the intent is wrapped in a one-element list, which is the form
        // queryApplySbomCodes takes.
        sbomCodesList.add(sbomCodes);
        // Hides any earlier error or empty state before the new request, so only the spinner
        // shows.
        alertLayout.setVisibility(View.GONE);
        noProductLayout.setVisibility(View.GONE);
        ViewUtils.showLoadingDialog(progressLayout);
        if(!CommonUtils2.isListEmpty(sbomCodesList)) {
            MoreDiscountManager.getInstance().queryApplySbomCodes(sbomCodesList, promoCallback);
        }
    }

    private void onAlertLayoutClick(View v) {
        Logger2.INSTANCE.info("MoreDiscountProductsActivity", "alertLayoutClick:mRefresh.isShown=" + refreshView.isShown());
        // Only the handler's error codes 1 and 2 make the refresh view visible, so a tap retries
        // only while an error is shown.
        if (refreshView.isShown()) {
            loadData();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Unlike initView, this casts without a check, so the action bar must use LinearLayout
        // params here. Setting the same params object back applies the changed margin.
        if (ViewUtils3.isFullScreenGesture(this)) {
            ((LinearLayout.LayoutParams) actionBar.getLayoutParams()).topMargin = UIUtils.dpToPx(this, 24.0F);
        } else {
            ((LinearLayout.LayoutParams) actionBar.getLayoutParams()).topMargin = 0;
        }
        actionBar.setLayoutParams(actionBar.getLayoutParams());
    }

    /**
     * Only the left button has an action, which is backHandle; a null type is ignored.
     */
    @Override
    public void onClick(JallevioActionBar.ClickType type) {
        if (type == null) {
            return;
        }
        Logger2.INSTANCE.info("MoreDiscountProductsActivity", "type=" + type);
        switch (type) {
            case LEFT_BTN:
                backHandle();
                break;
            default:
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 3 means no promotion was found, code 1 means the network is unavailable, and
            // code 2 means the request failed while the network was available. Each case shows its
            // own view and hides the others.
            switch (msg.what) {
                case 3:
                    noProductLayout.setVisibility(View.VISIBLE);
                    alertLayout.setVisibility(View.GONE);
                    serverErrorLayout.setVisibility(View.GONE);
                    networkErrorView.setVisibility(View.GONE);

                    // In the empty case and the network case, both stub placeholders are hidden as
                    // well.
                    tabsStub.setVisibility(View.GONE);
                    oneTabStub.setVisibility(View.GONE);
                    break;
                case 1:
                    noProductLayout.setVisibility(View.GONE);
                    alertLayout.setVisibility(View.VISIBLE);
                    networkErrorView.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.VISIBLE);
                    serverErrorLayout.setVisibility(View.GONE);
                    tabsStub.setVisibility(View.GONE);
                    oneTabStub.setVisibility(View.GONE);
                    break;
                case 2:
                    noProductLayout.setVisibility(View.GONE);
                    alertLayout.setVisibility(View.VISIBLE);
                    serverErrorLayout.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.VISIBLE);
                    networkErrorView.setVisibility(View.GONE);

                    // The server-error case leaves the stubs as they are.
                    break;
                default:
                    // Unknown codes return early and leave the loading spinner running.
                    return;
            }
            // Reached only for codes 1, 2 and 3.
            ViewUtils.closeLoadingDialog(progressLayout);
        }
    };

    private RequestCallback<UserOrderPromoBean> promoCallback = new RequestCallback<UserOrderPromoBean>() {
        @Override
        public void onSuccess(UserOrderPromoBean data) {
            onPromotionsLoaded(data);
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            // showError chooses between the network error and the server error.
            showError();
        }

        public void onPromotionsLoaded(UserOrderPromoBean data) {
            List<UserOrderPromoBean.SbomOrderPromotionRuleListBean> sbomOrderRules = data
                    .getSbomOrderPromotionRuleList();

            // When there is no rule group at all, code 3 shows the no-product view.
            if (CommonUtils2.isListEmpty(sbomOrderRules)) {
                //没有数据的时候展示提示去别处看看图片
                CommonUtils2.sendMessage(handler, 3, 0);
                return;
            }

            ViewUtils.closeLoadingDialog(progressLayout);
            alertLayout.setVisibility(View.GONE);

            // Only the first rule group is used; any later groups are ignored.
            List<UserOrderPromoBean.SbomOrderPromotionRuleListBean.OrderPromotionRulesBean> orderPromotions =
                    sbomOrderRules.get(0).getOrderPromotionRules();
            // An empty rule list ends here with the spinner closed, but neither layout is
            // inflated.
            if (CommonUtils2.isListEmpty(orderPromotions)) {
                return;
            }

            // One rule shows one fragment without tabs. Two or more rules build one tab per rule.
            if (orderPromotions.size() == 1) {
                hasTabs = false;
                showPromotions(hasTabs, orderPromotions.get(0));
            } else {
                hasTabs = true;
                tabTitles = new ArrayList<>();
                List<AbstractFragment> fragmentsList = new ArrayList<>();
                for (int i = 0; i < orderPromotions.size(); i++) {
                    String contentType = orderPromotions.get(i)
                            .getContentType();
                    // The content types "1", "2" and "3" each pick their own string resource. Any
                    // other value, including null, falls back to the gift_coupons title. Example:
                    // types "2" and "5" give the full_reduction and gift_coupons titles.
                    if ("1".equals(contentType)) {
                        tabTitles.add(getResources().getString(R.string.full_discount));
                    } else if ("2".equals(contentType)) {
                        tabTitles.add(getResources().getString(R.string.full_reduction));
                    } else if ("3".equals(contentType)) {
                        tabTitles.add(getResources().getString(R.string.report_free_mail));
                    } else {
                        tabTitles.add(getResources().getString(R.string.gift_coupons));
                    }
                    fragmentsList.add(new MoreDiscountProductTabFragment(orderPromotions.get(i)));
                }
                // pagerAdapter must exist before showPromotions runs, because showPromotions hands
                // it to the view pager.
                pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentsList);
                showPromotions(hasTabs, null);
            }
        }
    };

    /**
     * 页面不同的设置
     *
     * @param isHaveTab 是否是tab界面
     * @param promotion 活动信息
     */
    private void showPromotions(boolean isHaveTab, UserOrderPromoBean.SbomOrderPromotionRuleListBean.OrderPromotionRulesBean promotion) {
        if (isHaveTab) {
            // Must run only once per activity, because each stub can be inflated only once.
            View view = tabsStub.inflate();
            tabView = view.findViewById(R.id.title_list);
            viewPager = view.findViewById(R.id.viewpager);
            int padding = CommonUtils2.dpToPx(this, 22.0F);
            tabView.setLeftRightPadding(padding, padding);
            viewPager.setNoScroll(true);
            tabView.setupWithViewPager(this, false, tabTitles, viewPager);
            viewPager.setAdapter(pagerAdapter);
        } else {
            oneTabStub.inflate();
            MoreDiscountProductTabFragment discountProductFragment;
            if (null != promotion) {
                discountProductFragment = new MoreDiscountProductTabFragment(promotion);
            } else {
                discountProductFragment = null;
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // With a null promotion no fragment is placed, and an empty transaction is committed.
            if (null != discountProductFragment) {
                transaction.replace(R.id.framlayout_discount, discountProductFragment);
            }
            // commitAllowingStateLoss lets the commit go through even when the response arrives
            // after the activity's state has been saved, where commit would throw.
            transaction.commitAllowingStateLoss();
        }
    }

    private void showError() {
        // Uses code 2 (server error) when the network is available, and code 1 (network error)
        // otherwise.
        int messageWhat = 1;
        if (CommonUtils2.isNetworkAvailable(this)) {
            messageWhat = 2;
        }
        CommonUtils2.sendMessage(handler, messageWhat, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != handler) {
            // Drops pending messages so that none is handled after destruction, then clears the
            // field.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        tabTitles = null;
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        // 注销订阅者
        EventBus.getDefault().unregister(this);
    }

    /**
     * 购物车通信
     *
     * @param postData
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartPostDataEntity postData) {
        // The subscription runs on the main thread, so the cart refresh and the toast below start
        // on the UI thread.
        if (null == postData) {
            return;
        }
        int what = postData.getWhat();
        Logger2.INSTANCE.debug("MoreDiscountProductsActivity", "onEvent CartPostDataEntity what:" + what);
        String className = getClass().getSimpleName();
        // Acts only on code 101 from a successful event whose parent activity equals this class's
        // simple name. It then re-queries cart info and shows the add_prd_succ toast.
        if (what == 101 && className.equals(postData
                .getParentActivity())
                && postData.isSuccess()) {
            CartManager.getInstance(this).queryCartInfo();
            ToastUtils.getInstance().showToast(this, this.getString(R.string.add_prd_succ));
        }
    }
}
