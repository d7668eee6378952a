/*
 * Routes a URL to an in-app destination by trying handlers in a fixed order and stopping at the
 * first that claims it. dispatchUrl checks product detail, battery and buy services, address
 * pages, AI search and filter-type pages, then the interceptor list, then guide-detail URLs.
 * Finally it returns the answer of a last PageUtils service opener. initInterceptors should run
 * before dispatchUrl so the interceptor list is filled. normalizeUrl is a separate step that
 * reduces coupon links coming from system messages to the plain coupon URL.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.jallevio.client.common.web.interceptor.JumpRnInterceptor;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.web.IUrlIntercepter;
import com.jallevio.client.framework.web.UrlIntercepterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UrlDispatcher {

    public List<IUrlIntercepter> interceptors;

    public final void navigateToTagGuide(String url, Context context) {
        // Opens the tag guide page with the full URL passed as the "url" string.
        VMPostcard postcard = new VMPostcard("/category/tagGuide");
        postcard.withString("url", url);
        VMRouter.navigation(context, postcard);
    }

    public void initInterceptors(Activity activity, RequestCallback<String> requestCallback) {
        // Builds a fresh list on each call, replacing any earlier interceptors.
        interceptors = new ArrayList<>(7);
        interceptors.add(new RealNameInterceptor(activity));
        interceptors.add(new MemberPointUrlHandler(activity));
        interceptors.add(new ContextUrlHandler(activity));
        interceptors.add(new HuaweiSchemeHandler(activity));
        interceptors.add(new JumpRnInterceptor(activity));
    }

    public String normalizeUrl(String url) {
        // Example: a URL containing the coupon base address and "isFromSysMsg" becomes exactly
        // getCouponUrl(), and its own path and query are dropped. A null URL, or a coupon URL
        // without the marker, is returned unchanged.
        if (url != null
                && (url.contains(URLConstants.getCouponUrl()) || url.contains(URLConstants.getCouponBaseUrl()))
                && ListUtils.containsText(url, "isFromSysMsg")) {
            return URLConstants.getCouponUrl();
        }
        return url;
    }

    public boolean dispatchUrl(String url, Context actContext, Context appContext) {
        if (BaseUtils.tryStartProductDetail(url, actContext)) {
            return true;
        }
        if (AppUtils3.openBatteryService(url, actContext)) {
            return true;
        }
        if (AppUtils3.openBuyServices(url, actContext)) {
            return true;
        }
        // Lower-casing makes the match case-insensitive, so a path like "/Address/list" also goes
        // to the address page with the whole URL in its map.
        if (url != null && url.toLowerCase(Locale.getDefault()).contains("/address")) {
            Map<String, Object> map = new HashMap<>(1);
            map.put("url", url);
            VMRouter.navigation(appContext, "/address", "index", map);
            return true;
        }
        if (PageUtils.jumpAiSearch(appContext, url)) {
            return true;
        }
        if (PageUtils.jumpByFilterType(actContext, url)) {
            return true;
        }
        // Runs only after every earlier handler has declined the URL.
        if (UrlIntercepterUtils.checkIntercept(interceptors, url)) {
            LogManager.LogFacade.logInfo("SinglePageIntercepterPlugin", "interceptLocalUrl checkIntercept");
            return true;
        }
        // Guide-detail URLs are matched by prefix, and null was already excluded.
        if (url != null && url.startsWith(URLConstants.getGuideDetailUrl())) {
            navigateToTagGuide(url, appContext);
            return true;
        }
        return PageUtils.openMyHuaweiService(actContext, url);
    }

    public List<IUrlIntercepter> getInterceptors() {
        return interceptors;
    }
}
