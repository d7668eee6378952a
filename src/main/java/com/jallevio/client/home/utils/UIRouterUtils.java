/*
 * Turns in-app links and product ids into navigation. A product id goes straight to the detail
 * route. A link passes through openLinkWithResult, which drops repeated taps, turns escaped
 * ampersands back into plain ones and checks the network. It then picks a target from the route
 * type that FilterUtil reports. Depending on that type and on the link text, the link opens one of
 * four targets: the product detail page with its query parameters, a web page, a special page, or
 * a home tab, which is switched by posting an event. openWebPage sends links on FilterUtil's
 * special list to the /pay/index route and all other links to the common web page.
 */
package com.jallevio.client.home.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.jallevio.client.common.entities.ShowToastEventEntity;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils2.PageUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 路由跳转类
 *
 */
public final class UIRouterUtils {

    /**
     * A tap that BaseUtils.isFastClick(800L, 15) reports as too quick is dropped. The isTimePro
     * argument travels under the key isFromSearch.
     */
    public static void toProductDetail(Context context, String prdId, String skuId, String skuCode, boolean isTimePro) {
        if (BaseUtils.isFastClick(800L, 15)) {
            return;
        }
        VMPostcard mPostcard = new VMPostcard("/product", "comdetail");
        mPostcard.withString("prdId", prdId);
        mPostcard.withString("skuId", skuId);
        mPostcard.withString("skuCode", skuCode);
        mPostcard.withBoolean("isFromSearch",isTimePro);
        VMRouter.navigation(context, mPostcard);
    }



    /**
     * Passes isWeb false and request code 0, so a special-list link is started as a new task
     * rather than for a result.
     */
    public static void openLink(Context context, String urlLink) {
        openLinkWithResult(context, urlLink, false, 0);
    }

    public static void openLinkWithResult(Context context, String urlLink, boolean isWeb, int requestCode) {
        if (TextUtils.isEmpty(urlLink)) {
            return;
        }
        if (BaseUtils.isFastClick(800L, 15)) {
            return;
        }
        // HTML-escaped ampersands are turned back into plain ones before the link is classified
        // and split, so "a=1&amp;b=2" becomes "a=1&b=2".
        urlLink = urlLink.replaceAll("&amp;", "&");
        // With no network, only toast event 28 is posted; the link is neither opened nor kept for
        // later.
        if (!BaseUtils.isNetworkAvailable(context)) {
            new ShowToastEventEntity(28).sendToTarget();
        } else {
            // The checks run in this order, so the "/content" text test wins over type 138: a
            // type-138 link containing "/content" opens as a web page. Any type left unmatched,
            // including one that dispatchTabRoute rejects, also ends up as a web page.
            int urlType = FilterUtil.getRouteType(urlLink);
            if (urlType == 72) {
                toProductDetailByUrl(context, urlLink);
            } else if (urlType == 121 ||
                    urlType == 127) {
                openWebPage(urlLink, context, isWeb, requestCode);
            } else if (urlLink.contains("/content"))
            {
                openWebPage(urlLink, context, isWeb, requestCode);
            } else if (urlType == 138) {
                PageUtils.openSpecialPage(context, urlLink);
            }
            //首页Tab路由处理
            else if (dispatchTabRoute(urlType, context)) {
                LogMaker.Companion.info("UIUtils", "to other native page");
            } else {
                openWebPage(urlLink, context, isWeb, requestCode);
            }
        }
    }

    /**
     * 目的url中存在的非原生页面
     */
    public static void openWebPage(String url, Context context, boolean isWeb, int requestCode) {
        if (!FilterUtil.isInSpecialUrlList(url)) {
            PageUtils.openCommonWebPage(context, url);
        } else {
            VMPostcard mPostcard = new VMPostcard("/pay/index");
            if (CommonUtils.contains(url, "orderSource=mp")) {
                mPostcard.withString("applets", "1");
            }
            mPostcard.withString("url", url);
            // A result is only requested from an Activity; with any other context this path opens
            // nothing.
            if (isWeb) {
                if (context instanceof Activity) {
                    VMRouter.navigation(context, mPostcard, requestCode);
                }
            } else {
                // The non-result path adds isSystemMessageOpen when the URL contains isFromSysMsg,
                // and it always sets FLAG_ACTIVITY_NEW_TASK.
                if (CommonUtils.contains(url, "isFromSysMsg")) {
                    mPostcard.withBoolean("isSystemMessageOpen", true);
                }
                mPostcard.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                VMRouter.navigation(context, mPostcard);
            }
        }
    }


    /**
     * 详情页跳转
     */
    public static void toProductDetailByUrl(Context context, String urlLink) {

        try {
            URL mUrl = new URL(urlLink);
            // getQuery() returns null when the link has no query; then no parameters are read.
            String queryparams = mUrl.getQuery();
            Map<String, String> queryParamsMap = new HashMap<String, String>();
            String[] array = queryparams == null ? new String[0] : queryparams.split("&");
            if (array.length > 0) {
                for (String str : array) {
                    // Each pair is split on "=". For example "a=1" stores a→1 and "a=b=c" stores
                    // a→b, while "a" and "a=" give only one part and are skipped. Values are
                    // stored without URL decoding, and a repeated key keeps its last value.
                    String[] paramArr = str.split("=");
                    if (paramArr.length >= 2 && paramArr[1] != null && paramArr[0] != null) {
                        queryParamsMap.put(paramArr[0], paramArr[1]);
                    }
                }
            }
            PageUtils.toProductDetailPage(context, queryParamsMap, false);
        } catch (MalformedURLException e) {
            LogMaker.Companion.info("UIUtils", "product MalformedURLException");
        }


    }

    /**
     * Both tests the code and acts on it. For 111 or 128 it posts a TabShowEventEntity with that
     * code and returns true. For any other value it posts nothing and returns false.
     */
    public static boolean dispatchTabRoute(int num, Context context) {

        int code = num;
        if (code == 111) {
            new TabShowEventEntity(111).sendToTarget();
        } else if (code == 128) {
            new TabShowEventEntity(128).sendToTarget();
        } else {
            return false;
        }
        return true;
    }
}
