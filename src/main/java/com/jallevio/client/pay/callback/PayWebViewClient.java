/*
 * Intercepts navigation inside the payment WebView. Some order and group-buy URLs are turned into
 * opening a single-page activity for a fixed path, tel: links are handed to isTel, and every other
 * URL falls back to BaseWebViewClient. The page start and finish callbacks only delegate, and
 * isPayWebViewClient reports true.
 */
package com.jallevio.client.pay.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.jallevio.client.framework.jscallback.BaseWebViewClient;

/**
 * 处理支付界面url中的跳转，处理电话跳转。
 *
 */
public class PayWebViewClient extends BaseWebViewClient
{
    private static final String MEMBER_ORDER = "/member/order/";

    public PayWebViewClient(Context context)
    {
        super(context);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap)
    {
        super.onPageStarted(webView, s, bitmap);
    }

    @Override
    public boolean isPayWebViewClient()
    {
        return true;
    }

    @Override
    public void onPageFinished(WebView webView, String s)
    {
        super.onPageFinished(webView, s);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String urlRedirect)
    {
        // Checks run in this order and the first match wins, so a URL containing both
        // /member/order/ and order_back_list opens /member/order/; returning true keeps the
        // WebView from loading the URL itself.
        if (urlRedirect.contains(MEMBER_ORDER))
        {
            toSinglePageActivity("/member/order/");
            return true;
        }
        else if (urlRedirect.startsWith("tel:"))
        {
            // For tel: links, the WebView loads the URL only if isTel returns false.
            return isTel(urlRedirect);
        }
        else if (isBackToCarOrderList(urlRedirect))
        {
            return true;
        }
        else if (isToTeamBuy(urlRedirect))
        {
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, urlRedirect);
    }

    private boolean isToTeamBuy(String urlRedirect)
    {
        if (urlRedirect != null && urlRedirect.contains("getGroupSuccess"))
        {
            toSinglePageActivity("/member/pmt_l1d/");
            return true;
        }
        return false;
    }

    private native void toSinglePageActivity(String pagePath);

    private boolean isBackToCarOrderList(String urlRedirect)
    {
        if (urlRedirect != null && urlRedirect.contains("order_back_list"))
        {
            toSinglePageActivity("/member/pay_order_list/");
            return true;
        }
        return false;
    }

    private native boolean isTel(String urlRedirect);
}
