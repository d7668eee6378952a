/*
 * Exposes a JavaScript bridge to web pages: each @JavascriptInterface method can be called from
 * page scripts, and it either answers at once with device, app or setting data (often as a JSON
 * string) or turns the call into an EventBus event for subscribers elsewhere to act on. Events
 * take three shapes: a raw android.os.Message keyed by what, a SingleMsgEvent that carries a code
 * plus an optional Message with a Bundle, or a dedicated entity class. Because android.os.Message
 * is final and EventBus matches subscribers by event type, the same number sent as a raw Message
 * and inside a SingleMsgEvent reaches subscribers of different types. The Context, set by the
 * constructor or by init, is the shared state used for lookups and handed to share, pay, WeChat
 * and clipboard helpers. h5CallNative and showTools parse JSON and pick a handler by a name field,
 * and pay and share requests resolve their component through VMRouter on every call.
 */
package com.jallevio.client.framework.jscallback.callback;

import com.jallevio.client.framework.constant.AppIdsConstants;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.bean.CartEventEntity;
import com.jallevio.client.framework.bean.ClearCacheBean;
import com.jallevio.client.framework.bean.DeviceInfoBean;
import com.huawei.jallevio.data.bean.RefreshMyOrderNumEvent;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.FinishAhsEvent;
import com.jallevio.client.framework.entity.PullRefreshEntity;
import com.jallevio.client.base.entities.PullThirdApp;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.storage.entities.StartActivityEventEntity;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.framework.rn.vapi.VApiConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.pay.IComponentPay;
import com.jallevio.client.framework.service.component.in.pay.PayType;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import com.jallevio.client.framework.jscallback.bi.BIJSImpl;
import com.jallevio.client.framework.jscallback.bi.IBIJS;
import com.jallevio.client.framework.utils.WebViewPageUtils;
import unnamed.AnalyticsControl;
import unnamed.AndroidVersion;
import unnamed.AppGlobals;
import com.jallevio.client.framework.constant.AgreementConstants;
import com.jallevio.client.framework.web.BaseWebCallback;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.utils.EmuiUtils;
import unnamed.DeviceInfoHelper;
import unnamed.DeviceUtils;
import unnamed.JsStringUtils;
import unnamed.LogManager;
import unnamed.MarketDialogHelper;
import com.jallevio.client.apm.utils.NetworkUtils;
import com.jallevio.client.framework.utils.AppUtils;
import unnamed.RnRouter;
import unnamed.RootChecker;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.ShareHelper;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.UIViewUtils;
import com.jallevio.client.framework.constant.EnvConstants;
import unnamed.ViewUtils3;

/**
 * Serves both as the page bridge and, through IComponent, as a routable component whose init
 * supplies the context; IBIJS is met by delegating to a BIJSImpl.
 */
public class WebviewCallBack extends BaseWebCallback implements IBIJS, IComponent {
    private static final String TAG = "WebviewCallBack";
    /**
     * Assigned only in the Context constructor; init and the no-argument constructor leave it as
     * it was.
     */
    private IBIJS biCallback;
    /**
     * Used by most bridge methods; copyLogisticsNo, isMagicWindowEnabled and
     * jumpToPaySuccessfulActivity test it for null before use, while the other methods pass it
     * straight to their helpers.
     */
    private Context context;

    /**
     * Leaves both fields null, so init has to supply the context before any context-based bridge
     * method runs.
     */
    public WebviewCallBack() {
    }

    /**
     * Builds the BI delegate from the same context, so both work against one Context instance.
     */
    public WebviewCallBack(Context context) {
        this.context = context;
        this.biCallback = new BIJSImpl(context);
    }

    /**
     * Replaces only the context; the BI delegate is not rebuilt here.
     */
    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * Returns whatever the BIJSImpl delegate returns, which needs the delegate created by the
     * Context constructor.
     */
    @Override
    @JavascriptInterface
    public String getBIReportCommParams() {
        return biCallback.getBIReportCommParams();
    }

    /**
     * Logs its own name and has no other effect; the deprecated methods below that only log behave
     * the same way.
     */
    @JavascriptInterface
    @Deprecated
    public void isGreaterKitkat() {
        LogManager.Companion.logInfo(TAG, "isGreaterKitkat");
    }

    @JavascriptInterface
    @Deprecated
    public void isButtonExist() {
        LogManager.Companion.logInfo(TAG, "isButtonExist");
    }

    @JavascriptInterface
    @Deprecated
    public void setGalleryIndex(int menuNum, int contentNum, int selectMenu, int currentContent) {
        LogManager.Companion.logInfo(TAG, "setGalleryIndex");
    }

    /**
     * Returns an empty string on every call.
     */
    @JavascriptInterface
    @Deprecated
    public String getBaseUrl() {
        LogManager.Companion.logInfo(TAG, "getBaseUrl");
        return "";
    }

    @JavascriptInterface
    public String getModel() {
        return BaseUtils.getDeviceModel();
    }

    /**
     * Returns NetworkUtils' type string for the current context as is.
     */
    @JavascriptInterface
    public String getNetworkStatus() {
        return NetworkUtils.getNetworkType(this.context);
    }

    @JavascriptInterface
    public boolean isPad() {
        return DeviceUtils.isTablet(this.context);
    }

    /**
     * Hands back the static URLConstants.clientVersion string unchanged.
     */
    @JavascriptInterface
    public String getClientVersionCode() {
        return URLConstants.clientVersion;
    }

    /**
     * Returns the same value as getModel and adds one log line.
     */
    @JavascriptInterface
    public String getSystemModel() {
        LogManager.Companion.logInfo(TAG, "getSystemModel");
        return BaseUtils.getDeviceModel();
    }

    @JavascriptInterface
    public void refreshActionbar() {
        LogManager.Companion.logInfo(TAG, "refreshActionbar");
        // The refresh event is posted only while the user is logged in; otherwise the call does
        // nothing beyond logging.
        if (JallevioFrameworkApplication.getInstance().isLoggedIn()) {
            // Posted as a raw Message rather than a SingleMsgEvent, so only subscribers that take
            // Message see code 82.
            Message msg = Message.obtain();
            msg.what = 82;
            EventBus.getDefault().post(msg);
        }
    }

    /**
     * The page's JSON goes into a Bundle under the key param, and code 218 is set both on the
     * Message and on the SingleMsgEvent, so a subscriber can read it from either one.
     */
    @JavascriptInterface
    public void getLocationInJson(String params) {
        Bundle bundle = new Bundle();
        bundle.putString("param", params);
        Message msg = Message.obtain();
        msg.setData(bundle);
        msg.what = 218;
        SingleMsgEvent singleMsgEvent = new SingleMsgEvent(msg, 218);
        EventBus.getDefault().post(singleMsgEvent);
    }

    /**
     * Uses the same code 218 as getLocationInJson but with a null Message, so a subscriber for
     * that code has to cope with no bundle.
     */
    @JavascriptInterface
    public void getStoreLngAndLatInJson() {
        SingleMsgEvent singleMsgEvent = new SingleMsgEvent(null, 218);
        EventBus.getDefault().post(singleMsgEvent);
    }

    /**
     * Same shape as getLocationInJson with code 168; the string is passed on without any JSON
     * check.
     */
    @JavascriptInterface
    public void showLocationPop(String param) {
        LogManager.Companion.logInfo(TAG, "showLocationPop  jsonParam");
        Bundle bundle = new Bundle();
        bundle.putString("param", param);
        Message msg = Message.obtain();
        msg.setData(bundle);
        msg.what = 168;
        SingleMsgEvent singleMsgEvent = new SingleMsgEvent(msg, 168);
        EventBus.getDefault().post(singleMsgEvent);
    }

    /**
     * Delegates with an empty string, so the posted event still carries a bundle whose param is
     * empty.
     */
    @JavascriptInterface
    public void showLocationPop() {
        LogManager.Companion.logInfo(TAG, "showLocationPop");
        showLocationPop("");
    }

    /**
     * Code 170 with no Message; nothing is returned to the page from this call.
     */
    @JavascriptInterface
    public void getLngAndLatInJson() {
        SingleMsgEvent singleMsgEvent = new SingleMsgEvent(null, 170);
        EventBus.getDefault().post(singleMsgEvent);
    }

    @JavascriptInterface
    public String getTID() {
        return BaseUtils.getShareTid(this.context);
    }

    /**
     * Returns nothing to the page; it posts SingleMsgEvent code 183 with no Message, which is a
     * different event type from the raw Message with what 183 posted by openMyHuaweiService.
     */
    @JavascriptInterface
    public void getUDID() {
        EventBus.getDefault().post(new SingleMsgEvent(null, 183));
    }

    @JavascriptInterface
    @Deprecated
    public void getClientVersion() {
        LogManager.Companion.logInfo(TAG, "getClientVersion");
    }

    /**
     * Returns true without checking the device version.
     */
    @JavascriptInterface
    @Deprecated
    public boolean isUploLlipop() {
        LogManager.Companion.logInfo(TAG, "isUploLlipop");
        return true;
    }

    @JavascriptInterface
    @Deprecated
    public void getClientVersionAndBuildNumber() {
        LogManager.Companion.logInfo(TAG, "getClientVersionAndBuildNumber");
    }

    /**
     * Returns an empty string on every call; getSN below does the same.
     */
    @JavascriptInterface
    @Deprecated
    public String getIMEI() {
        LogManager.Companion.logInfo(TAG, "getIMEI");
        return "";
    }

    @JavascriptInterface
    @Deprecated
    public String getSN() {
        LogManager.Companion.logInfo(TAG, "getSN");
        return "";
    }

    /**
     * Returns true without checking the network.
     */
    @JavascriptInterface
    @Deprecated
    public boolean isNetworkConnected() {
        LogManager.Companion.logInfo(TAG, "isNetworkConnected");
        return true;
    }

    @JavascriptInterface
    @Deprecated
    public void logOut() {
        LogManager.Companion.logInfo(TAG, "logOut");
    }

    /**
     * Posts two events in a fixed order: PullRefreshEntity(true) first, then SingleMsgEvent code
     * 64 with no Message.
     */
    @JavascriptInterface
    public void finishRushPage() {
        EventBus.getDefault().post(new PullRefreshEntity(true));
        LogManager.Companion.logInfo(TAG, "finishRushPage");
        SingleMsgEvent singleMsgEvent = new SingleMsgEvent(null, 64);
        EventBus.getDefault().post(singleMsgEvent);
    }

    @JavascriptInterface
    public void finishAshPage() {
        FinishAhsEvent finishAhsEvent = new FinishAhsEvent();
        EventBus.getDefault().post(finishAhsEvent);
    }

    @JavascriptInterface
    @Deprecated
    public void logOutNew(String from) {
        LogManager.Companion.logInfo(TAG, "logOutNew");
    }

    /**
     * Delivery is left to CartEventEntity's own sendToTarget with code 112, not to this class's
     * EventBus calls.
     */
    @JavascriptInterface
    public void goShopping() {
        LogManager.Companion.logDebug(TAG, "购物车去shopping");
        new CartEventEntity(112).sendToTarget();
    }

    /**
     * Posts what 22 with obj false; onReturn(String) falls back here for empty input and otherwise
     * posts the same code with the page's needNativeBack flag.
     */
    @JavascriptInterface
    public void onReturn() {
        LogManager.Companion.logInfo(TAG, "onReturn");
        Message msg = Message.obtain();
        msg.what = 22;
        msg.obj = false;
        EventBus.getDefault().post(msg);
    }

    /**
     * Matches shareForMinProgram exactly: both post what 148 with the raw parameter string in obj.
     */
    @JavascriptInterface
    public void shareForMinProgramNew(String param) {
        Message msg = Message.obtain();
        msg.what = 148;
        msg.obj = param;
        EventBus.getDefault().post(msg);
    }

    /**
     * Dispatches on the JSON field method; every route except onReturn gets the whole JSON object
     * and reads its own fields from it.
     */
    @JavascriptInterface
    public void h5CallNative(String param) {
        try {
            LogManager.info(TAG, "h5CallNative");
            JSONObject jsonObj = new JSONObject(param);
            // Without a method field the call just returns, and no callback is sent to the page.
            if (!jsonObj.has("method")) {
                LogManager.error(TAG, "h5CallNative No required parameters");
                return;
            }
            String methodName = jsonObj.optString("method");
            if ("onReturn".equals(methodName)) {
                // Only the params field is passed on, as text that onReturn(String) parses again;
                // if params is missing, optString yields "" and the no-argument onReturn posts
                // false.
                onReturn(jsonObj.optString("params"));
            } else if ("getRealNameCode".equals(methodName)) {
                RnRouter.getRealNameCode(this.context, jsonObj);
            } else if ("jumpOtherApp".equals(methodName)) {
                RnRouter.jumpOtherApp(this.context, jsonObj);
            } else if ("jumpMiniProgram".equals(methodName)) {
                RnRouter.jumpMiniProgram(this.context, jsonObj);
            } else if ("jumpBrowser".equals(methodName)) {
                RnRouter.jumpBrowser(this.context, jsonObj);
            } else if ("gotoMarket".equals(methodName)) {
                RnRouter.gotoMarket(this.context, jsonObj);
            } else {
                // An unknown method is answered through the page's callback field with the
                // NOT_SUPPORTED code and message; if callback is absent, optString gives an empty
                // callback name.
                LogManager.warn(TAG, "h5CallNative unsupported methodName");
                String callback = jsonObj.optString("callback");
                HashMap<String, Object> result = new HashMap<>();
                VApiConstants.IRnMessage notSupported = VApiConstants.IRnMessage.NOT_SUPPORTED;
                result.put("code", notSupported.getCode());
                result.put("message", notSupported.getMessage());
                RnRouter.callbackToH5(callback, result);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; no answer reaches the page because the callback name
            // cannot be read.
            LogManager.Companion.logError(TAG, "h5CallNative JSONException");
        }
    }

    @JavascriptInterface
    public void onReturn(String param) {
        LogManager.Companion.logInfo(TAG, "onReturn param");
        // Empty input takes the no-argument path and posts false.
        if (BaseUtils.isEmpty(param)) {
            onReturn();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(param);
            // getBoolean throws when needNativeBack is missing or cannot be read as a boolean, so
            // {"needNativeBack":true} posts what 22 with obj true, while {} logs and posts
            // nothing, unlike the empty-string case.
            boolean isNativeBack = jsonObject.getBoolean("needNativeBack");
            Message msg = Message.obtain();
            msg.what = 22;
            msg.obj = isNativeBack;
            EventBus.getDefault().post(msg);
        } catch (JSONException e) {
            LogManager.Companion.logError(TAG, "onReturn param exception");
        }
    }

    @JavascriptInterface
    public void closeDialog() {
        LogManager.Companion.logInfo(TAG, "closeDialog");
    }

    /**
     * Both strings must be non-null; if either is null the report is dropped after the log line.
     */
    @JavascriptInterface
    public void dataReport(String param1, String param2) {
        LogManager.Companion.logInfo(TAG, "dataReport");
        if (param1 != null && param2 != null) {
            AnalyticsControl.onEventWithStrings(this.context, param1, param2);
        }
    }

    @JavascriptInterface
    @Deprecated
    public void newAddressCallback() {
        LogManager.Companion.logInfo(TAG, "newAddressCallback");
    }

    @JavascriptInterface
    public void shareToWeChat(String param) {
        LogManager.Companion.logInfo(TAG, "shareToWeChat");
        // Three gates come before parsing: a non-null value, JSON text according to JsStringUtils,
        // and WeChat installed according to WeiXinUtil; failing any one of them logs illegal
        // param.
        if (param != null && JsStringUtils.isJsonString(param) && WeiXinUtil.isInstallWXapp(this.context)) {
            try {
                ShareEntity shareEntity = new Gson().fromJson(param, ShareEntity.class);
                // A null parse result is logged instead of being shared.
                if (shareEntity == null) {
                    LogManager.Companion.logError(TAG, "shareEntity is null");
                } else {
                    WeiXinUtil.sendPage(this.context, true, shareEntity);
                }
            } catch (JsonSyntaxException exception) {
                LogManager.Companion.logError(TAG, "json parsing error");
            }
            // Returning here keeps a parse failure or a null entity from also logging illegal
            // param.
            return;
        }
        LogManager.Companion.logError(TAG, "illegal param");
    }

    @JavascriptInterface
    @Deprecated
    public void clearShopAddressID() {
        LogManager.Companion.logInfo(TAG, "clearShopAddressID");
    }

    @JavascriptInterface
    @Deprecated
    public String getShopAddressID() {
        LogManager.Companion.logInfo(TAG, "getShopAddressID");
        return "";
    }

    @JavascriptInterface
    @Deprecated
    public void orderShareCallback(String orderId) {
        LogManager.Companion.logInfo(TAG, "orderShareCallback");
    }

    /**
     * Maps the stored APM_RECOMEND_SWITCH boolean to 1 or 0; with nothing stored the default false
     * gives 0.
     */
    @JavascriptInterface
    public int queryRecommendConfig() {
        return SharedPerformanceManager.getInstance(this.context).getBoolean2("APM_RECOMEND_SWITCH", false) ? 1 : 0;
    }

    @JavascriptInterface
    @Deprecated
    public void selectProductTab(int position) {
        LogManager.Companion.logInfo(TAG, "selectProductTab");
    }

    @JavascriptInterface
    public void pickUpBirthdayGift() {
        LogManager.Companion.logInfo(TAG, "pickUpBirthdayGift");
    }

    @JavascriptInterface
    public void pickUpUpdateGift() {
        LogManager.Companion.logInfo(TAG, "pickUpUpdateGift");
    }

    /**
     * Sets a flag held by AndroidVersion instead of posting an event.
     */
    @JavascriptInterface
    public void needRefreshCart() {
        AndroidVersion.setNeedRefreshCart(true);
    }

    @JavascriptInterface
    @Deprecated
    public void getPolicyCallBack(String type) {
        LogManager.Companion.logInfo(TAG, "getPolicyCallBack");
    }

    @JavascriptInterface
    @Deprecated
    public void getCartNum(int carAmount) {
        LogManager.Companion.logInfo(TAG, "getCartNum num:" + carAmount);
    }

    @JavascriptInterface
    @Deprecated
    public void receiverNativeCartNum(int carAmount) {
        LogManager.Companion.logInfo(TAG, "receiverNativeCartNum" + carAmount);
    }

    @JavascriptInterface
    public String getAppId() {
        LogManager.Companion.logInfo(TAG, "getAppId");
        return AppIdsConstants.getAppKey();
    }

    @JavascriptInterface
    @Deprecated
    public void signInSucceed() {
        LogManager.Companion.logInfo(TAG, "signInSucceed");
    }

    /**
     * An empty or null package is logged and ignored; otherwise AppUtils opens that package's
     * market detail page, whereas h5CallNative's gotoMarket goes through RnRouter.
     */
    @JavascriptInterface
    @Deprecated
    public void gotoMarket(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            LogManager.Companion.logInfo(TAG, "pkgName is empty");
        } else {
            AppUtils.openAppMarketDetail(this.context, pkgName);
        }
    }

    @JavascriptInterface
    @Deprecated
    public void allScreenView(String[] imgList, int position) {
        LogManager.Companion.logInfo(TAG, "allScreenView");
    }

    @JavascriptInterface
    public void initChangLian() {
        LogManager.Companion.logInfo(TAG, "initChangLian");
        // Raw Message with what 184 and no payload.
        Message msg = Message.obtain();
        msg.what = 184;
        EventBus.getDefault().post(msg);
    }

    @JavascriptInterface
    public void scanBarCode() {
        // When the session flag is set, the market dialog is shown in place of a scan and nothing
        // is posted; getDeviceInfo reports the same flag as platform apk_preinstall.
        if (BaseUtils.getSessionFlag()) {
            MarketDialogHelper.getInstance().showMarketDialog();
            return;
        }
        Message msg = Message.obtain();
        msg.what = 221;
        EventBus.getDefault().post(msg);
    }

    /**
     * Takes the value from the page and does not return one: the string goes into obj with what
     * 239.
     */
    @JavascriptInterface
    public void getOaid(String oaid) {
        LogManager.Companion.logInfo(TAG, "getOaid callback");
        Message msg = Message.obtain();
        msg.what = 239;
        msg.obj = oaid;
        EventBus.getDefault().post(msg);
    }

    /**
     * All four strings are passed on unchecked; the id goes under the key chosePicturesJson and
     * maxUploadNum stays a string, so subscribers must read them that way.
     */
    @JavascriptInterface
    public void chosePictures(String fromPage, String maxUploadNum, String chosePicturesId, String chosePicturesCallBack) {
        Bundle bundle = new Bundle();
        bundle.putString("fromPage", fromPage);
        bundle.putString("maxUploadNum", maxUploadNum);
        bundle.putString("chosePicturesJson", chosePicturesId);
        bundle.putString("chosePicturesCallback", chosePicturesCallBack);
        Message msg = Message.obtain();
        msg.what = 227;
        msg.setData(bundle);
        EventBus.getDefault().post(new SingleMsgEvent(msg,227));
    }

    /**
     * Expects JSON that maps onto ClearCacheBean, whatever the parameter name suggests; the list
     * from getUrls goes into obj with what 244.
     */
    @JavascriptInterface
    public void clearApiCacheByUrl(String url) {
        try {
            ClearCacheBean clearCacheBean = new Gson().fromJson(url, ClearCacheBean.class);
            // Gson returns null for null or empty input, and that is logged the same way as a
            // syntax error.
            if (clearCacheBean == null) {
                LogManager.Companion.logError(TAG, "clearApiCacheByUrl failed");
                return;
            }
            Message message = Message.obtain();
            message.what = 244;
            message.obj = clearCacheBean.getUrls();
            EventBus.getDefault().post(message);
        } catch (JsonSyntaxException e) {
            LogManager.Companion.logError(TAG, "clearApiCacheByUrl failed");
        }
    }

    @JavascriptInterface
    public void shareToChangLian(String shareStr) {
        ShareHelper.getInstance().share(this.context, shareStr);
    }

    /**
     * Returns an empty string on every call, and getClipboardTime below does the same.
     */
    @JavascriptInterface
    public String getClipboardContent() {
        return "";
    }

    @JavascriptInterface
    public String getClipboardTime() {
        return "";
    }

    @JavascriptInterface
    public void copyLogisticsNo(String logisticsNo) {
        LogManager.Companion.logInfo(TAG, "copyLogisticsNo");
        // A null context or an empty number returns before the clipboard is touched.
        if (this.context == null || TextUtils.isEmpty(logisticsNo)) {
            return;
        }
        EmuiUtils.copyToClipboard(this.context, logisticsNo);
    }

    @JavascriptInterface
    @Deprecated
    public void getCouponBatchCode(String couponBatchCodes) {
        LogManager.Companion.logInfo(TAG, "getCouponBatchCode");
    }

    @JavascriptInterface
    @Deprecated
    public void getCouponCode(String couponBatchCode) {
        LogManager.Companion.logInfo(TAG, "getCouponCode");
    }

    @JavascriptInterface
    @Deprecated
    public void getCouponSucceed() {
        LogManager.Companion.logInfo(TAG, "getCouponSucceed");
    }

    /**
     * Fixed at 1.0; getFontScaleV2 is the variant that can report the system scale.
     */
    @JavascriptInterface
    public float getFontScale() {
        LogManager.Companion.logInfo(TAG, "getFontScale");
        return 1.0f;
    }

    @JavascriptInterface
    public String getAdressClipInterval() {
        // Stored long returned as a decimal string, with 60000 when nothing is stored, giving
        // "60000".
        return String.valueOf(SharedPerformanceManager.getDefaultInstance().getEncryptLong("ADRESS_CLIP_INTERVAL", 60000L));
    }

    @JavascriptInterface
    public void payByUnionTM(final String params) {
        // Bridge methods run on a WebView background thread, so the pay component is looked up and
        // called on the main thread; the page's call returns before payment starts, and if no
        // IComponentPay is resolved the request is dropped without a log.
        JallevioThreadPool.submitToMain(new Runnable() {
            @Override
            public void run() {
                IComponent compPay = VMRouter.navigation("/component_pay/pay");
                if (compPay instanceof IComponentPay) {
                    ((IComponentPay) compPay).payQuick(WebviewCallBack.this.context, PayType.QUICK_PAY_BY_UNION_TM, params);
                }
            }
        });
    }

    @JavascriptInterface
    public void jumpToPaySuccessfulActivity(String param) {
        // Starts with what 254 and switches to 253 only when the pay component resolves and the
        // context's exact class equals the pay activity; Class.equals does not match a subclass.
        Message msg = Message.obtain();
        msg.obj = param;
        msg.what = 254;
        IComponent compPay = VMRouter.navigation("/component_pay/pay");
        if (compPay instanceof IComponentPay) {
            Class<?> payActivity = ((IComponentPay) compPay).getPayAcivity();
            Context context = this.context;
            // the pay page itself handles the result with its own message
            if (context != null && context.getClass().equals(payActivity)) {
                msg.what = 253;
            }
        }
        EventBus.getDefault().post(msg);
    }

    @JavascriptInterface
    @Deprecated
    public void fullscreen() {
        LogManager.Companion.logInfo(TAG, "JsObject fullscreen");
    }

    @JavascriptInterface
    public String getScreenSize() {
        // Built by string concatenation, so a width of 1080 and a height of 2340 return
        // {"width":1080,"height":2340}.
        return "{\"width\":" + BaseUtils.getWindowWidth(this.context) + ",\"height\":" + BaseUtils.getWindowHeight(this.context) + "}";
    }

    @JavascriptInterface
    public int getScreenHeightDp() {
        Context context = this.context;
        // Screen height from UIViewUtils, turned into a whole number of dp by BaseUtils.pxToDpInt.
        return BaseUtils.pxToDpInt(context, UIViewUtils.getScreenHeight(context));
    }

    @JavascriptInterface
    @Deprecated
    public int openMiniProgram(String params) {
        // Returns -1 when the map has no non-empty path; otherwise it returns WeiXinUtil's result,
        // with appid passed as found (null when absent) and an empty last argument.
        Map<String, String> map = GsonUtils.fromJsonToStringMap(params);
        String path = map.get("path");
        if (BaseUtils.isEmpty(path)) {
            LogManager.Companion.logError(TAG, "openMiniProgram path is null");
            return -1;
        }
        return WeiXinUtil.openMiniProgram(this.context, path, map.get("appid"), "");
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        // Several fields are fixed regardless of the device: no dark theme, bottom height 0, not
        // iOS, isHarmony false. The Harmony version is still filled whenever UIViewUtils
        // detects that OS.
        DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
        // Counts as wide when UIViewUtils reports a tablet or a medium-sized screen.
        deviceInfoBean.setIsWideScreen(UIViewUtils.isTablet(this.context) || UIViewUtils.isMediumScreen(this.context));
        deviceInfoBean.setIsDarkTheme(false);
        // Status bar height is converted from px to dp before it is stored.
        deviceInfoBean.setStatusBarHeight(ViewUtils3.px2dp(this.context, ViewUtils3.getStatusBarHeight(this.context)));
        deviceInfoBean.setBottomHeight(0);
        // Debug builds get -test appended, so a version name 1.2.3 becomes 1.2.3-test.
        deviceInfoBean.setAppVersion(AppUtils.getVersionName(this.context) + (EnvConstants.isDebugMode() ? "-test" : ""));
        deviceInfoBean.setIsIos(false);
        deviceInfoBean.setIsHarmony(false);
        deviceInfoBean.setManufacturer(Build.MANUFACTURER);
        deviceInfoBean.setHarmonyVersion4Jallevio(UIViewUtils.isHarmonyOs() ? EmuiUtils.getHarmonyOsVersion() : "");
        deviceInfoBean.setRoot(RootChecker.isRooted());
        // Holds the installed version code of that package as AppUtils reports it for this
        // context.
        deviceInfoBean.setHwDiagnosisVersion(AppUtils.getVersionCodeOf(this.context, "com.huawei.hwdiagnosis"));
        deviceInfoBean.setPlatform(BaseUtils.getSessionFlag() ? "apk_preinstall" : "apk");
        deviceInfoBean.setDeviceId(DeviceInfoHelper.getDeviceSerial(this.context));
        deviceInfoBean.setDeviceType(DeviceUtils.getDeviceKind(this.context));
        String json = null;
        try {
            json = new Gson().toJson(deviceInfoBean);
        } catch (JsonSyntaxException e) {
            LogManager.Companion.logError(TAG, "getDeviceInfo failed");
        }
        // A null or empty result is replaced by {} so the page gets a JSON object in every case.
        if (TextUtils.isEmpty(json)) {
            return "{}";
        }
        return json;
    }

    @JavascriptInterface
    public String getExtraInfo() {
        Map<String, String> extraInfo = new HashMap<>();
        SharedPerformanceManager spManager = SharedPerformanceManager.getInstance(this.context);
        String cid = spManager.getCid();
        String wi = spManager.getWi();
        String from = spManager.getFromSource();
        // Only non-empty values are added, so cid "a" with empty wi and from gives {"cid":"a"},
        // and all three empty gives {}; the page must treat a missing key as unset.
        if (!TextUtils.isEmpty(cid)) {
            extraInfo.put("cid", cid);
        }
        if (!TextUtils.isEmpty(wi)) {
            extraInfo.put("wi", wi);
        }
        if (!TextUtils.isEmpty(from)) {
            extraInfo.put("from", from);
        }
        String json = null;
        try {
            json = new Gson().toJson(extraInfo);
        } catch (Exception e) {
            LogManager.Companion.logError(TAG, "getExtraInfo failed");
        }
        if (TextUtils.isEmpty(json)) {
            return "{}";
        }
        return json;
    }

    @JavascriptInterface
    public String getMyHuaweiVersionCode() {
        LogManager.Companion.logInfo(TAG, "getMyHuaweiVersionCode");
        // The brand check is exact and case-sensitive; other brands get an empty string, and the
        // lookup uses the application from AppGlobals rather than this.context.
        if ("HUAWEI".equals(DeviceUtils.getBrand())) {
            return AppUtils.getVersionCodeOf(AppGlobals.getApplication(), "com.huawei.phoneservice");
        }
        return "";
    }

    @JavascriptInterface
    public boolean isMagicWindowEnabled() {
        Context context = this.context;
        // A null context answers false instead of reaching UIViewUtils.
        return context != null && UIViewUtils.isInMagicWindow(context);
    }

    @JavascriptInterface
    public String isProductAgreementSelect() {
        // Returns AgreementConstants' joined string despite the boolean-sounding name.
        return AgreementConstants.joinSecondaryAgreements();
    }

    @JavascriptInterface
    public void openWlanSetting() {
        PageUtils.openWifiSettings(this.context);
    }

    @JavascriptInterface
    public void openMyHuaweiService(String param) {
        LogManager.Companion.logInfo(TAG, "openMyHuaweiService");
        // Raw Message with what 183 and the string in obj; getUDID's SingleMsgEvent 183 is a
        // separate event type.
        Message msg = Message.obtain();
        msg.what = 183;
        msg.obj = param;
        EventBus.getDefault().post(msg);
    }

    @JavascriptInterface
    public void verifyLoginSec(String param) {
        LogManager.Companion.logInfo(TAG, "verifyLoginSec");
        // Raw Message with what 243 and the page's string in obj.
        Message msg = Message.obtain();
        msg.what = 243;
        msg.obj = param;
        EventBus.getDefault().post(msg);
    }

    @JavascriptInterface
    public void shareForMinProgram(String param) {
        Message msg = Message.obtain();
        msg.what = 148;
        msg.obj = param;
        EventBus.getDefault().post(msg);
    }

    @JavascriptInterface
    public void showAboutUs() {
        LogManager.Companion.logInfo(TAG, "showAboutUs");
        // Delivery is left to the entity's own sendToTarget.
        new StartActivityEventEntity(5, 46, null).sendToTarget();
    }

    @JavascriptInterface
    @Deprecated
    public void customDialogForJs(String methodName, String positiveStr, String jsonObjStr) {
        LogManager.Companion.logInfo(TAG, "customDialogForJs");
    }

    @JavascriptInterface
    public boolean isWeChatAvailable() {
        // Logs the result before returning it to the page.
        boolean result = WeiXinUtil.isInstallWXappNoToast(this.context);
        LogManager.Companion.logInfo(TAG, "isWeChatAvailable: " + result);
        return result;
    }

    @JavascriptInterface
    public void insPayByAli(String param1) {
        // Raw Message with what 152 and the string in obj; insPayByCmb below uses 153 and, unlike
        // payByUnionTM, neither call moves to the main thread.
        Message msg = Message.obtain();
        msg.what = 152;
        msg.obj = param1;
        EventBus.getDefault().post(msg);
    }

    @JavascriptInterface
    public void insPayByCmb(String param1) {
        Message msg = Message.obtain();
        msg.what = 153;
        msg.obj = param1;
        EventBus.getDefault().post(msg);
    }

    @JavascriptInterface
    public void confirmNextMonthGift() {
        LogManager.Companion.logError(TAG, "确认日历提醒");
    }

    @JavascriptInterface
    public void showWriteCalendarDialog() {
        // Shows the add_calendar_fail toast, as addCalendar below does.
        LogManager.Companion.logInfo(TAG, "show write calender dialog");
        ToastUtils.getInstance().showToast(this.context, R.string.add_calendar_fail);
    }

    @JavascriptInterface
    public void addCalendar(String params) {
        // Delegates with an empty callback name.
        addCalendar(params, "");
    }

    @JavascriptInterface
    public void addCalendar(String params, String cb) {
        LogManager.Companion.logInfo(TAG, "addCalendar");
        // Only shows the failure toast; params and cb are not read, so the page gets no callback.
        ToastUtils.getInstance().showToast(this.context, R.string.add_calendar_fail);
    }

    @JavascriptInterface
    public void deleteCalendar(String params, String cb) {
        LogManager.Companion.logInfo(TAG, "deleteCalendar");
    }

    @JavascriptInterface
    public void commonShareMethod(String params) {
        LogManager.Companion.logInfo(TAG, "--------wap调分享组件");
        // Resolves the share component on every call; if none is resolved the params are dropped
        // without a log.
        IComponent shareComp = VMRouter.navigation("/component_share/share");
        if (shareComp instanceof IComponentShare) {
            ((IComponentShare) shareComp).commonShareMethod(this.context, params);
        }
    }

    @JavascriptInterface
    public void posterShareNewSecond(String params) {
        LogManager.Companion.logInfo(TAG, "posterShareNewSec");
        // Same lookup as commonShareMethod, but the params go to evaluateSuccessShare.
        IComponent shareComp = VMRouter.navigation("/component_share/share");
        if (shareComp instanceof IComponentShare) {
            ((IComponentShare) shareComp).evaluateSuccessShare(this.context, params);
        }
    }

    @JavascriptInterface
    public float getFontScaleV2(String params) {
        try {
            // Returns the system scale only when supportFontScale is true; a missing key, false or
            // malformed JSON each give 1.0, while {"supportFontScale":true} with FontUtils at 1.15
            // gives 1.15.
            JSONObject jsonObject = new JSONObject(params);
            if (!jsonObject.has("supportFontScale")) {
                return 1.0f;
            }
            // A value that getBoolean cannot read throws, and the catch below maps that to 1.0.
            return jsonObject.getBoolean("supportFontScale") ? FontUtils.getFontScale() : 1.0f;
        } catch (JSONException e) {
            LogManager.Companion.logError(TAG, "getFontScaleV2  JSONException");
            return 1.0f;
        }
    }

    @JavascriptInterface
    @Deprecated
    public void accountSetupPage() {
        LogManager.Companion.logInfo(TAG, "feedBackLog");
    }

    @JavascriptInterface
    @Deprecated
    public void feedBackLog(String params) {
        LogManager.Companion.logInfo(TAG, "feedBackLog");
    }

    @JavascriptInterface
    public void getProductAdsRefIds(String productList, String methodAsJSCallback) {
        // Without a callback name there is nothing to answer, so the method returns before
        // parsing.
        if (TextUtils.isEmpty(methodAsJSCallback)) {
            LogManager.Companion.logWarn(TAG, "getProductAdsRefIds: callbackMethod is empty.");
            return;
        }
        LogManager.Companion.logInfo(TAG, "getProductAdsRefIds: callbackMethod:" + methodAsJSCallback);
        ArrayList<String> prdIdList;
        if (!TextUtils.isEmpty(productList)) {
            // trim removes only outer whitespace, so "a; b" yields "a" and " b".
            String prdIdData = productList.trim();
            // One trailing semicolon is dropped, so "a;b;" gives [a, b]; inner empties stay, so
            // "a;;b" gives [a, "", b], and ";" alone gives a single empty id.
            if (prdIdData.endsWith(";")) {
                prdIdData = prdIdData.substring(0, prdIdData.length() - 1);
            }
            String[] prdIds = prdIdData.split(";");
            LogManager.Companion.logInfo(TAG, "getProductAdsRefIds: prdSize:" + prdIds.length);
            // Copied into an ArrayList because Bundle.putStringArrayList takes that type.
            prdIdList = new ArrayList<>(Arrays.asList(prdIds));
        } else {
            prdIdList = new ArrayList<>();
            LogManager.Companion.logInfo(TAG, "getProductAdsRefIds: prdIdData is empty");
        }
        Bundle bundle = new Bundle();
        bundle.putString("callbackMethod", methodAsJSCallback);
        bundle.putStringArrayList("prdIdList", prdIdList);
        Message msg = Message.obtain();
        msg.what = 235;
        msg.setData(bundle);
        EventBus.getDefault().post(new SingleMsgEvent(msg,235));
    }

    @JavascriptInterface
    public void showSelfDarkMode(String params) {
        LogManager.info(TAG, "showSelfDarkMode");
        try {
            JSONObject paramObj = new JSONObject(params);
            // Without a darkMode key nothing is posted.
            if (!paramObj.has("darkMode")) {
                return;
            }
            // optBoolean gives false for a value that is not a boolean.
            boolean selfDarkMode = paramObj.optBoolean("darkMode");
            Bundle bundle = new Bundle();
            bundle.putBoolean("selfDarkMode", selfDarkMode);
            // Stores the context's toString under current_page next to the flag, in SingleMsgEvent
            // code 249.
            bundle.putString("current_page", this.context.toString());
            Message msg = Message.obtain();
            msg.what = 249;
            msg.setData(bundle);
            EventBus.getDefault().post(new SingleMsgEvent(msg,249));
        } catch (JSONException e) {
            LogManager.Companion.logError(TAG, "showSelfDarkMode  JSONException");
        }
    }

    @JavascriptInterface
    public void showShareButton() {
        // Raw Message with what 241 and no payload; showShare sends the same event.
        Message msg = Message.obtain();
        msg.what = 241;
        EventBus.getDefault().post(msg);
    }

    @JavascriptInterface
    public void showTools(String param, String cb) {
        try {
            JSONObject paramObj = new JSONObject(param);
            // A missing toolType returns silently, and a missing extraParam only logs.
            if (!paramObj.has("toolType")) {
                return;
            }
            String toolType = paramObj.getString("toolType");
            if (!paramObj.has("extraParam")) {
                LogManager.Companion.logInfo(TAG, "showTool not has EXTRA_PARAM");
            } else {
                // getJSONObject throws when extraParam is not an object, which the outer catch
                // logs.
                JSONObject extraParamObj = paramObj.getJSONObject("extraParam");
                // c starts at 65535 to mean no match; each case's hashCode label is confirmed with
                // equals, so only the exact strings search, share and consumerService set c to 2,
                // 1 and 0.
                char c = 65535;
                switch (toolType.hashCode()) {
                    case -906336856:
                        if (toolType.equals("search")) {
                            c = 2;
                            break;
                        }
                        break;
                    case 109400031:
                        if (toolType.equals("share")) {
                            c = 1;
                            break;
                        }
                        break;
                    case 1252760031:
                        if (toolType.equals("consumerService")) {
                            c = 0;
                            break;
                        }
                        break;
                    default:
                        break;
                }
                // 0 goes to consumer service, 1 to share and 2 to search; any other tool type only
                // logs.
                if (c == 0) {
                    showConsumer(extraParamObj);
                } else if (c == 1) {
                    showShare(extraParamObj);
                } else if (c != 2) {
                    LogManager.Companion.logInfo(TAG, "showTool  default");
                } else {
                    showSearch(extraParamObj);
                }
            }
        } catch (JSONException e) {
            LogManager.Companion.logError(TAG, "showTool  JSONException");
        }
    }

    @JavascriptInterface
    public void validateSn(String validate, String x, String cb) {
        // The callback name goes under callbackMethod, validate under challenge and x under sn, in
        // SingleMsgEvent code 245.
        Bundle bundle = new Bundle();
        bundle.putString("callbackMethod", cb);
        bundle.putString("challenge", validate);
        bundle.putString("sn", x);
        Message msg = Message.obtain();
        msg.what = 245;
        msg.setData(bundle);
        EventBus.getDefault().post(new SingleMsgEvent(msg,245));
    }

    @JavascriptInterface
    @Deprecated
    public void getEvalSelectedImgs(String params, String[] imgUrlList, String[] sizes, String[] bigSizes) {
        LogManager.Companion.logInfo(TAG, "getEvalSelectedImgs");
    }

    /**
     * Passes the URL to the public showCS, so a tools request and a direct showCS call post the
     * same event.
     */
    private void showConsumer(JSONObject extraParamObj) throws JSONException {
        if (!extraParamObj.has("consumerServiceUrl")) {
            LogManager.Companion.logInfo(TAG, "showTool not has CONSUMER_SERVICE_URL");
        } else {
            LogManager.Companion.logInfo(TAG, "showTool");
            String url = extraParamObj.getString("consumerServiceUrl");
            showCS(url);
        }
    }

    /**
     * A missing searchUrl returns after a warning; otherwise the URL goes in obj of a raw Message
     * with what 251.
     */
    private void showSearch(final JSONObject extraParamObj) {
        if (!extraParamObj.has("searchUrl")) {
            LogManager.warn(TAG, "showSearch has no param searchUrl");
            return;
        }
        String url = extraParamObj.optString("searchUrl");
        Message msg = Message.obtain();
        msg.what = 251;
        msg.obj = url;
        EventBus.getDefault().post(msg);
    }

    @JavascriptInterface
    public void showCS(String params) {
        // SingleMsgEvent code 246 with the URL under csUrl.
        Bundle bundle = new Bundle();
        bundle.putString("csUrl", params);
        Message msg = Message.obtain();
        msg.what = 246;
        msg.setData(bundle);
        EventBus.getDefault().post(new SingleMsgEvent(msg, 246));
    }

    @JavascriptInterface
    public void showH5Dialog(String param, String cb) {
        LogManager.info(TAG, "showH5Dialog");
        Bundle bundle = new Bundle();
        // The page's callback name goes under h5MethodName and the dialog JSON under dialogParam,
        // code 248.
        bundle.putString("h5MethodName", cb);
        bundle.putString("dialogParam", param);
        Message msg = Message.obtain();
        msg.what = 248;
        msg.setData(bundle);
        EventBus.getDefault().post(new SingleMsgEvent(msg, 248));
    }

    /**
     * Order matters: the share button event is posted first, then the shareData string is stored
     * through WebViewPageUtils.setLastUrl; without shareData neither step runs.
     */
    private void showShare(JSONObject extraParamObj) throws JSONException {
        if (!extraParamObj.has("shareData")) {
            return;
        }
        showShareButton();
        WebViewPageUtils.setLastUrl(extraParamObj.getString("shareData"));
    }

    @JavascriptInterface
    @Deprecated
    public void eventsUpload(String param1, String param2) {
        LogManager.Companion.logInfo(TAG, "eventsUpload");
    }

    @JavascriptInterface
    @Deprecated
    public void showProcessDialog() {
        LogManager.Companion.logInfo(TAG, "showProcessDialog");
    }

    @JavascriptInterface
    @Deprecated
    public void dismissProcessDialog() {
        LogManager.Companion.logInfo(TAG, "dismissProcessDialog");
    }

    @JavascriptInterface
    @Deprecated
    public void showPolicy() {
        LogManager.Companion.logInfo(TAG, "showPolicy");
    }

    @JavascriptInterface
    @Deprecated
    public void showMessNotifyActivity() {
        LogManager.Companion.logInfo(TAG, "showMessNotifyActivity");
    }

    @JavascriptInterface
    @Deprecated
    public void msgCenter(String from) {
        LogManager.Companion.logInfo(TAG, "msgCenter");
    }

    @JavascriptInterface
    @Deprecated
    public void showOfflineStore() {
        LogManager.Companion.logInfo(TAG, "showOfflineStore");
    }

    @JavascriptInterface
    @Deprecated
    public void showToast(String content) {
        LogManager.Companion.logInfo(TAG, "showToast content:");
    }

    @JavascriptInterface
    @Deprecated
    public void showShortToast(String param) {
        LogManager.Companion.logInfo(TAG, "showShortToast");
    }

    @JavascriptInterface
    @Deprecated
    public void showShopCartToast(String msg) {
        LogManager.Companion.logInfo(TAG, "showShopCartToast");
    }

    @JavascriptInterface
    @Deprecated
    public void showDelayToast(String param, int delaytime) {
        LogManager.Companion.logInfo(TAG, "showDelayToast");
    }

    @JavascriptInterface
    @Deprecated
    public void showLongToast(String param) {
        LogManager.Companion.logInfo(TAG, "showLongToast");
    }

    @JavascriptInterface
    @Deprecated
    public void showCenterToast(String param) {
        LogManager.Companion.logInfo(TAG, "showCenterToast");
    }

    @JavascriptInterface
    @Deprecated
    public void showDialog(String message) {
        LogManager.Companion.logInfo(TAG, "showDialog value");
    }

    @JavascriptInterface
    @Deprecated
    public void isSetAlarm(String param) {
        LogManager.Companion.logInfo(TAG, "isSetAlarm");
    }

    @JavascriptInterface
    @Deprecated
    public void showSetAlarmDialog(String param) {
        LogManager.Companion.logInfo(TAG, "showSetAlarmDialog");
    }

    @JavascriptInterface
    @Deprecated
    public void setAlarmVisible(boolean visible, String snid, String alertUnic, String pmId, String pmDesc) {
        LogManager.Companion.logInfo(TAG, "setAlarmVisible");
    }

    @JavascriptInterface
    @Deprecated
    public void getAlertId(String id) {
        LogManager.Companion.logInfo(TAG, "getAlertId id:" + id);
    }

    @JavascriptInterface
    public void getContacts() {
        // Posts PullThirdApp(40) and returns nothing to the page.
        EventBus.getDefault().post(new PullThirdApp(40));
    }

    @JavascriptInterface
    @Deprecated
    public void intentInsureBuy() {
        LogManager.Companion.logInfo(TAG, "intentInsureBuy");
    }

    @JavascriptInterface
    @Deprecated
    public void modifyOrderCallBack() {
        LogManager.Companion.logInfo(TAG, "modifyOrderCallBack");
    }

    @JavascriptInterface
    @Deprecated
    public void saveAddressCookie(String adId, String adLevelFId, String adFId) {
        LogManager.Companion.logInfo(TAG, "saveAddressCookie");
    }

    @JavascriptInterface
    @Deprecated
    public void refreshShopCartList(String dialogShow) {
    }

    @JavascriptInterface
    @Deprecated
    public void userCenterLoadFinish() {
        LogManager.Companion.logInfo(TAG, "userCenterLoadFinish");
    }

    @JavascriptInterface
    public void reloadOrderList() {
        LogManager.Companion.logDebug(TAG, "reloadOrderList");
    }

    @JavascriptInterface
    @Deprecated
    public void appLogin() {
        LogManager.Companion.logInfo(TAG, "从抢购进行登录 appLogin");
    }

    @JavascriptInterface
    @Deprecated
    public void onLogin() {
        LogManager.Companion.logInfo(TAG, "onLogin");
    }

    @JavascriptInterface
    @Deprecated
    public void onLoginFailed() {
        LogManager.Companion.logInfo(TAG, "onLoginFailed");
    }

    @JavascriptInterface
    @Deprecated
    public void intentAndroidMarket() {
        LogManager.Companion.logInfo(TAG, "intentAndroidMarket");
    }

    @JavascriptInterface
    public void refreshCustInfo() {
        // Posts a RefreshMyOrderNumEvent with no payload.
        EventBus.getDefault().post(new RefreshMyOrderNumEvent());
    }

    @JavascriptInterface
    @Deprecated
    public void saveImgToPhone(String imgSrc) {
        LogManager.Companion.logInfo(TAG, "saveImgToPhone");
    }
}
