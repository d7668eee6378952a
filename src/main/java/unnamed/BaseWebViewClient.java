/*
 * Intercepts page navigations in a WebView and routes recognised URLs to native screens instead of
 * loading them. It also reports load errors. shouldOverrideUrlLoading tests each URL against an
 * ordered chain of matchers, and the first match handles the URL and decides the return value. The
 * chain covers native jumps, product detail, filter type, content path, login, main mode,
 * evaluation URLs and search. Unmatched URLs fall to othersShouldOverrideUrlLoading, which hands
 * off to a WebViewManager2 only under activity index 236. mShowWhich is shared state: route-type
 * checks overwrite it with the current URL's type, and isLogin reads it later in the same chain.
 */
package unnamed;

import com.jallevio.client.framework.web.JallevioWebViewClient;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.bean.FailtoConnectNetworkEvent;
import com.jallevio.client.framework.bean.ServerResponseErrorEvent;
import com.jallevio.client.framework.constant.URLConstants;
import com.huawei.jallevio.data.manager.ErrorSendManager;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FilterUtil;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import com.jallevio.client.framework.utils2.ToastUtils;

public class BaseWebViewClient extends JallevioWebViewClient {
    private static final String SHARE_CHANGE_LINK = "/member/inviteGiftLink?";
    private static final String TAG = "BaseWebViewClient";
    /**
     * Minimum gap in milliseconds between two accepted evaluation-detail jumps;
     * jumpToCheckEvaluate drops a request that arrives 1000 ms or less after the last accepted
     * one.
     */
    private static final long MAX_CLICK_GAP_TIME = 1000;
    /**
     * Time of the last accepted evaluation-detail jump, starting at 0, so the first call passes
     * the gap check.
     */
    private long mLastClickTime;
    public Context mContext;
    /**
     * Route type from FilterUtil.getRouteType for the URL most recently checked by
     * isProductDetailURL or othersShouldOverrideUrlLoading.
     */
    public int mShowWhich;
    /**
     * Stays 0 with the one-argument constructor; chooses the login flow in handleLoginUrl and
     * gates the fallback in othersShouldOverrideUrlLoading.
     */
    private int mActivityIndex;
    /**
     * Null with the one-argument constructor, which makes othersShouldOverrideUrlLoading return
     * false.
     */
    private WebViewManager2 frameworkWebViewManager;
    private boolean isMain;

    /**
     * Leaves the activity index at 0 and creates no WebViewManager2, so unmatched URLs are always
     * left to the WebView.
     */
    public BaseWebViewClient(Context paramContext) {
        mContext = paramContext;
    }

    private String getDataFromUrl(String url, String name) {
        Uri uri = Uri.parse(url);
        String value;
        // Android's Uri.getQueryParameter throws for non-hierarchical URIs such as "mailto:x", so
        // the catch turns that case into null.
        try {
            value = uri.getQueryParameter(name);
        } catch (Exception e) {
            ((LogManager.LogFacade) null).logError(TAG, "getDataFromUrl getQueryParameter Exception");
            value = null;
        }
        return value;
    }

    /**
     * Pay clients, and URLs that ListUtils.contains matches with "authorize", use login flow 20.
     * All other URLs pick a flow by activity index.
     */
    private void handleLoginUrl(WebView paramWebView, String paramString) {
        if (!isPayWebViewClient() && !ListUtils.contains(paramString, "authorize")) {
            // Indexes 236 and 258 log in with the WebView and URL; any other index starts
            // nativeLoginForResult with 43 and passes no URL.
            if (mActivityIndex == 236) {
                LoginComponentUtils.login(mContext, 236, paramWebView, paramString);
            } else if (mActivityIndex == 258) {
                LoginComponentUtils.login(mContext, 258, paramWebView, paramString);
            } else {
                LoginComponentUtils.nativeLoginForResult(mContext, 43);
            }
        } else {
            LoginComponentUtils.login(mContext, 20, paramWebView, paramString);
        }
        return;
    }

    /**
     * Reads mShowWhich, which isProductDetailURL has already set for this same URL earlier in
     * shouldOverrideUrlLoading, so the route-type test here applies to the current URL.
     */
    private boolean isLogin(String paramString) {
        return mShowWhich == 21 && ListUtils.contains(paramString, "account/applogin") && FilterUtil.isInPayUrlList(paramString);
    }

    /**
     * A URL counts as a product page when it is non-empty, matches ".html", and is either a
     * BaseUtils product URL or starts with the alternate product base URL.
     */
    private boolean isToProduct(String paramString) {
        return !TextUtils.isEmpty(paramString) && ListUtils.contains(paramString, ".html") && (BaseUtils.isProductUrl(paramString) || paramString.startsWith(URLConstants.getProductBaseAltUrl()));
    }

    /**
     * Debounce: with the last jump at 10000 ms, a call at 10800 (gap 800) is dropped, while one at
     * 11001 (gap 1001) navigates and becomes the new last time.
     */
    private void jumpToCheckEvaluate(String paramString) {
        long l = System.currentTimeMillis();
        if (l - mLastClickTime <= MAX_CLICK_GAP_TIME) {
            return;
        } else {
            ((LogManager.LogFacade) null).logInfo(TAG, "checkRepeatClick");
            mLastClickTime = l;
            // getDataFromUrl yields null when the URL carries no commentId query parameter.
            String id = getDataFromUrl(paramString, "commentId");
            VMPostcard postcard = new VMPostcard("/comment/evaluateDetailOrModify");
            postcard.withString("commentId", id);
            VMRouter.navigation(mContext, postcard);
            return;
        }
    }

    /**
     * Fallback for URLs no earlier matcher took. It returns false, letting the WebView load the
     * URL, unless a manager exists, the index is 236, the route type is 20 and the URL is a
     * product page. Only in that case does the manager decide.
     */
    private boolean othersShouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        if (frameworkWebViewManager == null || mActivityIndex != 236) {
            ((LogManager.LogFacade) null).logError("", "");
            return false;
        }
        // Overwrites the shared route type with this URL's value.
        mShowWhich = FilterUtil.getRouteType(paramString);
        if (mShowWhich != 20 || !isToProduct(paramString)) {
            ((LogManager.LogFacade) null).logError("", "");
            return false;
        } else {
            return frameworkWebViewManager.shouldOverrideUrl(paramWebView, paramString);
        }
    }

    private void toAddEvaluate(String paramString) {
        VMPostcard postcard = new VMPostcard("/comment/addEvaluate");
        postcard.withString("mEvaluateUrl", paramString);
        VMRouter.navigation(mContext, postcard);
    }

    /**
     * paramInt is the position of "="; the rest of the string becomes the order code. With
     * "a/evaluate?orderInfo=A12" the text after "=" gives "A12".
     */
    private void toEvaluateSubmit(String paramString, int paramInt) {
        int i = paramInt + 1;
        String substring;
        VMPostcard postcard;
        // If "=" is the final character, i equals the length and no page opens, though the caller
        // still returns true.
        if (i >= 0 && i < paramString.length()) {
            substring = paramString.substring(i);
            postcard = new VMPostcard("/comment/evaluateSubmit");
            postcard.withString("mOrderCode", substring);
            VMRouter.navigation(mContext, postcard);
        }
        return;
    }

    /**
     * Ignores blank URLs and a null context. Parsing exceptions are logged and swallowed, so the
     * caller still reports the URL as handled.
     */
    private void toProductDetail(String url, Context context) {
        if (!BaseUtils.isBlankString(url) && context != null) {
            try {
                toProductDetail1(url, context);
            } catch (RuntimeException e) {
                ((LogManager.LogFacade) null).logError("BaseWebViewClient", "BaseWebViewClient#toProductDetail RuntimeException");
            } catch (Exception e) {
                ((LogManager.LogFacade) null).logError("BaseWebViewClient", "BaseWebViewClient#toProductDetail Exception");
            }
        } else {
            return;
        }
    }

    /**
     * Splits the decoded query into key/value pairs for the detail page. For "a=1&b&c=2=3" it
     * gives {a=1, c=2}: "b" has no value and anything after a second "=" is dropped. A repeated
     * key keeps its last value.
     */
    private void toProductDetail1(String paramString, Context paramContext) throws MalformedURLException, UnsupportedEncodingException {
        // java.net.URL throws MalformedURLException for an unknown or missing protocol, which
        // toProductDetail catches.
        String path = new URL(paramString).getQuery();
        HashMap map = new HashMap();
        String[] arrayOfString = StringCodec.decodeUrl(path).split("&");
        for (String s : arrayOfString) {
            String[] temp = s.split("=");
            if (temp.length > 1 && temp[1] != null && temp[0] != null) {
                map.put(temp[0], temp[1]);
            }
        }
        PageUtils.toDetailPage(paramContext, map, true);
        return;
    }

    /**
     * Shows a toast, reports the status and failing URL, then posts one of two events on EventBus.
     * ServerResponseErrorEvent goes out while the network is available and
     * FailtoConnectNetworkEvent while it is not, so subscribers can tell a server failure from
     * being offline.
     */
    public void onReceivedError(WebView paramWebView, int status, String error, String paramString) {
        ToastUtils toast = ToastUtils.getInstance();
        Context context = mContext;
        toast.showToast(context, context.getString(R.string.sslerror_toast_new));
        new ErrorSendManager().sendSslErrorInfo(mContext, status, paramString);
        super.onReceivedError(paramWebView, status, error, paramString);
        if (BaseUtils.isNetworkAvailable(mContext)) {
            ServerResponseErrorEvent event = new ServerResponseErrorEvent(paramWebView);
            EventBus.getDefault().post(event);
        } else {
            FailtoConnectNetworkEvent event = new FailtoConnectNetworkEvent(paramWebView);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Whether the page proceeds after a certificate error is decided entirely by
     * BaseUtils.handleSslError.
     */
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        BaseUtils.handleSslError(mContext, sslErrorHandler, sslError);
    }

    /**
     * Returning true keeps the WebView from loading the URL. The first branch that matches wins,
     * so moving a branch changes which handler gets overlapping URLs.
     */
    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        // Blank URLs are swallowed: true is returned and nothing opens.
        if (BaseUtils.isBlankString(paramString)) {
            return true;
        } else if (PageUtils.tryJumpNative(mContext, UriUtils.getHostFromString(paramString), UriUtils.getPathFromString(paramString), paramString)) {
            return true;
        } else if (isProductDetailURL(paramString)) {
            toProductDetail(paramString, mContext);
            return true;
        } else if (PageUtils.jumpByFilterType(mContext, paramString)) {
            return true;
        } else if (!TextUtils.isEmpty(paramString) && UriUtils.getPathFromString(paramString).contains("/content")) {
            PageUtils.startContentPage(mContext, paramString, false, 0);
            return true;
        } else if (isLogin(paramString)) {
            handleLoginUrl(paramWebView, paramString);
            return true;
        } else if (isMain) {
            PageUtils.startActivityByPrdUrlDefault(mContext, paramString);
            return true;
        } else if (!paramString.contains("customer/order/hasEvaluate") && (!paramString.contains("member/order/evaluate") || !paramString.contains("commentId"))) {
            // URLs with "evaluate?orderInfo" under customer or member go to the submit page;
            // others try the remaining evaluation and search routes.
            if (!paramString.contains("customer/order/evaluate?orderInfo") && !paramString.contains("member/order/evaluate?orderInfo")) {
                if (PageUtils.jumpEvaluatePage(mContext, paramString)) {
                    return true;
                } else if (paramString.contains("customer/order/addEvaluate")) {
                    toAddEvaluate(paramString);
                    return true;
                } else if (paramString.contains("/portal/search/index.html")) {
                    // Search URLs return PageUtils.jumpAiSearch's own result, so false lets the
                    // WebView load the page.
                    return PageUtils.jumpAiSearch(mContext, paramString);
                } else {
                    return othersShouldOverrideUrlLoading(paramWebView, paramString);
                }
            } else {
                // Uses the first "=" anywhere in the URL; without one, false lets the WebView load
                // the page.
                int i = paramString.indexOf("=");
                if (i != -1) {
                    toEvaluateSubmit(paramString, i);
                    return true;
                }
                return false;
            }
        } else {
            jumpToCheckEvaluate(paramString);
            return true;
        }
    }

    /**
     * Sets the activity index and creates the WebViewManager2, which together enable the fallback
     * in othersShouldOverrideUrlLoading.
     */
    public BaseWebViewClient(Context paramContext, int paramInt) {
        mContext = paramContext;
        mActivityIndex = paramInt;
        frameworkWebViewManager = new WebViewManager2(paramContext, paramInt, null);
    }

    /**
     * Public and non-final, so a subclass can return true to send login URLs to flow 20.
     */
    public boolean isPayWebViewClient() {
        return false;
    }

    /**
     * Records the URL's route type in mShowWhich as a side effect; route type 72 counts as product
     * detail.
     */
    private boolean isProductDetailURL(String paramString) {
        mShowWhich = FilterUtil.getRouteType(paramString);
        return mShowWhich == 72;
    }
}
