/*
 * Drives the coupon strip of the user-center page. It queries coupon activities through the
 * UserCenterManager, lists them in a horizontal RecyclerView and handles taps that claim a coupon,
 * either at once or after a confirm dialog when the tapped item's value tag is positive. Claim
 * results from the request callbacks, and any CouponCodeEntity posted on the default EventBus,
 * both go through onEvent(CouponCodeEntity). That handler updates the matching list items, posts
 * refresh events and shows a toast or a follow-up dialog for login, real-name auth or phone
 * binding. Phone binding goes through CloudAccountManager and then a session check whose result
 * lands in onEvent(BindPhoneSession). The constructor registers on EventBus and release()
 * unregisters, and initView must run before query results or claim events arrive, since the
 * handlers use the views it looks up.
 */
package com.jallevio.client.mine.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudservice.CloudAccountManager;
import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.jallevio.data.bean.ActivityCouponInfo;
import com.huawei.jallevio.data.bean.BindPhoneSession;
import com.huawei.jallevio.data.bean.CouponCodeEntity;
import com.huawei.jallevio.data.bean.QueryCouponActivityInfoDetailResp;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.RefreshSignEvent;
import com.jallevio.client.framework.entity.RefreshCouponEvent;
import com.jallevio.client.common.entities.ShowToastEventEntity;
import com.jallevio.client.framework.view.base.RecycleViewDivider;
import com.jallevio.client.mine.R;
import com.jallevio.client.mine.manager.UserCenterManager;
import com.jallevio.client.mine.view.MyCouponAdapter;
import com.jallevio.client.monitor.HiAnalyticsUserCenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountUtils;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CommonUtils2;
import unnamed.DialogFactory;
import com.jallevio.client.framework.utils2.ProgressDialogUtil;
import unnamed.Logger2;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.RequestCallback;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.PageUtils;
import unnamed.LoginChecker;
import com.jallevio.client.framework.constant.URLConstants;

public class MineCouponEvent extends UserCenterLogicEvent implements View.OnClickListener {
    /**
     * Path that goToAuthName URL-encodes and passes as the c_url parameter of the member auth
     * page.
     */
    private static final String MINE_URL = "/order/myCoupon";

    private final String TAG = getClass().getName();

    /**
     * Set only by a successful query. The adapter is built on this same list, so updateCoupons can
     * change items in place and then just notify the adapter; updateCoupons expects it to be
     * non-null.
     */
    private List<ActivityCouponInfo> activityCouponList;

    private LinearLayout couponLayout;
    private RecyclerView couponList;
    private LinearLayout mChangeLayout;
    private UserCenterManager manager;
    /**
     * Rebuilt on every confirm tap, while the two auth dialogs below are built once and shown
     * again on later calls; release() dismisses all three and clears the references.
     */
    private Dialog couponDialog;
    private Dialog authNameDialog;
    private Dialog authPhoneDialog;
    private Context mContext;
    private MyCouponAdapter couponAdapter;

    /**
     * Also works as a flag that the layout manager and decoration are already set, so repeated
     * queries do not stack decorations on the list.
     */
    private RecycleViewDivider divider;
    private IActivityDialogShowChangeListener mFragmentDialogOnDismissListener;

    public MineCouponEvent(Context context, UserCenterManager manager,
                           IActivityDialogShowChangeListener mFragmentDialogOnDismissListener) {
        this.mContext = context;
        this.manager = manager;
        this.mFragmentDialogOnDismissListener = mFragmentDialogOnDismissListener;
        // Makes both onEvent overloads receive bus events; release() must be called to undo this.
        EventBus.getDefault().register(this);
    }

    /**
     * A failed query changes nothing, so the strip keeps whatever visibility and items it already
     * had.
     */
    private RequestCallback<QueryCouponActivityInfoDetailResp> queryCouponBack =
        new RequestCallback<QueryCouponActivityInfoDetailResp>() {
            @Override
            public void onSuccess(QueryCouponActivityInfoDetailResp result) {
                handleCouponInfo(result);
            }

            @Override
            public void onFail(int errCode, String msg) {
                // do nothing
            }
        };

    /**
     * A null or unsuccessful response hides the whole coupon strip; a successful one shows it and
     * replaces the adapter.
     */
    private void handleCouponInfo(QueryCouponActivityInfoDetailResp resp) {
        if (resp == null || !resp.isSuccess()) {
            couponLayout.setVisibility(View.GONE);
            return;
        }
        couponLayout.setVisibility(View.VISIBLE);
        activityCouponList = resp.getCouponInfos();
        // A fresh adapter is built on each success, which is why the margins are set again at the
        // end of this method.
        couponAdapter = new MyCouponAdapter(mContext, activityCouponList, getCouponClick);
        couponList.setAdapter(couponAdapter);
        if (divider == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false);
            couponList.setLayoutManager(layoutManager);
            // The divider gets the item count of the first successful list only; later queries
            // keep this divider and its count.
            divider = new RecycleViewDivider(1,
                mContext.getResources().getDimensionPixelSize(R.dimen.font6_n),
                mContext.getResources().getColor(R.color.transparent), activityCouponList.size());
            couponList.addItemDecoration(divider);
        }

        // Device type 2 is tested first, so it gets 40 even on a pad or in landscape.
        if (JallevioFrameworkApplication.getInstance().getDeviceType() == 2) {
            couponAdapter.setMargins(40);
        } else if (BaseUtils.isPadDevice(mContext) || CommonUtils2.isLandscape(mContext)) {
            // Otherwise, pad or landscape gets no margins, and any other layout gets 24.
            couponAdapter.setMargins(0);
        } else {
            couponAdapter.setMargins(24);
        }
    }

    /**
     * The adapter supplies the coupon data as view tags. A user who is not logged in is sent to
     * login with request code 2, and no claim or analytics event follows.
     */
    private View.OnClickListener getCouponClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!LoginUtils.isUserLoggedIn(mContext)) {
                LoginComponentUtils.nativeLoginForResult(mContext, 2);
                return;
            }
            String activityCodeSelf = String.valueOf(view.getTag(R.id.member_activity_code));
            String batchCodeSelf = String.valueOf(view.getTag(R.id.member_batch_code));
            // The member_value tag must hold an Integer, because the cast unboxes it.
            int applyState = (Integer) view.getTag(R.id.member_value);
            if (applyState > 0) {
                String couponName = String.valueOf(view.getTag(R.id.member_name));
                String triad = String.valueOf(view.getTag(R.id.member_time));
                showCouponDialog(getDialogMsg(couponName, triad, applyState),
                    activityCodeSelf, batchCodeSelf);
            } else {
                // False marks a direct claim; the confirm dialog passes true for the same request.
                manager.getCouponCode(activityCodeSelf, batchCodeSelf, false,
                    new RequestCallback<CouponCodeEntity>() {
                        @Override
                        public void onSuccess(CouponCodeEntity result) {
                            // Because && binds tighter than ||, this runs onEvent when mContext is
                            // not an Activity, or when it is an Activity that is neither finishing
                            // nor destroyed.
                            if (!(mContext instanceof Activity) || !(((Activity) mContext)
                                .isFinishing()) && !(((Activity) mContext).isDestroyed())) {
                                onEvent(result);
                            }
                        }

                        @Override
                        public void onFail(int errCode, String msg) {
                            // do nothing
                        }
                    });
            }
            // Calls toString() on the tag directly, so this tag must be set on every coupon view.
            String promoValCode = String.valueOf(view.getTag(R.id.member_promo_val_code).toString());
            String positionCode = String.valueOf(view.getTag(R.id.member_position_code_add_1));
            HiAnalyticsUserCenter analyticsMember = new HiAnalyticsUserCenter(batchCodeSelf,
                activityCodeSelf, promoValCode, "1", positionCode);
            // analytcsCommon is inherited from the superclass; the event is sent for both the
            // direct claim and the confirm-dialog path.
            HiAnalyticsControl.sendHiAnalyticsEvent(mContext,
                "100142202", analyticsMember, analytcsCommon);
        }
    };

    /**
     * Empty parts are left out. For example, name "A", triad "B" and applyState 5 give "A", two
     * line breaks, the time label with "B" and a line break, then the value label followed by the
     * plural text for 5.
     */
    private String getDialogMsg(String couponName, String triad, int applyState) {
        StringBuilder builder = new StringBuilder();
        String enter = "\n";
        builder.append(TextUtils.isEmpty(couponName) ? "" : couponName + enter + enter);
        builder.append(TextUtils.isEmpty(triad)
            ? "" : mContext.getResources().getString(R.string.coupon_dialog_time) + triad + enter);
        builder.append(mContext.getResources().getString(R.string.coupon_dialog_value));
        builder.append(mContext.getResources().getQuantityString(R.plurals.my_member_score,
            applyState, applyState));
        return builder.toString();
    }

    /**
     * Only the first call builds the dialog through DialogFactory; later calls just show the
     * cached one again, until release() clears it.
     */
    private void showAuthNameDialog() {
        if (authNameDialog == null) {
            authNameDialog = DialogFactory.showDialog(mContext, R.string.pop_cancel,
                R.string.pop_auth,
                R.string.coupon_no_name, goToAuthName,
                closeDialog, mFragmentDialogOnDismissListener);
        } else {
            authNameDialog.show();
        }
    }

    private void showAuthPhoneDialog() {
        if (authPhoneDialog == null) {
            authPhoneDialog = DialogFactory.showDialog(mContext, R.string.pop_cancel,
                R.string.pop_bind,
                R.string.coupon_unbound_phone, goToAuthPhone,
                closeDialog, mFragmentDialogOnDismissListener);
        } else {
            authPhoneDialog.show();
        }
    }

    /**
     * Each call replaces couponDialog. The positive button dismisses the dialog first and then
     * sends the claim with the confirm flag set to true.
     */
    private void showCouponDialog(String msg, final String activityCode, final String batchCode) {
        couponDialog = DialogFactory.createDialog(mContext, R.string.coupon_dialog_title, msg,
            R.string.ok, R.string.cancel,
            100, 13, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    manager.getCouponCode(activityCode, batchCode, true,
                        new RequestCallback<CouponCodeEntity>() {
                            @Override
                            public void onSuccess(CouponCodeEntity result) {
                                if (!(mContext instanceof Activity) || !(((Activity) mContext)
                                    .isFinishing()) && !(((Activity) mContext).isDestroyed())) {
                                    onEvent(result);
                                }
                            }

                            @Override
                            public void onFail(int errCode, String msg) {
                                // do nothing
                            }
                        });
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, mFragmentDialogOnDismissListener);
    }

    /**
     * For a non-visitor, it reads the uid from encrypted preferences (default "") and asks
     * CloudAccountManager for the verified phone or email, with cloudHandler receiving the result.
     * Visitor mode starts login with request code 0 and casts mContext, so an Activity context is
     * needed there. The dialog is dismissed on both paths.
     */
    private DialogInterface.OnClickListener goToAuthPhone = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (!LoginChecker.isVisitorMode()) {
                String uid = SharedPerformanceManager.getInstance(mContext)
                    .getEncryptString("uid", "");
                Bundle bundle = new Bundle();
                CloudAccountManager.getVerifiedPhoneOrEmail(mContext, uid, cloudHandler, bundle);
            } else {
                LoginComponentUtils.nativeLoginForResult((Activity) mContext, 0);
            }
            dialog.dismiss();
        }
    };

    /**
     * URLEncoder turns "/order/myCoupon" into "%2Forder%2FmyCoupon" before it is appended as
     * c_url. If encoding throws, the error is logged and the dialog stays open.
     */
    private DialogInterface.OnClickListener goToAuthName = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                String myCouponUrlEncode = URLEncoder.encode(MINE_URL, "utf-8");
                dialog.dismiss();
                PageUtils.startActivityByUrl(mContext, URLConstants.getMemberAuthUrl() + "?c_url=" +
                    myCouponUrlEncode);
            } catch (UnsupportedEncodingException ex) {
                Logger2.logger.error(TAG, "detailAuthNameUrl err : " + ex.toString());
            }
        }
    };

    private DialogInterface.OnClickListener closeDialog = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    /**
     * Dismisses only a dialog that is currently showing; hidden or null dialogs are left alone.
     */
    private void releaseDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void release() {
        EventBus.getDefault().unregister(this);
        releaseDialog(couponDialog);
        releaseDialog(authNameDialog);
        releaseDialog(authPhoneDialog);
        couponDialog = null;
        authNameDialog = null;
        authPhoneDialog = null;
    }

    /**
     * Resets background and padding to the pad value (16dp) or the phone value (12dp), then
     * reapplies the device type 2 background and its extra 8dp as initView does.
     */
    public void configChange() {
        if (BaseUtils.isPadDevice(mContext)) {
            mChangeLayout.setBackgroundResource(R.drawable.mx_bg_usercenter_item);
            mChangeLayout.setPadding(UIUtils.dpToPx(mContext, 16f), 0,
                UIUtils.dpToPx(mContext, 16f), 0);
        } else {
            mChangeLayout.setBackgroundResource(R.drawable.bg_usercenter_item_emui);
            mChangeLayout.setPadding(UIUtils.dpToPx(mContext, 12f), 0,
                UIUtils.dpToPx(mContext, 12f), 0);
        }
        if (JallevioFrameworkApplication.getInstance().getDeviceType() == 2) {
            mChangeLayout.setBackgroundResource(R.drawable.bg_usercenter_item_ring);
            // The 8dp is added on top of the padding just set, so a phone ends with 12dp + 8dp =
            // 20dp per side and a pad with 16dp + 8dp = 24dp, each converted to pixels.
            mChangeLayout.setPadding(mChangeLayout.getPaddingLeft()
                    + UIUtils.dpToPx(mContext, 8f), mChangeLayout.getPaddingTop(),
                mChangeLayout.getPaddingRight()
                    + UIUtils.dpToPx(mContext, 8f), mChangeLayout.getPaddingBottom());
        }
    }

    /**
     * Receives the CloudAccountManager result from goToAuthPhone. Errors and a null bundle are
     * only logged, and no loading dialog is shown in those cases.
     */
    private CloudRequestHandler cloudHandler = new CloudRequestHandler() {
        @Override
        public void onError(ErrorStatus errorStatus) {
            Logger2.logger.info(TAG, "up check onError");
        }

        @Override
        public void onFinish(Bundle bundle) {
            if (bundle == null) {
                Logger2.logger.info(TAG, "onFinish bundle is null");
                return;
            }
            // The loading dialog shown here is dismissed in `onEvent(BindPhoneSession)` or on failure.
            ProgressDialogUtil.showProgressDialog(mContext, R.string.loading, false, false,
                mFragmentDialogOnDismissListener);
            // A successful session check goes to the same handler as BindPhoneSession bus events,
            // which also dismisses the loading dialog.
            manager.isSessionOK(new RequestCallback<BindPhoneSession>() {
                @Override
                public void onSuccess(BindPhoneSession result) {
                    if (!(mContext instanceof Activity) || !(((Activity) mContext).isFinishing())
                        && !(((Activity) mContext).isDestroyed())) {
                        onEvent(result);
                    }
                }

                @Override
                public void onFail(int errCode, String msg) {
                    ProgressDialogUtil.dismissProgressDialog();
                }
            });
        }
    };

    /**
     * Runs on the main thread for bus events and is also called directly from cloudHandler. A null
     * session counts as failure and gets the bind-failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindPhoneSession session) {
        ProgressDialogUtil.dismissProgressDialog();
        if (session == null || !session.isSuccess()) {
            ToastUtils.getInstance().showToast(mContext, R.string.bind_phone_fail);
            return;
        }
        ToastUtils.getInstance().showToast(mContext, R.string.bind_success);
    }

    /**
     * Entities whose receive channel is not 4 are ignored, so claims from other channels posted on
     * the bus leave this strip untouched. Return code 0 refreshes and toasts success; 9206, 9209
     * and 9208 open login, the name-auth dialog and the phone-bind dialog and do not update the
     * list; any other code updates the list and shows an error toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponCodeEntity couponCodeEntity) {
        if (couponCodeEntity == null) {
            return;
        }
        if (4 != couponCodeEntity.getReceiveChannel()) {
            return;
        }
        int code = couponCodeEntity.obtainReturnCode();
        switch (code) {
            case 0:
                // Posted for other subscribers; this class does not subscribe to
                // RefreshCouponEvent itself.
                EventBus.getDefault().post(new RefreshCouponEvent());
                if (couponCodeEntity.isPoint()) {
                    // Posted with refresh set to false, and only when the entity reports
                    // isPoint().
                    RefreshSignEvent refreshSignEvent = new RefreshSignEvent();
                    refreshSignEvent.setRefresh(false);
                    EventBus.getDefault().post(refreshSignEvent);
                }
                updateCoupons(couponCodeEntity);
                showSuccessToast(couponCodeEntity);
                break;
            case 9206:
                LoginComponentUtils.nativeLoginForResult(mContext, 2);
                break;
            case 9209:
                showAuthNameDialog();
                break;
            case 9208:
                showAuthPhoneDialog();
                break;
            default:
                updateCoupons(couponCodeEntity);
                showErrorMsg(couponCodeEntity);
                break;
        }
    }

    /**
     * Uses the server's error tip when it is present, otherwise a fixed local string.
     */
    private void showErrorMsg(CouponCodeEntity couponCodeEntity) {
        String errorMessage = couponCodeEntity.obtainErrorTip();
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtils.getInstance().showToast(mContext, errorMessage);
        } else {
            ToastUtils.getInstance().showToast(mContext,
                mContext.getString(R.string.shop_cart_update_info));
        }
    }

    /**
     * The remaining count is appended only when it is positive. For example, a value of 3 adds the
     * plural text for 3 after the tip, while 0 adds nothing.
     */
    private void showSuccessToast(CouponCodeEntity couponCodeEntity) {
        int surplusReceiveNumber = couponCodeEntity.getSurplusReceiveNumber();
        String errorCount = "";
        if (surplusReceiveNumber > 0) {
            errorCount = mContext.getResources().getQuantityString(R.plurals.my_success_info,
                surplusReceiveNumber, surplusReceiveNumber);
        }
        StringBuilder builder = new StringBuilder();
        String successTip = couponCodeEntity.obtainAppReviceSuccTip();
        if (!TextUtils.isEmpty(successTip)) {
            builder.append(successTip + errorCount);
        } else {
            builder.append(mContext.getResources().getString(R.string.coupon_success) + errorCount);
        }
        ToastUtils.getInstance().showToast(mContext, builder.toString());
    }

    /**
     * Every item whose batch code and activity code both match gets the new state.
     * TextUtils.equals also counts two nulls as a match.
     */
    private void updateCoupons(CouponCodeEntity couponCodeEntity) {
        String batchCode = couponCodeEntity.obtainBatchCode();
        String activieCode = couponCodeEntity.obtainActivityCode();
        int state = couponCodeEntity.obtainState();
        for (ActivityCouponInfo couponInfo : activityCouponList) {
            if (TextUtils.equals(batchCode, couponInfo.getBatchCode())
                && TextUtils.equals(activieCode, couponInfo.getActivityCode())) {
                couponInfo.setReceiveStates(state);
            }
        }
        if (couponAdapter != null) {
            couponAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Wires the "more" row to this class's onClick. Only pads get their background and padding
     * changed here, and phones keep the layout's own values, unlike configChange, which resets
     * phones to 12dp; device type 2 then adds 8dp per side.
     */
    protected void initView(View rootView) {
        rootView.findViewById(R.id.layout_more).setOnClickListener(this);
        couponLayout = rootView.findViewById(R.id.my_member);
        couponList = rootView.findViewById(R.id.coupon_list);
        mChangeLayout = rootView.findViewById(R.id.layout_my_member);
        if (BaseUtils.isPadDevice(mContext)) {
            mChangeLayout.setBackgroundResource(R.drawable.mx_bg_usercenter_item);
            mChangeLayout.setPadding(UIUtils.dpToPx(mContext, 16f), 0,
                UIUtils.dpToPx(mContext, 16f), 0);
        }
        if (JallevioFrameworkApplication.getInstance().getDeviceType() == 2) {
            mChangeLayout.setBackgroundResource(R.drawable.bg_usercenter_item_ring);
            mChangeLayout.setPadding(mChangeLayout.getPaddingLeft()
                    + UIUtils.dpToPx(mContext, 8f), mChangeLayout.getPaddingTop(),
                mChangeLayout.getPaddingRight()
                    + UIUtils.dpToPx(mContext, 8f), mChangeLayout.getPaddingBottom());
        }
    }

    /**
     * The result arrives in queryCouponBack and then handleCouponInfo.
     */
    public void queryMyCouponInfo(boolean isShowLoading) {
        manager.queryMyCoupons(isShowLoading, queryCouponBack);
    }

    /**
     * Picks only between pad (0) and other devices (24). Unlike handleCouponInfo, it does not
     * check device type 2 or landscape, so a non-pad type-2 device gets 24 here.
     */
    public void upDateCouponLayout() {
        if (couponAdapter == null) {
            return;
        }
        if (BaseUtils.isPadDevice(mContext)) {
            couponAdapter.setMargins(0);
        } else {
            couponAdapter.setMargins(24);
        }
    }

    @Override
    public void onClick(View view) {
        // When offline, it posts a toast entity and stops before any navigation or analytics.
        if (!CommonUtils2.isNetworkConnected(mContext)) {
            new ShowToastEventEntity(28).sendToTarget();
            return;
        }
        String url = "";
        // Only the layout_more view yields a URL; any other id leaves it empty, and the click is
        // ignored.
        if (view.getId() == R.id.layout_more) {
            url = URLConstants.getCouponUrl();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        toSinglePageActivity(url);
        HiAnalyticsUserCenter analyticsMore = new HiAnalyticsUserCenter(url, "1");
        // Event "100142201" is sent only after navigation has been started for a non-empty URL.
        HiAnalyticsControl.sendHiAnalyticsEvent(mContext, "100142201",
            analyticsMore, analytcsCommon);
    }

    /**
     * Repeats the empty check, so callers passing "" get no page start.
     */
    private void toSinglePageActivity(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        PageUtils.startActivityByUrl(mContext, url);
    }
}
