/*
 * Shows the signed-in user's point, coupon, cash-coupon and Hcoin figures in four tappable cells
 * of the user center. Each value is cached in encrypted shared preferences so the cells can be
 * redrawn later without a network call. Fresh values arrive either as EventBus events or from
 * UserCenterManager queries, and both paths go through the same onEvent handlers, which cache, cap
 * and display them. initView must run before any refresh, because it binds the TextViews that
 * every setter writes to. release must be called to undo the EventBus registration made in the
 * constructor, and refresh events become delayed Handler messages for the Handler's owner.
 */
package com.jallevio.client.mine.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.HcoinEntity;
import com.huawei.jallevio.data.bean.QueryBalanceAmountResponse;
import com.huawei.zhixuan.vmalldata.network.response.QueryUserPointBalanceDetailResp;
import com.huawei.jallevio.data.bean.UserCouponCntInfo;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.RefreshPointEvent;
import com.jallevio.client.framework.bean.RefreshSignEvent;
import com.jallevio.client.framework.entity.RefreshCouponEvent;
import com.jallevio.client.common.entities.ShowToastEventEntity;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.mine.R;
import com.jallevio.client.mine.manager.UserCenterManager;
import com.jallevio.client.mine.manager.WalletManager;
import com.jallevio.client.monitor.HiAnalyticsUserCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CommonUtils;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.Logger2;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.RequestCallback;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * class - 用户中心数字事件
 */
public class UserCenterNumEvent extends BasicUserCenterEvent implements View.OnClickListener {
    /**
     * 超过9999 按照9999显示
     */
    private static final int MAX_NUM = 9999;

    /**
     * Handler message code posted three seconds after a coupon refresh event; handling it is up to
     * whoever owns the Handler passed to the constructor.
     */
    public static final int REFRESH_COUPON_DELAY = 12;

    /**
     * Handler message code posted three seconds after a sign or point refresh event.
     */
    public static final int REFRESH_SIGN_DELAY = 13;

    /**
     * 字符串最大数
     */
    private static final String MAX_NUM_TIP = "9999";

    /**
     * numbers layout
     */
    private LinearLayout contentNumLayout;

    /**
     * point layout
     */
    private View pointLayout;

    /**
     * coupon layout
     */
    private View couponLayout;

    /**
     * cash coupon layout
     */
    private View cashCouponLayout;

    /**
     * coin layout
     */
    private View hcoinLayout;

    /**
     * tv point
     */
    private TextView mPointNum;

    /**
     * tv coupon
     */
    private TextView mCouponNum;

    /**
     * tv balance amount
     */
    private TextView mCashCouponNum;

    /**
     * tv Hcoin
     */
    private TextView mHcoinNum;

    /**
     * point tip
     */
    private TextView mPointNumTip;

    /**
     * coupon tip
     */
    private TextView mCouponNumTip;

    /**
     * balance amount tip
     */
    private TextView mCashCouponNumTip;

    /**
     * coin tip
     */
    private TextView mHcoinNumTip;
    private final String TAG = this.getClass().getName();
    /**
     * Identifier handed to the login flow by checkLogin; onClick sets it per cell (52 points, 53
     * coupons, 54 cash coupons, 2 Hcoin) before the check, so each login request carries the cell
     * that caused it.
     */
    private int activityIndex = 2;
    private SharedPerformanceManager spManager;
    private UserCenterManager manager;
    private Activity mContext;
    private WalletManager mWalletManager;

    private Handler mHandler;

    /**
     * Cap for the cash-coupon balance: anything above it shows MAX_NUM_TIP with the tip visible,
     * so 10000.5 displays as "9999".
     */
    private static final float MAX_CASH_BALANCE = 9999.99f;

    /**
     * Null arguments leave the matching field unset, and a null fragment leaves mContext null,
     * which the wallet manager then receives. Because the instance registers on the EventBus here,
     * every instance must later go through release to leave it.
     */
    public UserCenterNumEvent(AbstractFragment context, Handler h,
        SharedPerformanceManager sp,
        UserCenterManager userManager) {
        if (sp != null) {
            this.spManager = sp;
        }
        if (userManager != null) {
            this.manager = userManager;
        }
        if (h != null) {
            this.mHandler = h;
        }
        if (context != null) {
            this.mContext = context.getActivity();
        }
        mWalletManager = WalletManager.getInstance(mContext);
        EventBus.getDefault().register(this);
    }

    /**
     * format display hcoin
     *
     * @param order
     *            hcoin number
     * @return format
     */
    private String formatHcoin(Double order) {
        // Always two decimals: 12.5 becomes "12.50" and 3 becomes "3.00".
        java.text.DecimalFormat decimalFormat = new java.text.DecimalFormat("0.00");
        return decimalFormat.format(order);
    }

    private UserCenterManager getManager() {
        // Lazy fallback for when the constructor received no manager.
        if (manager == null) {
            manager = UserCenterManager.getInstance(mContext);
        }
        return manager;
    }

    private void resetUserNum() {
        // Writing the "-1" sentinel makes a later refreshHasLoginUI leave the Hcoin cell at "-",
        // because setHcoinNum ignores negative counts.
        spManager.putEncryptedString("user_hcoin", "-1");
        mPointNum.setText("-");
        mCouponNum.setText("-");
        mCashCouponNum.setText("-");
        mHcoinNum.setText("-");
        mPointNumTip.setVisibility(View.GONE);
        mCouponNumTip.setVisibility(View.GONE);
        mCashCouponNumTip.setVisibility(View.GONE);
        mHcoinNumTip.setVisibility(View.GONE);
    }

    private void setCashNum(String amount, TextView tv) {
        mCashCouponNumTip.setVisibility(View.GONE);
        // An empty amount, such as the cache emptied after a failed query, shows the "-"
        // placeholder rather than parsing to 0.00.
        if (TextUtils.isEmpty(amount)) {
            tv.setText("-");
            return;
        }
        // The comparisons below use this float, while the displayed text comes from formatPrice
        // applied to the original string.
        float oriCount = (float) CommonUtils2.parseDouble(amount);
        String balance = ViewUtils.formatPrice(amount);
        // Zero is forced to "0.00" whatever formatPrice returns. The negated test sends anything
        // not at or below 9999.99, NaN included, to the capped display; for example, "10000" shows
        // "9999" with the tip.
        if (oriCount == 0.0f) {
            balance = "0.00";
        } else if (!(oriCount <= MAX_CASH_BALANCE)) {
            setMaxTip(tv, mCashCouponNumTip);
            return;
        }
        tv.setText(balance);
    }

    private void setHcoinNum(String num) {
        // The raw string is cached before it is validated, so refreshHasLoginUI later replays
        // exactly this value.
        spManager.putEncryptedString("user_hcoin", num);
        double count = CommonUtils2.parseDouble(num);
        // Negative counts, including the "-1" sentinel, leave the cell and the tip as they were.
        if (count < 0) {
            return;
        }
        mHcoinNumTip.setVisibility(View.GONE);
        // The cap here is the integer 9999, so 9999.5 shows "9999" with the tip, while 9998.75
        // shows "9998.75".
        if (count <= MAX_NUM) {
            String cb = formatHcoin(count);
            mHcoinNum.setText(cb);
        } else {
            setMaxTip(mHcoinNum, mHcoinNumTip);
        }
    }

    private void setMaxTip(TextView tv, TextView tip) {
        // The tip is what tells the user the real value is larger than the "9999" shown.
        tv.setText(MAX_NUM_TIP);
        tip.setVisibility(View.VISIBLE);
    }

    private void setNum(int num, TextView tv, TextView tip) {
        // Negative counts leave the cell unchanged; 42 shows "42", and 10000 shows "9999" with the
        // tip visible.
        if (num < 0) {
            return;
        }
        tip.setVisibility(View.GONE);
        if (num <= MAX_NUM) {
            tv.setText(String.valueOf(num));
        } else {
            setMaxTip(tv, tip);
        }
    }

    private void toSinglePage(String url, boolean isLogin) {
        // A logged-out user gets no page; when isLogin is true, the login flow starts instead.
        if (checkLogin(isLogin)) {
            redirctIntent(url);
        }
    }

    @Override
    public boolean checkLogin(boolean isToLogin) {
        // Returns true only for a logged-in user; otherwise it can launch login tagged with the
        // current activityIndex.
        if (!LoginUtils.isUserLoggedIn(mContext)) {
            if (isToLogin) {
                toLogin(mContext, activityIndex);
            }
            return false;
        }
        return true;
    }

    public void configChange() {
        // Both branches set the same background and differ only in horizontal padding: 16dp on
        // pads and 12dp elsewhere, with 0 on top and 14dp at the bottom.
        if (BaseUtils.isPadDevice(mContext)) {
            contentNumLayout.setBackgroundResource(R.drawable.bg_user_num_);
            ViewUtils.setViewPaddingsCompat(contentNumLayout,
                BaseUtils.dpToPx(mContext, 16.0f), 0,
                BaseUtils.dpToPx(mContext, 16.0f),
                BaseUtils.dpToPx(mContext, 14.0f));
        } else {
            contentNumLayout.setBackgroundResource(R.drawable.bg_user_num_);
            ViewUtils.setViewPaddingsCompat(contentNumLayout,
                BaseUtils.dpToPx(mContext, 12.0f), 0,
                BaseUtils.dpToPx(mContext, 12.0f),
                BaseUtils.dpToPx(mContext, 14.0f));
        }
    }

    @Override
    public void initView(View view) {
        // Must run before any refresh or onEvent call, since every setter writes to these views.
        contentNumLayout = view.findViewById(R.id.content_num_layout);
        pointLayout = view.findViewById(R.id.point_layout);
        couponLayout = view.findViewById(R.id.coupon_layout);
        cashCouponLayout = view.findViewById(R.id.cash_coupon_layout);
        hcoinLayout = view.findViewById(R.id.hcoin_layout);
        mPointNum = view.findViewById(R.id.tv_point_num);
        mCouponNum = view.findViewById(R.id.tv_coupon_num);
        mCashCouponNum = view.findViewById(R.id.tv_cash_coupon_num);
        mHcoinNum = view.findViewById(R.id.tv_hcoin_num);
        mPointNumTip = view.findViewById(R.id.tv_point_num_tip);
        mCouponNumTip = view.findViewById(R.id.tv_coupon_num_tip);
        mCashCouponNumTip = view.findViewById(R.id.tv_cash_coupon_num_tip);
        mHcoinNumTip = view.findViewById(R.id.tv_hcoin_tip);

        pointLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        cashCouponLayout.setOnClickListener(this);
        hcoinLayout.setOnClickListener(this);

        // Paired with the disconnect in release.
        if (mWalletManager != null) {
            mWalletManager.connect();
        }

        if (BaseUtils.isPadDevice(mContext)) {
            contentNumLayout.setBackgroundResource(R.drawable.bg_user_num_);
            ViewUtils.setViewPaddingsCompat(this.contentNumLayout, BaseUtils.dpToPx(this.mContext, 16.0f), 0,
                    BaseUtils.dpToPx(this.mContext, 16.0f), BaseUtils.dpToPx(this.mContext, 14.0f));
        }

        // This runs after the pad check, so app id 2 overrides its padding with 20dp on each side.
        int modeType = JallevioFrameworkApplication.getInstance().getAppId();
        if (modeType == 2) {
            contentNumLayout.setBackgroundResource(R.drawable.bg_user_num_);
            ViewUtils.setViewPaddingsCompat(this.contentNumLayout, BaseUtils.dpToPx(this.mContext, 20.0f), 0,
                    BaseUtils.dpToPx(this.mContext, 20.0f), BaseUtils.dpToPx(this.mContext, 14.0f));
        }
    }

    @Override
    public void onClick(View v) {
        // With no network, nothing else runs: no page, no refresh and no analytics event; a toast
        // request with code 28 is posted instead.
        if (!BaseUtils.isNetworkConnected(mContext)) {
            new ShowToastEventEntity(28).sendToTarget();
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.point_layout) {
            // Set before toSinglePage so that a login started by this tap carries the point
            // identifier; the refresh after it runs only if the user is already logged in.
            activityIndex = 52;
            String url = URLConstants.getPointDetailUrl();
            toSinglePage(url, true);
            // 刷新积分余额
            refreshUserPointNum();
            HiAnalyticsControl.onEvent(mContext, "100141601", new HiAnalyticsUserCenter("1"));
        } else if (viewId == R.id.coupon_layout) {
            activityIndex = 53;
            String url = URLConstants.getCouponUrl();
            toSinglePage(url, true);
            // 刷新优惠券数量
            refreshUserCouponNum();
            HiAnalyticsControl.onEvent(mContext, "100141701", new HiAnalyticsUserCenter("1"));
        } else if (viewId == R.id.cash_coupon_layout) {
            activityIndex = 54;
            String url = URLConstants.getVoucherDetailMallUrl();
            toSinglePage(url, true);
            // 刷新代金券余额
            refreshUserBalanceNum();
            HiAnalyticsControl.onEvent(mContext, "100141801", new HiAnalyticsUserCenter("1"));
        } else if (viewId == R.id.hcoin_layout) {
            // Repeat taps reported by isRepeatClick(800L, 30) are ignored. This cell shows a toast
            // to logged-in users instead of opening a page.
            if (BaseUtils.isRepeatClick(800L, 30)) {
                return;
            }
            activityIndex = 2;
            if (checkLogin(true)) {
                ToastUtils.getInstance().showToast(mContext, R.string.jallevio_hcoin_tip);
            }
            HiAnalyticsControl.onEvent(mContext, "100141901", new HiAnalyticsUserCenter("1"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HcoinEntity event) {
        Logger2.INSTANCE.info(TAG, "HcoinEntity refresh event ");
        // Events that arrive after logout are ignored, so they cannot overwrite the placeholders
        // set by resetUserNum.
        if (!LoginUtils.isUserLoggedIn(mContext)) {
            return;
        }
        if (event != null) {
            Logger2.INSTANCE.info(TAG, "HcoinEntity " + event.getHcoin());
            // A null value shows "-" but, unlike setHcoinNum, leaves the cached Hcoin string
            // untouched.
            if (event.getHcoin() == null) {
                mHcoinNum.setText("-");
                mHcoinNumTip.setVisibility(View.GONE);
            } else {
                setHcoinNum(event.getHcoin());
            }
        }
    }

    /**
     * balanceAmount
     *
     * @param response
     *            response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryBalanceAmountResponse response) {
        if (!LoginUtils.isUserLoggedIn(mContext)) {
            return;
        }
        Logger2.INSTANCE.info(TAG, "BalanceAmount ");
        // A successful response with no amount is treated as "0", which setCashNum shows as
        // "0.00".
        if (response != null && response.isSuccess()) {
            String balance;
            if (response.getBalanceAmount() != null) {
                balance = response.getBalanceAmount().toString();
            } else {
                balance = "0";
            }
            spManager.putEncryptedString("user_cashcouponnum", balance);
            setCashNum(balance, mCashCouponNum);
        } else {
            // A failure caches an empty string, so refreshHasLoginUI later shows "-" through
            // setCashNum instead of a stale balance.
            spManager.putEncryptedString("user_cashcouponnum", "");
            mCashCouponNum.setText("-");
            mCashCouponNumTip.setVisibility(View.GONE);
        }
    }

    /**
     * pointBalance
     *
     * @param resp
     *            resp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryUserPointBalanceDetailResp resp) {
        if (!LoginUtils.isUserLoggedIn(mContext)) {
            return;
        }
        if (resp != null) {
            // The cast truncates toward zero, so a balance of 12.9 is cached and shown as 12.
            int pointBlance = (int) resp.getPointBlance();
            spManager.putEncryptedInt(pointBlance, "user_pointbalance");
            setNum(pointBlance, mPointNum, mPointNumTip);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserCouponCntInfo event) {
        if (!LoginUtils.isUserLoggedIn(mContext)) {
            return;
        }
        if (event != null) {
            int couponNum = event.getCount();
            // Cached before display so refreshHasLoginUI can replay it.
            spManager.putEncryptedInt(couponNum, "user_couponnum");
            setNum(couponNum, mCouponNum, mCouponNumTip);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshPointEvent event) {
        // Waits three seconds before the Handler's owner acts; a null Handler drops the event.
        if (event != null && mHandler != null) {
            mHandler.sendEmptyMessageDelayed(REFRESH_SIGN_DELAY, 3000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshSignEvent event) {
        if (event != null && mHandler != null) {
            mHandler.sendEmptyMessageDelayed(REFRESH_SIGN_DELAY, 3000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCouponEvent event) {
        if (event != null && mHandler != null) {
            mHandler.sendEmptyMessageDelayed(REFRESH_COUPON_DELAY, 3000);
        }
    }

    public void redirctIntent(String url) {
        PageUtils.startActivityByUrl(mContext, url);
    }

    @Override
    public void refreshHasLoginData(boolean cleanPoint, boolean cleanCoupon) {
        refreshUserPointNum();
        refreshUserCouponNum();
        refreshUserBalanceNum();
        mWalletManager.getWalletInfo(1);
    }

    @Override
    public void refreshHasLoginUI() {
        // Redraws from cache with no network call. On a first run the defaults show "0" points,
        // "0" coupons and "-" for cash, and leave the Hcoin cell as it is.
        if (!LoginUtils.isUserLoggedIn(mContext)) {
            return;
        }
        int point = spManager.getEncryptInt("user_pointbalance", 0);
        int coupon = spManager.getEncryptInt("user_couponnum", 0);
        String cashbalance = spManager.getEncryptString("user_cashcouponnum", "");
        String hcoin = spManager.getEncryptString("user_hcoin", "-1");
        setNum(point, mPointNum, mPointNumTip);
        setNum(coupon, mCouponNum, mCouponNumTip);
        setCashNum(cashbalance, mCashCouponNum);
        setHcoinNum(hcoin);
    }

    @Override
    public void refreshUnLogin() {
        resetUserNum();
    }

    /**
     * refresh user balance
     */
    public void refreshUserBalanceNum() {
        // Logged-out users trigger no query.
        if (LoginUtils.isUserLoggedIn(mContext)) {
            Logger2.INSTANCE.info(TAG, "refreshUserBalanceNum ");
            getManager().queryBalanceAmount(new RequestCallback() {
                @Override
                public void onSuccess(Object result) {
                    onBalanceAmountResult((QueryBalanceAmountResponse) result);
                }

                // Failures are ignored, so the cell keeps its last value.
                @Override
                public void onFail(int code, String msg) {

                }

                public void onBalanceAmountResult(QueryBalanceAmountResponse response) {
                    // Results that arrive after the activity is finishing or destroyed are
                    // dropped; a null mContext fails the instanceof test and passes through. The
                    // response then goes through the same handler as bus events, so caching and
                    // capping behave the same.
                    if (mContext instanceof Activity && (mContext.isFinishing() || mContext.isDestroyed())) {
                        return;
                    }
                    onEvent(response);
                }
            });
        }
    }

    /**
     * refresh user coupon num
     */
    public void refreshUserCouponNum() {
        if (LoginUtils.isUserLoggedIn(mContext)) {
            Logger2.INSTANCE.info(TAG, "refreshUserCouponNum ");
            getManager().queryUserCouponNum(new RequestCallback() {
                @Override
                public void onSuccess(Object result) {
                    onCouponCountResult((UserCouponCntInfo) result);
                }

                @Override
                public void onFail(int code, String msg) {

                }

                public void onCouponCountResult(UserCouponCntInfo response) {
                    // Same lifecycle guard as the balance query before handing off to the coupon
                    // handler.
                    if (mContext instanceof Activity && (mContext.isFinishing() || mContext.isDestroyed())) {
                        return;
                    }
                    onEvent(response);
                }
            });
        }
    }

    /**
     * refresh user point info
     */
    public void refreshUserPointNum() {
        if (LoginUtils.isUserLoggedIn(mContext)) {
            Logger2.INSTANCE.info(TAG, "refreshUserPointNum ");
            getManager().queryUserPointNum(new RequestCallback() {
                @Override
                public void onSuccess(Object result) {
                    onPointBalanceResult((QueryUserPointBalanceDetailResp) result);
                }

                @Override
                public void onFail(int code, String msg) {

                }

                public void onPointBalanceResult(QueryUserPointBalanceDetailResp response) {
                    // Same lifecycle guard before handing off to the point handler, which
                    // truncates and caches the balance.
                    if (mContext instanceof Activity && (mContext.isFinishing() || mContext.isDestroyed())) {
                        return;
                    }
                    onEvent(response);
                }
            });
        }
    }

    @Override
    public void release() {
        // Undoes the constructor's subscription; the wallet manager is disconnected before being
        // released.
        EventBus.getDefault().unregister(this);
        if (mWalletManager != null) {
            mWalletManager.disconnect();
            mWalletManager.release();
        }
    }

    /**
     * tologin
     *
     * @param context
     *            contxt
     * @param identify
     *            identify
     */
    public void toLogin(Context context, int identify) {
        // identify is the activityIndex chosen by the tapped cell.
        LoginComponentUtils.nativeLoginForResult(context, identify);
    }
}
