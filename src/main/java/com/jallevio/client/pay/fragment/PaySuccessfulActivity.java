/*
 * Runs the page shown after an order is paid. onCreate reads the ShareEntity from the intent and
 * binds the views, and setViewData starts the requests: points per paid order, share profit, ads,
 * the warning template and recommendations. Answers come back through the PaySuccessfulActivity$N
 * callbacks or as main-thread EventBus events, and fill the share row, points, team row, lottery
 * popup and warning banner. The pay row waits on a chain: the last order's point answer fetches a
 * switch config, then the order-type list, then extend data whose service types decide the row.
 * shareEntity, payOrderList, shareProfit and the report codes are shared by these paths.
 */
package com.jallevio.client.pay.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.uikit.hwoverscrolllayout.widget.HwOverScrollLayout;
import com.huawei.jallevio.data.bean.ActivityShareProfitInfoBean;
import com.huawei.jallevio.data.bean.AdvertisementInfo;
import com.huawei.jallevio.data.bean.CpsUserInfoBean;
import com.huawei.jallevio.data.bean.GroupInfo;
import com.jallevio.client.product.entities.DepositActivityEntity;
import com.huawei.jallevio.data.bean.LotteryEntity;
import com.huawei.jallevio.data.bean.OrderDetailEntity;
import com.huawei.jallevio.data.bean.OrderDetailItem;
import com.huawei.jallevio.data.bean.PayMentAds;
import com.huawei.jallevio.data.bean.PayMentAdsInfo;
import com.huawei.jallevio.data.bean.PaymentShare;
import com.huawei.jallevio.data.bean.QueryAdvertisementEntity;
import com.huawei.jallevio.data.bean.QueryFinishPayShareResp;
import com.huawei.jallevio.data.bean.SbomExtendInfo;
import com.huawei.jallevio.data.bean.ShareProfit;
import com.huawei.jallevio.data.bean.ShareProfitVoListBean;
import com.huawei.jallevio.data.bean.SkuOrderPriceVoListBean;
import com.huawei.jallevio.data.manager.PayManager;
import com.huawei.jallevio.data.requests.mine.QueryAdvertisementRequest;
import com.huawei.jallevio.data.runnable.PaySuccessExtendRunnable;
import com.huawei.jallevio.data.runnable2.QueryTemplateRunnable;
import com.jallevio.client.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.requests.pay.PayOrderPointRequest;
import com.huawei.jallevio.data.requests.pay.QueryShareProfitRequest;
import com.huawei.jallevio.data.requests.product.QueryGropBuyDetailRequest;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.bean.SystemConfigInfo;
import com.jallevio.client.framework.bean.TemplateContentInfo;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.EmuiUtils;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.monitor.HiAnalyticsPay;
import com.jallevio.client.pay.R;
import com.jallevio.client.pay.ShareDataUtil;
import com.jallevio.client.pay.entities.ShareEventEntity;
import com.jallevio.client.pay.view.LotteryResultPopWindow;
import com.jallevio.client.pay.view.ProductRecommendMasonry;
import com.jallevio.client.pay.view.SelectShareProductPopWindow;
import com.jallevio.client.pay.view.ShareRulePopWindow;
import com.jallevio.client.pay.view.StatusScrollView;
import com.jallevio.client.pay.view.adapter.ShareProductAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RequestSender;
import unnamed.ImageLoader;
import unnamed.LogManager;
import unnamed.OrderTypeNames;
import unnamed.OrderUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.SingleSystemConfigRequest;
import unnamed.SkuDetailRequest;
import unnamed.ViewUtils3;
import unnamed.RequestCallback;
import unnamed.ShareDialog;

@RequiresApi(api = 23) public class PaySuccessfulActivity extends BaseActivity implements View.OnClickListener, LotteryResultPopWindow.SetLotterInterface {
    private static final String TAG = "PaySuccessfulActivity";
    /**
     * Passed as the first argument of ShareDialog.setShareOptions in showShareView.
     */
    private static final int WEIBO_SHARE_ACTIVITY_REQUEST_CODE = 2;
    /**
     * Order sub-type that parsePayOrderPointResp2 treats as a paid-member order.
     */
    private static final int PAYED_MEMBER_ORDER_SUB_TYPE = 2;
    /**
     * Template code of the warning banner's text (onEvent(TemplateContentInfo)).
     */
    private static final String WARN_TEMPLATE = "pay_successful_warn";
    /**
     * Static join point for onCreate, built in ajc$preClinit and handed to PageMonitorAspect
     * before the base onCreate runs.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Static join point for onDestroy, used the same way before the base onDestroy runs.
     */
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * Prize code of the pay page's draw. While it is empty the lottery banner stays hidden;
     * clickLottery draws for this code.
     */
    private String paySuccessPrizeCode = "";
    private boolean isGotoMain = false;
    private int queryNum = 2;
    private Button toShareBtn;
    private View topView;
    private LinearLayout llOrderPrice;
    private LinearLayout llWarning;
    private ImageView ivCloseWarning;
    private TextView tvWarningTitle;
    /**
     * Created during construction with that thread's looper, which for an activity is the main
     * thread. queryExtend posts worker results onto it, and onDestroy clears whatever is still
     * queued.
     */
    private Handler mHandler = new Handler();
    /**
     * Order type of an order from a supported carrier, which inorder later matches against the
     * configured type list; a later order of this kind overwrites it.
     */
    private String orderTypes;
    private LinearLayout mLlfight;
    private TextView mTvDes;
    /**
     * Numeric order type of the latest order detail that dealPointNum handled; it is sent with the
     * analytics events.
     */
    private int orderType;
    private String[] splitType;
    private boolean ifLastSize;
    private ScrollView contentScrollView;
    private ImageView ivPaySuccessPic;
    private RelativeLayout mRlPaySuccessView;
    private String backToUrl;
    private ImageView mIvTitleBack;
    private ImageView mIvBack;
    private String fightType = "0";
    private RelativeLayout mRlView;
    private TextView mTvTitle;
    private TextView mTvFight;
    private ImageView ivLottery;
    private RelativeLayout rlShare;
    /**
     * Product link of the first payment ad; while it is empty, taps on the ad picture do nothing.
     */
    private String adPrdUrl = "";
    private DepositActivityEntity activityEntity;
    /**
     * Screen width in pixels, read once in onCreate; it sizes the banners and bounds the
     * share-text cut.
     */
    private int screenWidth = 0;
    private Context mContext;
    private ProductRecommendMasonry mProductRecommendMasonry;
    private String orderTypeName;
    private TextView tvCheckOrder;
    private TextView tvBackHome;
    private ImageView ivPayStatus;
    private TextView tvPayStatus;
    /**
     * Total points from the finish-pay share answer, stored even when the label stays hidden.
     */
    private int pointNum = 0;
    private TextView mTvPoint;
    private TextView shareProfitText;
    /**
     * Per-order share profit entries from the latest share profit answer; getOrderCodeReport walks
     * them.
     */
    private List<ShareProfitVoListBean> shareProfitVoListBeans;
    /**
     * SKU codes of items in orders from supported carriers, in arrival order with duplicates kept;
     * they are handed to PaySuccessExtendRunnable.
     */
    private List<String> sbomList = new ArrayList<>();
    /**
     * Order and SKU codes used for share reports, the gift check and button analytics; both stay
     * null until parseOrderShareProfitResp picks them.
     */
    private String orderCodeReport;
    private String skuCodeReport;
    /**
     * Turns true once any order detail comes from a supported carrier; operatorJudgment goes on to
     * the type-list config only when it is set.
     */
    private boolean multiple = false;
    /**
     * Once true, displayTvPoint leaves the member welcome in mTvPoint instead of writing points
     * there.
     */
    private boolean isPayedMemberOrder = false;
    private ImageView shareIconImg;
    /**
     * Order codes split from shareEntity's order code. It starts as an empty list; once filled it
     * is the fixed-size list from Arrays.asList, so nothing may be added to it.
     */
    private List<String> payOrderList = new ArrayList<>();
    private TextView payText;
    private RelativeLayout payShareLayoutRl;
    /**
     * Package-private, like the fields further down that are used by callback classes, so those
     * classes can change these views and popups directly.
     */
    ImageView payShareBuoyIconIv;
    ImageView payShareCloseIv;
    private ImageView payShareRule;
    /**
     * Pay row whose visibility is set by operatorJudgment, inorder, checkServiceType and
     * PaySuccessfulActivity$12.
     */
    LinearLayout rlPay;
    SelectShareProductPopWindow productPopWindow;
    ShareRulePopWindow rulePopWindow;
    ShareProfit shareProfit;
    /**
     * Result of the last successful draw.
     */
    private LotteryEntity mLotterEntity;
    /**
     * Lottery popup made by getLotteryData; loadData and onEvent(LotteryEntity) act on it only
     * once it exists.
     */
    private LotteryResultPopWindow popWindow;
    private ShareDialog share;
    private ShareEntity shareEntity;
    private RelativeLayout rlPayRoot;
    private TextView tvOrderPay;
    private TextView tvPrderDiscount;
    private TextView tvOrderPrice;
    private PayManager payManager;
    /**
     * Code of the order's open team; showTeamInfo sets it and goTeamBuyActivity puts it into the
     * team page URL.
     */
    private String teamCode;
    private StatusScrollView mScroll;
    private HwOverScrollLayout hwOverScrollLayout;

    // Sets up the AspectJ join points for onCreate and onDestroy
    static {
        ajc$preClinit();
    }

    public PaySuccessfulActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The monitor aspect is told about onCreate before the base class runs it.
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
        super.onCreate(savedInstanceState);
        // The layout must be set before any view is looked up from the decor view below.
        setContentView(R.layout.activity_pay_successful);
        mContext = this;
        // Registered before setViewData, so the @Subscribe handlers are live before any request
        // starts; onDestroy unregisters.
        EventBus.getDefault().register(this);
        payManager = new PayManager(this);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // shareEntity must exist before views are filled and requests are sent, so this runs
        // first.
        getBundleValue();
        View rootView = getWindow().getDecorView();
        initView(rootView);
        initView2(rootView);
        // initViewClick sets listeners on views from both initView calls, so it must run after
        // them.
        initViewClick();
        initViewEventView();
        // Starts the requests only after the views they update are bound.
        setViewData();
    }

    /**
     * Asks whether sharing this order's product earns a gift. The answer arrives as a
     * ShareEventEntity.
     */
    private void checkShareGift(String skuCode) {
        // The order code may be several codes joined by commas: order "A1,A2" with SKU "S1" gives
        // the query "?orderCode=A1,A2&skuCode=S1". This call uses the PayManager from pay.manager,
        // not the payManager field.
        new com.jallevio.client.pay.manager.PayManager(this).checkShareGift("?orderCode=" + shareEntity.getOrderCode() + "&skuCode=" + skuCode);
    }

    /**
     * A gift for sharing (result 1) opens the share of the order's share activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareEventEntity event) {
        // Only a successful answer whose result is 1 opens the share dialog; any other answer
        // leaves the page as it is.
        if (event.getEntity().isSuccess() && event.getEntity().getResult() == 1) {
            handleShare();
        }
    }

    private void buttonClickSupport(String skuCode, String orderTypeName, String buttonName, String orderCode) {
        // Reports a button tap as event 100520102, with the button text, the numeric order type,
        // its type name, the SKU and the order code.
        HiAnalyticsPay analyticsPay = new HiAnalyticsPay(buttonName, null, String.valueOf(orderType), orderTypeName);
        analyticsPay.map.put("SKUCode", skuCode);
        analyticsPay.map.put("orderCode", orderCode);
        HiAnalyticsControl.reportEvent(this, "100520102", analyticsPay);
    }

    private void addPaySuccessfulSupport(int orderType) {
        // Reports the page view as event 100520001, with the order type, its name and the
        // accessibility mode.
        HiAnalyticsControl.reportEvent(this, "100520001", new HiAnalyticsPay(String.valueOf(orderType), orderTypeName, EmuiUtils.getAccessibilityMode(this)));
    }

    private void getBundleValue() {
        Serializable data = getIntent().getSerializableExtra("shareEntity");
        // A missing or foreign extra falls back to an empty ShareEntity, so the getters called on
        // it later never meet a null entity.
        shareEntity = data instanceof ShareEntity ? (ShareEntity) data : new ShareEntity();
        paySuccessPrizeCode = shareEntity.getPaySuccessPrizeCode();
        getBackToUrl();
    }

    /**
     * The order's share activity (from the pay page) shows its buoy once the icon has loaded.
     */
    private void setShareData() {
        PaymentShare paymentShare = shareEntity.getPaymentShare();
        // With no share activity or no icon the whole float is hidden. Otherwise the layout shows
        // now, and PaySuccessfulActivity$3 shows or hides the icon and close button when the load
        // ends.
        if (paymentShare == null || TextUtils.isEmpty(paymentShare.getBuoyIcon())) {
            payShareLayoutRl.setVisibility(View.GONE);
            return;
        }
        payShareLayoutRl.setVisibility(View.VISIBLE);
        ImageLoader.loadWithListener(this, paymentShare.getBuoyIcon(), payShareBuoyIconIv, new PaySuccessfulActivity$3(this));
    }

    private void initView(View rootView) {
        toShareBtn = rootView.findViewById(R.id.btn_to_share);
        topView = rootView.findViewById(R.id.top_view);
        llOrderPrice = rootView.findViewById(R.id.ll_order_price);
        llWarning = rootView.findViewById(R.id.ll_warning);
        ivCloseWarning = rootView.findViewById(R.id.iv_close_warning);
        tvWarningTitle = rootView.findViewById(R.id.tv_warning_title);
        mLlfight = rootView.findViewById(R.id.ll_fight);
        mTvDes = rootView.findViewById(R.id.tv_des);
        ivPaySuccessPic = rootView.findViewById(R.id.iv_pay_success_pic);
        mRlPaySuccessView = rootView.findViewById(R.id.rl_pay_success_view);
        mIvTitleBack = rootView.findViewById(R.id.iv_title_back);
        mIvBack = rootView.findViewById(R.id.iv_back);
        mRlView = rootView.findViewById(R.id.rl_view);
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mTvFight = rootView.findViewById(R.id.tv_fight);
        ivLottery = rootView.findViewById(R.id.iv_lottery);
        rlShare = rootView.findViewById(R.id.rl_share);
        tvCheckOrder = rootView.findViewById(R.id.tv_check_order);
        tvBackHome = rootView.findViewById(R.id.tv_back_home);
        ivPayStatus = rootView.findViewById(R.id.iv_pay_status);
        tvPayStatus = rootView.findViewById(R.id.tv_pay_status);
        mTvPoint = rootView.findViewById(R.id.tv_point);
    }

    private void initView2(View rootView) {
        shareProfitText = rootView.findViewById(R.id.share_profit_text);
        shareIconImg = rootView.findViewById(R.id.share_icon_img);
        payText = rootView.findViewById(R.id.pay_text);
        payShareLayoutRl = rootView.findViewById(R.id.pay_share_layout_rl);
        payShareBuoyIconIv = rootView.findViewById(R.id.pay_share_buoy_icon_iv);
        payShareCloseIv = rootView.findViewById(R.id.pay_share_close_iv);
        payShareRule = rootView.findViewById(R.id.pay_share_rule);
        rlPay = rootView.findViewById(R.id.rl_pay);
        rlPayRoot = rootView.findViewById(R.id.rl_pay_root);
        tvOrderPay = rootView.findViewById(R.id.tv_order_pay);
        tvPrderDiscount = rootView.findViewById(R.id.tv_prder_discount);
        tvOrderPrice = rootView.findViewById(R.id.tv_order_price);
        mScroll = rootView.findViewById(R.id.scroll_view);
        // The same scroll view under a second name.
        contentScrollView = mScroll;
        hwOverScrollLayout = rootView.findViewById(R.id.hw_over_scroll_layout);
        mProductRecommendMasonry = rootView.findViewById(R.id.product_recommend_masonry);
    }

    /**
     * Lists the orders' products to pick the one to share.
     */
    private void shouPopupWindowSharePrd() {
        // A fresh adapter and popup are built on each call; PaySuccessfulActivity$14 closes the
        // popup after a pick.
        ShareProductAdapter adapter = new ShareProductAdapter(this, shareProfit);
        adapter.setOnShareClick(new PaySuccessfulActivity$14(this));
        productPopWindow = new SelectShareProductPopWindow(this, adapter);
        productPopWindow.showPopWindow();
        // Opening the popup is reported with no location and no share type, so those keys are left
        // out of the event.
        goShareReport(orderCodeReport, null, skuCodeReport, null);
    }

    /**
     * Cuts the text so that it and the rule link fit in two lines of the share row, whose icon,
     * margins and button take 136dp of the screen width.
     */
    private String handleText(String wrap, int screenWidth) {
        TextPaint paint = shareProfitText.getPaint();
        // The room is two lines of the width left after 136dp, minus the width of the ellipsis,
        // the space and the rule label. Example: a width of 1080 px at density 3 gives (1080 -
        // 408) * 2 = 1344 px, less that suffix width.
        float room = (screenWidth - dip2px(this, 136)) * 2 - paint.measureText("\u2026 " + getString(R.string.rule));
        // breakText counts how many leading characters fit; a negative room is clamped to zero,
        // which gives a count of zero.
        int count = paint.breakText(wrap, true, Math.max(room, 0), null);
        // Text that fits is kept whole; otherwise the fitted prefix gets an ellipsis, and
        // initBigText then adds the rule link after it.
        return count < wrap.length() ? wrap.substring(0, count) + "\u2026" : wrap;
    }

    private int dip2px(Context context, float dpValue) {
        return ViewUtils3.dipToPx(context, dpValue);
    }

    /**
     * Adds the rule link after the description when the share profit has a rule.
     */
    private void initBigText() {
        // Without a rule the description stays plain text with no link.
        if (TextUtils.isEmpty(shareProfit.getShareProfitRule())) {
            return;
        }
        String text = shareProfitText.getText().toString();
        SpannableString spannable = new SpannableString(text + " " + getString(R.string.rule));
        // The span covers only the rule label after the space. For the text "Earn" and a
        // four-letter label, the string has length 9 and the span runs from 5 to 9.
        spannable.setSpan(new PaySuccessfulActivity$17(this), text.length() + 1, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        shareProfitText.setText(spannable);
        // Taps reach a ClickableSpan only when the TextView has LinkMovementMethod.
        shareProfitText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Once the description is laid out, one longer than a line is cut to two lines, the rule
     * link included.
     */
    private void getLineCount() {
        // The line count is known only after layout, so the check is posted to run once the text
        // has been measured. The cut comes before initBigText so that the link fits in the room
        // kept for it.
        shareProfitText.post(() -> {
            if (shareProfitText.getLineCount() > 1) {
                shareProfitText.setText(handleText(shareProfitText.getText().toString(), screenWidth));
            }
            initBigText();
        });
    }

    /**
     * The report's order is the first order whose product at this place has a share profit.
     */
    private void getOrderCodeReport(final int position) {
        // Picks the first order whose SKU at the same index has share info; if no order has one,
        // orderCodeReport keeps its value.
        for (ShareProfitVoListBean bean : shareProfitVoListBeans) {
            List<SkuOrderPriceVoListBean> skus = bean.getSkuOrderPriceVoList();
            // The size check keeps a shorter SKU list from being indexed out of range.
            if (position < skus.size() && skus.get(position).getActivityShareProfitInfo() != null) {
                orderCodeReport = bean.getOrderCode();
                return;
            }
        }
    }

    private void gotoUrl() {
        // Used by the back buttons and the back key whenever backToUrl is set; the page closes
        // after opening it.
        PageUtils.openH5Page(this, backToUrl);
        finish();
    }

    /**
     * Shares the order's share activity: its title, text, page and banner.
     */
    private void handleShare() {
        PaymentShare paymentShare = shareEntity.getPaymentShare();
        // Fills the entity from the pay page's share activity; the activity's content and icon
        // each fill two of initData's arguments.
        shareEntity.initData(0, paymentShare.getActivityTitle(), paymentShare.getActivityUrl(), paymentShare.getActivityContent(),
                paymentShare.getActivityIcon(), paymentShare.getActivityContent(), paymentShare.getActivityIcon());
        showShareView(shareEntity);
    }

    private void setViewData() {
        // The display price is preferred and the raw order price is the fallback; when both are
        // empty the amount keeps its layout text.
        String price = TextUtils.isEmpty(shareEntity.getShowOrderPrice()) ? shareEntity.getOrderPrice() : shareEntity.getShowOrderPrice();
        if (!TextUtils.isEmpty(price)) {
            tvOrderPay.setText(getString(R.string.pay_successful_amount, price));
        }
        // The discount line appears only when there is a discount amount.
        if (!TextUtils.isEmpty(shareEntity.getDiscountAmount())) {
            tvPrderDiscount.setText(getString(R.string.pay_successful_discount, shareEntity.getDiscountAmount()));
            tvPrderDiscount.setVisibility(View.VISIBLE);
        }
        // The pay page's draw: its banner opens it (getLotteryData).
        if (!TextUtils.isEmpty(paySuccessPrizeCode) && !TextUtils.isEmpty(shareEntity.getPaySuccessActBanner())) {
            ivLottery.setVisibility(View.VISIBLE);
            ImageLoader.loadBitmapResized(this, shareEntity.getPaySuccessActBanner(), ivLottery, ivLottery.getLayoutParams(), screenWidth);
        }
        // payOrderList must be filled before the loop below and before the masonry receives it.
        getOrderListCode();
        // Each order gets its own points request, and only the last is flagged; that flag starts
        // the finish-pay share query and, later, the pay row chain. For "A,B,C", A and B go with
        // false and C with true. An empty order code leaves the list empty, so none of these
        // requests run.
        for (int i = 0; i < payOrderList.size(); i++) {
            queryUserPoint(payOrderList.get(i), i == payOrderList.size() - 1);
        }
        setShareData();
        // The whole order code string, commas included, goes into one share profit request.
        queryOrderShareProfit(shareEntity.getOrderCode());
        queryAdsInfo();
        BaseHttpManager.startThread(new QueryTemplateRunnable(this, Collections.singletonList(WARN_TEMPLATE), WARN_TEMPLATE));
        mProductRecommendMasonry.setPayOrderList(payOrderList);
        mProductRecommendMasonry.loadRecommendProducts();
    }

    @Override
    public void backToTop() {
        // Scrolls the content back to its top.
        mScroll.scrollTo(0, 0);
    }

    @Override
    public void loadData() {
        // The lottery pop-up's next draw: it shows the draw loading until onEvent(LotteryEntity).
        if (popWindow != null) {
            // Nothing happens before getLotteryData has created a popup; the next draw reuses the
            // same prize code and order list.
            popWindow.setLotteryDataClick(null);
            payManager.clickLottery(paySuccessPrizeCode, payOrderList);
        }
    }

    private void initViewEventView() {
        // PaysuccessfulTitleEvent ties the title bar views to the scrolling of mScroll.
        new PaysuccessfulTitleEvent(mScroll, this).initView(topView, mRlView, mIvTitleBack, mTvTitle);
        mScroll.initOnScrollListener(new PaySuccessfulActivity$1(this));
    }

    private void queryAdsInfo() {
        RequestSender.attachCallback(new QueryAdvertisementRequest(), new RequestCallback<QueryAdvertisementEntity>() {
            @Override
            public void onSuccess(QueryAdvertisementEntity entity) {
                if (entity != null && entity.getAdvertisementInfos() != null) {
                    // Only the "app_payment_ads" entry is used. When it is absent,
                    // setPaySuccessfulPic returns and leaves the picture as laid out; a null
                    // answer or a failed request hides it.
                    setPaySuccessfulPic(entity.getAdvertisementInfos().get("app_payment_ads"));
                } else {
                    failLoad();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                failLoad();
            }
        });
    }

    private void failLoad() {
        ivPaySuccessPic.setVisibility(View.GONE);
    }

    private void initViewClick() {
        // Each view here routes to onClick; the share float's close button has its own listener
        // instead.
        for (View view : new View[] {tvCheckOrder, tvBackHome, mIvBack, mIvTitleBack, ivPaySuccessPic, toShareBtn,
                ivLottery, mTvFight, ivCloseWarning, payShareBuoyIconIv, payShareRule}) {
            view.setOnClickListener(this);
        }
        payShareCloseIv.setOnClickListener(new PaySuccessfulActivity$7(this));
    }

    private void queryExtend() {
        final PaySuccessfulActivity$12 callback = new PaySuccessfulActivity$12(this);
        // The runnable is started through BaseHttpManager, and its result is posted to mHandler so
        // that PaySuccessfulActivity$12 changes views on the main thread. Only onSuccess is called
        // from here.
        BaseHttpManager.startThread(new PaySuccessExtendRunnable(this, sbomList, result -> mHandler.post(() -> callback.onSuccess(result))));
    }

    final boolean checkServiceType(List<SbomExtendInfo> extendsSbomList) {
        for(SbomExtendInfo info : extendsSbomList){
            if(info != null){
                Integer type = info.getServiceType();
                // The accepted service types are 1, 6, 13 and 15; a null type counts as no match.
                if(type != null && (type == 1 || type == 6 || type == 15 || type == 13)){
                    // The first accepted entry shows the row and ends the scan. Example: [null,
                    // type 6] hides and then shows the row and returns true; [type 2] hides it and
                    // returns false; an empty list returns false and leaves the row untouched.
                    rlPay.setVisibility(View.VISIBLE);
                    return true;
                }else{
                    rlPay.setVisibility(View.GONE);
                }
            }else{
                rlPay.setVisibility(View.GONE);
            }
        }
        return false;
    }

    private void getBackToUrl() {
        // Null when the intent has no such extra; the back handling treats that like an empty URL.
        backToUrl = getIntent().getStringExtra("error_back_url");
    }

    private void setPaySuccessfulPic(AdvertisementInfo bean) {
        // A missing ad or empty content leaves the picture as laid out.
        if (bean == null) {
            return;
        }
        Gson gson = new Gson();
        String content = bean.getContent();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            // The content is JSON. Only the first payment ad is shown, sized to the screen width,
            // and its product link is kept for taps.
            PayMentAdsInfo paymentsInfo = gson.fromJson(content, PayMentAdsInfo.class);
            if (paymentsInfo == null || BaseUtils.isListEmpty(paymentsInfo.paymentAds)) {
                return;
            }
            PayMentAds paymentAds = paymentsInfo.paymentAds.get(0);
            if (paymentAds != null) {
                String picUrl = paymentAds.adPicUrl;
                adPrdUrl = paymentAds.adPrdUrl;
                ViewGroup.LayoutParams layoutParams = ivPaySuccessPic.getLayoutParams();
                ImageLoader.loadBitmapResized(this, picUrl, ivPaySuccessPic, layoutParams, screenWidth);
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON is logged, and the picture is left as it is.
            LogManager.getLogInstance().logError(TAG, "JsonSyntaxException");
        }
    }

    /**
     * The share row's button and the buoy: the order's share activity is shared once its gift is
     * checked for the product that the share row offers; without one, a product of the orders is
     * picked to share.
     */
    private void gotoShare() {
        PaymentShare paymentShare = shareEntity.getPaymentShare();
        // A share activity with a URL takes precedence: the gift check's answer arrives as a
        // ShareEventEntity, and only a gift opens the share. Otherwise the share profit popup
        // opens; with neither, the tap does nothing.
        if (paymentShare != null && !TextUtils.isEmpty(paymentShare.getActivityUrl())) {
            checkShareGift(skuCodeReport);
        } else if (shareProfit != null) {
            shouPopupWindowSharePrd();
        }
    }

    private void showShareView(ShareEntity shareData) {
        // A new dialog is built for each share and replaces the previous reference.
        share = new ShareDialog(this, shareData, null, mActivityDialogOnDismissListener, null);
        share.setShareOptions(WEIBO_SHARE_ACTIVITY_REQUEST_CODE, true);
        share.show();
    }

    public void handlerResult(QueryFinishPayShareResp resp) {
        // Points are shown only for a successful answer.
        if (resp != null && resp.isSuccess()) {
            displayTvPoint(resp.getTotalPoint());
        }
    }

    private void displayTvPoint(int point) {
        // Zero or negative points are stored, but the label is left as it is.
        pointNum = point;
        // The paid-member welcome keeps its place over the points.
        if (isPayedMemberOrder || point <= 0) {
            return;
        }
        mTvPoint.setText(getString(R.string.points, point));
        mTvPoint.setVisibility(View.VISIBLE);
    }

    private void queryUserPoint(String orderCode, boolean ifLastSize) {
        // Each order's detail goes to PaySuccessfulActivity$9 together with the last-order flag.
        RequestSender.send(new PayOrderPointRequest(orderCode), new PaySuccessfulActivity$9(this, ifLastSize));
        if (ifLastSize) {
            // Sent once, with the full order code string rather than this one order.
            payManager.queryFinishPayShare(shareEntity.getOrderCode(), false, new PaySuccessfulActivity$2(this));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_check_order) {
            toAllOrders(tvCheckOrder.getText().toString());
        } else if (id == R.id.tv_back_home) {
            goHome();
        } else if (id == R.id.iv_back || id == R.id.iv_title_back) {
            // Without a back URL the page just closes; with one, gotoUrl opens it first.
            if (TextUtils.isEmpty(backToUrl)) {
                finish();
            } else {
                gotoUrl();
            }
        } else {
            onClick2(view);
        }
    }

    private void onClick2(View view) {
        int id = view.getId();
        // An ad tap with no product link matches no branch below and is ignored.
        if (id == R.id.iv_pay_success_pic && !TextUtils.isEmpty(adPrdUrl)) {
            PageUtils.openH5Page(this, adPrdUrl);
        } else if (id == R.id.btn_to_share || id == R.id.pay_share_buoy_icon_iv) {
            gotoShare();
        } else if (id == R.id.iv_lottery) {
            getLotteryData();
        } else if (id == R.id.tv_fight) {
            goTeamBuyActivity();
        } else if (id == R.id.iv_close_warning) {
            // Hides the warning banner for this page instance only; nothing is stored.
            llWarning.setVisibility(View.GONE);
        } else if (id == R.id.pay_share_rule) {
            showShareRule();
        }
    }

    private void goTeamBuyActivity() {
        // teamCode is set by showTeamInfo, the only place that makes mLlfight visible.
        PageUtils.openTeamBuy(this, URLConstants.getTeamBuyDetailUrl() + "?teamCode=" + teamCode);
    }

    private void setOrderTypeName(int orderType) {
        orderTypeName = new OrderTypeNames().getBasicOrderTypeName(orderType);
    }

    final void parsePayOrderPointResp(OrderDetailEntity orderDetailEntity, boolean ifLastSize) {
        // Point and type handling needs the detail, its item list and the shop; the member and SKU
        // checks below run in every case.
        if (orderDetailEntity.getOrderDetail() != null && orderDetailEntity.getOrderDetail().getOrderItemList() != null
                && orderDetailEntity.getShop() != null) {
            dealPointNum(orderDetailEntity, ifLastSize);
        }
        parsePayOrderPointResp2(orderDetailEntity);
    }

    private void parsePayOrderPointResp2(OrderDetailEntity orderDetailEntity) {
        // A paid-member sub-type puts the welcome into the points label and keeps it there when
        // later point answers arrive.
        if (orderDetailEntity != null && orderDetailEntity.getOrderDetail() != null
                && orderDetailEntity.getOrderDetail().getOrderSubType() == PAYED_MEMBER_ORDER_SUB_TYPE) {
            isPayedMemberOrder = true;
            mTvPoint.setVisibility(View.VISIBLE);
            mTvPoint.setText(R.string.welcome_payed_member);
        }
        // Order type "10" leads to a SKU detail request.
        if (isBoolean(orderDetailEntity)) {
            querySkuInfo(orderDetailEntity);
        }
    }

    private void dealPointNum(OrderDetailEntity orderDetailEntity, boolean ifLastSize) {
        OrderDetailItem orderDetail = orderDetailEntity.getOrderDetail();
        // Both the order type and the shop's carrier code are required; without them nothing below
        // runs, analytics included.
        if (orderDetail.getOrderType() != null && orderDetailEntity.getShop().getCarrierCode() != null) {
            // Orders from supported carriers record their type, set multiple and add their SKUs
            // for the extend query.
            if (OrderUtils.isSupportedCarrier(orderDetailEntity.getShop().getCarrierCode())) {
                orderTypes = orderDetail.getOrderType();
                multiple = true;
                dealOrderSku(orderDetail.getOrderItemList());
            }
            // The order type must be numeric text, or parseInt throws NumberFormatException.
            orderType = Integer.parseInt(orderDetail.getOrderType());
            setOrderTypeName(orderType);
            addPaySuccessfulSupport(orderType);
            // Only the order flagged last starts the switch config request, so that request is
            // made once.
            if (ifLastSize) {
                setifBeforeSwitch();
            }
        }
    }

    private void dealOrderSku(List<OrderDetailItem.OrderItemListBean> orderItemList) {
        if (orderItemList == null) {
            return;
        }
        for (OrderDetailItem.OrderItemListBean item : orderItemList) {
            // Empty SKU codes are skipped; repeated codes are kept.
            if (!TextUtils.isEmpty(item.getSkuCode()) && sbomList != null) {
                sbomList.add(item.getSkuCode());
            }
        }
    }

    private void querySkuInfo(OrderDetailEntity orderDetailEntity) {
        SkuDetailRequest request = new SkuDetailRequest();
        // Only the first item's SKU is asked about.
        String skuCode = orderDetailEntity.getOrderDetail().getOrderItemList().get(0).getSkuCode();
        if (skuCode != null) {
            request.setSbomCodes(Collections.singletonList(skuCode));
            RequestSender.attachCallback(request, new RequestCallback() {
                @Override
                public void onFail(int code, String msg) {
                }

                @Override
                public void onSuccess(Object result) {
                }
            });
        }
    }

    private boolean isBoolean(OrderDetailEntity orderDetailEntity){
        // True only when the detail and its item list exist and the order type is exactly "10".
        return orderDetailEntity != null && orderDetailEntity.getOrderDetail() != null && orderDetailEntity.getOrderDetail().getOrderItemList() != null && orderDetailEntity.getOrderDetail().getOrderType() != null && orderDetailEntity.getOrderDetail().getOrderType().equals("10");
    }

    private void setifBeforeSwitch(){
        SingleSystemConfigRequest request = new SingleSystemConfigRequest();
        // The switch key that operatorJudgment reads back.
        request.setKeys(Collections.singletonList("BEFORE_ORDER_SIGN_BUY_INSURANCE_SWITCH"));
        RequestSender.attachCallback(request, new PaySuccessfulActivity$10(this));
    }

    private void inorder(List<String> orderType){
        // Entries are compared in order. For the list ["3", "10"] and orderTypes "10", "3" hides
        // the row and "10" starts queryExtend and ends the loop. Entries are not trimmed, so " 10"
        // would not match.
        for (int x = 0; x < orderType.size(); x++){
            if(orderTypes.equals(orderType.get(x))){
                // orderTypes is set before multiple turns true, and this runs only after multiple
                // is set, so it is not null here.
                queryExtend();
                return;
            }else{
                rlPay.setVisibility(View.GONE);
            }
        }
    }

    private void goHome() {
        buttonClickSupport(skuCodeReport, orderTypeName, tvBackHome.getText().toString(), shareEntity.getOrderCode());
        // Set before backToHome, which comes from the base class, runs.
        isGotoMain = true;
        backToHome();
    }

    /**
     * Draws for the paid orders. The popup waits in its loading state until the LotteryEntity
     * event.
     */
    private void getLotteryData() {
        // Each tap builds a new popup that replaces the last one; the popup opens before the draw
        // request is sent.
        popWindow = new LotteryResultPopWindow(this, null, this, mActivityDialogOnDismissListener);
        popWindow.showLotteryView();
        payManager.clickLottery(paySuccessPrizeCode, payOrderList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LotteryEntity event) {
        // A null event closes the popup, a failed draw shows its error, and only a success is
        // stored and shown. When no popup exists, an event is kept only if it is a success.
        if (event == null) {
            if (popWindow != null) {
                popWindow.disMissPopwindow(true);
            }
            return;
        }
        if (!event.success) {
            if (popWindow != null) {
                popWindow.setErrorData(event);
            }
            return;
        }
        mLotterEntity = event;
        if (popWindow != null) {
            popWindow.setLotteryDataClick(event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The monitor aspect is told about onDestroy before the base class runs it.
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(Factory.makeJP(ajc$tjp_1, this, this));
        super.onDestroy();
        // Unregistering stops EventBus from delivering to, or holding, the finished activity.
        // Dropping the handler's queued posts keeps a late extend result from touching its views.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TemplateContentInfo templateVo) {
        // Any TemplateContentInfo event sets the banner, whatever its template code; a null event
        // or empty content hides it.
        if (templateVo == null) {
            llWarning.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(templateVo.getContent())) {
                String title = templateVo.getContent();
                if (title.contains("<em>")) {
                    // Example: "<p>Note <em>late</em></p>" becomes "<p>Note <font
                    // color='#CA141D'>late</font></p>", and the paragraph step below leaves "Note
                    // <font color='#CA141D'>late</font>", so that word shows in red.
                    title = title.replace("<em>", "<font color=\'#CA141D\'>").replace("</em>", "</font>");
                }
                if (title.contains("<em")) {
                    // Strips a leading em tag that has attributes: everything from "<em " up to
                    // the last quote, bracket and space in the text.
                    title = title.replaceAll("^(<em ).*(\"> )", "");
                }
                if (title.contains("<p") || title.contains("</p>")) {
                    // Removes plain paragraph tags, and strips a leading paragraph tag with
                    // attributes the same way.
                    title = title.replace("<p>", "").replaceAll("^(<p ).*(\"> )", "").replace("</p>", "");
                }
                // After the outer spaces are trimmed, Html.fromHtml turns the font tags into
                // coloured spans.
                tvWarningTitle.setText(Html.fromHtml(title.trim()));
                llWarning.setVisibility(View.VISIBLE);
            } else {
                llWarning.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a back URL the back key opens it and is consumed; otherwise the default back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(backToUrl)) {
            gotoUrl();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setifBuyType(){
        SingleSystemConfigRequest request = new SingleSystemConfigRequest();
        // The type-list key that parseSetifBuyTypeResp reads back.
        request.setKeys(Collections.singletonList("BUY_INSURANCE_ORDER_TYPE_LIST"));
        RequestSender.attachCallback(request, new PaySuccessfulActivity$11(this));
    }

    final void operatorJudgment(SystemConfig response){
        // A missing, failed or incomplete config answer returns without touching the row.
        if (response == null) {
            return;
        }
        if (!response.isSuccess()) {
            return;
        }
        Map<String, SystemConfigInfo> systemConfigInfo = response.getSystemConfigInfos();
        if (systemConfigInfo == null) {
            return;
        }
        SystemConfigInfo systemConfigInfoType = systemConfigInfo.get("BEFORE_ORDER_SIGN_BUY_INSURANCE_SWITCH");
        if(systemConfigInfoType == null){
            return;
        }
        // Only the value "1" together with a supported-carrier order goes on to the type list; any
        // other value, or no such order, hides the row.
        if("1".equals(systemConfigInfoType.getSystemConfigValue())){
            if(multiple){
                setifBuyType();
            }else{
                rlPay.setVisibility(View.GONE);
            }
        }else{
            rlPay.setVisibility(View.GONE);
        }

    }

    final void parseSetifBuyTypeResp(SystemConfig response){
        if (response == null) {
            return;
        }
        if (!response.isSuccess()) {
            return;
        }
        Map<String, SystemConfigInfo> systemConfigInfo = response.getSystemConfigInfos();
        if (systemConfigInfo == null) {
            return;
        }
        SystemConfigInfo systemConfigInfoType = systemConfigInfo.get("BUY_INSURANCE_ORDER_TYPE_LIST");
        if(systemConfigInfoType == null){
            return;
        }
        String value = systemConfigInfoType.getSystemConfigValue();
        if(value == null){
            return;
        }
        // The comma list of order types, for example "3,10" giving ["3", "10"], is matched by
        // inorder.
        splitType = value.split(",");
        inorder(Arrays.asList(splitType));
    }

    private void queryOrderShareProfit(String orderCode){
        QueryShareProfitRequest request = new QueryShareProfitRequest();
        // The whole order code, possibly several codes joined by commas, goes into the request.
        request.setOrderCodes(orderCode);
        RequestSender.send(request, new PaySuccessfulActivity$15(this));
    }

    /**
     * Shows the share profit's rule, as its link in the description does.
     */
    private void showShareRule(){
        // A new span, but the popup it opens is the shared rulePopWindow, so this icon and the
        // text link show the same window.
        new PaySuccessfulActivity$17(this).onClick(payShareRule);
    }

    final void parseOrderShareProfitResp(ShareProfit shareProfit){
        // The answer replaces the previous share profit and its list.
        this.shareProfit = shareProfit;
        this.shareProfitVoListBeans = shareProfit.getShareProfitVoList();
        boolean isDisplayShareProfit = false;
        // A null or empty list hides the share row.
        if (this.shareProfitVoListBeans != null && this.shareProfitVoListBeans.size() > 0) {
            rlShare.setVisibility(View.VISIBLE);
            for(int x = 0; x < shareProfitVoListBeans.size(); x++){
                // Stops the outer loop once an inner loop has found a description.
                if(isDisplayShareProfit)break;
                List<SkuOrderPriceVoListBean> skuOrderPriceVoList = shareProfitVoListBeans.get(x).getSkuOrderPriceVoList();
                for(int y = 0; y < skuOrderPriceVoList.size(); y++){
                    SkuOrderPriceVoListBean skuOrderPriceVoListBean = skuOrderPriceVoList.get(y);
                    ActivityShareProfitInfoBean activityShareProfitInfoBean = skuOrderPriceVoListBean.getActivityShareProfitInfo();
                    // A SKU whose share info has an image path gets the share icon. The first of
                    // these with a description sets the text, the report order by its index and
                    // its SKU code, and ends both loops.
                    if(activityShareProfitInfoBean != null && !BaseUtils.isBlankString(activityShareProfitInfoBean.getImagePath())){
                        shareIconImg.setImageResource(R.drawable.share_icon);
                        String shareProfitDesc = activityShareProfitInfoBean.getShareProfitDesc();
                        if(shareProfitDesc != null){
                            shareProfitText.setText(shareProfitDesc);
                            getLineCount();
                            getOrderCodeReport(y);
                            skuCodeReport = skuOrderPriceVoListBean.getSbomCode();
                            isDisplayShareProfit = true;
                            break;
                        }else{
                            // Share info with an image but no description falls back to the
                            // default text and to the first order's first SKU, and the scan goes
                            // on.
                            shareProfitText.setText(getString(R.string.share_to_friend));
                            orderCodeReport = shareProfitVoListBeans.get(0).getOrderCode();
                            int x1 = 0;
                            // The report SKU is the first order's first SKU.
                            skuCodeReport = shareProfitVoListBeans.get(x1).getSkuOrderPriceVoList().get(0).getSbomCode();
                        }
                    }else{
                        // A SKU without usable share info does the same with the plain icon.
                        // Example: SKUs [no info, info with image and description "D"] end with
                        // the share icon, the text "D" and the second SKU's codes. With no match
                        // at all, the last SKU visited decides the icon.
                        shareIconImg.setImageResource(R.drawable.before_share_icon);
                        shareProfitText.setText(getString(R.string.share_to_friend));
                        orderCodeReport = shareProfitVoListBeans.get(0).getOrderCode();
                        int x1 = 0;
                        // The report SKU is the first order's first SKU, as above.
                        skuCodeReport = shareProfitVoListBeans.get(x1).getSkuOrderPriceVoList().get(0).getSbomCode();
                    }
                }
            }
        } else {
            rlShare.setVisibility(View.GONE);
        }

    }

    final void goShareReport(String orderCode, @Nullable String location, String skuCode, String shareType){
        // A LinkedHashMap keeps the keys in insertion order in the report.
        LinkedHashMap<String, Object> oderMap1 = new LinkedHashMap<>();
        oderMap1.put("orderCode", orderCode);
        // A null location or share type leaves its key out; click is always "1".
        if (location != null) {
            oderMap1.put("location", location);
        }
        oderMap1.put("SKUCode", skuCode);
        if (shareType != null) {
            oderMap1.put("shareType", shareType);
        }
        oderMap1.put("click", String.valueOf(1));
        // Sent as event 100520101.
        HiAnalyticsControl.reportEvent(this, "100520101", new HiAnalyticsContent(oderMap1));
    }

    private void queryTeamInfo(String teamCode){
        QueryGropBuyDetailRequest request = new QueryGropBuyDetailRequest();
        request.setTeamCode(teamCode);
        RequestSender.send(request, new PaySuccessfulActivity$4(this));
    }

    /**
     * An open team of the order shows how many people it still needs and the button to its page.
     */
    final void showTeamInfo(GroupInfo groupInfo) {
        // Missing counts, or a team that already has as many members as it needs, leave the row
        // hidden.
        if (groupInfo == null || groupInfo.getTeamBuyNumber() == null || groupInfo.getTeamBuyAttendNumber() == null
                || groupInfo.getTeamBuyNumber() <= groupInfo.getTeamBuyAttendNumber()) {
            return;
        }
        teamCode = groupInfo.getTeamCode();
        // Example: a team of 5 with 3 joined gives 2 people still needed, and that number also
        // selects the plural form.
        int needed = groupInfo.getTeamBuyNumber() - groupInfo.getTeamBuyAttendNumber();
        mTvDes.setText(getResources().getQuantityString(R.plurals.team_buy_people_needed, needed, needed));
        mTvFight.setText(R.string.team_buy_invite);
        mLlfight.setVisibility(View.VISIBLE);
    }

    private void getOrderListCode() {
        if (!TextUtils.isEmpty(shareEntity.getOrderCode())) {
            // "A,B" gives ["A", "B"]; an empty code leaves the list empty.
            payOrderList = Arrays.asList(shareEntity.getOrderCode().split(","));
        }
    }

    private void toAllOrders(String title) {
        buttonClickSupport(skuCodeReport, orderTypeName, title, shareEntity.getOrderCode());
        // The order list URL from the entity is preferred and the default orders URL is the
        // fallback; the page then closes.
        PageUtils.openH5Page(this, TextUtils.isEmpty(shareEntity.getOrderListUrl()) ? URLConstants.getAllOrdersUrl() : shareEntity.getOrderListUrl());
        finish();
    }

    final void showShareDialogActivity(SkuOrderPriceVoListBean skuOrderPriceVoListBean, CpsUserInfoBean userInfoBean){
        String data = ShareDataUtil.createShareData(skuOrderPriceVoListBean, userInfoBean);
        // When the router returns no share component, nothing opens.
        IComponent component = VMRouter.navigation("/component_share/share");
        if (component instanceof IComponentShare) {
            ((IComponentShare) component).commonShareMethod(this, data);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PaySuccessfulActivity.java", PaySuccessfulActivity.class);
        // Each static part describes one method-execution join point, with the signature of the
        // method that passes it to the aspect.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.pay.fragment.PaySuccessfulActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 430);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.pay.fragment.PaySuccessfulActivity", "", "", "", "void"), 594);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * onRequestPermissionsResult
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Nothing more to do when every permission was granted.
        if (!PermissionUtils.isAnyPermissionDenied(grantResults)) {
            return;
        }

        // Only request code 4 shows the denied-permission dialog.
        if (requestCode == 4) {
            PermissionUtils.showDeniedDialogIfNeeded(this, permissions, grantResults, mActivityDialogOnDismissListener);
        }
    }
}
