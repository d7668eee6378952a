/*
 * Hosts a payment web page and connects it through IPayJS to native payment entry points such as
 * payByAlipay, payByWechat, payByUnion and payByCmblife. EventBus delivers Message, BasePageEvent,
 * QueryOrderPriceEntity and QueryFinishPayShareResp events on the main thread. onEvent(Message)
 * dispatches on message.what to dialing, browser launch, WeChat SDK pay, Cmblife pay, back-URL
 * capture and pay-success handling. The order price from QueryOrderPriceEntity and backToUrl from
 * message 252 are stored in fields and read later, when QueryFinishPayShareResp fills shareEntity
 * and starts PaySuccessfulActivity. The static access$ methods give the numbered listener classes
 * reach into private fields and methods.
 */
package com.jallevio.client.pay;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.QueryFinishPayShareResp;
import com.huawei.jallevio.data.bean.QueryOrderPriceEntity;
import com.huawei.jallevio.data.manager.PayManager;
import com.jallevio.client.framework.base.BaseWebActivity;
import com.jallevio.client.framework.bean.BasePageEvent;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.in.pay.PayType;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.pay.callback.IPayJS;
import com.jallevio.client.pay.fragment.PaySuccessfulActivity;
import com.jallevio.client.pay.wxpay.DefinedDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.PageUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.ShareDialog;
import unnamed.JallevioDialogHelper;
import unnamed.WindowFlagUtils;

/**
 * 跳转支付webStage的Activity
 *
 */
public class PayActivity extends BaseWebActivity implements IPayJS {
    /**
     * 银联支付成功标识
     */
    private static final String UNION_PAY_SUCC = "success";
    /**
     * 取消支付标识
     */
    public static final String ALI_PAU_CANCEL = "6001";
    /**
     * 标准支付成功
     */
    public static final String ALI_PAU_SUCC = "9000";
    /**
     * 延时支付成功
     */
    public static final String ALI_PAU_SUCC_DELAY = "8000";
    private static final String UNION_PAY_CANCEL = "cancel";
    private static final String CMBLIFT_PAY_SUCC = "1000";
    private static final String CMBLIFT_PAY_CANCEL = "2000";
    private static final String PAY_SUCC = "0";
    private static final String PAY_FAIL = "1";
    private static final int REQUESTCODE_UNION = 10;
    private static final int PAY_BY_WEIXIN = 122;
    private static final String TAG = "PayActivity";
    private static final String SE_TYPE = "seType";
    private static final String MODE = "mode";
    private static final String ORDER_INFO = "orderInfo";
    private static final int MAX_PROGRESS = 100;
    /**
     * AspectJ static join-point descriptors for the execution of onCreate and onDestroy; both are
     * created once in ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    private DefinedDialog mDialog;
    private Dialog mExitConfirmDialog;
    private HashMap<String, Object> mWXReport;
    private Dialog dialog;
    private ShareDialog share;
    private PayManager payManager;
    private String mTitle;
    private String backToUrl;
    private PayType payType;
    private int isTeamBuyOrder;
    private String orderCode;
    /**
     * Starts as an empty string so it is never null before an error code is recorded.
     */
    private String weixinPayErrorCode = "";
    /**
     * Starts empty and stays empty unless a QueryOrderPriceEntity with full order details arrives;
     * it is copied into shareEntity on the success path.
     */
    private String orderPrice = "";
    private String showOrderPrice = "";
    private String appLets;
    /**
     * Pay-success details shared with the page-opening flow, seeded with a new ShareEntity so
     * setters can run before any query response arrives.
     */
    private JSONObject paySucessPageInfo;

    //活动分享
    private ShareEntity shareEntity = new ShareEntity();
    /**
     * Created with the activity itself; PayHandler keeps only a weak reference to it.
     */
    private PayHandler mHandler = new PayHandler(this);

    static {
        // Runs once at class load so both join points exist before onCreate or onDestroy can
        // execute.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PayActivity.java", PayActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jallevio.client.pay.PayActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 238);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroy", "com.jallevio.client.pay.PayActivity", "", "", "", "void"), 962);
    }

    /**
     * 设置窗口截屏模式
     *
     * @param isAvailable 截屏模式参数
     */
    @Override
    public native void setWindowPrivacyMode(String isAvailable);

    /**
     * 防截屏
     *
     * @param isScreenshotsAllowed "true"时传入true
     */
    private void applyWindowPrivacyMode(String isScreenshotsAllowed) {
        // Only the exact string "true" permits screenshots; null, "TRUE" or any other value sets
        // the secure window flag, for example "false" gives setSecure(window, true).
        boolean isAllowed = "true".equals(isScreenshotsAllowed);
        WindowFlagUtils.setSecure(getWindow(), !isAllowed);
    }

    /**
     * Static entry that lets code outside the instance apply the privacy mode on a given activity.
     */
    public static void onWindowPrivacyModeSet(PayActivity activity, String isScreenshotsAllowed) {
        activity.applyWindowPrivacyMode(isScreenshotsAllowed);
    }

    private native void toSinglePageActivity(String url);

    @Override
    public native void dealActionBar();

    @Override
    public native void backToTop();

    /**
     * 根据点击事件类型处理
     *
     * @param clickType 点击类型（左右两侧）
     */
    private void handleActionBarClick(JallevioActionBar.ClickType clickType) {
        // Only the left button triggers back handling; every other click type is ignored.
        if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
            backHandle();
        }
    }

    public static void onActionBarClicked(PayActivity activity, JallevioActionBar.ClickType clickType) {
        activity.handleActionBarClick(clickType);
    }

    /**
     * 获取订单价格
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryOrderPriceEntity event) {
        // A null event leaves orderPrice unchanged.
        if (event == null) {
            return;
        }
        // Both the order details and their detail info must be present; otherwise the earlier
        // price, initially "", is kept.
        if (event.getOrderDetails() != null && event.getOrderDetails().getOrderDetailInfo() != null) {
            orderPrice = event.getOrderDetails().getOrderDetailInfo().getCashPay() + "";
        }
    }

    @Override
    public native void onBackPressed();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Returns before grantResults[0] is read, so an empty result array cannot be indexed.
        if (PermissionUtils.handleEmptyResults(grantResults)) {
            return;
        }
        // For request 32 only the first grant result matters: granted sends the WeChat report,
        // denied shows the permission-deny dialog. Request 4 shows a denial dialog for any denied
        // permissions, and other codes get only the base handling.
        if (32 == requestCode) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sendWXreport();
            } else {
                JallevioDialogHelper.showPermissionDenyById(this, requestCode, mActivityDialogOnDismissListener);
            }
        } else if (requestCode == 4) {
            PermissionUtils.showDeniedDialogIfNeeded(this, permissions, grantResults,
                    mActivityDialogOnDismissListener);
        }
    }

    /**
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryFinishPayShareResp event) {
        // The loading dialog is dismissed first, even when the event is null and nothing else
        // happens.
        dismissmDialog();
        if (event != null) {
            // On a failed query the response's share fields are skipped, but the success page
            // still opens with the local order code, prices and payStatus true.
            if (event.isSuccess()) {
                isTeamBuyOrder = event.getIsTeamBuyOrder();
                shareEntity.setIsTeamBuyOrder(event.getIsTeamBuyOrder());
                shareEntity.setPaySuccessActUrl(event.getPaySuccessActUrl());
                shareEntity.setPaySuccessActBanner(event.getPaySuccessActBanner());
                shareEntity.setPaySuccessPrizeCode(event.getPaySuccessPrizeCode());
                shareEntity.setOrderListUrl(event.getOrderListUrl());
                shareEntity.setHasMpOrder(event.getHasMpOrder());
                shareEntity.setPaymentShare(event.getPaymentShare());
                shareEntity.setTotalPoint(event.getTotalPoint());
            }
            shareEntity.changeNative(true);
            shareEntity.setOrderCode(orderCode);
            shareEntity.setOrderPrice(orderPrice);
            shareEntity.setShowOrderPrice(showOrderPrice);
            shareEntity.setPayStatus(true);
            // Copies the current intent so its extras travel to the success page, then only the
            // target class changes.
            SafeIntent intent = new SafeIntent(getIntent());
            intent.setClass(this, PaySuccessfulActivity.class);
            Bundle data = new Bundle();
            data.putSerializable("shareEntity", shareEntity);
            // error_back_url is added only when message 252 has stored a non-empty backToUrl.
            if (!TextUtils.isEmpty(backToUrl)) {
                intent.putExtra("error_back_url", backToUrl);
            }
            intent.putExtras(data);
            // Started as a new task and followed by finish(), so going back does not return to
            // this pay page.
            ActivitySkipUtils.startActivityNewTask(this, intent);
            finish();
        }
    }

    /**
     * EventBus事件接收
     *
     * @param basePageEvent 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasePageEvent basePageEvent) {
        if (basePageEvent != null) {
            // Type 1 copies the web view title to the action bar; type 2 fills the progress bar to
            // MAX_PROGRESS, but only when the back button is shown. Other types are ignored.
            switch (basePageEvent.getEventType()) {
                case 1:
                    mTitle = wbView.getTitle();
                    receivedTitle(mTitle);
                    break;
                case 2:
                    if (mJallevioActionBar.shouldShowBack()) {
                        mJallevioActionBar.setProgress(MAX_PROGRESS);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public native void jumpToPaySuccessfulActivity(String jsonData);

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(Message message) {
        switch (message.what) {
            case 20:
                // A null URL is passed, so toAllOrders gets no target address from this message.
                toAllOrders(null);
                break;
            case 48:
                // Cases 48, 130 and 132 each ignore a message without obj; here obj's text is
                // parsed as the dial URI.
                if (message.obj != null) {
                    ActivitySkipUtils.startActivitySafely(this,
                            new Intent(Intent.ACTION_DIAL, Uri.parse(message.obj.toString())), null);
                }
                break;
            case 87:
                sdkWxPay(message);
                break;
            case 130:
                if (message.obj != null) {
                    cmblifePay(message.obj.toString());
                }
                break;
            case 132:
                if (message.obj != null) {
                    PageUtils.startActivityByBrowser(this, message.obj.toString());
                }
                break;
            case 252:
                // Only a String obj replaces backToUrl; any other type leaves the previous value
                // in place.
                if (message.obj instanceof String) {
                    backToUrl = (String) message.obj;
                }
                break;
            case 253:
                handlePaySuccess(message);
                break;
            default:
                break;
        }
    }

    /**
     * access$000, access$100, access$200 and access$300 all return the same dismiss listener from
     * the base activity.
     */
    public static IActivityDialogShowChangeListener access$000(PayActivity activity) {
        return activity.mActivityDialogOnDismissListener;
    }

    public static IActivityDialogShowChangeListener access$100(PayActivity activity) {
        return activity.mActivityDialogOnDismissListener;
    }

    public static HashMap access$1000(PayActivity activity) {
        return activity.mWXReport;
    }

    public static String access$1100(PayActivity activity) {
        return activity.weixinPayErrorCode;
    }

    public static String access$1200(PayActivity activity) {
        return activity.appLets;
    }

    public static void access$1300(PayActivity activity, String url) {
        activity.toSinglePageActivity(url);
    }

    public static void access$1400(PayActivity activity) {
        activity.checkShareGift();
    }

    public static void access$1500(PayActivity activity) {
        activity.refreshOrderInfo();
    }

    public static IActivityDialogShowChangeListener access$200(PayActivity activity) {
        return activity.mActivityDialogOnDismissListener;
    }

    public static IActivityDialogShowChangeListener access$300(PayActivity activity) {
        return activity.mActivityDialogOnDismissListener;
    }

    /**
     * Lets the handler and listener classes run the private message, dialog and navigation methods
     * on the given activity.
     */
    public static void access$400(PayActivity activity, Message message) {
        activity.handleMessage(message);
    }

    public static void access$500(PayActivity activity) {
        activity.dismissmDialog();
    }

    public static ShareEntity access$600(PayActivity activity) {
        return activity.shareEntity;
    }

    public static void access$700(PayActivity activity, String url) {
        activity.toAllOrders(url);
    }

    public static PayHandler access$800(PayActivity activity) {
        return activity.mHandler;
    }

    public static void access$900(PayActivity activity, String url) {
        activity.setAfterPay(url);
    }

    private native void backPress();

    private native void checkShareGift();

    private native void cmblifePay(String payInfo);

    private native void dealBackEvent();

    private native void dismissmDialog();

    private native String[] getShareInfo(String data);

    private native String getShareInfoNew(String data);

    private native void handleMessage(Message msg);

    private native void handlePaySuccess(Message message);

    private native void initWebView();

    private native boolean isCashier(String url);

    private native boolean isPayCallback(String url);

    private native void payByWX(String payInfo);

    private native void payByWeixin(Message message);

    private native void refreshOrderInfo();

    private native void sdkPayFlag(Message message);

    private native void sdkWxPay(Message message);

    private native void sdkWxPayReport(Message message);

    private native void sendWXreport();

    private native void setAfterPay(String url);

    private native void showDialog();

    private native void showPayConfirmDialog();

    private native void toAllOrders(String url);

    private native void updateShareEntity(String data);

    @Override
    public native boolean isCmblifeInstall();

    @Override
    public native void isSupportHuaweiPay();

    @Override
    public native boolean isUnionInstall();

    @Override
    public native boolean isWechatInstall();

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onDestroy();

    @Override
    @SuppressLint("MissingSuperCall")
    public void onPause() {
        // Pause handling goes to BaseWebActivity.payActivityPause; the lint suppression covers
        // this method not calling super.onPause itself.
        super.payActivityPause();
    }

    @Override
    public native void payByAlipay(String payInfo);

    @Override
    public native void payByAlipayNew(String payInfo);

    @Override
    public native void payByCmblife(String payInfo);

    @Override
    public native void payByHuaweiPay(String payInfo);

    @Override
    public native void payByPetalPay(String payInfo);

    @Override
    public native void payByUnion(String payInfo);

    @Override
    public native void payByWechat(String payInfo);

    public native void showPayDialog(boolean isSuccess);

    /**
     * Static, and it holds the activity only through a WeakReference, so queued messages do not
     * keep a destroyed activity reachable.
     */
    public static class PayHandler extends Handler {
        public WeakReference<PayActivity> mActivityReference;

        public PayHandler(PayActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public native void handleMessage(Message msg);
    }
}
