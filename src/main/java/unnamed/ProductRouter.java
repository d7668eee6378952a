/*
 * Routes in-app URLs and product IDs to pages through VMRouter. dispatchUrl is the hub. It returns
 * early on an empty URL or when BaseUtils.isFastClick reports true, and unescapes ampersands. When
 * offline it posts a toast event instead of routing. Otherwise it picks a target from FilterUtil's
 * route type: product detail, the pay page, an RN search or a tab event. Any URL not matched falls
 * back to openPayPage.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jallevio.client.common.entities.ShowToastEventEntity;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FilterUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class ProductRouter {
    public static void openProductDetail(Context context, String prdId, String skuId, String skuCode, boolean isFromSearch) {
        // Returns without navigating when BaseUtils.isFastClick(800L, 15) is true, the same guard
        // dispatchUrl applies.
        if (BaseUtils.isFastClick(800L, 15)) {
            return;
        }
        VMPostcard vMPostcard = new VMPostcard("/product", "comdetail");
        vMPostcard.withString("prdId", prdId);
        vMPostcard.withString("skuId", skuId);
        vMPostcard.withString("skuCode", skuCode);
        vMPostcard.withBoolean("isFromSearch", isFromSearch);
        VMRouter.navigation(context, vMPostcard);
    }

    public static void openUrl(Context context, String url) {
        // With forResult false, openPayPage never reads requestCode, so the 0 passed here is
        // unused.
        dispatchUrl(context, url, false, 0);
    }

    public static void dispatchUrl(Context context, String url, boolean forResult, int requestCode) {
        // A null or empty URL stops here, before the network check.
        if (TextUtils.isEmpty(url) || BaseUtils.isFastClick(800L, 15)) {
            return;
        }
        // Turns escaped ampersands back into plain ones, so a?x=1&amp;y=2 becomes a?x=1&y=2 before
        // route lookup and query parsing.
        String unescapedUrl = url.replaceAll("&amp;", "&");
        if (!BaseUtils.isNetworkConnected(context)) {
            new ShowToastEventEntity(28).sendToTarget();
            return;
        }
        // Checks run in fixed order: types 72, 121 and 127, then any URL containing /content, then
        // 138, then tab types. So a /content URL of type 138 still reaches openPayPage.
        int routeType = FilterUtil.getRouteType(unescapedUrl);
        if (routeType == 72) {
            openProductFromUrl(context, unescapedUrl);
            return;
        }
        if (routeType == 121) {
            openPayPage(unescapedUrl, context, forResult, requestCode);
            return;
        }
        if (routeType == 127) {
            openPayPage(unescapedUrl, context, forResult, requestCode);
            return;
        }
        if (unescapedUrl.contains("/content")) {
            openPayPage(unescapedUrl, context, forResult, requestCode);
            return;
        }
        if (routeType == 138) {
            com.jallevio.client.framework.utils2.PageUtils.navigateToRnSearch(context, unescapedUrl);
            return;
        }
        // Only types 111 and 128 post a tab event and log. Every other type goes to openPayPage.
        if (handleTabEntity(routeType, context)) {
            LogManager.Printer.info("UIUtils", "to other native page");
        } else {
            openPayPage(unescapedUrl, context, forResult, requestCode);
        }
    }

    public static void openPayPage(String url, Context context, boolean forResult, int requestCode) {
        // Only URLs on FilterUtil's special list open /pay/index; all others go to
        // PageUtils.startActivityByUrl below.
        if (FilterUtil.isInSpecialUrlList(url)) {
            VMPostcard vMPostcard = new VMPostcard("/pay/index");
            if (com.jallevio.client.framework.utils.CommonUtils.containsText(url, "orderSource=mp")) {
                vMPostcard.withString("applets", "1");
            }
            vMPostcard.withString("url", url);
            // With forResult set, navigation uses requestCode and needs an Activity; other contexts
            // open nothing.
            if (forResult) {
                if (context instanceof Activity) {
                    VMRouter.navigation(context, vMPostcard, requestCode);
                    return;
                }
                return;
            } else {
                // The isFromSysMsg marker becomes isSystemMessageOpen only on this non-result
                // path.
                if (com.jallevio.client.framework.utils.CommonUtils.containsText(url, "isFromSysMsg")) {
                    vMPostcard.withBoolean("isSystemMessageOpen", true);
                }
                // A new task, so navigation can start from a
                // non-Activity context.
                vMPostcard.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                VMRouter.navigation(context, vMPostcard);
                return;
            }
        }
        com.jallevio.client.framework.utils2.PageUtils.startActivityByUrl(context, url);
    }

    public static void openProductFromUrl(Context context, String url) {
        try {
            String query = new URL(url).getQuery();
            HashMap map = new HashMap();
            // Pairs split on & then =, keeping the text after the first =. For example,
            // prdId=5&skuId=7&flag gives {prdId=5, skuId=7}, and flag is dropped for lacking a
            // value.
            String[] strArrSplit = query.split("&");
            if (strArrSplit.length > 0) {
                for (String pair : strArrSplit) {
                    String[] strArrSplit2 = pair.split("=");
                    if (strArrSplit2.length >= 2) {
                        String value = strArrSplit2[1];
                        if (value != null && strArrSplit2[0] != null) {
                            // A repeated key overwrites the earlier value.
                            map.put(strArrSplit2[0], value);
                        }
                    }
                }
            }
            com.jallevio.client.framework.utils2.PageUtils.toProductDetail(context, map, false);
        } catch (MalformedURLException unused) {
            // An unparsable URL is only logged; no page opens.
            LogManager.Printer.info("UIUtils", "product MalformedURLException");
        }
    }

    public static boolean handleTabEntity(int routeType, Context context) {
        // Returns true only for 111 or 128, after posting a TabShowEventEntity that carries that
        // same type.
        if (routeType != 111) {
            if (routeType != 128) {
                return false;
            }
            new TabShowEventEntity(128).sendToTarget();
        } else {
            new TabShowEventEntity(111).sendToTarget();
        }
        return true;
    }
}
