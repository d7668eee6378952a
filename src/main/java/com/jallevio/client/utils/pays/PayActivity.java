/*
 * Hosts a payment web page in a WebView and carries out the payments it asks for through native
 * SDKs: Alipay through PayLogic, WeChat through WXPayLogic, UnionPay through UPPayAssistEx, and
 * the cmblife app through CmblifeUtils. A PayJsImpl built on this activity is exposed to the page
 * as jallevioAndroidPay. Each payByXxx method of IPayJS first parses the order JSON in
 * getShareInfo, which stores the order code and prices both in fields and in shareEntity. SDK
 * results come back as Messages, either on the weak-referenced PayHandler or on EventBus. On
 * success the page is told through ecWap.setAfterPay, RefreshMyOrderNumEvent is posted, and the
 * share-gift query is made; a non-null reply to that query opens PaySuccessfulActivity and
 * finishes this screen, while a failure shows a dialog. Back presses and finished page loads are
 * routed by URL substrings that identify the cashier, callback and password pages.
 */
package com.jallevio.client.utils.pays;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.QueryFinishPayShareResp;
import com.huawei.jallevio.data.bean.QueryOrderPriceEntity;
import com.huawei.jallevio.data.manager.PayManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.SinglePageActivity;
import com.jallevio.client.framework.base.BaseWebActivity;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.bean.BasePageEvent;
import com.huawei.jallevio.data.bean.RefreshMyOrderNumEvent;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.huawei.jallevio.data.bean.PaymentShare;
import com.jallevio.client.framework.share.ShareEntity;
import com.huawei.jallevio.data.bean.ShareEventEntity;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.pay.fragment.CmblifeActivity;
import com.jallevio.client.pay.fragment.PaySuccessfulActivity;
import com.jallevio.client.utils.pays.alipay.PayLogic;
import com.jallevio.client.pay.alipay.PayResult;
import com.jallevio.client.utils.pays.callback.IPayJS;
import com.jallevio.client.utils.pays.callback.PayJsImpl;
import com.jallevio.client.utils.pays.callback.PayWebViewClient;
import com.jallevio.client.utils.pays.wxpay.DefinedDialog;
import com.jallevio.client.utils.pays.wxpay.WXPayLogic;
import com.jallevio.client.utils.pays.wxpay.WXUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.jallevio.client.framework.utils.ActivitySkipUtils;
import unnamed.ArrayUtils;
import unnamed.BundleReader;
import unnamed.JsStringUtils;
import unnamed.CmblifeUtils;
import unnamed.JallevioDialogHelper;
import unnamed.CommonDialogBuilder;
import unnamed.DialogFactory;
import unnamed.Logger2;
import unnamed.PageUtils;
import unnamed.RequestCallback;
import unnamed.ShareDialog;
import unnamed.ShareEntityParser;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.UrlConstants;
import com.jallevio.client.framework.utils2.URLUtils;
import com.jallevio.client.framework.web.WebViewUtils;
import com.jallevio.client.framework.jscallback.callback.WebviewCallBack;
import unnamed.WindowFlagUtils;
import com.jallevio.client.framework.jscallback.BaseWebChromeClient;
import com.jallevio.client.pay.BlankActivity;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * 支付管理
 */

@Route(path = "/pay/index")
public class PayActivity extends BaseWebActivity implements IPayJS {

    /**
     * resultStatus values from PayResult that sdkPayFlag counts as a paid order;
     * ALI_PAU_SUCC_DELAY below is accepted exactly the same way.
     */
    public static final String ALI_PAU_SUCC = "9000";

    public static final String ALI_PAU_SUCC_DELAY = "8000";

    private static final String TAG = "PayActivity";

    /**
     * Arguments that setAfterPay passes to ecWap.setAfterPay on the page: PAY_SUCC for success and
     * PAY_FAIL for failure.
     */
    private static final String PAY_SUCC = "0";

    private static final String PAY_FAIL = "1";

    /**
     * Handler code that payByWechat posts, so the WeChat flow, including its progress dialog, runs
     * in handleMessage on the main looper rather than on the JavaScript bridge thread.
     */
    private static final int PAY_BY_WEIXIN = 122;

    /**
     * 分享
     */
    private static final int WEIBO_SHARE_ACTIVITY_REQUEST_CODE = 2;

    /**
     * 银联支付requestCode
     */
    private static final int REQUESTCODE_UNION = 10;

    /**
     * Result string that cmblifePay treats as a successful cmblife payment; any other value shows
     * the failure dialog.
     */
    private static final String CMBLIFT_PAY_SUCC = "1000";

    /**
     * webview加载进度完成
     */
    private static final int MAX_PROGRESS = 100;

    /**
     * Set to null in onDestroy after its pending messages are removed, which is why most senders
     * check it before posting.
     */
    private PayHandler mHandler = new PayHandler(this);
    /**
     * The share dialog currently shown, if any; showShareView refuses to open a second one while
     * it shows, and onDestroy releases it.
     */
    private ShareDialog share;

    /**
     * Collects the order, price and payment-success data over the whole flow and is handed to
     * PaySuccessfulActivity as a Serializable extra. Message 69 in onEvent(Message) replaces it
     * with a newly parsed object.
     */
    private ShareEntity shareEntity = new ShareEntity();
    /**
     * Non-cancelable progress dialog, shown while an SDK call or the share query is pending and
     * closed by dismissmDialog. Its show and dismiss events are forwarded to the shared
     * mActivityDialogOnDismissListener.
     */
    private DefinedDialog mDialog;

    /**
     * Value of the "applets" extra. When it equals "1", confirming the exit dialog opens the order
     * list URL instead of calling toAllOrders.
     */
    private String appLets;

    /**
     * 微信支付结果码，用于上报
     */
    private String weixinPayErrorCode = "";

    /**
     * 是否禁止切屏
     */
    private boolean cutScreenForbidden = false;

    /**
     * 标题
     */
    private String mTitle;

    /**
     * 退出提示弹框
     */
    private Dialog mExitConfirmDialog;

    /**
     * Failure dialog created by showPayDialog. dismissPayDialog closes it and clears the field, so
     * at most one is tracked at a time.
     */
    private Dialog payDialog = null;

    private PayManager payManager;

    /**
     * Order code from the latest pay call's JSON. It is used for the share-gift query and to build
     * the team-buy order URL.
     */
    private String orderCode;

    /**
     * Prices kept as strings from total_fee and show_total_fee. A QueryOrderPriceEntity event can
     * overwrite orderPrice with the cash-pay amount.
     */
    private String orderPrice = "";

    private String showOrderPrice = "";

    /**
     * Copied from the share-gift reply. A value of 1 together with a non-empty orderCode makes
     * toAllOrders open the team-buy order page.
     */
    private int isTeamBuyOrder;

    /**
     * WeChat report data delivered to the handler as message 88. sendWXreport reads it under the
     * keys ORDER, PAY and UUID.
     */
    private HashMap<String, Object> mWXReport;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_page);
        BaseUtils.setDisplaySideMode(this);
        // EventBus is registered before the WebView is set up and the URL is loaded, so events the
        // page triggers during its first load already reach the subscribers below.
        payManager = new PayManager(this);
        EventBus.getDefault().register(this);
        initViews();
        initRefreshLayout();
        initActionBar();
        initWebView();
        mDialog = new DefinedDialog(this, R.style.CustomDialog);
        mDialog.setCancelable(false);
        // The listeners report true when the progress dialog shows and false when it is dismissed;
        // other code reads that state, for example backToTop through mActivityDialogIsShow.
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (mActivityDialogOnDismissListener != null) {
                    mActivityDialogOnDismissListener.mActivityDialogOnDismissListener(true, dialog);
                }
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mActivityDialogOnDismissListener != null) {
                    mActivityDialogOnDismissListener.mActivityDialogOnDismissListener(false, dialog);
                }
            }
        });
        // mLoadUrl is inherited from the base class; the "url" extra is the page that starts the
        // payment.
        mLoadUrl = getIntent().getStringExtra("url");
        appLets = getIntent().getStringExtra("applets");
        loadWebView(mLoadUrl);
    }

    @Override
    public void onDestroy() {
        // Teardown order: EventBus is unregistered so no subscriber runs after destroy. Then the
        // handler's queue is cleared, which drops the 5-second dismiss from payByWeixin and the
        // delayed message 115, and finally every dialog is closed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (share != null) {
            share.release();
            share = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (payManager != null) {
            payManager = null;
        }

        dismissPayDialog();

        dismissmDialog();
        mDialog = null;

        if (mExitConfirmDialog != null && mExitConfirmDialog.isShowing()) {
            mExitConfirmDialog.dismiss();
        }
        mExitConfirmDialog = null;
    }

    /**
     * 初始化webview相关[各个Client以及设置]。
     */
    private void initWebView() {
        WebViewUtils configurator = new WebViewUtils(this, wbView);
        configurator.setWebViewClient(new PayWebViewClient(this));
        configurator.setChromeClient(new BaseWebChromeClient(this));
        configurator.setJsCallback(new WebviewCallBack(this));
        // The interface name "jallevioAndroidPay" is the object the page calls. It is added before
        // setupWebView and before loadWebView in onCreate, so it is in place for the first page.
        wbView.addJavascriptInterface(new PayJsImpl(this), "jallevioAndroidPay");
        configurator.setupWebView();
    }


    /**
     * dealActionBar
     */
    @Override
    public void dealActionBar() {
        // Only the left button is handled, and it goes through the inherited backHandle rather
        // than backPress.
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(type -> {
            if (JallevioActionBar.ClickType.LEFT_BTN == type) {
                backHandle();
            }
        });
    }

    @Override
    public void onBackPressed() {
        backPress();
    }

    private void backPress() {
        // On an ipsCallback page, back opens PAY_CALLBACK_URL in a SinglePageActivity instead of
        // going back. A null or empty URL takes the dealBackEvent branch.
        if (TextUtils.isEmpty(wbView.getUrl()) || !wbView.getUrl().contains("/payment/ipsCallback")) {
            dealBackEvent();
        } else {
            toSinglePageActivity(UrlConstants.PAY_CALLBACK_URL);
        }
    }

    private void dealBackEvent() {
        // Branches are tested in order. On a callback page a SingleMsgEvent with code 64 is posted
        // and the screen leaves through finishAndBackToHomeIfNeeded. On the cashier the user is
        // asked before leaving. Anywhere else the inherited backPressed runs.
        if (isPayCallback(wbView.getUrl())) {
            SingleMsgEvent event = new SingleMsgEvent(null, 64);
            EventBus.getDefault().post(event);
            finishAndBackToHomeIfNeeded();
        } else if (isCashier(wbView.getUrl())) {
            showPayConfirmDialog();
        } else {
            backPressed();
        }
    }

    /**
     * Runs on each page-finished event (BasePageEvent type 2). Password and coupon pages set
     * cutScreenForbidden and callback pages clear it; any other URL returns with no change. In the
     * first two cases BlankActivity is started, which takes this activity through a pause, so
     * onResume passes the new value to WindowFlagUtils.setSecure when it shows again.
     */
    private void flagSecure(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (isCheckPasswd(url)) {
                cutScreenForbidden = true;
            } else if (isPayCallback(url)) {
                cutScreenForbidden = false;
            } else {
                return;
            }
            startBlankActivity();
        }
    }

    private void startBlankActivity() {
        Intent intent = new Intent();
        intent.setClass(PayActivity.this, BlankActivity.class);
        // mTitle is the title from the last BasePageEvent of type 1, and it may still be null if
        // none has arrived.
        intent.putExtra("title", mTitle);
        intent.setFlags(65536);
        startActivity(intent);
    }

    private boolean isCheckPasswd(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        // These are plain substring tests on the whole URL, so a match inside a query string
        // counts too.
        return uri.contains("gateway/checkpassword") || uri.contains("h5_coupon_index.htm")
            || uri.contains("voucherIndex.htm");
    }

    private boolean isPayCallback(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        // Matches both callback and ipsCallback pages. backPress handles ipsCallback before
        // dealBackEvent reaches this test.
        return uri.contains("payment/callback") || uri.contains("payment/ipsCallback");
    }

    private boolean isCashier(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        // Cashier page patterns. A back press on these pages asks for confirmation instead of
        // leaving.
        return uri.contains("mobile_server/index.htm") || uri.contains("cashier/m/index.htm");
    }

    /**
     * showShareView
     *
     * @param entity 分享信息
     */
    private void showShareView(final ShareEntity entity) {
        // Only one share dialog is allowed at a time; a request that arrives while one is showing
        // is ignored.
        if (share != null && share.isShowing()) {
            return;
        }
        share = new ShareDialog(PayActivity.this, entity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a native entity the click opens the order list from
                // shareEntity.getOrderListUrl() through toAllOrders, which also finishes this
                // activity. The dialog is then dismissed if it is still showing.
                if (entity.isNative()) {
                    toAllOrders(shareEntity.getOrderListUrl());
                }
                if (share != null && share.isShowing()) {
                    share.dismissDialog();
                }
            }
        }, mActivityDialogOnDismissListener, null);
        // Request code 2 lets onActivityResult recognize a successful share and call shareSucc.
        share.setShareOptions(WEIBO_SHARE_ACTIVITY_REQUEST_CODE, false);
        share.show();
    }

    /**
     * @param message Message
     */
    private void handleMessage(Message message) {
        // Handler codes: 88 stores WeChat report data, 87 carries a WeChat result code, 81 an
        // Alipay result map, 122 starts WeChat pay, 115 shows the failure dialog, 92 hides the
        // progress dialog, and 144 passes a Boolean to the page. EventBus also delivers code 87,
        // in onEvent(Message).
        switch (message.what) {
            case 88:
                // 微信支付上报数据
                sdkWxPayReport(message);
                break;
            case 87:
                // 微信支付
                sdkWxPay(message);
                break;
            case 81:
                // 支付
                sdkPayFlag(message);
                break;
            case PAY_BY_WEIXIN:
                payByWeixin(message);
                break;
            case 115:
                showPayDialog(false);
                break;
            case 92:
                dismissmDialog();
                break;
            case 144:
                // message.obj is a Boolean, so the concatenation produces
                // isSupportHuaweiPayResult(true) or isSupportHuaweiPayResult(false).
                wbView.loadUrl("javascript:isSupportHuaweiPayResult(" + message.obj + ")", true);
                break;
            default:
                break;
        }
    }

    /**
     * @param message Message
     */
    private void payByWeixin(Message message) {
        // message.obj is the order JSON string from payByWechat. The progress dialog is shown, and
        // its dismissal is scheduled for 5 seconds later, so it closes even if no WeChat result
        // ever arrives.
        if (message.obj != null) {
            showDialog();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissmDialog();
                }
            }, 5000L);
            payByWX(message.obj.toString());
        }
    }

    private void showDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // enable simply mirrors cutScreenForbidden as last set by flagSecure.
        boolean enable = false;
        if (cutScreenForbidden) {
            enable = true;
        }
        WindowFlagUtils.setSecure(getWindow(), enable);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onPause() {
        // Pause handling is delegated to the base class's payActivityPause.
        super.payActivityPause();
    }


    private void payByWX(final String message) {
        // Only isWXAppInstalled is used from this api object. The actual payment goes through
        // WXPayLogic, which is given mHandler for its replies.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        boolean isPaySupported = api.isWXAppInstalled();
        if (!isPaySupported) {
            dismissmDialog();
            ToastUtils.getInstance().showToast(this, R.string.weixin_not_installed);
        } else {
            WXPayLogic wxPayLogic = new WXPayLogic();
            if (mHandler != null) {
                wxPayLogic.wxPay(this, message, mHandler);
            }
        }
    }

    private void sdkWxPayReport(Message message) {
        if (message.obj != null) {
            try {
                // Payloads that are not a HashMap are ignored. The stored map is read later by
                // sendWXreport, once a result code has arrived.
                if (message.obj instanceof HashMap) {
                    mWXReport = (HashMap<String, Object>) message.obj;
                }
            } catch (Exception e) {
                Logger2.instance.error("PayActivity", "catched exception com.jallevio.client.utils.pays.PayActivity.sdkWxPayReport");
            }

        }
    }

    private void sdkPayFlag(Message message) {
        // Alipay result: a null obj shows the failure dialog, and a Map is wrapped in PayResult
        // and its status compared. For example, resultStatus "9000" or "8000" leads to
        // setAfterPay("0"), the share-gift query and an order refresh, while any other status
        // shows the failure dialog. A non-null obj that is not a Map only hides the progress
        // dialog.
        dismissmDialog();
        if (message.obj == null) {
            showPayDialog(false);
        } else if (message.obj instanceof Map) {
            @SuppressWarnings("unchecked") PayResult payResult = new PayResult((Map<String, String>) message.obj);
            String resultStatus = payResult.obtainResultStatus();
            Logger2.instance.info("PayActivity", "result = " + message.obj);
            Logger2.instance.info("PayActivity", "resultStatus = " + resultStatus);

            if (TextUtils.equals(resultStatus, ALI_PAU_SUCC) || TextUtils.equals(resultStatus, ALI_PAU_SUCC_DELAY)) {
                setAfterPay(PAY_SUCC);
                // 查询是否有分享
                checkShareGift();
                refreshOrderInfo();
            } else {
                showPayDialog(false);
            }
        }
    }

    private void setAfterPay(String success) {
        Logger2.instance.info("PayActivity", "支付回调");
        // JavaScript is enabled again before the javascript: URL is loaded so that the call runs.
        // The page receives, for example, ecWap.setAfterPay('0') on success.
        wbView.getSettings().setJavaScriptEnabled(true);
        wbView.loadUrl("javascript:ecWap.setAfterPay('" + success + "')", true);
    }

    private void checkShareGift() {
        // Shows the progress dialog, then asks the server about the share reward for orderCode. A
        // successful reply is passed straight to onEvent(QueryFinishPayShareResp), which opens the
        // success page; onFail does nothing here.
        showDialog();
        payManager.queryFinishPayShare(orderCode, false, new RequestCallback<QueryFinishPayShareResp>() {
            @Override
            public void onSuccess(QueryFinishPayShareResp data) {
                onEvent(data);
            }

            @Override
            public void onFail(int statusCode, String msg) {
            }
        });
    }

    private void refreshOrderInfo() {
        // 刷新订单列表//刷新订单状态
        EventBus.getDefault().post(new RefreshMyOrderNumEvent());
    }

    /**
     * JsStringUtils.toJsCall turns the callback name held in shareEntity into a call expression
     * for the page; an empty name skips the call.
     */
    private void loadSuccFunc() {
        //对于支付成功返回分享成功的回调
        String formatFunc = shareEntity.obtainCallbackFunction();
        if (!BaseUtils.isEmpty(formatFunc)) {
            wbView.getSettings().setJavaScriptEnabled(true);
            wbView.loadUrl("javascript:" + JsStringUtils.toJsCall(formatFunc), true);
            Logger2.instance.info("PayActivity", "其它支付返回分享成功" + formatFunc);
        }
    }

    /**
     * Runs only for shares that came from the page (changeNative(false) in onEvent case 69). A
     * native share navigates through its dialog click instead.
     */
    private void shareSucc() {
        //分享成功送礼
        if (!shareEntity.isNative()) {
            loadSuccFunc();
        }
    }

    private void sdkWxPay(Message message) {
        // message.obj is the WeChat errCode as text. The mapping is -2 to "30000-cancle", -1 to
        // "-1-fail" and 0 to "0-success"; any other code reports as empty. The report is sent now
        // only if the phone-state permission check passes, and otherwise a later grant under
        // request code 32 in onRequestPermissionsResult sends it.
        dismissmDialog();
        if (message.obj != null) {
            try {
                // Reset first, so that a code outside the switch does not report the previous
                // result.
                weixinPayErrorCode = "";
                int errCode = Integer.parseInt(message.obj.toString());
                switch (errCode) {
                    case -2:
                        weixinPayErrorCode = "30000-cancle";
                        break;
                    case -1:
                        weixinPayErrorCode = "-1-fail";
                        break;
                    case 0:
                        weixinPayErrorCode = "0-success";
                        break;
                    default:
                        break;
                }

                if (com.jallevio.client.utils.PermissionUtils.checkPermission(PayActivity.this, Manifest.permission.READ_PHONE_STATE, 32)) {
                    sendWXreport();
                }

                if (0 == errCode) {
                    setAfterPay(PAY_SUCC);
                    // 查询是否有分享
                    checkShareGift();
                    refreshOrderInfo();
                } else {
                    // A non-zero code shows the failure dialog one second later, through handler
                    // message 115.
                    mHandler.sendEmptyMessageDelayed(115, 1000);
                }
            } catch (WindowManager.BadTokenException e) {
                Logger2.instance.error("PayActivity", "catched exception " + e.toString());
            } catch (NumberFormatException e) {
                Logger2.instance.error("PayActivity", "catched NumberFormatException " + e.toString());
            }
        }
    }

    private void sendWXreport() {
        // Null when no message 88 arrived before the result; in that case only an error is logged.
        if (mWXReport == null) {
            Logger2.instance.error("PayActivity", "请求网络失败导致的不能支付");
            return;
        }
        // Runs on JallevioThreadPool and reads mWXReport and weixinPayErrorCode when the task
        // runs. Entries that are missing or of the wrong type go to WXUtil as null, or as an empty
        // UUID.
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                JSONObject jorder = null;
                JSONObject jpay = null;
                String uuid = "";
                if (mWXReport.get("ORDER") instanceof JSONObject) {
                    jorder = (JSONObject) mWXReport.get("ORDER");
                }
                if (mWXReport.get("PAY") instanceof JSONObject) {
                    jpay = (JSONObject) mWXReport.get("PAY");
                }
                if (mWXReport.get("UUID") instanceof String) {
                    uuid = (String) mWXReport.get("UUID");
                }
                WXUtil.sendReport(jorder, jpay, weixinPayErrorCode, uuid, PayActivity.this);
            }

        });
    }

    private void dismissmDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void showPayConfirmDialog() {
        // The confirm button leaves the cashier. With applets "1" it opens the order list page. On
        // a notched screen whose pre_url contains member/order it just finishes. In every other
        // case toAllOrders(null) opens all orders.
        DialogFactory.showConfirm(this, R.string.pay_confirm_dialog_title, R.string.pay_confirm_dialog_content, R.string.pay_confirm_dialog_positive, R.string.order_confirm_dialog_positive, 100, 13,
            new DialogInterface.OnClickListener() {// 取消
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {// 确定
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (!TextUtils.isEmpty(appLets) && "1".equals(appLets)) {
                        toSinglePageActivity(URLConstants.getOrderListUrl());
                    } else {
                        if (ViewUtils.hasNotchInScreen(PayActivity.this)) {
                            String url = getIntent().getStringExtra("pre_url");
                            if (url != null && url.contains("member/order")) {
                                finish();
                                return;
                            }
                        }
                        toAllOrders(null);
                    }
                }
            }, mActivityDialogOnDismissListener);
    }

    private void toSinglePageActivity(String url) {
        // Empty URLs are ignored. This activity is not finished here.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(PayActivity.this, SinglePageActivity.class);
        intent.putExtra("url", url);
        ActivitySkipUtils.startActivityNewTask(PayActivity.this, intent);
    }

    /**
     * 跳转全部订单页面
     *
     * @param orderListUrl 订单URL
     */
    private void toAllOrders(String orderListUrl) {
        Logger2.instance.info("PayActivity", "toAllOrders: ");
        Intent intent = new Intent(this, SinglePageActivity.class);
        // URL priority: the team-buy order page when isTeamBuyOrder is 1 and orderCode is set,
        // then the given URL, then the all-orders URL. For example, isTeamBuyOrder 1 with
        // orderCode "A1" fills TEAM_BUY_ORDER_URL_FORMAT with "A1" and appends the default
        // parameters. Locale.ROOT keeps the formatting independent of the device locale.
        if (isTeamBuyOrder == 1 && !BaseUtils.isEmpty(orderCode)) {
            String url = String.format(Locale.ROOT, UrlConstants.TEAM_BUY_ORDER_URL_FORMAT, orderCode);
            Logger2.instance.error("PayActivity", "----jdoe toAllOrders url=" + url);
            String process = URLUtils.addDefaultParams(url);
            Logger2.instance.error("PayActivity", "----2222 jdoe toAllOrders url=" + process);
            intent.putExtra("url", process);
        } else {
            if (BaseUtils.isEmpty(orderListUrl)) {
                intent.putExtra("url", URLConstants.getAllOrdersUrl());
            } else {
                intent.putExtra("url", orderListUrl);
            }
        }
        startActivity(intent);
        // Every path finishes this activity after the order page is started.
        finish();
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  请求返回码
     * @param intent      intent对象
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent returns early for every request code, including the UnionPay one, so no
        // dialog appears in that case.
        if (isFinishing() || intent == null) {
            return;
        }
        if (WEIBO_SHARE_ACTIVITY_REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            // 分享成功，送礼
            shareSucc();
        } else if (requestCode == REQUESTCODE_UNION) {
            BundleReader bundleReader = new BundleReader(intent.getExtras());
            String str = bundleReader.getString("pay_result");
            if ("success".equalsIgnoreCase(str)) {
                checkShareGift();
                refreshOrderInfo();
            } else {
                showPayDialog(false);
            }
        }
    }

    @Override
    public void payByAlipay(String data) {
        // getShareInfo is called for its side effects on orderCode, the prices and shareEntity;
        // its return value is not used here. PayLogic is given mHandler for its replies.
        getShareInfo(data);
        if (mHandler != null) {
            PayLogic.pay(this, mHandler, data);
        }
    }

    /**
     * @param data 支付数据
     */
    @Override
    public void payByWechat(String data) {
        getShareInfo(data);
        // This posts to the handler instead of calling payByWX directly, because WebView
        // JavaScript interface methods run on a background thread while the dialogs have to be
        // shown on the main thread.
        Message message = Message.obtain();
        message.what = PAY_BY_WEIXIN;
        message.obj = data;
        if (null != mHandler) {
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void payByUnion(String data) {
        // Needs the mode, seType and orderInfo form of the JSON: index 2 (orderInfo) is passed as
        // the order information and index 0 (mode) as the mode.
        String[] shareInfo = getShareInfo(data);
        UPPayAssistEx.startPay(this, null, null, shareInfo[2], shareInfo[0]);
    }

    @Override
    public void payByHuaweiPay(String data) {
        // Same array as payByUnion, with seType at index 1 passed as the last argument to
        // startSEPay.
        String[] shareInfo = getShareInfo(data);
        UPPayAssistEx.startSEPay(this, null, null, shareInfo[2], shareInfo[0], shareInfo[1]);
    }

    @Override
    public boolean isUnionInstall() {
        return UPPayAssistEx.checkWalletInstalled(this);
    }

    @Override
    public void isSupportHuaweiPay() {
        // Every outcome ends in handler message 144 while mHandler is still set, so the page
        // receives an answer. Only a TSMCert of "04" counts as supported; onError and a thrown
        // exception both report false.
        try {
            UPPayAssistEx.getSEPayInfo(this, new UPQuerySEPayInfoCallback() {
                @Override
                public void onResult(String TSMInfo, String TSMCert, int spId, Bundle extraInfo) {
                    Logger2.instance.info("PayActivity", "getSEPayInfo onResult = " + TSMInfo + " seType = " + TSMCert);
                    boolean result = false;
                    if ("04".equals(TSMCert)) {
                        result = true;
                    }
                    Message message = Message.obtain();
                    message.what = 144;
                    message.obj = result;
                    if (mHandler != null) {
                        mHandler.sendMessage(message);
                    }
                }

                @Override
                public void onError(String errorCode, String errorDesc, String failedTsmCode, String failedPaymentType) {
                    Logger2.instance.info("PayActivity", "getSEPayInfo onError errorCode = " + failedTsmCode + " errorDesc = " + failedPaymentType);
                    Message message = Message.obtain();
                    message.what = 144;
                    message.obj = false;
                    if (mHandler != null) {
                        mHandler.sendMessage(message);
                    }
                }
            });
        } catch (Exception e) {
            Logger2.instance.error("PayActivity", "isSupportHuaweiPay error, msg = " + e.getMessage());
            Message message = Message.obtain();
            message.what = 144;
            message.obj = false;
            if (mHandler != null) {
                mHandler.sendMessage(message);
            }
        }
    }

    private String[] getShareInfo(String data) {
        // Returns null if data is not JSON or has neither form. It returns [submit_url] when only
        // submit_url is present, and [mode, seType, orderInfo] when all three keys exist, which
        // replaces the first form. For example, {"order_code":"A1","submit_url":"u"} sets
        // orderCode to "A1" and returns ["u"]. Order and price keys that are absent leave the
        // earlier values unchanged.
        String[] shareInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("order_code")) {
                orderCode = jsonObject.getString("order_code");
                shareEntity.setOrderCode(orderCode);
            }
            if (jsonObject.has("total_fee")) {
                orderPrice = jsonObject.getString("total_fee");
                shareEntity.setOrderPrice(orderPrice);
            }
            if (jsonObject.has("show_total_fee")) {
                showOrderPrice = jsonObject.getString("show_total_fee");
                shareEntity.setShowOrderPrice(showOrderPrice);
            }
            if (jsonObject.has("submit_url")) {
                shareInfo = new String[1];
                shareInfo[0] = jsonObject.getString("submit_url");
            }

            if (jsonObject.has("mode") && jsonObject.has("seType") && jsonObject.has("orderInfo")) {
                shareInfo = new String[3];
                shareInfo[0] = jsonObject.getString("mode");
                shareInfo[1] = jsonObject.getString("seType");
                shareInfo[2] = jsonObject.getString("orderInfo");
            }
        } catch (JSONException e) {
            Logger2.instance.error("PayActivity", "getShareInfo JSONException = " + e.toString());
        }
        return shareInfo;
    }

    @Override
    public void payByCmblife(String data) {
        // Index 0 holds submit_url, or mode when the three-key form is present. A non-empty string
        // returned by CmblifeUtils.pay is shown as a toast; the payment result arrives later as
        // EventBus message 130.
        String[] shareInfo = getShareInfo(data);
        String orderData = CmblifeUtils.pay(PayActivity.this, shareInfo[0], CmblifeActivity.class, "jallevio_pay");
        if (!TextUtils.isEmpty(orderData)) {
            ToastUtils.getInstance().showToast(PayActivity.this, orderData);
        }
    }

    private void cmblifePay(String msg) {
        dismissmDialog();
        // "1000" runs the share-gift query and an order refresh; any other message shows the
        // failure dialog.
        if (CMBLIFT_PAY_SUCC.equals(msg)) {
            // 查询是否有分享
            checkShareGift();
            refreshOrderInfo();
        } else {
            showPayDialog(false);
        }
    }

    @Override
    public boolean isCmblifeInstall() {
        return CmblifeUtils.isInstalled(PayActivity.this);
    }

    /**
     * 跳转本地支付成功页面
     *
     * @param data 支付成功信息
     */
    @Override
    public void jumpToPaySuccessfulActivity(String data) {
        // Only keys that are present are copied. Order and reward fields go straight into
        // shareEntity, while shareTitle, buoyIcon, shareBannerUrl, shareContent and
        // shareActivityCodeUrl go into a new PaymentShare attached to it.
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("getHonorCardUrl")) {
                shareEntity.setGetHonorCardUrl(jsonObject.getString("getHonorCardUrl"));
            }
            if (jsonObject.has("honorCardTips")) {
                shareEntity.setHonorCardTips(jsonObject.getString("honorCardTips"));
            }
            if (jsonObject.has("orderCode")) {
                shareEntity.setOrderCode(jsonObject.getString("orderCode"));
            }
            if (jsonObject.has("orderPrice")) {
                shareEntity.setOrderPrice(jsonObject.getString("orderPrice"));
            }
            if (jsonObject.has("paySuccessPrizeCode")) {
                shareEntity.setPaySuccessPrizeCode(jsonObject.getString("paySuccessPrizeCode"));
            }
            if (jsonObject.has("paySuccessActBanner")) {
                shareEntity.setPaySuccessActBanner(jsonObject.getString("paySuccessActBanner"));
            }
            if (jsonObject.has("hasMpOrder")) {
                shareEntity.setHasMpOrder(jsonObject.getString("hasMpOrder"));
            }
            PaymentShare paymentShare = new PaymentShare();
            if (jsonObject.has("shareTitle")) {
                paymentShare.setActivityTitle(jsonObject.getString("shareTitle"));
            }
            if (jsonObject.has("buoyIcon")) {
                paymentShare.setBuoyIcon(jsonObject.getString("buoyIcon"));
            }
            if (jsonObject.has("shareBannerUrl")) {
                paymentShare.setActivityIcon(jsonObject.getString("shareBannerUrl"));
            }
            if (jsonObject.has("shareContent")) {
                paymentShare.setActivityContent(jsonObject.getString("shareContent"));
            }
            if (jsonObject.has("shareActivityCodeUrl")) {
                paymentShare.setActivityUrl(jsonObject.getString("shareActivityCodeUrl"));
            }
            if (jsonObject.has("discountAmount")) {
                shareEntity.setDiscountAmount(jsonObject.getString("discountAmount"));
            }
            shareEntity.setPaymentShare(paymentShare);
            shareEntity.setPayStatus(true);
        } catch (JSONException e) {
            // Malformed JSON clears the order fields and sets payStatus to false, but the success
            // page is still opened below.
            shareEntity.setGetHonorCardUrl("");
            shareEntity.setHonorCardTips("");
            shareEntity.setOrderCode("");
            shareEntity.setOrderPrice("");
            shareEntity.setPaySuccessActBanner("");
            shareEntity.setPaySuccessPrizeCode("");
            shareEntity.setPayStatus(false);
            shareEntity.setDiscountAmount("");
            Logger2.instance.error("PayActivity", "getShareInfo JSONException = " + e.toString());
        }
        EventBus.getDefault().post(new RefreshMyOrderNumEvent());
        // The new intent is built from this activity's intent, retargeted to PaySuccessfulActivity
        // and given shareEntity; the activity then finishes.
        SafeIntent intent = new SafeIntent(getIntent());
        intent.setClass(PayActivity.this, PaySuccessfulActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("shareEntity", shareEntity);
        intent.putExtras(bundle);
        ActivitySkipUtils.startActivityNewTask(PayActivity.this, intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // Any non-empty String posted on EventBus is treated as payment-success JSON and opens the
        // success page.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        jumpToPaySuccessfulActivity(msg);
    }

    /**
     * @param message Message
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        // EventBus codes: 20 opens all orders, 48 dials the URI held in obj, 69 parses a share
        // from the page, 87 is a WeChat result, 130 a cmblife result, and 132 opens a product URL.
        switch (message.what) {
            case 20:
                toAllOrders(null);
                break;
            case 48:
                if (message.obj != null) {
                    ActivitySkipUtils.startActivityWithOptions(this, new Intent(Intent.ACTION_DIAL,
                        Uri.parse(message.obj.toString())), null);
                }
                break;
            case 69:
                try {
                    if (message.obj != null) {
                        // Replaces shareEntity as a whole, which drops the order data collected so
                        // far. changeNative(false) marks the share as coming from the page, so
                        // shareSucc later runs the page's callback.
                        shareEntity = ShareEntityParser.parseShareEntity(message.obj.toString());
                        shareEntity.changeNative(false);
                        showShareView(shareEntity);
                    }
                } catch (JSONException e) {
                    Logger2.instance.error(TAG, "SHARE JSONException: " + e.toString());
                }
                break;
            case 87:
                sdkWxPay(message);
                break;
            case 130:
                if (null != message.obj) {
                    cmblifePay(message.obj.toString());
                }
                break;
            case 132:
                if (message.obj != null) {
                    PageUtils.startActivityByPrdUrlDefault(this, message.obj.toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param queryFinishPayShareResp 实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryFinishPayShareResp queryFinishPayShareResp) {
        // A null reply only hides the progress dialog. A reply that is not successful still opens
        // the success page, just without the server's share data.
        dismissmDialog();
        if (queryFinishPayShareResp != null) {
            if (queryFinishPayShareResp.isSuccess()) {
                isTeamBuyOrder = queryFinishPayShareResp.getIsTeamBuyOrder();
                shareEntity.setIsTeamBuyOrder(queryFinishPayShareResp.getIsTeamBuyOrder());
                shareEntity.setPaySuccessActUrl(queryFinishPayShareResp.getPaySuccessActUrl());
                shareEntity.setPaySuccessActBanner(queryFinishPayShareResp.getPaySuccessActBanner());
                shareEntity.setPaySuccessPrizeCode(queryFinishPayShareResp.getPaySuccessPrizeCode());
                shareEntity.setOrderListUrl(queryFinishPayShareResp.getOrderListUrl());
                shareEntity.setHasMpOrder(queryFinishPayShareResp.getHasMpOrder());
                shareEntity.setPaymentShare(queryFinishPayShareResp.getPaymentShare());
            }

            //走到这里可以直接跳转本地支付成功页面
            shareEntity.changeNative(true);
            // The order code and prices are always taken from the activity fields, overriding
            // whatever shareEntity held before.
            shareEntity.setOrderCode(orderCode);
            shareEntity.setOrderPrice(orderPrice);
            shareEntity.setShowOrderPrice(showOrderPrice);
            shareEntity.setPayStatus(true);
            SafeIntent intent = new SafeIntent(getIntent());
            intent.setClass(PayActivity.this, PaySuccessfulActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("shareEntity", shareEntity);
            intent.putExtras(bundle);
            ActivitySkipUtils.startActivityNewTask(PayActivity.this, intent);
            finish();
        }
    }

    /**
     * @param queryOrderPriceEntity 订单价格
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryOrderPriceEntity queryOrderPriceEntity) {
        if (queryOrderPriceEntity == null) {
            return;
        }

        // Only the cash-pay amount is kept, as a string, and only when both nested objects are
        // present. For example, a value of 99.5 becomes "99.5".
        if (queryOrderPriceEntity.getOrderDetails() != null && queryOrderPriceEntity.getOrderDetails().getOrderDetailInfo() != null) {
            orderPrice = "" + queryOrderPriceEntity.getOrderDetails().getOrderDetailInfo().getCashPay();
        }
    }

    /**
     * @param event 网页发出的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasePageEvent event) {
        if (event == null) {
            return;
        }
        // Type 1 stores the WebView title in mTitle, which is later passed to BlankActivity. Type
        // 2 fills the progress bar if it is showing and reapplies flagSecure for the current URL.
        switch (event.getEventType()) {
            case 1:
                mTitle = wbView.getTitle();
                receivedTitle(mTitle);
                break;
            case 2:
                if (mJallevioActionBar.isProgressShowing()) {
                    mJallevioActionBar.setProgress(MAX_PROGRESS);
                }
                flagSecure(wbView.getUrl());
                break;
            default:
                break;
        }
    }

    /**
     * @param event 分享成功的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareEventEntity event) {
        // A share event only closes the progress dialog.
        dismissmDialog();
    }

    @Override
    public void backToTop() {
        super.backToTop();
        //支付界面弹窗不滚动了
        if (mActivityDialogIsShow) {
            return;
        }
        if (wbView != null) {
            wbView.scrollTo(0, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty result arrays, as delivered when a request is interrupted, are ignored. Request 32
        // is the phone-state check made in sdkWxPay.
        if (ArrayUtils.isEmpty(grantResults)) {
            return;
        }
        if (32 == requestCode) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sendWXreport();
            } else {
                JallevioDialogHelper.showPermissionDenyById(PayActivity.this, requestCode, mActivityDialogOnDismissListener);
            }
        }
    }

    public void showPayDialog(final boolean paySuccess) {
        try {
            // Any earlier failure dialog is closed first. Every caller in this class passes false,
            // so confirming closes the dialog and sends '1' through setAfterPay; with true,
            // confirming opens the order list instead.
            dismissPayDialog();
            final CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(this, 1);
            dialogBuilder.setType(11);
            dialogBuilder.setMessage(R.string.pay_failed);
            dialogBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (paySuccess) {
                        toAllOrders(shareEntity.getOrderListUrl());
                    }
                    dismissPayDialog();
                    if (!paySuccess && mHandler != null) {
                        setAfterPay(PAY_FAIL);
                    }

                }
            });
            dialogBuilder.setOnDismissListener(mActivityDialogOnDismissListener);
            payDialog = dialogBuilder.create();
            payDialog.show();
        } catch (RuntimeException re) {
            Logger2.instance.error("PayActivity", re.getMessage());
        } catch (Exception e) {
            Logger2.instance.error("PayActivity", "com.jallevio.client.utils.pays.PayActivity.showPayDialog");
        }
    }

    private void dismissPayDialog() {
        // Clears the field even when the dialog is no longer showing, so the next showPayDialog
        // starts fresh.
        if (payDialog != null) {
            if (payDialog.isShowing()) {
                payDialog.dismiss();
            }
            payDialog = null;
        }
    }

    /**
     * PayHandler
     */
    public static class PayHandler extends Handler {
        /**
         * A weak reference, so queued or delayed messages do not keep a destroyed activity alive;
         * messages that arrive after the activity has been collected are dropped.
         */
        WeakReference<PayActivity> mActivityReference;

        PayHandler(PayActivity act) {
            mActivityReference = new WeakReference<>(act);
        }

        /**
         * 消息处理
         */
        @Override
        public void handleMessage(Message message) {
            // The activity's private handleMessage does the dispatch.
            PayActivity activity = mActivityReference.get();
            if (activity != null) {
                activity.handleMessage(message);
            }
        }
    }
}
