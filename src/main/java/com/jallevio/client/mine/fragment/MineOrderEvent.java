/*
 * Shows count badges on the order-status entries of a user-centre page and opens the matching
 * order page when an entry is tapped. Counts arrive in three ways: EventBus events, the two server
 * queries started by queryMyOrderInfo, or cached values read by refreshNumInMemory. All three end
 * in setNumber, which hides, shows and sizes each badge. initView must run before any count is
 * shown, because until then the badge fields are null and setNumber skips them. The constructor
 * registers with EventBus, and release unregisters, so release must be called to stop event
 * delivery.
 */
package com.jallevio.client.mine.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.QueryMyOrderInfoResponse;
import com.jallevio.client.search.entities.RemarkNum;
import com.huawei.jallevio.data.bean.RefreshMyOrderNumEvent;
import com.jallevio.client.common.entities.ShowToastEventEntity;
import com.jallevio.client.mine.R;
import com.jallevio.client.mine.manager.UserCenterManager;
import com.jallevio.client.monitor.HiAnalyticsUserCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CommonUtils2;
import unnamed.Logger2;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.RequestCallback;
import unnamed.UrlConstants;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * 我的订单及每个订单状态的 点击事件
 * 
 */
public class MineOrderEvent extends UserCenterLogicEvent implements View.OnClickListener {

    /**
     * 右上角 红点个数显示
     */
    public static final int REFRESH_ORDER_DELAY = 18;

    /**
     * Used for resources in setNumber and as the start point for page launches, login and
     * analytics.
     */
    private Context mContext;
    /**
     * The four badge views stay null until initView binds them.
     */
    private TextView partPaymentNum;
    private TextView partGoodsNum;
    private TextView partReviewsNum;
    private TextView partReturnNum;
    /**
     * Supplied by the owner; used only to post the delayed REFRESH_ORDER_DELAY message.
     */
    private final Handler mHandler;
    private SharedPerformanceManager spManager;
    private UserCenterManager manager;

    /**
     * Registers this object with EventBus at once, so the onEvent subscribers can fire before
     * initView has bound the badges; setNumber ignores them until then.
     */
    public MineOrderEvent(Context context, Handler mHandler, UserCenterManager usercentermanager) {
        this.mContext = context;
        this.mHandler = mHandler;
        this.manager = usercentermanager;
        spManager = SharedPerformanceManager.getInstance(context);
        EventBus.getDefault().register(this);
    }

    /**
     * The review badge is missing here because its count comes separately, as a RemarkNum.
     */
    private void refreshOrderNum(QueryMyOrderInfoResponse response) {
        setNumber(partPaymentNum, response.getUnpaidOrderCount());
        setNumber(partGoodsNum, response.getUnreceiptOrderCount());
        setNumber(partReturnNum, response.getRmaAppCount());
    }

    private void refreshReviewNum(RemarkNum remarkNum) {
        setNumber(partReviewsNum, remarkNum.getCount());
    }

    /**
     * A count of 0 hides the badge. Any other value shows it with one of three styles: 150 shows
     * "99+" on the widest background, 42 uses the two-digit style, and 7 (or any negative value)
     * uses the single-digit style. Text, margin, width and background change only when the badge
     * sits in a RelativeLayout; otherwise only its visibility changes.
     */
    private void setNumber(TextView textview, int num) {
        if (textview == null) {
            return;
        }
        if (num == 0) {
            textview.setVisibility(View.GONE);
        } else {
            textview.setVisibility(View.VISIBLE);
            if (textview.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textview.getLayoutParams();
                if (num > 99) {
                    lp.rightMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.font2_dp_n);
                    lp.width = mContext.getResources().getDimensionPixelOffset(R.dimen.font21);
                    textview.setText("99+");
                    textview.setBackgroundResource(R.drawable.order_num_max_bg);
                } else {
                    textview.setText(String.valueOf(num));
                    if (num > 9) {
                        lp.rightMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.font1_dp_n);
                        textview.setBackgroundResource(R.drawable.order_num_digits_bg);
                        lp.width = mContext.getResources().getDimensionPixelOffset(R.dimen.font16);
                    } else {
                        lp.rightMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.font2);
                        textview.setBackgroundResource(R.drawable.order_num_digit_bg);
                        lp.width = mContext.getResources().getDimensionPixelOffset(R.dimen.font13);
                    }
                }
                // Margin and width are changed on the existing params object, so they must be set
                // again for the new size to take effect.
                textview.setLayoutParams(lp);
            }
        }

    }

    private void toSinglePageActivity(String url) {
        // An empty URL means the tapped view matched none of the known ids, so nothing is opened.
        if (TextUtils.isEmpty(url))
            return;
        PageUtils.startActivityByUrl(mContext, url);
    }

    /**
     * 清空各订单状态的数量显示
     */
    public void clearReviewNum() {
        setNumber(partPaymentNum, 0);
        setNumber(partGoodsNum, 0);
        setNumber(partReturnNum, 0);
        setNumber(partReviewsNum, 0);
    }

    /**
     * The order of the findViewById calls does not matter, but every id must exist in the inflated
     * layout; a missing entry container throws when its listener is attached.
     */
    protected void initView(View view) {
        view.findViewById(R.id.all_order).setOnClickListener(this);
        RelativeLayout rlPartPayment = view.findViewById(R.id.part_payment);
        rlPartPayment.setOnClickListener(this);
        partPaymentNum = view.findViewById(R.id.num_pay);
        RelativeLayout rlPartGoods = view.findViewById(R.id.part_goods);
        rlPartGoods.setOnClickListener(this);
        partGoodsNum = view.findViewById(R.id.num_goods);
        RelativeLayout rlPartReviews = view.findViewById(R.id.part_reviews);
        rlPartReviews.setOnClickListener(this);
        partReviewsNum = view.findViewById(R.id.num_reviews);
        RelativeLayout rlPartReturn = view.findViewById(R.id.part_return);
        rlPartReturn.setOnClickListener(this);
        partReturnNum = view.findViewById(R.id.num_return);
        ((RelativeLayout) view.findViewById(R.id.part_recycle)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When offline, the handler shows a toast and returns before any analytics event or
        // navigation.
        if (!CommonUtils2.isNetworkConnected(mContext)) {
            new ShowToastEventEntity(28).sendToTarget();
            return;
        }
        // These defaults are only used for a view id outside the known entries; the URL then stays
        // empty, so a logged-in user goes nowhere.
        int requestCode = 2;
        String url = "";
        int id = v.getId();

        // The stored flag picks between two sets of URLs and request codes, and a missing value
        // counts as "1". For example, "1" sends all_order to request code 108 and getAllOrdersUrl,
        // while any other value gives 60 and getOrderListUrl. The reviews, return and recycle
        // entries ignore the flag.
        String configtype = SharedPerformanceManager.getInstance(mContext).getEncryptString("H5_CONFIG_ORDER", "1");
        Logger2.logger.e("MineOrderEvent",  "配置项 configtype ==" + configtype);

        if (id == R.id.all_order) {
            if (configtype.equals("1")) {
                requestCode = 108;
                url = URLConstants.getAllOrdersUrl();
            } else {
                requestCode = 60;
                url = URLConstants.getOrderListUrl();
            }
            HiAnalyticsControl.sendHiAnalyticsEvent(mContext,"100142001",new HiAnalyticsUserCenter("1"),analytcsCommon);
        } else if (id == R.id.part_payment) {
            if (configtype.equals("1")) {
                requestCode = 109;
                url = UrlConstants.PAYMENT_NEW;
            } else {
                requestCode = 55;
                url = UrlConstants.PAYMENT_OLD;
            }
            HiAnalyticsControl.sendHiAnalyticsEvent(mContext,"100142002",new HiAnalyticsUserCenter("1"),analytcsCommon);

        } else if (id == R.id.part_goods) {
            if (configtype.equals("1")) {
                requestCode = 110;
                url = UrlConstants.GOODS_NEW;
            } else {
                requestCode = 56;
                url = com.huawei.jallevio.data.constant.URLConstants.MEMBER_GOODS;
            }
            HiAnalyticsControl.sendHiAnalyticsEvent(mContext,"100142003",new HiAnalyticsUserCenter("1"),analytcsCommon);

        } else if (id == R.id.part_reviews) {
            requestCode = 57;
            url = com.huawei.jallevio.data.constant.URLConstants.CUSTOMER_REVIEW;
            HiAnalyticsControl.sendHiAnalyticsEvent(mContext,"100142004",new HiAnalyticsUserCenter("1"),analytcsCommon);

        } else if (id == R.id.part_return) {
            requestCode = 58;
            url = com.huawei.jallevio.data.constant.URLConstants.RMA_RETURN;
            HiAnalyticsControl.sendHiAnalyticsEvent(mContext,"100142005",new HiAnalyticsUserCenter("1"),analytcsCommon);

        } else if (id == R.id.part_recycle) {
            requestCode = 59;
            url = com.huawei.jallevio.data.constant.URLConstants.MEMBER_RECYCLE;
            HiAnalyticsControl.sendHiAnalyticsEvent(mContext,"100142006",new HiAnalyticsUserCenter("1"),analytcsCommon);

        }
        // A logged-out user is sent to the login screen with the request code of the tapped entry,
        // so the result can show which entry to open. A logged-in user goes straight to the URL.
        if (!LoginUtils.isUserLoggedIn(mContext)) {
            LoginComponentUtils.nativeLoginForResult(mContext, requestCode);
        } else {
            toSinglePageActivity(url);
        }
    }

    /**
     * The server-query path in queryMyOrderInfo also calls this method directly, so EventBus and
     * direct callbacks update the badges the same way. A null response is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryMyOrderInfoResponse response) {
        if (response != null) {
            refreshOrderNum(response);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemarkNum response) {
        if (response != null) {
            refreshReviewNum(response);
        }
    }

    /**
     * The owner's handler decides what happens after the 1000 ms delay; this class only posts the
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMyOrderNumEvent event) {
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(REFRESH_ORDER_DELAY, 1000L);
        }
    }

    /**
     * Does nothing when the stored uid is empty. Otherwise it starts two independent requests,
     * order counts and pending reviews, whose results may arrive in either order. On failure both
     * callbacks do nothing, so the badges keep their previous values.
     */
    public void queryMyOrderInfo() {
        if ((spManager.getEncryptString("uid", "")).isEmpty()) {
            return;
        }
        manager.queryMyOrderNum(new RequestCallback() {
            @Override
            public void onSuccess(Object queryMyOrderInfoResponse){
               handleResponse((QueryMyOrderInfoResponse) queryMyOrderInfoResponse);
            }
            /**
             * 处理返回数据
             * @param response
             */
            public void handleResponse(QueryMyOrderInfoResponse response) {
                // A result that arrives after the hosting Activity is finishing or destroyed is
                // dropped, so views that are being torn down are not touched.
                if (mContext instanceof Activity) {
                    if (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed()) {
                        return;
                    }
                }
                MineOrderEvent.this.onEvent(response);

            }
            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
        manager.queryPreReviewNum(new RequestCallback() {
            @Override
            public void onSuccess(Object reviewResponse) {
                handleResponse((RemarkNum) reviewResponse);
            }
            /**
             * 处理返回数据
             * @param reviewResponse
             */
            public void handleResponse(RemarkNum reviewResponse) {
                if (mContext instanceof Activity) {
                    if (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed()) {
                        return;
                    }
                }
                MineOrderEvent.this.onEvent(reviewResponse);
            }
            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        }
        );
    }

    /**
     * 刷新订单与申请售后数量
     */
    public void refreshNumInMemory() {
        // Reads counts from encrypted preferences, so badges appear without a network call. A
        // missing key gives 0, which hides that badge.
        setNumber(partPaymentNum, spManager.getEncryptInt("un_pay", 0));
        setNumber(partGoodsNum, spManager.getEncryptInt("un_receive", 0));
        setNumber(partReturnNum, spManager.getEncryptInt("rma_count", 0));
        setNumber(partReviewsNum, spManager.getEncryptInt("un_review", 0));
    }

    @Override
    public void release() {
        EventBus.getDefault().unregister(this);
    }
}
