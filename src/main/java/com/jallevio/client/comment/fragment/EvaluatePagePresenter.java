/*
 * Drives a WebView-based evaluation page: it wires the WebView and an upload-capable chrome
 * client, hands images picked in a file chooser back to the page, and decides where the back
 * action leads. attachWebView must run first, because most other methods dereference webView,
 * actionBar or uploadClient, which only it sets. The two chooser-result handlers resolve whichever
 * pending value callback the chrome client holds and push the chosen Uris to the page's
 * JavaScript. They then call commitUploadUrls to send the path lists. The setters feed state in:
 * orderCode goes into every JavaScript call, while currentUrl and fromMsgCenter steer the back
 * handling.
 */
package com.jallevio.client.comment.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.android.logmaker.LogMaker;
import com.huawei.agconnect.apms.instrument.Instrumented;
import com.huawei.agconnect.apms.instrument.webview.APMSH5LoadInstrument;
import com.jallevio.client.comment.R;
import com.jallevio.client.common.manager.ChromeClientForUpload;
import com.jallevio.client.framework.constant.TargetRoute;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.entity.UserCenterRefreshEvent;
import com.jallevio.client.framework.jscallback.BaseWebViewClient;
import com.jallevio.client.framework.jscallback.callback.WebviewCallBack;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FileUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils2.JsUtils;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.framework.web.WebViewUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

@Instrumented
public class EvaluatePagePresenter {
    /**
     * Replaced wholesale from intent extras on each commitUploadUrls call, so they never keep
     * entries from an earlier selection.
     */
    public ArrayList<String> smallImgPaths = new ArrayList<>();
    public ArrayList<String> largeImgPaths = new ArrayList<>();
    public ArrayList<String> uploadedPaths = new ArrayList<>();
    public String orderCode;
    /**
     * Handed to the pending array-style callback by cancelFileChooser; null unless setUploadUris
     * was called.
     */
    public Uri[] uploadUris;
    /**
     * When true, navigateBackToMine skips the home route and only finishes the activity.
     */
    public boolean fromMsgCenter = false;
    /**
     * A null value is treated like an evaluation URL by onReturnPressed and leaves the page.
     */
    public String currentUrl = "";
    public JallevioWebView webView;
    public JallevioActionBar actionBar;
    public ChromeClientForUpload uploadClient;
    public Context context;

    public EvaluatePagePresenter(Context context) {
        this.context = context;
    }

    // Passes the selected and uploaded image paths to the page.
    public final void commitUploadUrls(Intent intent) {
        // Starting at null means a failure while reading extras leaves the lists empty after the
        // clears below, and the JavaScript call still runs.
        ArrayList<String> smallImgs = null;
        ArrayList<String> largeImgs = null;
        ArrayList<String> uploadedImgs = null;
        try {
            smallImgs = intent.getStringArrayListExtra("selected_upload_small_imgs");
            largeImgs = intent.getStringArrayListExtra("selected_upload_large_imgs");
            uploadedImgs = intent.getStringArrayListExtra("uploaded_paths");
        } catch (RuntimeException e) {
            LogMaker.Companion.error("EvaluatePagePresenter", "commitRmsUploadUrls RuntimeException:");
        } catch (Exception e) {
            LogMaker.Companion.warn("EvaluatePagePresenter", "get intent data error");
        }
        this.smallImgPaths.clear();
        if (!BaseUtils.isListEmpty(smallImgs)) {
            this.smallImgPaths.addAll(smallImgs);
        }
        this.largeImgPaths.clear();
        if (!BaseUtils.isListEmpty(largeImgs)) {
            this.largeImgPaths.addAll(largeImgs);
        }
        this.uploadedPaths.clear();
        if (!BaseUtils.isListEmpty(uploadedImgs)) {
            this.uploadedPaths.addAll(uploadedImgs);
        }
        // Each list is sent in Arrays.toString form, e.g. "a.jpg" and "b.jpg" become "[a.jpg,
        // b.jpg]", then escaped with JsUtils before being embedded in single quotes.
        String[] smallImgArray = this.smallImgPaths.toArray(new String[this.smallImgPaths.size()]);
        String[] largeImgArray = this.largeImgPaths.toArray(new String[this.largeImgPaths.size()]);
        String[] uploadedArray = this.uploadedPaths.toArray(new String[this.uploadedPaths.size()]);
        // The page function receives order code, small images, uploaded paths, then large images,
        // in that order.
        this.webView.loadUrl("javascript:ecWap.order.getLoadeImg('" + JsUtils.escapeIdentifierOrEmpty(this.orderCode) + "','" + JsUtils.escapeIdentifierOrEmpty(Arrays.toString(smallImgArray)) + "','" + JsUtils.escapeIdentifierOrEmpty(Arrays.toString(uploadedArray)) + "','" + JsUtils.escapeIdentifierOrEmpty(Arrays.toString(largeImgArray)) + "')", true);
    }

    public final void sendUploadFilesToWeb(Uri[] uris) {
        this.webView.loadUrl("javascript:ecWap.order.getUpLoadFile('" + JsUtils.escapeIdentifierOrEmpty(this.orderCode) + "','" + JsUtils.escapeIdentifierOrEmpty(Arrays.toString(uris)) + "')", true);
    }

    /**
     * Handles the chooser result for the single-Uri callback. It does nothing when no callback is
     * pending; otherwise it clears the callback before returning.
     */
    public void onFileChooseResultBelow5(int resultCode, Intent intent) {
        if (this.uploadClient.getUploadFilePathBelow5() == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            ArrayList uploadedImgs = null;
            // Anything other than an ArrayList under "uploaded_imgs" leaves uploadedImgs null,
            // which later resolves the callback with null.
            if (intent.getSerializableExtra("uploaded_imgs") instanceof ArrayList) {
                uploadedImgs = (ArrayList) intent.getSerializableExtra("uploaded_imgs");
            } else {
                LogMaker.Companion.error("", "");
            }
            Uri uri = null;
            if (!BaseUtils.isListEmpty(uploadedImgs)) {
                uri = (Uri) uploadedImgs.get(0);
                sendUploadFilesToWeb(new Uri[]{uri});
            }
            if (uri != null) {
                if (uri.toString().startsWith("content://")) {
                    String realFilePath = FileUtils.getRealFilePath(this.context, uri);
                    if (!BaseUtils.isEmpty(realFilePath)) {
                        uri = Uri.parse("file:///" + realFilePath);
                    }
                }
            } else {
                // Resolving with null and clearing the callback here makes the check below fail,
                // so commitUploadUrls is skipped when nothing was picked.
                this.uploadClient.getUploadFilePathBelow5().onReceiveValue(null);
                this.uploadClient.setUploadFilePathBelow5(null);
            }
            if (this.uploadClient.getUploadFilePathBelow5() != null) {
                this.uploadClient.getUploadFilePathBelow5().onReceiveValue(uri);
                commitUploadUrls(intent);
            }
        } else {
            this.uploadClient.getUploadFilePathBelow5().onReceiveValue(null);
        }
        this.uploadClient.setUploadFilePathBelow5(null);
    }

    /**
     * Handles the chooser result for the Uri-array callback. An exception from reading or casting
     * the extras is only logged, and the callback then stays pending until cancelFileChooser
     * resolves it.
     */
    public void onFileChooseResultUp5(int resultCode, Intent intent) {
        if (this.uploadClient.getUploadFilePathUp5() == null) {
            return;
        }
        if (Activity.RESULT_OK == resultCode) {
            try {
                ArrayList uploadedImgs = (ArrayList) intent.getSerializableExtra("uploaded_imgs");
                // A null extra or a non-Uri element throws here and lands in the RuntimeException
                // branch, before the page or callback is touched.
                Uri[] uris = (Uri[]) uploadedImgs.toArray(new Uri[uploadedImgs.size()]);
                sendUploadFilesToWeb(uris);
                this.uploadClient.getUploadFilePathUp5().onReceiveValue(uris);
                commitUploadUrls(intent);
                this.uploadClient.setUploadFilePathUp5(null);
            } catch (RuntimeException e) {
                LogMaker.Companion.error("EvaluatePagePresenter", "fileChooserUpLollipop RuntimeException:");
            } catch (Exception e) {
                LogMaker.Companion.warn("EvaluatePagePresenter", "get intent data error");
            }
        } else {
            this.uploadClient.getUploadFilePathUp5().onReceiveValue(null);
            this.uploadClient.setUploadFilePathUp5(null);
        }
    }

    /**
     * Finishes the activity whenever context is one, after optionally clearing the WebView cache
     * and routing home with FLAG_ACTIVITY_CLEAR_TOP and a tab event.
     */
    public final void navigateBackToMine() {
        LogMaker.Companion.info("EvaluatePagePresenter", "isBackToMine， isFromMsgCenter = " + this.fromMsgCenter);
        if (!this.fromMsgCenter) {
            this.webView.clearCache(true);
            VMPostcard postcard = new VMPostcard("/home/main");
            postcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            VMRouter.navigation(this.context, postcard);
            new TabShowEventEntity(19).sendToTarget();
        }
        Context currentContext = this.context;
        if (currentContext instanceof Activity) {
            ((Activity) currentContext).finish();
        } else {
            LogMaker.Companion.info("", "");
        }
    }

    public void attachWebView(JallevioWebView jallevioWebView, JallevioActionBar jallevioActionBar) {
        this.webView = jallevioWebView;
        this.actionBar = jallevioActionBar;
        WebViewUtils webViewUtils = new WebViewUtils(this.context, this.webView);
        BaseWebViewClient baseWebViewClient = new BaseWebViewClient(this.context, 236);
        // The Object casts let the instanceof check compile. When the helper is a WebView, the
        // client is set through the APMS instrumentation hook; otherwise it is set directly.
        if ((Object) webViewUtils instanceof WebView) {
            APMSH5LoadInstrument.setWebViewClient((WebView) (Object) webViewUtils, baseWebViewClient);
        } else {
            webViewUtils.setWebViewClient(baseWebViewClient);
        }
        // uploadClient exists only from here on, so the chooser handlers and cancelFileChooser
        // depend on attachWebView having run.
        this.uploadClient = new ChromeClientForUpload(this.context);
        webViewUtils.setChromeClient(this.uploadClient);
        webViewUtils.setJsCallback(new WebviewCallBack(this.context));
        webViewUtils.setupWebView();
    }

    /**
     * Prefix match against the evaluation and mall evaluation URLs, or a portal-route match for
     * the product remark view. url must not be null; onReturnPressed checks that first.
     */
    public boolean isSpecialUrl(String url) {
        return url.startsWith(URLConstants.getEvaluateUrl()) || url.startsWith(URLConstants.getEvaluateMallUrl()) || FilterUtil.matchesPortalRoute(url, TargetRoute.PRD_REMARK_VIEW.getValue());
    }

    public void onReturnPressed() {
        LogMaker.Companion.info("EvaluatePagePresenter", "onReturn return");
        // On an evaluation page itself, the back action leaves the flow instead of navigating
        // inside the WebView.
        if (this.currentUrl == null || isSpecialUrl(this.currentUrl)) {
            navigateBackToMine();
            return;
        }
        try {
            if (this.webView == null) {
                LogMaker.Companion.error("EvaluatePagePresenter", "null == mWebView");
                EventBus.getDefault().post(new UserCenterRefreshEvent());
                return;
            }
            // Requires context to be an EvaluatePageActivity. backPressed returns a URL, and
            // landing back on an evaluation URL restores the action bar. A failed cast, like a
            // missing WebView, ends in a UserCenterRefreshEvent post.
            String backPressed = ((EvaluatePageActivity) this.context).backPressed();
            if (!TextUtils.isEmpty(backPressed) && isSpecialUrl(backPressed)) {
                resetActionBar();
            }
        } catch (EventBusException e) {
            LogMaker.Companion.debug("EvaluatePagePresenter", "onReturn fail");
            EventBus.getDefault().post(new UserCenterRefreshEvent());
        } catch (ClassCastException e) {
            LogMaker.Companion.debug("EvaluatePagePresenter", "onReturn fail");
            EventBus.getDefault().post(new UserCenterRefreshEvent());
        }
    }

    /**
     * Resolves at most one pending callback and prefers the array form, which receives uploadUris;
     * the single-Uri form receives null.
     */
    public void cancelFileChooser() {
        if (this.uploadClient.getUploadFilePathUp5() != null) {
            this.uploadClient.getUploadFilePathUp5().onReceiveValue(this.uploadUris);
            this.uploadClient.setUploadFilePathUp5(null);
        } else if (this.uploadClient.getUploadFilePathBelow5() != null) {
            this.uploadClient.getUploadFilePathBelow5().onReceiveValue(null);
            this.uploadClient.setUploadFilePathBelow5(null);
        }
    }

    public void resetActionBar() {
        // Both arrays hold one entry per action-bar slot; only the first and third slots get
        // icons, back and help.
        this.actionBar.setImageResource(new int[]{R.drawable.icon_back, -1, R.drawable.ic_eval_help_nor_new, -1});
        this.actionBar.setButtonVisibility(new int[]{-1, -1, 0, -1});
    }

    public boolean isInputMethodActive(InputMethodManager inputMethodManager) {
        // A missing manager counts as inactive.
        return inputMethodManager != null && inputMethodManager.isActive();
    }

    public boolean containsText(String text, String part) {
        return text != null && text.contains(part);
    }

    public void setFromMsgCenter(boolean fromMsgCenter) {
        this.fromMsgCenter = fromMsgCenter;
    }

    public void setUploadUris(Uri[] uploadUris) {
        this.uploadUris = uploadUris;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }
}
