/*
 * Routes each URL a WebView tries to open and turns page load failures into EventBus events. Load
 * errors post a server-error event while the network is up, and a connection-failure event
 * otherwise. shouldOverrideUrlLoading checks in order: an empty URL, no network, a URL outside the
 * filter list (sent to the external browser), and then the route type from FilterUtil. Returning
 * true consumes the navigation; false lets the WebView load the URL itself. SSL errors go to
 * BaseUtils.
 */
package com.jallevio.client.home.manager;

import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.jallevio.client.framework.bean.FailtoConnectNetworkEvent;
import com.jallevio.client.framework.bean.ServerResponseErrorEvent;
import com.jallevio.client.framework.entity.EventExit;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils.BaseUtils;

import org.greenrobot.eventbus.EventBus;

import com.jallevio.client.framework.web.JallevioWebViewClient;
import unnamed.DeviceUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LoginComponentUtils;
import unnamed.LogManager;
import unnamed.PageUtils;
import unnamed.ProductRouter;
import unnamed.AppUtils2;

public class WebViewPostClient extends JallevioWebViewClient {
    private static final String TAG = "WebViewPostClient";

    public Context mContext;

    public WebViewPostClient(Context context) {
        mContext = context;

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Network availability is what tells a server-side failure apart from a lost connection;
        // both events carry the failing view.
        if (AppUtils2.isNetworkAvailable(mContext)) {
            ServerResponseErrorEvent event = new ServerResponseErrorEvent(view);
            EventBus.getDefault().post(event);
        } else {
            FailtoConnectNetworkEvent event = new FailtoConnectNetworkEvent(view);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true here swallows the navigation, so an empty URL loads nothing.
        if (AppUtils2.isStringEmpty(url)) {
            return true;
        }
        if (!AppUtils2.isNetworkAvailable(mContext)) {
            FailtoConnectNetworkEvent event = new FailtoConnectNetworkEvent(view);
            EventBus.getDefault().post(event);
            return true;
        }

        // Only URLs in the filter list reach the route-type checks below; every other URL leaves
        // the app.
        if (!FilterUtil.isInUrlFilterList(url)) {
            PageUtils.startActivityByBrowser(mContext, url);
            return true;
        }
        // Every matched branch below returns true so the WebView does not load the URL itself;
        // only an unmatched route type returns false.
        int routeType = FilterUtil.getRouteType(url);
        if (routeType == 19) {
            EventBus.getDefault().post(new EventExit(12));
            return true;
        }
        //如果是支付链接，跳转到pay的 index页面,
        if (routeType == 127) {
            toPayActivity(url);
            return true;
        }
        if (routeType == 111) {
            EventBus.getDefault().post(new EventExit(12));
            TabShowEventEntity eventEntity = new TabShowEventEntity(111);
            eventEntity.sendToTarget();
            return true;
        } else if (routeType == 157) {
            // The same URL is reloaded as a POST whose body is the form string "sn=<device value>"
            // encoded as UTF-8.
            byte[] postData = BaseUtils.stringToBytes(obtainSn(), "utf-8");
            view.postUrl(url, postData);
            return true;
        } else if (PageUtils.handleContactPage(routeType, mContext, url)) {
            return true;
        } else if (isLogin(routeType, url)) {
            LoginComponentUtils.nativeLoginForResult(mContext, 70);
            return true;
        } else if (72 == routeType) {
            ProductRouter.openUrl(mContext, url);
            return true;
        }
        return false;
    }


    /**
     * All three conditions must hold. The filter-list check always passes when called from
     * shouldOverrideUrlLoading, because unfiltered URLs have already returned.
     */
    private boolean isLogin(int routeType, String url) {
        return routeType == 21 && CommonUtils.containsText(url, "account/applogin")
                && FilterUtil.isInUrlFilterList(url);
    }

    //拼接sn参数
    private String obtainSn() {
        return "sn=" + DeviceUtils.getDefaultValue();
    }

    /**
     * Opens the "/pay/index" route and passes the original link under the "url" key.
     */
    private void toPayActivity(String url) {

        LogManager.Companion.logInfo(TAG, "toPayActivity");
        VMPostcard postcard = new VMPostcard("/pay/index");
        postcard.withString("url", url);
        VMRouter.navigation(mContext, postcard);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The handler goes to BaseUtils together with the error, so this client itself neither
        // proceeds nor cancels.
        BaseUtils.handleSslError(mContext,sslErrorHandler,sslError);
    }

}
