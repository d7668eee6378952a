/*
 * Redirects 3D car-viewing subscribe pages into the app's VR product screen. interceptUrl accepts
 * a URL only when its is3DCarViewing query parameter is exactly "1" and it matches one of four
 * subscribe paths under either the main or the alternate web host. onUrlLoaded then wraps the
 * whole URL into an in-app route carrying vrType=2 and navigates there from the held activity.
 */
package com.jallevio.client.product.interceptor;

import android.app.Activity;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.utils2.URLUtils;
import com.jallevio.client.framework.utils2.UriUtils;
import com.jallevio.client.framework.web.BaseUrlInterceptor;

import java.util.Arrays;
import java.util.List;

public class ProductVRInterceptor extends BaseUrlInterceptor {
    public final List<String> subscribePaths = Arrays.asList(
            "products/car/subscribe",
            "ms/m/car/products/car/subscribe",
            "car/products/car/subscribe",
            "car/products/car/subscribe/index.html"

    );
    public Activity activity;
    public ProductVRInterceptor (Activity activity){
        this.activity = activity;
    }

    @Override
    public void onUrlLoaded(String url) {
        try {
            // Encoding keeps the page URL's own ?, & and = from being read as parameters of the
            // outer route.
            String encode = URLUtils.encodeUtf8(url);
            String routeUrl = "jallevio://com.jallevio.client/product/vr?vrType=2&vrUrl=" + encode;
            VMRouter.navigation(activity,routeUrl);
        }catch (Exception e){
            LogMaker.error("ProductVRInterceptor","ProductVRInterceptor onProceed Exception");
        }
    }

    @Override
    public boolean interceptUrl(String url) {
        // A missing parameter compares unequal to "1", so such URLs are rejected before any host
        // comparison.
        if (!"1".equals(UriUtils.getQueryParameter(url, "is3DCarViewing"))) {
            return false;
        }
        for (String path : subscribePaths) {
            if (UriUtils.isSameUrl(EnvConstants.webUrl() + path, url)
                    || UriUtils.isSameUrl(EnvConstants.alternateWebUrl() + path, url)) {
                return true;
            }
        }
        return false;
    }

}
