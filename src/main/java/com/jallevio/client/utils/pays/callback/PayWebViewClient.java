/*
 * Decides, for each URL a payment WebView tries to open, whether the app handles it itself instead
 * of loading it. The checks run in a fixed order: phone links, then the BaseWebViewClient rules,
 * order pages, invalid URLs, team-buy detail pages and single-page URLs. The first match wins and
 * is reported through EventBus or by starting a screen. When a page finishes loading, its URL is
 * posted as a BasePageEvent.
 */
package com.jallevio.client.utils.pays.callback;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jallevio.client.base.fragment.SinglePageActivity;
import com.jallevio.client.framework.bean.BasePageEvent;
import com.jallevio.client.framework.router.page.PageToPathTable;
import com.jallevio.client.framework.router.util.RouterUtil;

import org.greenrobot.eventbus.EventBus;

import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.jscallback.BaseWebViewClient;
import unnamed.UrlConstants;
import unnamed.StringCodec;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * 前往支付可以继承这个WebViewClient
 *
 */
public class PayWebViewClient extends BaseWebViewClient {

    private static final String MEMBER_ORDER = "/member/order/";

    public PayWebViewClient(Context context) {
        super(context);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Tested before the base class, so tel: links are turned into EventBus message 48 carrying
        // the URL and never reach the base rules.
        if (isTel(url)) {
            Message m = new Message();
            m.what = 48;
            m.obj = url;
            EventBus.getDefault().post(m);
            return true;
        }
        if (super.shouldOverrideUrlLoading(webView, url)) {
            return true;
        }
        // Any URL containing /member/order/ anywhere is swallowed and announced as message 20,
        // without the URL.
        if (url.contains(MEMBER_ORDER)) {
            Message m = Message.obtain();
            m.what = 20;
            EventBus.getDefault().post(m);
            return true;
        }
        // URLs failing StringCodec.isUrlValid are posted as message 132 with the URL. The later
        // team-buy and single-page checks therefore only see valid URLs.
        if (!StringCodec.isUrlValid(url)) {
            Message m = new Message();
            m.what = 132;
            m.obj = url;
            EventBus.getDefault().post(m);
            return true;
        } else if (isToTeamBuy(url)) {
            // 下面对拼团活动页跳转进行处理
            RouterUtil.skipRouter(mContext, ARouter.getInstance().build(PageToPathTable.getPathByActivity("TeamBuyDetailActivity"))
                    .withString("url", url));
            return true;
        } else if (!TextUtils.isEmpty(url) && url.startsWith(UrlConstants.SINGLE_PAGE_PREFIX)) {

            toSinglePageActivity(url);
            return true;
        }
        // Returning false lets the WebView load the URL itself.
        return false;

    }

    private boolean isToTeamBuy(String url) {
        if (url.startsWith(URLConstants.getTeamBuyDetailUrl())) {
            return true;
        }
        return false;

    }

    private boolean isTel(String url) {
        if (url.startsWith("tel:")) {
            return true;
        } else {
            return false;
        }
    }

    private void toSinglePageActivity(String url) {
        Intent intent = new Intent();
        intent.setClass(mContext, SinglePageActivity.class);
        intent.putExtra("url", url);
        ActivitySkipUtils.startActivityNewTask(mContext, intent);
    }

    @Override
    public boolean isPayWebViewClient() {
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Event type 2 carries the finished URL to EventBus subscribers after the base handling
        // has run.
        BasePageEvent basePageEvent = new BasePageEvent(2);
        basePageEvent.setCurrentURL(url);
        EventBus.getDefault().post((basePageEvent));
    }
}
