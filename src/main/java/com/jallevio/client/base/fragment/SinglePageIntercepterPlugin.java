/*
 * Decides whether a URL requested by a single page is handled natively instead of being loaded.
 * interceptLocalUrl runs a fixed chain of checks and returns true as soon as one of them takes the
 * URL. One step of the chain consults the interceptors list, which initInterceptors fills.
 * normalizeSysMsgUrl rewrites system-message links to the message center address.
 */
package com.jallevio.client.base.fragment;

import android.app.Activity;
import android.content.Context;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.Callback;
import com.jallevio.client.common.utils.Utils;
import com.jallevio.client.common.web.interceptor.HuaweiHealthInterceptor;
import com.jallevio.client.common.web.interceptor.JumpRnInterceptor;
import com.jallevio.client.common.web.interceptor.MyPointInterceptor;
import com.jallevio.client.common.web.interceptor.RNameVerifyInterceptor;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.framework.web.DiscoverContentInterceptor;
import com.jallevio.client.framework.web.IUrlIntercepter;
import com.jallevio.client.framework.web.UrlIntercepterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 单页面 URL 拦截管理插件
 *
 */
public class SinglePageIntercepterPlugin {
    /**
     * Stays null until initInterceptors runs; each call to initInterceptors replaces the whole
     * list.
     */
    public List<IUrlIntercepter> interceptors;

    /**
     * Routes to "/category/tagGuide" and passes the full URL as the "url" string.
     */
    public final void jumpToTagGuide(String str, Context mContext) {
        VMPostcard vmPostcard = new VMPostcard("/category/tagGuide");
        vmPostcard.withString("url", str);
        VMRouter.navigation(mContext, vmPostcard);
    }

    /**
     * Builds a new list of five interceptors, each bound to the given activity, and discards any
     * earlier list.
     */
    public void initInterceptors(Activity mContext, final Callback<String> handleCallback) {
        interceptors = new ArrayList<IUrlIntercepter>(7);
        this.interceptors.add(new RNameVerifyInterceptor(mContext));
        this.interceptors.add(new MyPointInterceptor(mContext));
        this.interceptors.add(new DiscoverContentInterceptor(mContext));
        this.interceptors.add(new HuaweiHealthInterceptor(mContext));
        this.interceptors.add(new JumpRnInterceptor(mContext));
    }

    /**
     * Returns the message center URL when url contains either the message center or the system
     * message URL and also contains "isFromSysMsg". Otherwise, including when url is null, url
     * comes back unchanged. For example, a system message link carrying isFromSysMsg=1 becomes the
     * bare message center URL and loses its query.
     */
    public String normalizeSysMsgUrl(String url) {
        String mmessageCenter = url;
        if ((url != null) && (url.contains(URLConstants.getMessageCenterUrl()) || url.contains(URLConstants.getSysMessageUrl())) && CommonUtils.containsText(url, "isFromSysMsg")) {
            return URLConstants.getMessageCenterUrl();
        }
        return mmessageCenter;
    }

    /**
     * The first five checks return at once when they match; the last four set a flag, and only the
     * first of them that matches runs. The product, battery, buy-service, misc and final service
     * checks receive mContext, while the address, AI-search and tag-guide steps receive context.
     */
    public boolean interceptLocalUrl(String url, Context mContext, Context context) {
        boolean isIntercept = false;
        if (BaseUtils.tryStartProductDetail(url, mContext)) {
            return true;
        }
        if (Utils.handleBatteryServiceUrl(url, mContext)) {
            return true;
        }
        if (Utils.handleBuyServicesUrl(url, mContext)) {
            return true;
        }
        // The match ignores case and looks at the whole string, so a path such as
        // ".../ADDRESS/edit" or a query containing "/address" sends the URL to the address route
        // as its only parameter.
        if (url != null && url.toLowerCase(Locale.getDefault()).contains("/address")) {
            Map<String, Object> param = new HashMap<>(1);
            param.put("url", url);
            VMRouter.navigation(context, "/address", "index", param);
            return true;
        }
        if (PageUtils.jumpToAiSearch(context, url)) {
            return true;
        }
        // Order matters here: a URL that starts with the tag guide prefix but is also claimed by
        // the misc handler or an interceptor never reaches jumpToTagGuide.
        if (PageUtils.handleMiscUrl(mContext, url)) {
            isIntercept = true;
        } else if (UrlIntercepterUtils.checkIntercept(this.interceptors, url)) {
            LogMaker.Companion.info("SinglePageIntercepterPlugin", "interceptLocalUrl checkIntercept");
            isIntercept = true;
        } else if (url != null && url.startsWith(URLConstants.getTagGuideUrl())) {
            jumpToTagGuide(url, context);
            isIntercept = true;
        } else if (PageUtils.openMyHuaweiService(mContext, url)) {
            isIntercept = true;
        }
        return isIntercept;
    }


    public List<IUrlIntercepter> getInterceptors() {
        return interceptors;
    }
}
