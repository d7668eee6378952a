/*
 * Hosts one web page in a WebView and connects it to the app's action bar, back navigation,
 * runtime permissions, payment results and page-to-native messages. onCreate reads the intent,
 * applies the theme and registers with EventBus, then init() binds the views, builds the action
 * bar and the ActivityHandler, adds the JavaScript interface, and either hands the URL to the
 * interceptors or loads it. Messages from the JavaScript interface and from EventBus pass through
 * two chains of dispatch methods; each method handles some `what` codes and passes the rest to the
 * next. Back presses run through onReturnPressed, which reads the WebView history and then steps
 * back, skips some entries or finishes. Shared fields such as pageUrl, currentUrl, pageTitle,
 * errorRedirectUrl and isDestroyed are written by the lifecycle methods and read by most handlers.
 */
package com.jallevio.client.base.fragment;

import unnamed.UIViewUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.manager.PayManager;
import com.huawei.jallevio.data.manager.ShareMoneyManager;
import com.jallevio.client.R;
import com.jallevio.client.address.event.BaseLocationEvent;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.huawei.jallevio.data.bean.RefreshMyOrderNumEvent;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.CloseRnCarDetailActivityEventEntity;
import com.jallevio.client.framework.entity.FinishAhsEvent;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.base.entities.PullThirdApp;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.storage.entities.StartActivityEventEntity;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.entity.UpLoadEvent;
import com.jallevio.client.framework.entity.UserCenterRefreshEvent;
import com.jallevio.client.framework.manager.ContactsManager;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.share.ShareActivityListConfigRsp;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.web.UrlIntercepterUtils;
import com.jallevio.client.login.utils.VerifyLoginSecUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.pay.alipay.PayLogic;
import com.jallevio.client.pay.alipay.PayResult;
import com.jallevio.client.pay.fragment.PaySuccessfulActivity;
import com.jallevio.client.service.RecyclingJsInterface;
import com.jallevio.client.service.WebViewManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.H5PageMonitor;
import unnamed.JsStringUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.UploadUtils;
import unnamed.PageUtils;
import unnamed.AndroidVersion;
import unnamed.ShareConfigFetcher;
import unnamed.ActivityCleaner;
import unnamed.UriUtils;
import unnamed.ListUtils;
import unnamed.ResultListener;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.JallevioDialogHelper;
import unnamed.SnCheckPlugin;
import com.jallevio.client.framework.utils2.StoreLocationHelper;
import unnamed.AppUtils3;
import unnamed.ShareDialogHelper;
import unnamed.ShareHelper;
import unnamed.HostUtils;
import com.jallevio.client.framework.web.WebShowProgressEvent;
import unnamed.RequestCallback;
import com.jallevio.client.framework.constant.EnvConstants;
import com.huawei.jallevio.data.attribution.AdsAttribution;
import unnamed.BundleReader;
import com.jallevio.client.framework.utils.DeliveryUtil;
import com.jallevio.client.framework.callback.UserUdidCloudHandler;
import com.jallevio.client.framework.utils.WebViewPageUtils;
import com.jallevio.client.framework.inter.IWebActivity;
import unnamed.ViewUtils3;
import unnamed.URLUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.sec.SafeUriWrapper;
import unnamed.LogManager;

@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
public class SinglePageActivity extends SinglePageActivityBase implements IWebActivity, ResultListener,
        BaseLocationEvent.ILocationLogic, RequestCallback<ShareMoneyConfigRsp> {
    // Log tag used by every LogManager call in this class.
    private static final String TAG = "SinglePageActivity";

    // Created by initHandler during init() and set to null by destroyResources, so callers that
    // may run after teardown check it for null first. The JavaScript interface and delayed steps
    // such as messages 147, 167 and 172 post through it.
    public ActivityHandler handler;

    // Resources that the page holds until it is destroyed, and the image handler of the current
    // page, dropped when the next page starts loading.
    private final ArrayList<Object> resourceHolder = new ArrayList<>();

    private Object imageHandler;

    // Maps each action bar button to an action. Any click type not matched here goes to
    // handleRightBtn4, which ignores everything except RIGHT_BTN4.
    public JallevioActionBar.OnJallevioActionBarItemClickListener actionBarClickListener =
            new JallevioActionBar.OnJallevioActionBarItemClickListener() {
                @Override
                public void onClick(JallevioActionBar.ClickType type) {
                    if (JallevioActionBar.ClickType.RIGHT_BTN1 == type) {
                        // handleShareUrl gets the first chance at the share click; the share
                        // dialog opens only when it returns false.
                        if (!shareConfigHolder.handleShareUrl(context, pageUrl, webView)) {
                            shareConfigHolder.showShare(pageUrl, webView, SinglePageActivity.this,
                                    mActivityDialogOnDismissListener, SinglePageActivity.this);
                        }
                    } else if (JallevioActionBar.ClickType.LEFT_BTN == type) {
                        handleLeftButtonClick();
                    } else if (JallevioActionBar.ClickType.RIGHT_BTN2 == type) {
                        handleSearchClick();
                    } else if (JallevioActionBar.ClickType.RIGHT_BTN3 == type) {
                        // The action bar is reset before the service URL loads, so buttons set for
                        // the old page do not remain on the new one.
                        resetActionBar();
                        loadServiceUrl();
                    } else if (JallevioActionBar.ClickType.RIGHT_SHOP == type) {
                        SinglePageHelper.jumpToJalleVioShop(context);
                    } else if (JallevioActionBar.ClickType.RIGHT_BTN5 == type) {
                        nativeBridge.goHomeClearingTask(SinglePageActivity.this);
                    } else {
                        handleRightBtn4(type);
                    }
                }
            };

    // Read by shouldPauseWebTimers. It starts as true and onResult sets it to false; nothing in
    // this class sets it back, so after onResult the web timers keep running on pause for the rest
    // of the activity.
    public boolean timerPauseEnabled = true;

    // Sends a JSON map back to a page function and builds the call as method('json'). If Gson
    // fails, rtnJson stays "" and the page receives method(''). The script is not run here: it is
    // posted as message 3002 and passes dispatchWebMessage, dispatchRemainingMessage,
    // dispatchNavMessage, dispatchSystemMessage, dispatchUiMessage and dispatchLocationMessage
    // before handleDialogMessage calls executeJavaScript. dispatchLocationMessage returns while
    // isDestroyed is true, so a callback that arrives while the page is paused is dropped.
    private void sendJsCallback(String method, Map fileIds) {
        String rtnJson = "";
        try {
            Gson gson = new Gson();
            rtnJson = gson.toJson(fileIds);
        } catch (Exception e) {
            LogManager.getUnTracker().logError(TAG, "onAdsRefIdResult failed: ");
        }

        String js = JsStringUtils.buildJavaScript(method + "('" + rtnJson + "')");
        Message msg = new Message();
        msg.what = 3002;
        Bundle bundle = new Bundle();
        bundle.putString("javaScript", js);
        msg.setData(bundle);
        // After destroyResources the handler is null, and the callback is dropped without an
        // error.
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    // Posted from initActionBar, so it runs after the action bar has been laid out. The share
    // entity is parsed before the null check, so share state follows currentUrl even when there is
    // no action bar.
    private void refreshActionBarState() {
        shareConfigHolder.parseShareEntity(currentUrl);
        if (mJallevioActionBar == null) {
            return;
        }
        // Hidden-action URLs keep their icons unchanged. Other URLs get either the share-money
        // icon or the configured share icon in the second slot, chosen by the share type.
        if (!isHiddenActionUrl(currentUrl)) {
            if (shareConfigHolder.isShareTypeTwo()) {
                mJallevioActionBar.setImageResource(
                        new int[]{-1, R.drawable.share_money, R.drawable.ok_bg, R.drawable.ic_contact});
            } else {
                mJallevioActionBar.setImageResource(
                        new int[]{-1, SinglePageHelper.getShareIconRes(), R.drawable.ok_bg, R.drawable.ic_contact});
            }
        }
        // updateActionBarByUrl runs even for hidden-action URLs. The order-list search bar is then
        // applied on top of it.
        updateActionBarByUrl(currentUrl);
        if (isIntentOrderListUrl()) {
            showSearchActionBar();
        }
    }

    // Holds the activity only through a WeakReference, so queued or delayed messages do not keep a
    // finished activity in memory. Once the activity has been collected, handleMessage drops every
    // message.
    public static class ActivityHandler extends Handler {
        public WeakReference<SinglePageActivity> activityRef;

        public ActivityHandler(SinglePageActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SinglePageActivity activity = activityRef.get();
            if (activity != null) {
                // Every message enters the dispatch chain at dispatchWebMessage.
                activity.dispatchWebMessage(msg);
            }
        }
    }

    // Skipped while the page is paused. A msg.obj that is not a String is treated as an empty
    // request and still passed to getShareInfo and PayLogic.pay, together with the handler.
    public final void handlePayMessage(Message msg) {
        if (isDestroyed) {
            return;
        }
        String request = "";
        if (msg.obj instanceof String) {
            request = (String) msg.obj;
        }
        getShareInfo(request);
        PayLogic.pay(this, handler, request);
    }

    // url is the URL of the entry before the current one, as onReturnPressed reads it; a null url
    // falls back to a plain goBack. The current entry is checked first: RMA detail and car-preview
    // entries have their own skipping. Otherwise confirm, query and cart entries are stepped over
    // together.
    public final void handleBackNavigation(String url, WebBackForwardList webBackForwardList) {
        if (url != null) {
            // The shopping-cart case counts as skippable only when the WebView itself is also on a
            // cart page.
            boolean isCanSkipOrder = url.contains("tcs/device/confirm") || (url.contains("order/shoppingCart")
                    && webView.getUrl().contains("order/shoppingCart")) || url.contains("tcs/query");
            String currentItemUrl =
                    webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex()).getUrl();
            if (currentItemUrl.contains("rma/detail")) {
                skipRmaDetailBack(webBackForwardList);
            } else if (currentItemUrl.contains("source=carpreview")) {
                SinglePageHelper.goBackPastOrders(webBackForwardList, webView);
            } else {
                if (isCanSkipOrder) {
                    String backUrl =
                            webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1).getUrl();
                    int afterBackPage = 1;
                    // Counts back over consecutive skippable entries. With history [A, query,
                    // confirm, current] and current index 3: item 2 is read again, then item 2,
                    // item 1 and item 0, so afterBackPage ends at 4 and goBackOrForward(-3) lands
                    // on A.
                    while (backUrl.contains("tcs/device/confirm") || backUrl.contains("tcs/query") || backUrl
                            .contains("order/shoppingCart")) {
                        backUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex()
                                - afterBackPage).getUrl();
                        afterBackPage = afterBackPage + 1;
                    }
                    webView.goBackOrForward(-(afterBackPage - 1));
                } else {
                    goBackInHistory(url);
                }
            }
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        }
    }

    // Handles request codes 16, 48 and 80 and passes every other code to handleOtherPermissions.
    // Code 80 is the code checkGps requests location with, and isMaskEnabled comes from messages
    // 170 and 218.
    public final void dispatchPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 16) {
            nativeBridge.openOrShowPage(grantResults, requestCode, this, context,
                    mActivityDialogOnDismissListener);
        } else if (requestCode == 48) {
            // miscManager is created only when message 218 arrives and is cleared in onDestroy, so
            // a code-48 result with no helper is ignored.
            if (miscManager != null) {
                miscManager.onRequestPermissionsResult(this, grantResults, webView,
                        mActivityDialogOnDismissListener);
            }
        } else if (requestCode == 80) {
            nativeBridge.handleStoreCallback(grantResults, isMaskEnabled, handler, webView);
        } else {
            handleOtherPermissions(requestCode, permissions, grantResults);
        }
    }

    // Steps back over the current run of rma/detail entries. With history [A, rma, rma] and
    // current index 2: items 2, 1 and 0 are read and afterBackPage ends at 3, so
    // goBackOrForward(-2) lands on A.
    public final void skipRmaDetailBack(WebBackForwardList webBackForwardList) {
        String url = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex()).getUrl();
        int afterBackPage = 1;
        while (url.contains("rma/detail")) {
            url = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - afterBackPage).getUrl();
            afterBackPage = afterBackPage + 1;
        }
        webView.goBackOrForward(-(afterBackPage - 1));
    }

    // Codes 96 and 272 share the scan handler, which is told which code fired. Any code not
    // handled anywhere along the chain only closes a visible permission dialog.
    public final void handleOtherPermissions(int requestCode, @NonNull String[] permissions,
                                             @NonNull int[] grantResults) {
        if (requestCode == 4) {
            PermissionUtils.showDeniedDialogIfNeeded(this, permissions, grantResults,
                    mActivityDialogOnDismissListener);
        } else if (requestCode == 96 || requestCode == 272) {
            SinglePageHelper.handleScanPermissionResult(permissions, grantResults,
                    this, webView, mActivityDialogOnDismissListener, requestCode);
        } else {
            PermissionUtils.dismissPermissionDialog();
        }
    }

    // Reached for request code 2 and reads only the first grant result. On denial the pending file
    // chooser callback is cancelled, so the page's file input still gets an answer.
    public final void handleCameraPermission(int requestCode, int[] grantResults) {
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            activityResultHandler.openSystemPicker(this);
        } else {
            JallevioDialogHelper.showPermissionDenyById(this, requestCode, mActivityDialogOnDismissListener);
            UploadUtils.cancelFileChoose(
                    webChromeClient.getFilePathCallback(),
                    webChromeClient.getUploadFile());
        }
    }

    // Sets action bar buttons from pageUrl. Only the first matching branch runs, so the
    // order-update check comes before the general WAP host check. The title is set and the order
    // share button hidden afterwards whichever branch ran; only order detail URLs keep that
    // button.
    public final void updateActionBarForUrl() {
        if (AppUtils3.isEmptyString(pageUrl)) {
            return;
        }
        if (CommonUtils.containsText(pageUrl, "member/updateOrder") || CommonUtils.containsText(pageUrl,
                "bp/orderUpdate/index.html")) {
            resetActionBar();
        } else if (pageUrl.startsWith(EnvConstants.getWapHost())) {
            updateTitleBar();
        } else if (isOrderConfirmPage()) {
            resetActionBar();
        } else if (isInviteGiftWithData()) {
            updateShareButtons(shareConfigHolder.getActivityShareConfigRsp());
        } else if (CommonUtils.containsText(pageUrl,
                "products/car/subscribe") || CommonUtils.containsText(pageUrl,
                "ms/product/subscribe")) {
            // Only the subscription preview page hides the buttons; any other subscription URL
            // sends the user home through loadHome.
            if (UriUtils
                    .isSameResource(pageUrl, EnvConstants.getWapHost() + "car/products/car/subscribe/preview")) {
                mJallevioActionBar.hideRightText();
                mJallevioActionBar.setButtonVisibility(new int[]{-1, 8, 8, 8, 8});
            } else {
                loadHome();
            }
        } else {
            handleOrderNavigation();
        }

        setTitle(pageTitle);
        if (!CommonUtils.containsText(pageUrl, "member/order-") && !ListUtils
                .contains(pageUrl, "bpreact/order/detail")) {
            mJallevioActionBar.setOrderShareVisibility(8);
        }
    }

    // Reached for request code 3. On any denial the file chooser callback receives an empty array,
    // so the web page's upload request is answered rather than left pending. On full grant the
    // activityResultHandler continues the upload flow.
    public final void handleStoragePermission(String[] permissions, int[] grantResults) {
        if (PermissionUtils.isAnyPermissionDenied(grantResults)) {
            PermissionUtils.showDeniedDialogIfNeeded(this, permissions, grantResults,
                    mActivityDialogOnDismissListener);
            if (webChromeClient != null) {
                webChromeClient.getFilePathCallback()
                        .onReceiveValue(new Uri[0]);
            }
        } else {
            activityResultHandler.onPermissionResult(grantResults, this, this,
                    webChromeClient);
        }
    }

    public final void handleOrderNavigation() {
        if (isOrderListUrl()) {
            showSearchActionBar();
        } else {
            mJallevioActionBar.setRightTitleOption(2, null);
        }
    }

    // Third step of the handler chain. Messages 160 and 161 both go to notifyAppLoginResult with
    // their own code; anything not matched moves on to dispatchSystemMessage.
    public final void dispatchNavMessage(Message msg, BundleReader bundleReader) {
        if (msg.what == 24) {
            markShareFinished();
        } else if (msg.what == 30) {
            callShareMethod(msg);
        } else if (msg.what == 161 || msg.what == 160) {
            notifyAppLoginResult(msg.what);
        } else {
            dispatchSystemMessage(msg, bundleReader);
        }
    }

    // Sixth step of the handler chain. While the page is paused it returns before the switch, so
    // the messages of handleDialogMessage are dropped as well.
    public final void dispatchLocationMessage(Message msg, BundleReader bundleReader) {
        if (isDestroyed) {
            return;
        }
        switch (msg.what) {
            case 92:
                payDialogManager.dismissDefinedDialog(isViewDetached());
                break;
            // Message 172 is posted by checkGps 500 ms after location permission is confirmed. A
            // NullPointerException from the location read is logged, not thrown.
            case 219:
            case 172:
                try {
                    locationLatAndLon();
                } catch (NullPointerException e) {
                    LogManager.getUnTracker().logError(TAG, "NullPointerException");
                }
                break;
            case 167:
                showExitDialog(false);
                break;
            case 168:
                if (locationEvent != null) {
                    locationEvent.showLocationPop(bundleReader.getString("param"));
                }
                break;
            case 171:
                if (webView != null) {
                    // The second argument of loadUrl is an overload from the WebView subclass in
                    // use; it is not part of the platform method.
                    webView.loadUrl("javascript:ecWap.orderSubmitComfirm.getShopList()", true);
                }
                break;
            default:
                handleDialogMessage(msg);
        }
    }

    // Last step of the handler chain; unknown codes are dropped here. Code 183 here injects the
    // user UDID. The same code on the EventBus chain reaches handleJsBridgeMessage, where it means
    // a deep link.
    public final void handleDialogMessage(Message msg) {
        if (isDestroyed) {
            return;
        }
        switch (msg.what) {
            case 183:
                UserUdidCloudHandler udidHandler = new UserUdidCloudHandler(webView);
                udidHandler.injectUserUdid();
                break;
            case 235:
                fetchPrdIdInfo(msg);
                break;
            case 248:
                // Code 248 goes to the superclass handler of the same name, not back into this
                // chain.
                super.handleDialogMessage(msg);
                break;
            case 3002:
                executeJavaScript(msg);
                break;
            case 245:
                handleBridgeTask(msg);
                break;
            case 246:
                // Stores the service URL from the message, then rebuilds the consult button from
                // it. RIGHT_BTN3 later loads that URL through loadServiceUrl.
                SinglePageHelper.setServiceUrl(
                        new BundleReader(msg.getData()).getString("csUrl"));
                SinglePageHelper.setServiceConsultButton(mJallevioActionBar);
                break;
            default:
                break;
        }
    }

    // Fifth step of the handler chain. It handles payment results 81 and 212 and file arguments
    // 227, and passes the rest to dispatchLocationMessage.
    public final void dispatchUiMessage(Message msg, BundleReader bundleReader) {
        switch (msg.what) {
            case 81:
                sdkPayFlag(msg);
                break;
            case 212:
                handleCreditPayMessage(msg);
                break;
            case 227:
                activityResultHandler.readArguments(msg);
                break;
            default:
                dispatchLocationMessage(msg, bundleReader);
        }
    }

    // Reached through message 640 and has an effect only when the page was opened with
    // isCouponStart. It broadcasts a user-centre refresh and returns result code 1002 to the
    // caller.
    public final void finishWithUserCenterRefresh() {
        if (isCouponStart) {
            UserCenterRefreshEvent userCenterRefreshEvent =
                    new UserCenterRefreshEvent();
            EventBus.getDefault().post(userCenterRefreshEvent);
            setResult(1002);
            finish();
        }
    }

    // isShareEnabled is used as a one-time guard. onStop (when finishing) and onDestroy both call
    // this method, and only the first call tears down resources.
    public final void releaseResources() {
        if (isShareEnabled) {
            return;
        }
        destroyResources();
        isShareEnabled = true;
    }

    // Last step of the EventBus message chain; unknown codes are dropped. Message 240 updates both
    // the URL shared through SinglePageHelper and the action bar mode.
    public final void handleJsBridgeMessage(Message msg) {
        switch (msg.what) {
            case 240:
                if (msg.obj != null) {
                    SinglePageHelper.setCurrentUrl(msg.obj.toString());
                    updateActionBarMode(msg.obj.toString());
                }
                break;
            case 184:
                SinglePageHelper.registerUser(this, webView);
                break;
            case 183:
                SinglePageHelper.handleDeepLinkMessage(msg, this);
                break;
            case 239:
                // A String payload selects the variant that reports back with the given video
                // info; any other payload prefetches without it.
                Object obj = msg.obj;
                if (obj instanceof String) {
                    String videoInfo = (String) obj;
                    SinglePageHelper.prefetchOaidWithCallback(this, webView, videoInfo);
                } else {
                    SinglePageHelper.prefetchOaid(this, webView);
                }
                break;
            case 243:
                // The login-security check is skipped while the page is paused, because it opens
                // UI.
                if (!isDestroyed) {
                    VerifyLoginSecUtils.getInstance().jsVerifyLoginSec(this, msg, webView);
                }
                break;
            case 221:
                SinglePageHelper.scanRequestPermission(this, webView);
                break;
            default:
                break;
        }
    }

    // Second step of the EventBus chain after dispatchCommonMessage; code 82 resets the bar and
    // restores the title.
    public final void dispatchWebEvent(Message msg) {
        if (msg.what == 82) {
            resetActionBar();
            setTitle(pageTitle);
        } else {
            dispatchStateMessage(msg);
        }
    }

    // Fourth step of the handler chain. Code 114 is what finishOnLoginError sends, and code 147 is
    // posted by backPress 100 ms after the confirm-order script runs.
    public final void dispatchSystemMessage(Message msg, BundleReader bundleReader) {
        switch (msg.what) {
            case 28:
                // Car order pages get the styled toast that follows the night-mode flag; other
                // pages get the plain toast.
                if (SinglePageHelper.isCarOrderUrl(currentUrl)) {
                    ToastUtils.getInstance()
                            .showStyledShortToastResId(this, R.string.net_error_toast, ActivityCleaner.isNightModeEnabled());
                } else {
                    ToastUtils.getInstance().showToast(this, R.string.net_error_toast);
                }
                break;
            case 35:
                String errorCode = "";
                if (msg.obj instanceof String) {
                    errorCode = (String) msg.obj;
                }
                handleLoginTimeout(errorCode);
                break;
            case 64:
            case 114:
                finish();
                break;
            case 147:
                showExitDialog(true);
                break;
            case 640:
                finishWithUserCenterRefresh();
                break;
            default:
                dispatchUiMessage(msg, bundleReader);
                break;
        }
    }

    // Only called from onActivityResult with non-null data. Code 2 acts only on RESULT_OK; other
    // results for code 2 are ignored. Code 126 returns an address to the page, and any other code
    // is wrapped in a SafeIntent for the shared result handler.
    public final void handleActivityResultCode(int requestCode, int call_state, Intent data) {
        if (requestCode == 2) {
            if (RESULT_OK == call_state) {
                checkLoginRedirect();
                onPageRefresh();
            }
        } else if (requestCode == 126) {
            SinglePageHelper.onAddressResult(call_state, data, webView);
        } else {
            SafeIntent intent = new SafeIntent(data);
            handleActivityResult(requestCode, call_state, intent);
        }
    }

    // First step for Messages that arrive over EventBus and are not matched in onEvent(Message).
    // It handles code 148 and passes the rest toward handleJsBridgeMessage.
    public final void dispatchCommonMessage(Message msg) {
        if (msg.what == 148) {
            handleMiniProgramShare(msg);
        } else {
            dispatchWebEvent(msg);
        }
    }

    // Closes this page in every case. Before that, a page from the negative screen calls
    // handleBack; otherwise, when the back action came from onReturn and this is the task root,
    // the home screen opens with CLEAR_TOP so the task is not left without a screen.
    public final void finishPage(boolean fromOnReturn) {
        if (!isFromNegativeScreen) {
            if (fromOnReturn && isTaskRoot()) {
                VMPostcard vmPostcard = new VMPostcard("/home/main");
                vmPostcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                VMRouter.navigation(SinglePageActivity.this, vmPostcard);
            }
        } else {
            handleBack();
        }
        // The car detail screen is closed before finish() so it is not left open after this page.
        urlChecker.closeCarDetailIfNeeded(currentUrl);
        finish();
    }

    // Broadcasts the user-centre refresh before finishing, so screens listening for it can reload.
    public final void refreshUserCenterAndFinish(boolean fromOnReturn) {
        UserCenterRefreshEvent userCenterRefreshEvent =
                new UserCenterRefreshEvent();
        EventBus.getDefault().post(userCenterRefreshEvent);
        finishPage(fromOnReturn);
    }

    /**
     * 请求广告prdIds
     */
    public final void fetchPrdIdInfo(Message msg) {
        // Reads the callback name and the product id list from the message bundle.
        BundleReader bundleReader = new BundleReader(msg.getData());
        final String method = bundleReader.getString("callbackMethod");
        ArrayList<String> prdIdList =
                bundleReader.getStringArrayList("prdIdList");
        // The attribution result goes to sendJsCallback, which posts it to the handler instead of
        // touching the WebView here.
        AdsAttribution.getInstance().queryAttributionAsync(prdIdList, map -> sendJsCallback(method, map));
    }

    // Head of the handler chain; unmatched codes go to dispatchRemainingMessage.
    public final void dispatchWebMessage(Message msg) {
        BundleReader bundle = new BundleReader(msg.getData());
        switch (msg.what) {
            case 12:
                nativeBridge.returnToHome(msg, this);
                break;
            case 15:
                // Message 15 is ignored when it carries no bundle.
                if (msg.getData() != null) {
                    loadWebView(msg);
                }
                break;
            case 25:
                nativeBridge.showToast(bundle, this);
                break;
            case 32:
                handleUrlListMessage(msg);
                break;
            case 36:
                PageUtils.startActivityByUrl(context, bundle.getString("url"));
                break;
            case 47:
                nativeBridge.openSinglePageUrl(msg, this);
                break;
            case 249:
                String name = bundle.getString("current_page");
                // The dark-mode change applies only when current_page names this activity's
                // toString(). If selfDarkMode is missing, the system dark-mode state is used.
                if (toString().equals(name)) {
                    setDarkMode(bundle.getBoolean("selfDarkMode",
                            ViewUtils3.isDarkMode()));
                }
                break;
            default:
                dispatchRemainingMessage(msg, bundle);
                break;
        }
    }

    // The night-mode override is always reset to the system setting. Only car order URLs then
    // apply a dark mode of their own.
    public final void updateDarkModeForUrl(String url) {
        boolean shouldDarkmodeInThisUrl = SinglePageHelper.isCarOrderUrl(url);
        ActivityCleaner.setNightModeOverride(ViewUtils3.isDarkMode());
        if (!shouldDarkmodeInThisUrl) {
            return;
        }
        setDarkMode(SinglePageHelper.isSelfDarkMode(url));
    }

    // Sets up the robot settings bar and, on invite-gift pages, fetches the share activity list in
    // the background; a failed fetch is ignored.
    public final void initActionBar() {
        SinglePageHelper.setRobotSettingsBar(userStorage, mJallevioActionBar, true);
        if (isInviteGiftPage()) {
            ShareConfigFetcher fetcher = new ShareConfigFetcher();
            fetcher.fetchShareActivityList(
                    new RequestCallback<ShareActivityListConfigRsp>() {
                        @Override
                        public void onSuccess(ShareActivityListConfigRsp response) {
                            onShareConfigResult(response);
                        }

                        @Override
                        public void onFail(int errorCode, String msgInfo) {
                        }
                    });
        }
        // Posted so the state refresh runs after the action bar is laid out.
        mJallevioActionBar.post(this::refreshActionBarState);
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(actionBarClickListener);
        SinglePageHelper.applyHideTitleStyle(context, currentUrl, mJallevioActionBar, mainView);

    }

    // With fromOnReturn true the page finishes directly. Otherwise the normal history-based back
    // flow runs. Errors are caught along with Exceptions, so a keyboard failure cannot crash the
    // back action.
    public final void hideKeyboardAndFinish(boolean fromOnReturn) {
        try {
            if (getSystemService(Context.INPUT_METHOD_SERVICE) instanceof InputMethodManager) {
                InputMethodManager iMM =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (iMM != null && iMM.isActive()) {
                    iMM.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                            0);
                }
            }
            if (fromOnReturn) {
                finish();
            } else {
                onReturnPressed(false);
            }
        } catch (Exception e) {
            LogManager.getUnTracker().logInfo(TAG, "inputMethod exception");
        } catch (Error e) {
            LogManager.getUnTracker().logInfo(TAG, "inputMethod error");
        }
    }

    // Expects an ArrayList of exactly two strings, [title, url]. A null payload or any other size
    // is ignored.
    public final void handleUrlListMessage(Message msg) {
        if (msg.obj == null) {
            return;
        }
        ArrayList<String> urlList = (ArrayList<String>) msg.obj;
        if (2 == urlList.size()) {
            applyUrlList(urlList);
            // The action bar is rebuilt only when the new title is not empty.
            if (!AppUtils3.isEmptyString(pageTitle)) {
                resetActionBar();
                updateActionBarForUrl();
            }
            if (webView != null
                    && CommonUtils.containsText(webView.getUrl(), "member/privilege")) {
                webView.loadUrl("javascript:ecWap.privilege.swiperInit()", true);
            }
        }
    }

    // Index 0 is taken as the title and index 1 as the URL. Hidden-action URLs hide the buttons
    // and return early; the right text stays only when the URL carries a helpUrl. Other URLs get
    // icons for their share type and then URL-based adjustments.
    public final void applyUrlList(ArrayList<String> urlList) {
        pageTitle = urlList.get(0);
        pageUrl = urlList.get(1);
        shareConfigHolder.parseShareEntity(pageUrl);
        if (isHiddenActionUrl(pageUrl)) {
            if (SinglePageHelper.hasHelpUrl(pageUrl)) {
                mJallevioActionBar.setButtonVisibility(new int[]{-1, 8, 8, 8, 8});
                mJallevioActionBar.showRightText();
            } else {
                mJallevioActionBar.hideRightText();
                mJallevioActionBar.setButtonVisibility(new int[]{-1, 8, 8, 8, 8});
            }
            return;
        }
        if (shareConfigHolder.isShareTypeTwo()) {
            mJallevioActionBar.hideRightText();
            mJallevioActionBar.setImageResource(
                    new int[]{-1, R.drawable.share_money, R.drawable.ok_bg, R.drawable.ic_contact});
        } else {
            mJallevioActionBar.hideRightText();
            mJallevioActionBar.setImageResource(
                    new int[]{-1, SinglePageHelper.getShareIconRes(), R.drawable.ok_bg, R.drawable.ic_contact});
        }
        updateActionBarByUrl(pageUrl);
    }

    // Invoice, address-select and order-confirm pages count as confirm pages;
    // updateActionBarForUrl resets the action bar for them.
    public final boolean isOrderConfirmPage() {
        return CommonUtils.containsText(pageUrl, "order/invoice") || CommonUtils.containsText(pageUrl,
                "address/select") || ListUtils
                .contains(pageUrl, "order/confirm") || ListUtils
                .contains(pageUrl, "bp/orderConfirm/index.html");
    }

    // Nothing happens when checkH5Dialogs returns false. Otherwise the URL and title choose the
    // action: submit-order and evaluate pages receive a page script, the AiTuMi main page uses the
    // platform back, and other pages go to handleTitleBack.
    public final void backPress() {
        if (!checkH5Dialogs()) {
            return;
        }
        String currentUrl = webView.getUrl();
        String title = webView.getTitle();
        if (currentUrl != null && currentUrl.contains("wap_submit_order")) {
            webView.loadUrl("javascript:jallevio_backward()", true);
        } else if (SinglePageHelper.isAiTuMiMainPage(currentUrl, context)) {
            super.onBackPressed();
        } else if (currentUrl != null && currentUrl.contains("product/evaluate?")) {
            webView.loadUrl("javascript:ecWap.evaluate.returnConfirm()", true);
        } else if (urlChecker.isConfirmOrderText(title)) {
            webView.loadUrl("javascript:ecWap.orderSubmitComfirm.closeOrLeave()", true);
            handler.sendEmptyMessageDelayed(147, 100);
        } else {
            handleTitleBack(title);
        }
    }

    // Scrolls the WebView to the top only when no activity dialog is showing. Team-buy order pages
    // also receive a script.
    @Override
    public void backToTop() {
        super.backToTop();
        if (!mActivityDialogIsShow) {
            // 回到顶部
            if (webView != null) {
                webView.scrollTo(0, 0);
                String checkUrl = webView.getUrl();
                if (!TextUtils.isEmpty(checkUrl) && checkUrl
                        .contains("member/teamBuy/order")) {
                    webView.loadUrl("javascript:ecWap.collage.androidToTop()", true);
                }
            }
        }
    }

    // True when url contains "backto" and also contains the WebView's current URL as text.
    public final boolean isBackToPage(String url) {
        return webView.getUrl() != null && ListUtils
                .contains(url, "backto")
                && CommonUtils.containsText(url, webView.getUrl());
    }

    // When location is on, permission is requested with code 80, and its result reaches
    // handleStoreCallback. If checkAndRequestPermissions returns true, message 172 is posted 500
    // ms later to read the position. When location is off, a dialog opens, and progressDialog
    // keeps it so onDestroy can dismiss it.
    public final void checkGps() {
        if (DeliveryUtil.isLocationEnabled(this)) {
            if (PermissionUtils.checkAndRequestPermissions(this, 80,
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION")) {
                handler.sendEmptyMessageDelayed(172, 500);
            }
        } else {
            progressDialog = DeliveryUtil.showLocationClosedDialog(SinglePageActivity.this,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            forbidAddressWithSettings();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            forbidAddress();
                        }
                    }, mActivityDialogOnDismissListener);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // isWaitingLoad keeps the previous pad state and isNewSearch takes the new one, so the
        // branches below act only on a change.
        isWaitingLoad = isNewSearch;
        isNewSearch = BaseUtils.isPadDevice(this);
        if (isWaitingLoad) {
            // Pad to non-pad: any custom view is hidden and the orientation is reset by isPad().
            // Non-pad to pad: the orientation call receives true.
            if (!isNewSearch) {
                if (isCustomViewShown) {
                    hideCustom();
                }
                ViewUtils3.setScreenOrientation(this, isPad());
            }
        } else {
            if (isNewSearch) {
                ViewUtils3.setScreenOrientation(this, true);
            }
        }
        // activityResultCode holds the last orientation, seeded in onCreate. On large fold screens
        // an orientation change closes the location pop and recomputes its height 200 ms later.
        if (activityResultCode != newConfig.orientation && ViewUtils3
                .isLargeFoldScreen(this)) {
            if (locationEvent != null) {
                locationEvent.close();
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initPopHeight();
                    }
                }, 200);
            }
        }
        activityResultCode = newConfig.orientation;
        JallevioDialogHelper.refreshDialogLayouts(this);
        if (webView != null) {
            webView.loadUrl("javascript:ecWap.updateOrientation()", true);
        }
    }

    // CMBLIFE 支付结果
    public final void cmblifePay(String result) {
        // Only the result "1000" leads to checkShareGift; every other value, including "", opens
        // showPayDialog(false).
        payDialogManager.dismissDefinedDialog(isViewDetached());
        if ("1000".equals(result)) {
            checkShareGift();
        } else {
            showPayDialog(false);
        }
    }

    // && binds tighter than ||, so the "&fromMP=0" exclusion applies only to the mall
    // member/order? clause.
    public final boolean isOrderListUrl() {
        return CommonUtils.containsText(pageUrl, URLConstants.BASE_URL + "member/order?")
                || CommonUtils.containsText(pageUrl, URLConstants.getMallUrl() + "member/order?")
                && !ListUtils
                .contains(pageUrl, "&fromMP=0")
                || pageUrl.equals(URLConstants.getMallUrl() + "member/order")
                || CommonUtils.containsText(pageUrl, URLConstants.getMallUrl() + "bpreact/order/list");
    }

    public final boolean isIntentOrderListUrl() {
        return CommonUtils.containsText(currentUrl, URLConstants.BASE_URL + "member/order?")
                || CommonUtils.containsText(currentUrl, URLConstants.getMallUrl() + "member/order?")
                && !ListUtils
                .contains(currentUrl, "&fromMP=0")
                || pageUrl.equals(URLConstants.getMallUrl() + "member/order")
                || CommonUtils.containsText(currentUrl, URLConstants.getMallUrl() + "bpreact/order/list");
    }

    // All checks must pass for timers to pause. They keep running in magic window mode, on mall
    // order list and detail pages, while the login check blocks the pause, and after onResult.
    // WebView.pauseTimers is process-wide, so pausing also affects other WebViews.
    public final boolean shouldPauseWebTimers() {
        return timerPauseEnabled && !UIViewUtils.isInMagicWindow(this)
                && !ListUtils
                .contains(pageUrl, URLConstants.getMallUrl() + "member/order?")
                && !CommonUtils.containsText(pageUrl, URLConstants.getMallUrl() + "bpreact/order/list")
                && !VerifyLoginSecUtils.getInstance()
                .isBlockPauseTimer()
                && !ListUtils
                .contains(pageUrl, URLConstants.getMallUrl() + "member/order-")
                && !CommonUtils.containsText(pageUrl, URLConstants.getMallUrl() + "bpreact/order/detail");
    }

    // Compared against a localized string resource, so the check depends on the device language
    // resources.
    public final boolean isAccountTitle() {
        return pageTitle != null && getString(R.string.mall_accout_title_new)
                .equals(pageTitle);
    }

    // Uses currentUrl. isInviteGiftWithData checks pageUrl and also needs the share config to be
    // loaded.
    public final boolean isInviteGiftPage() {
        return CommonUtils.containsText(currentUrl, "member/inviteGift")
                && !ListUtils
                .contains(currentUrl, "/member/inviteGiftLink");
    }

    // Returns "" when there is no action bar.
    @Override
    public String getJallevioWebTitle() {
        if (mJallevioActionBar != null) {
            return mJallevioActionBar.getTitleStr();
        }
        return "";
    }

    public final boolean isInviteGiftWithData() {
        return CommonUtils.containsText(pageUrl, "member/inviteGift")
                && shareConfigHolder.getActivityShareConfigRsp() != null
                && !ListUtils
                .contains(pageUrl, "/member/inviteGiftLink");
    }

    // Ignored unless msg.obj is a String. The launch intent is copied and sent to
    // PaySuccessfulActivity together with the share entity. In magic window mode this page stays
    // and only hides its progress; otherwise it finishes.
    public final void handlePaySuccess(Message msg) {
        String msgResult = "";
        if (msg.obj instanceof String) {
            msgResult = (String) msg.obj;
        } else {
            return;
        }
        parseOrderInfo(msgResult);
        EventBus.getDefault().post(new RefreshMyOrderNumEvent());
        Intent intent = new SafeIntent(getIntent());
        intent.setClass(this, PaySuccessfulActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("shareEntity", shareEntity);
        intent.putExtras(bundle);
        ActivitySkipUtils.startActivitySafely(this, intent, null);
        if (UIViewUtils.isInMagicWindow(this)) {
            mJallevioActionBar.hideWebLoadProgress();
        } else {
            finish();
        }
    }

    // True only when the target url is an order-update page and pageUrl is an order detail page.
    // goBackInHistory then goes to the full order list instead of going back.
    public final boolean isOrderUpdatePage(String url) {
        boolean ret1 =
                CommonUtils.containsText(url, "member/updateOrder") || ListUtils
                        .contains(url, "bp/orderUpdate/index.html");
        boolean ret2 = CommonUtils.containsText(pageUrl, "member/order-") || ListUtils
                .contains(pageUrl, "bpreact/order/detail");
        return ret1 && ret2;
    }

    // The order matters: views and the action bar first, then the handler, which must exist before
    // the JavaScript interface that posts to it, then the WebView. After that currentUrl is
    // normalized and either handed to the interceptors or loaded.
    @SuppressLint({"HandlerLeak", "SetJavaScriptEnabled", "NewApi"})
    public final void init() {
        mainView = findView(R.id.top_view);
        mainView.setVisibility(View.VISIBLE);
        ViewUtils3.setViewHeightToStatusBar(this, mainView);
        mJallevioActionBar = findViewById(R.id.actionbar);
        mNetworkErrorAlert = findViewById(R.id.honor_channel_network_error);
        mServerErrorAlert = findViewById(R.id.honor_channel_server_error);
        serverBusyText = findViewById(R.id.system_busy);
        retryView = findViewById(R.id.try_again_later);
        errorTextView = findViewById(R.id.refresh);
        errorLayout = findViewById(R.id.refresh_layout);
        userStorage = SharedPerformanceManager.getInstance(this);
        initActionBar();
        loadingLayout = findViewById(R.id.progress_layout);
        initHandler();
        webView = findViewById(R.id.singleWbView);
        customViewContainer = findViewById(R.id.videoContainer);
        // 初始化WebView
        initWebView();
        payDialogManager.createDefinedDialog(this, mActivityDialogOnDismissListener);
        initRetryListener();
        webViewManager =
                new WebViewManager(20, null, context);
        RecyclingJsInterface recyclingJsInterface = new RecyclingJsInterface(this, handler);
        webView.addJavascriptInterface(recyclingJsInterface, "jallevioAHS");
        // 获取需要加载的地址
        currentUrl = interceptorManager.normalizeUrl(currentUrl);
        nativeBridge.registerUpgradeListener(this);
        // If an interceptor takes the URL, the page stays only when an upgrade was accepted.
        // Otherwise the upgrade listener is removed and the page finishes without loading
        // anything.
        if (interceptorManager.dispatchUrl(currentUrl, this, context)) {
            errorLayout.setVisibility(View.GONE);
            if (nativeBridge.isUpgradeAccepted()) {
                LogManager.getUnTracker().logInfo(TAG, "operate in singlePagePlugin registerUpgradeCallBack fun");
            } else {
                nativeBridge.unregisterUpgradeListener();
                finish();
            }
            return;
        } else {
            nativeBridge.unregisterUpgradeListener();
        }
        // A URL the WebView manager does not override is loaded here. Overridden URLs that open
        // externally close this page, or go back when it was opened with IS_FROM_PULL, and in
        // magic window mode route type 125 also finishes.
        if (!webViewManager.allTimeShouldOverrideUrlLoading(
                webView, currentUrl)) {
            loadUrl(currentUrl);
        } else {
            if (FilterUtil.shouldOpenExternally(currentUrl)) {
                if (getIntent().getBooleanExtra("IS_FROM_PULL", false)) {
                    exitOrGoBack();
                } else {
                    finish();
                }
            }
            errorLayout.setVisibility(View.GONE);
            if (UIViewUtils.isInMagicWindow(this) && FilterUtil
                    .getRouteType(currentUrl) == 125) {
                finish();
            }
        }
        ViewUtils3.setScreenOrientation(this, isPad());
    }

    // Applies only when errorRedirectUrl ends with the redirect-page suffix. With earlier history
    // and isPayRetry, a URL that changed from the original reloads errorRedirectUrl; an unchanged
    // URL refreshes and finishes. Otherwise onPageError decides.
    public final boolean isBlockedByHistory(boolean fromOnReturn, WebBackForwardList webBackForwardList) {
        if (errorRedirectUrl != null && errorRedirectUrl.endsWith(URLConstants.getRedirectPageSuffix())) {
            String presentUrl = webView.getUrl();
            String originUrl = webView.getOriginalUrl();
            int currentIndex = webBackForwardList.getCurrentIndex();
            if (currentIndex > 0 && isPayRetry) {
                if (!TextUtils.isEmpty(presentUrl) && !presentUrl
                        .equals(originUrl)) {
                    webView.loadUrl(errorRedirectUrl);
                    return true;
                } else {
                    refreshUserCenterAndFinish(fromOnReturn);
                    return true;
                }
            }
            return onPageError(currentIndex, presentUrl, originUrl);
        } else {
            return false;
        }
    }

    @Override
    public void locationPopChooseAreaClick() {
        if (webView != null) {
            webView.loadUrl("javascript:ecWap.address.alertSelectBox()", true);
        }
    }

    // From the negative screen every back goes through backPress. Otherwise haveF == 1 selects
    // exitOrGoBack, and the rush-buy scroll is then applied to the WebView.
    public final void handleBackKey() {
        if (isFromNegativeScreen) {
            backPress();
        } else {
            if (haveF == 1) {
                exitOrGoBack();
            } else {
                backPress();
            }
            SinglePageHelper.scrollRushBuyPage(webView);
        }
    }

    // On the order-modify title a page script runs, and message 167 opens the exit dialog 100 ms
    // later. Address add and update pages ask before leaving, and clear pageUrl once the user
    // confirms.
    public final void handleTitleBack(String title) {
        if ("修改订单".equals(title)) {
            webView.loadUrl("javascript:ecWap.orderConfirm.closeOrLeave()", true);
            handler.sendEmptyMessageDelayed(167, 100);
        } else if (CommonUtils.containsText(pageUrl, "address/update")
                || CommonUtils.containsText(pageUrl, "address/add")) {
            payDialogManager.showAddressUpdateDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onReturnPressed(false);
                    pageUrl = "";
                }
            }, mActivityDialogOnDismissListener);
        } else {
            onReturnPressed(true);
        }
    }

    // 同一订单只是来源不同的跳转
    public final boolean isSameCarOrderDetail(String url) {
        // Only a current car order-detail URL can match. TextUtils.equals is true when both keys
        // are null, so two such URLs without order keys count as the same order.
        if (!currentUrl.contains("car/orderdetail")) {
            return false;
        }
        String oaid1 = URLUtils.getOrderKey(currentUrl);
        String oaid2 = URLUtils.getOrderKey(url);
        return TextUtils.equals(oaid1, oaid2);
    }

    // Goes back when the WebView has history; otherwise the native bridge is told the page exits,
    // then it finishes.
    public final void exitOrGoBack() {
        if (webView.canGoBack()) {
            backPress();
        } else {
            nativeBridge.exitPage(this);
            finish();
        }
    }

    public final void handleRightBtn4(JallevioActionBar.ClickType iBtnId) {
        if (JallevioActionBar.ClickType.RIGHT_BTN4 == iBtnId) {
            if (webView != null) {
                // Loads the helpUrl query parameter only when the current URL carries one.
                Uri uri = Uri.parse(webView.getUrl());
                String commonUrl = SafeUriWrapper.getQueryParameterSafe(uri, "helpUrl");
                if (SinglePageHelper.hasHelpUrl(webView.getUrl())) {
                    loadUrl(commonUrl);
                }
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView != null) {
            // JavaScript is turned back on because onPause turns it off on pay-order pages.
            // Request code 5 also reloads the page.
            webView.getSettings().setJavaScriptEnabled(true);
            if (5 == requestCode) {
                webView.reload();
            }
        }
        // A file chooser result (code 227 with 103 or 105) answers the page with an empty array
        // and stops here.
        if (isFileChooserResult(requestCode, resultCode)) {
            webChromeClient.getFilePathCallback().onReceiveValue(new Uri[0]);
            return;
        }
        // When the view is detached or no data came back, the pending file chooser is cancelled.
        // handleActivityResultCode therefore never sees null data.
        if (isViewDetached() || data == null) {
            UploadUtils.cancelFileChoose(
                    webChromeClient.getFilePathCallback(),
                    webChromeClient.getUploadFile());
            return;
        }
        handleActivityResultCode(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // parseIntent runs first because applyTheme reads currentUrl. Both run before
        // super.onCreate and setContentView, since a theme set later does not apply to views
        // already inflated.
        parseIntent();
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_page);
        initPresenters();
        rootLayout = findViewById(R.id.layout_active);
        EventBus.getDefault().register(this);
        // context must be set before init(), which passes it to the URL dispatch and the WebView
        // manager.
        context = this;
        getNegativeScreenParams();
        h5PageMonitor = new H5PageMonitor(this, currentUrl);
        h5PageMonitor.startMonitor();
        LogManager.getUnTracker().logInfo(TAG, "onCreate");
        // errorRedirectUrl keeps the URL as it was before init() normalizes currentUrl. It is
        // later reloaded on login success and in the pay-retry path.
        errorRedirectUrl = currentUrl;
        SinglePageHelper.setCurrentUrl(errorRedirectUrl);
        interceptorManager.initInterceptors(this, new RequestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                loadUrl(response);
            }

            @Override
            public void onFail(int errorCode, String msgInfo) {
            }
        });
        registerReceivers();
        init();
        payManager = new PayManager(this);
        JallevioFrameworkApplication.getInstance2().onActivityChanged(0, this);
        locationEvent = new BaseLocationEvent(this,
                false, mActivityDialogOnDismissListener);
        // Seeds the orientation and pad state that onConfigurationChanged compares against.
        activityResultCode = getResources().getConfiguration().orientation;
        isNewSearch = BaseUtils.isPadDevice(this);
        PageUtils.setJumpPending(true);
        ViewUtils3.enableCutoutMode(getWindow());
        updateDarkModeForUrl(currentUrl);
    }

    @Override
    public void onDestroy() {
        // releaseResources does nothing if onStop already ran it for a finishing activity.
        super.onDestroy();
        ActivityCleaner.setNightModeOverride(null);
        SinglePageHelper.setSecondaryUrl(null);
        releaseResources();
        if (locationEvent != null) {
            locationEvent.release();
        }
        resourceHolder.clear();
        // Dismissing dialogs can throw once the window is gone, so failures are only logged.
        try {
            dismissDialog(progressDialog);
            progressDialog = null;
            shareConfigHolder.dismissDialog(context);
            ShareDialogHelper.dismissDialog();
        } catch (Exception e) {
            LogManager.getUnTracker().logError(TAG, "com.jallevio.client.base.fragment.SinglePageActivity#onDestroy");
        }

        if (miscManager != null) {
            miscManager.release();
            miscManager = null;
        }
        VerifyLoginSecUtils.getInstance().dismissDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartActivityEventEntity entity) {
        // Finishes only for target 5 with request 108; every other StartActivityEventEntity is
        // ignored.
        if (entity != null && 5 == entity.obtainTarget() && 108 == entity.obtainRequest()) {
            finish();
        }
    }

    // Pages whose URL contains a white-list entry stay open on a login error, and so do
    // combined-info pages. Every other page is closed by message 114 through the handler chain.
    public final void finishOnLoginError() {
        String curPageUrl = webView.getUrl();
        if (null != curPageUrl) {
            for (String url : URLConstants.getWhiteList()) {
                if (curPageUrl.contains(url)) {
                    return;
                }
            }
        }
        if (!isCombInfoPage) {
            handler.sendEmptyMessage(114);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here for every haveF value. Only haveF == 1 returns false, so the key is
        // reported as not consumed after exitOrGoBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFromNegativeScreen) {
                backPress();
                return true;
            }
            if (haveF == 0) {
                backPress();
                setRushBuyPageScroll();
                return true;
            } else if (haveF == 1) {
                exitOrGoBack();
                setRushBuyPageScroll();
                return false;
            } else {
                backPress();
                setRushBuyPageScroll();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Run before currentUrl is overwritten, because isSameCarOrderDetail compares the new URL
        // with the old one.
        String newUrl = intent.getStringExtra("url");
        final boolean isSameOrderDetail = isSameCarOrderDetail(newUrl);
        if (isSameOrderDetail) {
            SinglePageHelper.setSecondaryUrl(newUrl);
        }
        currentUrl = newUrl;
        isOnlineStart = intent.getBooleanExtra("onlineStartSinglePage", false);
        errorRedirectUrl = currentUrl;
        updateDarkModeForUrl(errorRedirectUrl);
        SinglePageHelper.setCurrentUrl(currentUrl);
        // If an interceptor takes the new URL, nothing more happens here. Otherwise the WebView is
        // resumed and the load waits 50 ms. The same order is refreshed through a page script with
        // the URL escaped; any other URL is loaded.
        if (!UrlIntercepterUtils.checkIntercept(interceptorManager.getInterceptors(), currentUrl)) {
            webView.resumeTimers();
            webView.onResume();
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isSameOrderDetail) {
                        String safeUrl = JsStringUtils.escapeJs(newUrl);
                        webView.loadUrl("javascript:ecWap.rnUtils.refreshPage('" + safeUrl + "')", true);
                    } else {
                        loadUrl(currentUrl);
                    }
                }
            }, 50L);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button runs the same history back flow as the action bar's left button.
        if (android.R.id.home == item.getItemId()) {
            onReturnPressed(false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // isDestroyed is set on pause and cleared on resume, so the handlers that check it do
        // nothing while the page is in the background.
        isDestroyed = true;
        ActivityCleaner.setOverrideEnabled(false);
        LogManager.getUnTracker().logInfo(TAG, "onPause");
        try {
            if (webView != null) {
                String url = webView.getUrl();
                // JavaScript is turned off on pay-order pages; onResume and onActivityResult turn
                // it back on.
                if (SinglePageHelper.isPayOrderPage(url)) {
                    webView.getSettings().setJavaScriptEnabled(false);
                }
                if (shouldPauseWebTimers()) {
                    webView.pauseTimers();
                }
                // Subscription pages keep their WebView running while paused.
                if (!CommonUtils.containsText(url, "products/car/subscribe")
                        && !CommonUtils.containsText(url, "ms/product/subscribe")) {
                    webView.onPause();
                }
            }
        } catch (RuntimeException e) {
            LogManager.getUnTracker().logError(TAG, "error");
        } catch (Exception e) {
            LogManager.getUnTracker().logError(TAG,
                    "onPause error : com.jallevio.client.base.fragment.SinglePageActivity.onPause");
        }

        super.onPause();
        HiAnalyticsControl.pauseAnalytics(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The location helper sees every permission result first, including empty ones.
        if (locationEvent != null) {
            locationEvent.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // Empty results end processing here, so handlers below that read grantResults[0] run only
        // when handleEmptyResults returns false.
        if (PermissionUtils.handleEmptyResults(grantResults)) {
            return;
        }
        if (requestCode == 3) {
            handleStoragePermission(permissions, grantResults);
        } else if (requestCode == 2) {
            handleCameraPermission(requestCode, grantResults);
        } else {
            dispatchPermissionResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void onResume() {
        LogManager.getUnTracker().logInfo(TAG, "onResume");
        ActivityCleaner.setOverrideEnabled(true);
        // Runs before isDestroyed is cleared.
        handleWxPayRedirect();
        isDestroyed = false;
        View view = getWindow().peekDecorView();
        // The soft keyboard is hidden on every resume.
        if (view != null && getSystemService(Context.INPUT_METHOD_SERVICE) instanceof InputMethodManager) {
            InputMethodManager inputmanger =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        try {
            if (webView != null) {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.onResume();
                webView.resumeTimers();
                // 恢复轮播图动画
                webView.loadUrl("javascript:ecWap.prodDetial.slide.resume()", true);
                if (CommonUtils.containsText(webView.getUrl(), "member/privilege")) {
                    webView.loadUrl("javascript:ecWap.privilege.swiperInit()", true);
                }
                if (isPad() && ListUtils
                        .contains(webView.getUrl(), "member/point")) {
                    webView.reload();
                }
            }
        } catch (RuntimeException e) {
            LogManager.getUnTracker().logError(TAG, "error");
        } catch (Exception e) {
            LogManager.getUnTracker().logError(TAG, "onResume error : ");
        }
        checkLoginRedirect();
        super.onResume();
        HiAnalyticsControl.resumeAnalytics(this);
        initPopHeight();
        // webView is used here without the null check used above.
        refreshActionBar(webView.getUrl());
    }

    @Override
    public void onStop() {
        super.onStop();
        LogManager.getUnTracker().logInfo(TAG, "onstop");
        // When the activity is finishing, timers are resumed because pauseTimers is process-wide.
        // Resources are then released here rather than waiting for onDestroy.
        if (isFinishing()) {
            if (webView != null) {
                webView.resumeTimers();
            }
            releaseResources();
        }

    }

    // Does nothing when the WebView has no history. WAP product pages show the share button only
    // when a share entity is parsed. An order update reached from order detail opens the full
    // order list and returns without going back.
    public final void goBackInHistory(String url) {
        if (webView.canGoBack()) {
            if (url.startsWith(EnvConstants.getWapHost())) {
                if (url.startsWith(EnvConstants.getWapHost() + "product.html")) {
                    boolean shareBtnShow = shareConfigHolder.getShareEntity() != null;
                    mJallevioActionBar.setButtonVisibility(
                            new int[]{-1, shareBtnShow ? 0 : 8, 8, 0});
                } else {
                    resetActionBar();
                }
            } else {
                if (isOrderUpdatePage(url)) {
                    toAllOrders(URLConstants.getMallUrl() + "member/order?clientVersion=" + URLConstants.CLIENT_VERSION);
                    return;
                }
            }
            // finish() does not stop the method, so goBack still runs for the queue page.
            if (url.startsWith(EnvConstants.getQueueBaseUrl() + "queue.html")) {
                finish();
            }
            webView.goBack();
        }
    }

    // Marks sharing finished in every case. Progress is shown only for events from this activity's
    // WebView, since other WebViews post the same event.
    public final void updateLoadProgress(WebShowProgressEvent loadProgressEvent) {
        if (mJallevioActionBar == null) {
            markShareFinished();
            return;
        }
        mJallevioActionBar.showWebLoadProgress();
        markShareFinished();
        if (loadProgressEvent.getWebView() != null && loadProgressEvent.getWebView()
                .equals(webView)) {
            mJallevioActionBar.setProgress(loadProgressEvent.getProgress());
        }
    }

    // Returns true when it has finished or left the page. The checks run in order: account title,
    // pay URL title, system message or cart, local server-error page, submit-order URL. Only the
    // last branch can return false, from handleOrderCreatePage, which lets onReturnPressed go on
    // to step back in history.
    public final boolean checkFinish(String url, boolean fromOnReturn) {
        String checkTitle;
        if (webView.getTitle() == null) {
            checkTitle = "";
        } else {
            checkTitle = webView.getTitle();
        }
        if (isAccountTitle()) {
            UserCenterRefreshEvent userCenterRefreshEvent =
                    new UserCenterRefreshEvent();
            EventBus.getDefault().post(userCenterRefreshEvent);
            finishPage(fromOnReturn);
            LogManager.getUnTracker().logInfo(TAG, "checkFinish");
        } else if (FilterUtil.isInPayUrlList(checkTitle)) {
            nativeBridge.clearCacheAndGoHome(this, webView);
            finish();
            LogManager.getUnTracker().logInfo(TAG, "checkFinish main");
        } else if (FilterUtil
                .isSysMsgUrl(checkTitle, url) || isCartUrl()) {
            finishToHome();
        } else if (webView.getUrl() != null && webView
                .getUrl()
                .equals("file:///android_asset/htmlResources/serverError.html")) {
            UserCenterRefreshEvent userCenterRefreshEvent =
                    new UserCenterRefreshEvent();
            EventBus.getDefault().post(userCenterRefreshEvent);
            finishPage(fromOnReturn);
            LogManager.getUnTracker().logInfo(TAG, "checkFinish3");
        } else if (!TextUtils.isEmpty(url) && url.contains("wap_submit_order")) {
            finish();
            LogManager.getUnTracker().logInfo(TAG, "checkFinish4");
        } else {
            LogManager.getUnTracker().logInfo(TAG, "checkFinish5");
            return handleOrderCreatePage(url, fromOnReturn);
        }
        return true;
    }

    // Main back flow. prepareReturn and handleEmptyHistory may end it first. url becomes the
    // previous history entry and updates the shared URL, share entity and action bar. checkFinish
    // may then close the page; otherwise goBackWithTitle moves back. Any exception refreshes the
    // user centre and finishes.
    public final void onReturnPressed(boolean fromOnReturn) {
        try {
            if (prepareReturn(fromOnReturn)) {
                return;
            }
            String url = null;
            // 获取回退栈
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            if (handleEmptyHistory(fromOnReturn, webBackForwardList)) {
                return;
            }
            if (webBackForwardList.getCurrentIndex() > 0) {
                url = webBackForwardList.getItemAtIndex(
                        webBackForwardList.getCurrentIndex()
                                - 1).getUrl();
                SinglePageHelper.setCurrentUrl(url);
                shareConfigHolder.parseShareEntity(url);
                updateActionBarByUrl(url);
                // finish() here does not end the method; the rest of the flow still runs on the
                // finishing page.
                if (url.startsWith(EnvConstants.getFilteredUrlPrefix()) || FilterUtil
                        .isInSpecialUrlList(webView.getUrl())) {
                    finish();
                }
            } else if (isSystemMessageOpen || "true".equals(needReturnParam)) {
                finish();
                return;
            }
            if (checkFinish(url, fromOnReturn)) {
                return;
            }
            updateActionBarMode(url);
            goBackWithTitle(fromOnReturn, url, webBackForwardList);
        } catch (Exception e) {
            LogManager.getUnTracker().logDebug(TAG, "onReturn fail");
            UserCenterRefreshEvent userCenterRefreshEvent =
                    new UserCenterRefreshEvent();
            EventBus.getDefault().post(userCenterRefreshEvent);
            finishPage(fromOnReturn);
        }

    }

    public final void finishToHome() {
        LogManager.getUnTracker().logInfo(TAG, "checkFinish1");
        new TabShowEventEntity(19).sendToTarget();
        // When neither home activity is running (or, from the negative screen, the WAP activity is
        // not running), the message centre opens and all activities finish. Otherwise the home
        // page opens.
        if ((isFromNegativeScreen && !AppUtils3
                .isActivityRunning(SinglePageActivity.this,
                        JallevioWapActivity.class))
                || (!AppUtils3.isActivityRunning(SinglePageActivity.this,
                JallevioWapActivity.class) && !AppUtils3
                .isActivityRunning(SinglePageActivity.this,
                        MagicWindowHomePageActivity.class))) {
            SinglePageHelper.navigateToMessageCenter(this);
            BaseUtils.finishAllActivities();
        } else {
            nativeBridge.openHomePage(this);
        }
        finish();
    }

    // Returns true only when there is no WebView; that path finishes the page. The group-list
    // finish() does not return, so the flow goes on.
    public final boolean prepareReturn(boolean fromOnReturn) {
        if ("订单详情".equals(pageTitle)) {
            mJallevioActionBar.setOrderShareVisibility(8);
        }
        if (isActionBarReset) {
            resetActionBar();
        }
        if (FilterUtil.isInGroupUrlList(currentUrl)) {
            finish();
        }
        if (webView == null) {
            UserCenterRefreshEvent userCenterRefreshEvent =
                    new UserCenterRefreshEvent();
            EventBus.getDefault().post(userCenterRefreshEvent);
            finishPage(fromOnReturn);
            return true;
        }
        return false;
    }

    // Order-create and pay URLs go to isPayReturnPage, whose result is not used; that branch
    // returns true either way. Other URLs finish on a backto match or on the payment-success
    // title, or fall to handleNoBackHistory.
    public final boolean handleOrderCreatePage(String url, boolean fromOnReturn) {
        if (!CommonUtils.containsText(url, "/order/create") && !CommonUtils.containsText(url,
                "order/priority/create") && !ListUtils
                .contains(url, "/member/gotoPay?orderCode")) {
            if (isBackToPage(url)) {
                UserCenterRefreshEvent userCenterRefreshEvent =
                        new UserCenterRefreshEvent();
                EventBus.getDefault().post(userCenterRefreshEvent);
                finishPage(fromOnReturn);
            } else if (pageTitle != null && "订单支付成功".equals(pageTitle)) {
                UserCenterRefreshEvent userCenterRefreshEvent =
                        new UserCenterRefreshEvent();
                EventBus.getDefault().post(userCenterRefreshEvent);
                finishPage(fromOnReturn);
            } else {
                return handleNoBackHistory(fromOnReturn);
            }
        } else {
            isPayReturnPage(fromOnReturn, HostUtils.getHostString(R.string.wap_pay_ali) + "cashier/wapcashier");
        }
        return true;
    }

    /**
     * 释放对象的引用
     */
    public final void destroyResources() {
        // EventBus is unregistered first so no event handler runs against the fields cleared
        // below.
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            webView.clearCache(true);
        }
        try {
            ViewUtils3.destroyWebView(webView);
            payDialogManager.dismissDialogs(isViewDetached());
            unregisterReceivers();
            if (errorLayout != null) {
                errorLayout.setOnClickListener(null);
            }
            // Pending and delayed messages are removed before the handler is dropped, so none run
            // after teardown.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        } catch (RuntimeException e) {
            LogManager.getUnTracker().logError(TAG, "error");
        } catch (Exception e) {
            LogManager.getUnTracker().logError(TAG,
                    "loadingPD dismiss error : ");
        } finally {
            loadingLayout = null;
            errorLayout = null;
            errorTextView = null;
            userStorage = null;
            serverBusyText = null;
            retryView = null;
            webChromeClient = null;
            if (rootLayout != null) {
                rootLayout.removeAllViews();
                rootLayout = null;
            }
            payManager = null;
        }
        JallevioFrameworkApplication.getInstance2().onActivityResumed2(this);
        ShareHelper.getInstance().release();

    }

    // A null payload opens showPayDialog(false). A Map payload is read as a PayResult; a status of
    // "9000" or "8000" sets after-pay to "0" and checks the share gift. Any other status, or a
    // payload that is not a Map, opens showPayDialog(false).
    public final void sdkPayFlag(Message msg) {
        payDialogManager.dismissDefinedDialog(isViewDetached());
        if (msg.obj == null) {
            showPayDialog(false);
            return;
        }
        String resultStatus = "";
        if (msg.obj instanceof Map) {
            Map<String, String> result = (Map<String, String>) msg.obj;
            PayResult payResult = new PayResult(result);
            resultStatus = payResult.obtainResultStatus();
        }
        if (TextUtils.equals(resultStatus, "9000") || TextUtils.equals(resultStatus, "8000")) {
            setAfterPay("0");
            checkShareGift();
        } else {
            showPayDialog(false);
        }
    }

    // Returns true and finishes when the WebView URL contains the REST host or the given cashier
    // URL; otherwise nothing changes.
    public final boolean isPayReturnPage(boolean fromOnReturn, String cashier) {
        if (CommonUtils.containsText(webView.getUrl(),
                HostUtils.getHostString(R.string.mclient_ali_rest))
                || CommonUtils.containsText(webView.getUrl(), cashier)) {
            UserCenterRefreshEvent userCenterRefreshEvent =
                    new UserCenterRefreshEvent();
            EventBus.getDefault().post(userCenterRefreshEvent);
            new TabShowEventEntity(18).sendToTarget();
            finishPage(fromOnReturn);
            return true;
        }
        return false;
    }

    // Message 22 carries a Boolean for hideKeyboardAndFinish and is ignored while paused; other
    // codes go to dispatchJsMessage.
    public final void dispatchStateMessage(Message msg) {
        if (msg.what == 22) {
            if (isDestroyed) {
                return;
            }
            hideKeyboardAndFinish((Boolean) msg.obj);
            return;
        }

        dispatchJsMessage(msg);
    }

    // Returns false when the WebView can still go back, so onReturnPressed continues into
    // goBackWithTitle. Otherwise it refreshes the user centre. Online-started pages go home with
    // CLEAR_TOP, the others call finishPage, and onBackKey is used only when PageUtils reports no
    // live activity and the version check fails.
    public final boolean handleNoBackHistory(boolean fromOnReturn) {
        if (webView.canGoBack()) {
            return false;
        }
        UserCenterRefreshEvent userCenterRefreshEvent =
                new UserCenterRefreshEvent();
        EventBus.getDefault().post(userCenterRefreshEvent);
        if (PageUtils.isActivityAlive() || AndroidVersion.isSupported()) {
            if (isOnlineStart) {
                VMPostcard vmPostcard = new VMPostcard("/home/main");
                vmPostcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                VMRouter.navigation(SinglePageActivity.this, vmPostcard);
                finish();
            } else {
                finishPage(fromOnReturn);
            }
        } else {
            onBackKey();
        }
        return true;
    }

    public final void applyTheme() {
        // Chosen from currentUrl, so it must run after parseIntent.
        int theme = SinglePageHelper.isSelfDarkMode(currentUrl) ? R.style.SinglePage_Theme_Dark :
                R.style.SinglePage_Theme_Light;
        setTheme(theme);
    }

    public final boolean isFileChooserResult(int requestCode, int resultCode) {
        // True only for code 227 with result 103 or 105 while a file callback is pending.
        return requestCode == 227
                && (resultCode == 103 || resultCode == 105)
                && webChromeClient.getFilePathCallback() != null;
    }

    public final void handleLeftButtonClick() {
        CommonUtils.hideSoftKeyboard(context);
        // Hidden-action pages keep their buttons; other pages reset the action bar before going
        // back.
        if (!isHiddenActionUrl(pageUrl)) {
            resetActionBar();
        }
        handleBackKey();
        if (webView != null) {
            webView.loadUrl("javascript:setRushBuyPageScorll()", true);
        }
    }

    public final void showExitDialog(boolean isFromSubmit) {
        // Order URLs go back without asking. Other pages show the order dialog, and its confirm
        // button runs the same back flow.
        if (nativeBridge.isOrderUrl(webView)) {
            onReturnPressed(true);
            return;
        }
        payDialogManager.showOrderDialog(context, isFromSubmit, isViewDetached(), mActivityDialogOnDismissListener,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onReturnPressed(true);
                    }
                });
    }

    public final void goBackSteps(int currentBackPageIndex, WebBackForwardList webBackForwardList,
                                  boolean fromOnReturn) {
        // The title is taken from the history entry at that index only when the index is in range
        // and has a title.
        if (currentBackPageIndex > -1 && webBackForwardList
                .getSize()
                > currentBackPageIndex && !TextUtils
                .isEmpty(webBackForwardList.getItemAtIndex(
                        currentBackPageIndex).getTitle())) {
            pageTitle = webBackForwardList.getItemAtIndex(currentBackPageIndex).getTitle();
            setTitle(pageTitle);
        }

        // 回退到对应页面
        if (webView.canGoBackOrForward(-currentBackPageIndex)) {
            webView.goBackOrForward(-currentBackPageIndex);
        } else {
            UserCenterRefreshEvent userCenterRefreshEvent =
                    new UserCenterRefreshEvent();
            EventBus.getDefault().post(userCenterRefreshEvent);
            finishPage(fromOnReturn);
        }
    }

    // Second step of the handler chain. Message 170 asks for location and sets isMaskEnabled;
    // message 218 shows the store dialog, creating the helper on first use, and clears
    // isMaskEnabled. Message 3 loads a URL.
    public final void dispatchRemainingMessage(Message msg, BundleReader bundleReader) {
        if (msg.what == 170) {
            requestLocationPermission();
            isMaskEnabled = true;
        } else if (msg.what == 218) {
            if (miscManager == null) {
                miscManager = new StoreLocationHelper();
            }
            miscManager.showFirstDialog(this, bundleReader.getString("param"),
                    webView, mActivityDialogOnDismissListener);
            isMaskEnabled = false;
        } else if (msg.what == 3) {
            if (msg.obj != null) {
                loadUrl(msg.obj.toString());
            }
        } else {
            dispatchNavMessage(msg, bundleReader);
        }
    }

    public final void requestLocationPermission() {
        // When the firstShowDialog flag is true, the GPS check runs directly. Otherwise the intro
        // dialog opens first and its button runs the same check.
        if (userStorage.getBoolean2("firstShowDialog", false)) {
            checkGps();
        } else {
            SinglePageHelper.showGpsDialog(this, webView,
                    mActivityDialogOnDismissListener, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkGps();
                        }
                    });
        }
    }

    // Fourth step of the EventBus chain. Payload types are checked, and a payload that is not a
    // String becomes "" before it reaches the pay or share handler.
    public final void dispatchJsMessage(Message msg) {
        switch (msg.what) {
            case 130:
                if (msg.obj instanceof String) {
                    String pay = (String) msg.obj;
                    cmblifePay(pay);
                } else {
                    cmblifePay("");
                }
                break;
            case 152:
                handlePayMessage(msg);
                break;
            case 153:
                if (msg.obj instanceof String) {
                    String url = (String) msg.obj;
                    shareWithWx(url);
                } else {
                    shareWithWx("");
                }
                break;
            default:
                handleJsBridgeMessage(msg);
        }
    }

    public final void goBackWithTitle(boolean onReturn, String url, WebBackForwardList webBackForwardList) {
        int currentTitlePageIndex = 0;
        // The title is taken from the previous entry unless it has none or is a queue URL.
        if (webBackForwardList.getCurrentIndex() > currentTitlePageIndex
                && !TextUtils.isEmpty(webBackForwardList
                .getItemAtIndex(webBackForwardList.getCurrentIndex() - 1)
                .getTitle())
                && !SinglePageHelper
                .isQueueUrl(webBackForwardList.getItemAtIndex(
                        webBackForwardList.getCurrentIndex() - 1).getUrl())) {
            pageTitle = webBackForwardList
                    .getItemAtIndex((webBackForwardList.getCurrentIndex() - 1))
                    .getTitle();
            setTitle(pageTitle);
        }
        // A step count of 1 uses the skipping rules of handleBackNavigation; any other count moves
        // the WebView that many steps.
        int currentBackPageIndex = WebViewPageUtils.getBackStepCount(webBackForwardList);
        if (1 != currentBackPageIndex) {
            goBackSteps(currentBackPageIndex, webBackForwardList, onReturn);
        } else {
            handleBackNavigation(url, webBackForwardList);
        }
    }

    public final boolean handleEmptyHistory(boolean onReturn, WebBackForwardList webBackForwardList) {
        // A null history finishes the page. Next, tryBackTo may handle the current entry's URL,
        // and then the error-redirect rules decide.
        if (webBackForwardList == null) {
            finishPage(onReturn);
            return true;
        }
        if (tryBackTo(webBackForwardList.getCurrentItem().getUrl())) {
            return true;
        }
        return isBlockedByHistory(onReturn, webBackForwardList);
    }

    public final void handleBridgeTask(final Message msg) {
        // Message 245 starts an SN diagnosis with the bundle, this activity and the WebView.
        BundleReader bundleReader = new BundleReader(msg.getData());
        SnCheckPlugin snPlugin = new SnCheckPlugin(bundleReader, this, webView);
        snPlugin.startDiagnosis();
    }

    @Override
    public void onSuccess(ShareMoneyConfigRsp shareMoneyConfigs) {
        if (isDestroyed) {
            return;
        }
        shareConfigHolder.showShareMoneyDialog(this, shareMoneyConfigs,
                mActivityDialogOnDismissListener);
    }

    @Override
    public void onFail(int errorCode, String msgInfo) {
    }

    // Turns web timer pausing off for the rest of this activity.
    @Override
    public void onResult() {
        timerPauseEnabled = false;
    }

    @Override
    public void routeActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Wraps the data in a SafeIntent and runs the normal onActivityResult path.
        SafeIntent intent = new SafeIntent(data);
        this.onActivityResult(requestCode, resultCode, intent);
    }

    public final void initHandler() {
        handler = new ActivityHandler(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initRetryListener() {
        super.initRetryListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PullThirdApp pullThirdApp) {
        // Ignored while paused. App code 40 opens contacts with code 4.
        if (isDestroyed) {
            return;
        }
        if (pullThirdApp != null) {
            if (pullThirdApp.getPullWhichApp() == 40) {
                ContactsManager.startContacts(SinglePageActivity.this, 4);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginError loginError) {
        // Only login errors for page 20 can close this page.
        if (loginError != null) {
            if (loginError.getCurrentPage() == 20) {
                finishOnLoginError();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebShowProgressEvent loadProgressEvent) {
        if (loadProgressEvent == null) {
            return;
        }
        // Progress 0 means a new page is starting, so the last URL, the service URL and the image
        // handler of the previous page are cleared.
        if (loadProgressEvent.getProgress() == 0) {
            WebViewPageUtils.setLastUrl("");
            SinglePageHelper.setServiceUrl("");
            imageHandler = null;
        }

        // Events from any WebView reach these branches; only updateLoadProgress filters by
        // WebView. No-title URLs show the loading layout instead of the bar progress until sharing
        // is finished.
        if (loadProgressEvent.getProgress() == 100) {
            if (mJallevioActionBar != null) {
                mJallevioActionBar.hideWebLoadProgress();
            }
            markShareFinished();
        } else if (isNoTitleUrl(currentUrl)) {
            if (mJallevioActionBar != null) {
                mJallevioActionBar.hideWebLoadProgress();
            }
            if (loadingLayout != null && !isShareFinished) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        } else if (urlChecker.isInterceptUrl(currentUrl)) {
            if (mJallevioActionBar != null) {
                mJallevioActionBar.hideWebLoadProgress();
            }
            markShareFinished();
        } else {
            updateLoadProgress(loadProgressEvent);
        }
    }

    // Handles Messages posted on EventBus; unmatched codes go to dispatchCommonMessage.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        switch (msg.what) {
            case 238:
                SinglePageHelper.reloadWebView(webView);
                break;
            case 254:
                handlePaySuccess(msg);
                break;
            case 251:
                updateButtons(msg);
                break;
            case 241:
                loadHome();
                break;
            case 15:
                loadWebView(msg);
                break;
            case 257:
                if (isDestroyed) {
                    return;
                }
                // The "callback" entry is removed from the sender's map and used as the page
                // function name. The rest is sent as escaped JSON, for example callback('{...}').
                if (webView != null && msg.obj instanceof Map) {
                    try {
                        Gson gson = new Gson();
                        Map map = (Map) msg.obj;
                        String payStatus = (String) map.remove("callback");
                        String mapStr = gson.toJson(map);
                        mapStr = JsStringUtils.escapeJs(mapStr);
                        webView.loadUrl("javascript:" + payStatus + "('" + mapStr + "')", true);
                    } catch (JsonIOException e) {
                        LogManager.logWarning(TAG, "CALLBACK JsonIOException");
                    }
                }
                break;
            default:
                dispatchCommonMessage(msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleMsgEvent event) {
        if (event == null) {
            return;
        }
        WebView eventMsgWebView = event.getWebView();
        // 此限制用于限定此页面接收到的Message, 避免该Message给多个Activity同时接收到
        if (eventMsgWebView != null && !eventMsgWebView.equals(webView)) {
            return;
        }
        // After destroyResources the handler is null and events are dropped.
        if (handler == null) {
            return;
        }
        Message msg = event.getMessage();
        if (msg != null) {
            //由于msg带 target，通过发送方式重新生成msg
            Message targetMsg = handler.obtainMessage();
            targetMsg.copyFrom(msg);
            // The copy enters the handler chain at dispatchWebMessage. A bare event becomes an
            // empty message with its what code.
            handler.sendMessage(targetMsg);
        } else {
            handler.sendEmptyMessage(event.getWhat());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccess) {
        if (loginSuccess == null) {
            return;
        }
        // Only login source 38 acts. A privilege page reloads errorRedirectUrl, and the
        // share-money config request reports back through onSuccess.
        if (loginSuccess.getLoginFrom() == 38) {
            if (webView != null && CommonUtils.containsText(webView.getUrl(), "member/privilege")) {
                loadUrl(errorRedirectUrl);
            }
            ShareMoneyManager manager = new ShareMoneyManager();
            manager.requestShareMoneyConfig(this);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpLoadEvent uploadEvent) {
        if (isDestroyed) {
            return;
        }
        // Skipped while paused; otherwise the upload starts with this activity.
        activityResultHandler.startUpload(uploadEvent, this, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishAhsEvent finishAhsEvent) {
        // Every open instance finishes on this event.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseRnCarDetailActivityEventEntity entity) {
        // Car-preview order details close at once; other pages take the normal back-key path.
        if (currentUrl.contains("member/order-") && currentUrl.contains("source=carpreview")) {
            finish();
        } else {
            handleBackKey();
        }
    }
}
