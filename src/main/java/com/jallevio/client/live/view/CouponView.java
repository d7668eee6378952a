/*
 * Shows a popup list of coupons for a live activity, asks LiveActiveManager for each coupon's
 * receive state, and starts a receive request when the list adapter reports a selection. The
 * caller supplies the coupon list, then calls refreshAdapter to build the adapter and
 * queryCouponStates or setCouponListAndQuery to send one state request per coupon. stateCallback
 * merges the returned states into couponInfos by activity and batch code, then switches between
 * the progress bar, the list and the empty layout. couponInfos, adapter and pendingCoupon are
 * shared by the callbacks and the public methods, so the adapter must exist before results arrive,
 * or the empty layout is shown.
 */
package com.jallevio.client.live.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.QueryCouponStateReq;
import com.huawei.jallevio.data.bean.QueryCouponStateResp;
import com.huawei.jallevio.data.bean.QueryCouponStateResult;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.RadiusJallevioButton;
import com.jallevio.client.framework.view.base.JallevioProgressBar;
import com.jallevio.client.live.R;
import com.jallevio.client.live.bean.LiveActivityCouponInfo;
import com.jallevio.client.live.manager.LiveActiveManager;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.monitor.HiAnalyticsLive;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppGlobals;
import unnamed.CouponListAdapter;
import unnamed.CouponListener;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.LogManager;
import unnamed.RequestCallback;
import unnamed.ViewUtils3;

public class CouponView extends RelativeLayout {
    public RadiusJallevioButton confirmButton;

    public RelativeLayout couponLayout;

    public LinearLayout emptyLayout;

    public ListView giftList;

    public RelativeLayout titleLayout;

    public TextView titleText;

    public TextView updateText;

    public JallevioProgressBar progressBar;

    /**
     * Source list for both the state requests and the adapter; applyCouponStates writes receive
     * states into these same objects.
     */
    public List<LiveActivityCouponInfo> couponInfos;

    public String activityCode;

    public CouponListAdapter adapter;

    public Context context;

    /**
     * Last coupon passed to onCouponDeselected; receiveCouponAfterLogin sends it again and it is
     * never cleared here.
     */
    public LiveActivityCouponInfo pendingCoupon;

    /**
     * Passed unchanged to every receive request; it stays null unless setReceivingCouponCallback
     * was called.
     */
    public RequestCallback receiveCallback;

    public String liveHomeId;

    public ImageView closeButton;

    /**
     * Handles the state query; a null response or a null state list counts as a failure and shows
     * the empty layout.
     */
    public RequestCallback<QueryCouponStateResp> stateCallback = new RequestCallback<QueryCouponStateResp>() {
        /**
         * Success operation
         *
         * @param queryCouponStateResp queryCouponStateResp
         */
        @Override
        public void onSuccess(QueryCouponStateResp queryCouponStateResp) {
            LogManager.LogFacade.logDebug("CouponView", "onSuccess: ");
            if (queryCouponStateResp == null || queryCouponStateResp.getCouponStateData() == null) {
                progressBar.setVisibility(GONE);
                emptyLayout.setVisibility(VISIBLE);
                giftList.setVisibility(GONE);
            } else {
                applyCouponStates(queryCouponStateResp);
            }
        }

        /**
         * On fail
         *
         * @param code code
         * @param msg msg
         */
        @Override
        public void onFail(int code, String msg) {
            progressBar.setVisibility(GONE);
            emptyLayout.setVisibility(VISIBLE);
            giftList.setVisibility(GONE);
            LogManager.logDebug("CouponView", "onFail");
        }
    };

    /**
     * Caller must pass a response with a non-null state list. Each state result is compared with
     * every coupon, and a coupon takes its states only when both activity code and batch code
     * match. If two results match the same coupon, the later one wins: with results (A,1,x) then
     * (A,1,y), coupon (A,1) ends with y.
     */
    public final void applyCouponStates(QueryCouponStateResp queryCouponStateResp) {
        LogManager.logDebug("CouponView",
            "onSuccess    coupon size: " + queryCouponStateResp.getCouponStateData().size());
        for (int i = 0; i < queryCouponStateResp.getCouponStateData().size(); i++) {
            QueryCouponStateResult couponStateData = queryCouponStateResp.getCouponStateData().get(i);
            for (int j = 0; j < couponInfos.size(); j++) {
                LiveActivityCouponInfo liveActivityCouponInfo = couponInfos.get(j);
                // Results missing either code are skipped, so equals is never called on a null
                // code.
                if (couponStateData.getActivityCode() != null && couponStateData.getBatchCode() != null
                    && couponStateData.getActivityCode().equals(liveActivityCouponInfo.getCouponActivityCode())
                    && couponStateData.getBatchCode().equals(liveActivityCouponInfo.getCouponBatchCode())) {
                    liveActivityCouponInfo.setReceiveStates(couponStateData.getReceiveStates());
                }
            }
        }
        // Without an adapter the merged states have nowhere to be drawn, so the empty layout is
        // shown instead of the list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(GONE);
            giftList.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(GONE);
            giftList.setVisibility(GONE);
            emptyLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Selection sends a receive request at once, while deselection only remembers the coupon for
     * receiveCouponAfterLogin.
     */
    public CouponListener adapterCallback = new CouponListener() {
        /**
         * On coupon deselected
         *
         * @param data data
         */
        @Override
        public void onCouponDeselected(LiveActivityCouponInfo data) {
            pendingCoupon = data;
        }

        /**
         * On coupon selected
         *
         * @param data data
         */
        @Override
        public void onCouponSelected(LiveActivityCouponInfo data) {
            LogManager.logInfo("CouponView", "couponReceiveCallback couponReceive");
            receiveCoupon(data);
        }
    };

    /**
     * All three constructors call initView, so every view field is found before any setter or
     * query runs.
     */
    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CouponView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * receive coupon
     *
     * @param data data
     */
    public final void receiveCoupon(LiveActivityCouponInfo data) {
        // A null coupon is ignored. Otherwise the receive request and the analytics event both use
        // the coupon's two codes. The event also carries activityCode and liveHomeId, which are
        // null unless their setters ran first.
        LogManager.logInfo("CouponView", "couponReceive");
        if (data != null) {
            LiveActiveManager.getInstance()
                .receivingCouponRequest(data.getCouponActivityCode(), data.getCouponBatchCode(), receiveCallback);
            HiAnalyticsControl.reportHiAnalyticsValue(context, "100320302",
                new HiAnalyticsLive(activityCode, data.getCouponActivityCode(), data.getCouponBatchCode(), liveHomeId));
        }
    }

    /**
     * receive coupon
     */
    public void receiveCouponAfterLogin() {
        // Does nothing until onCouponDeselected has stored a coupon.
        if (pendingCoupon != null) {
            LogManager.LogFacade.logInfo("CouponView", "loginSucCouponReceive couponReceive");
            receiveCoupon(pendingCoupon);
        }
    }

    /**
     * query coupon states
     */
    public void queryCouponStates() {
        // With a null or empty list, only the empty layout is made visible and no request is sent.
        // The progress bar and list keep whatever visibility they had.
        if (couponInfos != null && couponInfos.size() > 0) {
            emptyLayout.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);
            giftList.setVisibility(GONE);
            // Builds one request per coupon, in list order, from the coupon's activity and batch
            // codes.
            List<QueryCouponStateReq> queryCouponStateReqList = new ArrayList<>();
            for (int i = 0; i < couponInfos.size(); i++) {
                QueryCouponStateReq queryCouponStateReq = new QueryCouponStateReq();
                queryCouponStateReq.setActivityCode(couponInfos.get(i).getCouponActivityCode());
                queryCouponStateReq.setBatchCode(couponInfos.get(i).getCouponBatchCode());
                queryCouponStateReqList.add(queryCouponStateReq);
            }
            LiveActiveManager.getInstance().queryCouponsState(queryCouponStateReqList, stateCallback);
        } else {
            emptyLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * round the corners of the coupon layout
     */
    public void applyTitleFontSize() {
        // Rounds the corners using the font32 dimension, converted to pixels, as the radius.
        ViewUtils3.setRoundCorners(couponLayout,
                context.getResources().getDimensionPixelSize(R.dimen.font32));
    }

    public RelativeLayout getTitleLayout() {
        return titleLayout;
    }

    /**
     * set gift list position top
     */
    public void scrollToTop() {
        if (giftList != null) {
            // Posting delays the jump to the first row until the list's pending layout has run.
            // The null check is repeated because the public field can be changed before the
            // runnable executes.
            giftList.post(new Runnable() {
                @Override
                public void run() {
                    if (giftList != null) {
                        giftList.setSelection(0);
                    }
                }
            });
        }
    }

    public final void initView(Context context) {
        this.context = context;
        // Inflates the layout with this view as parent, so every findViewById below searches the
        // inflated children.
        View view = View.inflate(context, R.layout.live_coupon_pop, this);
        couponLayout = view.findViewById(R.id.rl_coupon_live);
        titleText = view.findViewById(R.id.gift_title);
        confirmButton = view.findViewById(R.id.ok_button);
        giftList = view.findViewById(R.id.gift_list);
        titleLayout = view.findViewById(R.id.titleLayout);
        emptyLayout = view.findViewById(R.id.emptyRL);
        updateText = view.findViewById(R.id.upDate_pageTV);
        progressBar = view.findViewById(R.id.progress);
        // Turns off the overscroll glow and bounce on the coupon list.
        giftList.setOverScrollMode(OVER_SCROLL_NEVER);
        closeButton = view.findViewById(R.id.btn_gift_close);
    }

    public void refreshAdapter() {
        // The adapter, listener and footer are set up only on the first call, so repeat calls
        // never add a second footer. Later calls just refresh the rows that are already bound.
        if (adapter == null) {
            adapter = new CouponListAdapter(context, couponInfos, 84);
            adapter.setListener(adapterCallback);
            // Inflated with a null parent because addFooterView attaches it to the list.
            View view = View.inflate(context, R.layout.live_list_footer, null);
            giftList.addFooterView(view);
            giftList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * adjust for screen
     */
    public void adjustForScreen() {
        // Only when AppGlobals reports screen type 2 are horizontal padding and 24dp/6dp button
        // margins applied. Other screen types keep the layout's own spacing.
        if (2 == AppGlobals.getScreenType()) {
            ViewUtils3.addHorizontalPadding(titleLayout);
            ViewUtils3.addHorizontalPadding(giftList);
            UIUtils.setViewMargins(confirmButton, BaseUtils.dpToPx(context, 24.0F),
                BaseUtils.dpToPx(context, 6.0F), BaseUtils.dpToPx(context, 24.0F), BaseUtils.dpToPx(context, 6.0F));
        }
    }

    public void updateCouponList(List<LiveActivityCouponInfo> couponInfos) {
        // Before refreshAdapter has created the adapter, the new list is dropped and couponInfos
        // keeps its old value.
        if (adapter != null) {
            this.couponInfos = couponInfos;
            adapter.setCoupons(couponInfos);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The list must be non-null. Unlike queryCouponStates, this sends the request without changing
     * any view's visibility, and an empty list sends an empty request list.
     */
    public void setCouponListAndQuery(List<LiveActivityCouponInfo> couponInfos) {
        this.couponInfos = couponInfos;
        List<QueryCouponStateReq> queryCouponStateReqList = new ArrayList<>();
        for (int i = 0; i < couponInfos.size(); i++) {
            QueryCouponStateReq queryCouponStateReq = new QueryCouponStateReq();
            queryCouponStateReq.setActivityCode(couponInfos.get(i).getCouponActivityCode());
            queryCouponStateReq.setBatchCode(couponInfos.get(i).getCouponBatchCode());
            queryCouponStateReqList.add(queryCouponStateReq);
        }
        LiveActiveManager.getInstance().queryCouponsState(queryCouponStateReqList, stateCallback);
    }

    public void setmActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void bindUpdateClick() {
        // Each tap rebuilds the requests from the current couponInfos, so a list replaced in the
        // meantime is what gets queried.
        updateText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                queryCouponStates();
            }
        });
    }

    public void setViewBackground(Drawable mBackgroundDrawable) {
        // A null drawable falls back to the color_c32 color resource, so the layout always gets
        // some background.
        if (mBackgroundDrawable == null) {
            couponLayout.setBackgroundColor(context.getResources().getColor(R.color.color_c32));
        } else {
            couponLayout.setBackground(mBackgroundDrawable);
        }
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setConfirmClick(OnClickListener onClickListener) {
        confirmButton.setOnClickListener(onClickListener);
    }

    public void setReceivingCouponCallback(RequestCallback receivingCouponCallback) {
        this.receiveCallback = receivingCouponCallback;
    }

    public void setmLiveActivityCouponInfoList(List<LiveActivityCouponInfo> mLiveActivityCouponInfoList) {
        // Replaces only the field. The adapter keeps its old list until updateCouponList passes in
        // the new one.
        couponInfos = mLiveActivityCouponInfoList;
    }

    public void setCloseClick(OnClickListener onClickListener) {
        closeButton.setOnClickListener(onClickListener);
    }

    public void setLiveHomeId(String liveHomeId) {
        this.liveHomeId = liveHomeId;
    }
}
