/*
 * Intercepts navigation and load failures for a WebView on behalf of the app.
 * shouldOverrideUrlLoading runs a fixed chain of checks: empty URLs, the offline case, non-app
 * URLs, then app URLs sorted by the numeric type from UrlUtils.getUrlType. Each matched case posts
 * an EventBus event, routes to another screen, or re-posts the page, and returns true so the
 * WebView does not load the URL itself. Load errors become a server or network event depending on
 * connectivity, and SSL errors are passed to BaseUtils.
 */
package com.jallevio.client.common.manager;

import unnamed.PageUtils;
import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.jallevio.client.framework.entity.EventExit;
import com.jallevio.client.framework.bean.FailtoConnectNetworkEvent;
import com.jallevio.client.framework.bean.ServerResponseErrorEvent;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

import com.jallevio.client.framework.web.JallevioWebViewClient;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.Logger2;
import unnamed.NetworkUtil;
import unnamed.SnHelper;
import unnamed.StringUtils;
import unnamed.UrlUtils;
import com.jallevio.client.framework.utils.BaseUtils;

public class WebViewPostClient extends JallevioWebViewClient {
    private static final String TAG = "WebViewPostClient";


    /**
     * Set once in the constructor; used for the connectivity checks and as the context for every
     * navigation this client starts.
     */
    protected Context mContext;


    public WebViewPostClient(Context pContext) {
        super();
        Logger2.Companion.d(TAG, "WebViewPostClient");
        mContext = pContext;
    }


    /**
     * True only when all three hold: type 21, a path containing "account/applogin", and a URL that
     * UrlUtils accepts. It runs after handleTabPage, so a type-21 URL that PageUtils claims never
     * reaches the login check.
     */
    private boolean isLogin(int pUrlType, String pUrl) {
        Logger2.Companion.d(TAG, "isLogin");
        return pUrlType == 21 && StringUtils.contains(pUrl, "account/applogin") && UrlUtils.isValidUrl(pUrl);
    }


    /**
     * Builds a form-style body of the form "sn=" followed by the SnHelper value; it is used only
     * by the type-157 branch.
     */
    private String obtainSn() {
        Logger2.Companion.d(TAG, "obtainSn");
        StringBuffer postBody = new StringBuffer();
        postBody.append("sn").append("=").append(SnHelper.getSn());
        return postBody.toString();
    }


    private void toPayActivity(String pUrl) {
        Logger2.Companion.d(TAG, "toPayActivity");
        Logger2.Companion.d(TAG, "toPayActivity");

        // Routes to "/pay/index" and passes the intercepted URL unchanged under the "url" extra.
        VMPostcard vmPostcard = new VMPostcard("/pay/index");
        vmPostcard.withString("url", pUrl);
        VMRouter.navigation(mContext, vmPostcard);
    }

    @Override
    public void onReceivedError(WebView pView, int errorCode, String description, String failingUrl) {
        Logger2.Companion.d(TAG, "onReceivedError");
        super.onReceivedError(pView, errorCode, description, failingUrl);
        // If the network is up, the failure is reported as a server error; otherwise it is
        // reported as a connection failure. Either event carries the failing view.
        EventBus.getDefault().post(
                NetworkUtil.isNetworkAvailable(mContext) ? new ServerResponseErrorEvent(
                        pView) : new FailtoConnectNetworkEvent(pView));
    }

    @Override
    public void onReceivedSslError(WebView pView, SslErrorHandler handler, SslError error) {
        Logger2.Companion.d(TAG, "onReceivedSslError");
        // Whether to proceed or cancel is decided entirely inside BaseUtils.handleSslError.
        BaseUtils.handleSslError(mContext, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView pView, String pUrl) {
        Logger2.Companion.d(TAG, "shouldOverrideUrlLoading");
        // Returning true cancels the load, so an empty URL leaves the page where it was.
        if (NetworkUtil.isEmptyUrl(pUrl)) {
            return true;
        }

        // When offline, the load is cancelled and the failure event is posted without the request
        // being attempted.
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            EventBus.getDefault().post(new FailtoConnectNetworkEvent(pView));
            return true;
        }
        boolean appFlag = UrlUtils.isAppUrl(pUrl);
        // Non-app URLs leave this WebView entirely through PageUtils.
        if (!appFlag) {
            PageUtils.startActivityByPrdUrlDefault(mContext, pUrl);
            return true;
        }

        // The checks run in order and the first match wins; for example, type 111 posts
        // EventExit(12) and then sends a tab-show message before returning.
        int urlType = UrlUtils.getUrlType(pUrl);
        if (urlType == 19) {
            EventBus.getDefault().post(new EventExit(12));
            return true;
        }
        if (urlType == 127) {
            toPayActivity(pUrl);
            return true;
        }
        if (urlType == 111){
            EventBus.getDefault().post(new EventExit(12));
            TabShowEventEntity m = new TabShowEventEntity(111);
            m.sendToTarget();
            return true;
        }
        if (urlType == 157) {
            // post the device sn to the page
            pView.postUrl(pUrl, BaseUtils.stringToBytes(obtainSn(),
                    "utf-8"));
            return true;
        }

        if (173 == urlType) {

            PageUtils.startActivityByPrdUrlDefault(mContext, pUrl);
            return true;
        }

        // handleTabPage returns true when it has handled the type itself.
        if (PageUtils.handleTabPage(urlType, mContext, pUrl)) {
            return true;
        }

        if (isLogin(urlType, pUrl)) {
            LoginComponentUtils.nativeLoginForResult(mContext, 70);
            return true;
        }

        if (72 == urlType) {
            UIUtils.startActivityByPrdUrl(mContext, pUrl);
            return true;
        }
        // Returning false lets the WebView load the URL normally; this is reached only by app URLs
        // that no check above matched.
        return false;
    }
}
