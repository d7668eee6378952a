package unnamed;

import android.app.Activity;
import android.content.Context;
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
    public static void openProductDetail(Context context, String str, String str2, String str3, boolean z) {
        if (BaseUtils.isFastClick(800L, 15)) {
            return;
        }
        VMPostcard vMPostcard = new VMPostcard("/product", "comdetail");
        vMPostcard.withString("prdId", str);
        vMPostcard.withString("skuId", str2);
        vMPostcard.withString("skuCode", str3);
        vMPostcard.withBoolean("isFromSearch", z);
        VMRouter.navigation(context, vMPostcard);
    }

    public static void openUrl(Context context, String str) {
        dispatchUrl(context, str, false, 0);
    }

    public static void dispatchUrl(Context context, String str, boolean z, int i) {
        if (TextUtils.isEmpty(str) || BaseUtils.isFastClick(800L, 15)) {
            return;
        }
        // URLs may arrive HTML-escaped; unescape first so type detection and query splitting see
        // real "&" separators.
        String strReplaceAll = str.replaceAll("&amp;", "&");
        // When offline, only a toast event is posted and no page opens.
        if (!BaseUtils.isNetworkConnected(context)) {
            new ShowToastEventEntity(28).sendToTarget();
            return;
        }
        int iB = FilterUtil.getRouteType(strReplaceAll);
        if (iB == 72) {
            openProductFromUrl(context, strReplaceAll);
            return;
        }
        if (iB == 121) {
            openPayPage(strReplaceAll, context, z, i);
            return;
        }
        if (iB == 127) {
            openPayPage(strReplaceAll, context, z, i);
            return;
        }
        // This check runs before type 138 and the tab types, so a URL containing "/content" always
        // goes to openPayPage. Keep this order.
        if (strReplaceAll.contains("/content")) {
            openPayPage(strReplaceAll, context, z, i);
            return;
        }
        if (iB == 138) {
            com.jallevio.client.framework.utils2.PageUtils.navigateToRnSearch(context, strReplaceAll);
            return;
        }
        // Tab types post an event instead of opening a page; any other type falls through to
        // openPayPage.
        if (handleTabEntity(iB, context)) {
            ((LogManager.Printer) null).info("UIUtils", "to other native page");
        } else {
            openPayPage(strReplaceAll, context, z, i);
        }
    }

    public static void openPayPage(String str, Context context, boolean z, int i) {
        // Only pay-page URLs go through the router; all others open as a generic URL page.
        if (FilterUtil.isInSpecialUrlList(str)) {
            VMPostcard vMPostcard = new VMPostcard("/pay/index");
            if (com.jallevio.client.framework.utils.CommonUtils.containsText(str, "orderSource=mp")) {
                vMPostcard.withString("applets", "1");
            }
            vMPostcard.withString("url", str);
            // With z set, navigation uses request code i and needs an Activity; other contexts
            // open nothing.
            if (z) {
                if (context instanceof Activity) {
                    VMRouter.navigation(context, vMPostcard, i);
                    return;
                }
                return;
            } else {
                if (com.jallevio.client.framework.utils.CommonUtils.containsText(str, "isFromSysMsg")) {
                    vMPostcard.withBoolean("isSystemMessageOpen", true);
                }
                // Equals Intent.FLAG_ACTIVITY_NEW_TASK, so navigation can start from a
                // non-Activity context.
                vMPostcard.flags = 268435456;
                VMRouter.navigation(context, vMPostcard);
                return;
            }
        }
        com.jallevio.client.framework.utils2.PageUtils.startActivityByUrl(context, str);
    }

    public static void openProductFromUrl(Context context, String str) {
        try {
            String query = new URL(str).getQuery();
            HashMap map = new HashMap();
            // "prdId=1&skuId=2" gives {prdId=1, skuId=2}. "a=" is skipped, "a=b=c" keeps "b", and
            // a later duplicate key overwrites an earlier one. Values are not URL-decoded.
            String[] strArrSplit = query.split("&");
            if (strArrSplit.length > 0) {
                for (String str2 : strArrSplit) {
                    String[] strArrSplit2 = str2.split("=");
                    if (strArrSplit2.length >= 2) {
                        String str3 = strArrSplit2[1];
                        if (str3 != null && strArrSplit2[0] != null) {
                            map.put(strArrSplit2[0], str3);
                        }
                    }
                }
            }
            com.jallevio.client.framework.utils2.PageUtils.toProductDetail(context, map, false);
        } catch (MalformedURLException unused) {
            ((LogManager.Printer) null).info("UIUtils", "product MalformedURLException");
        }
    }

    /**
     * Returns true only for 111 and 128, posting a tab event carrying the same value.
     */
    public static boolean handleTabEntity(int i, Context context) {
        if (i != 111) {
            if (i != 128) {
                return false;
            }
            new TabShowEventEntity(128).sendToTarget();
        } else {
            new TabShowEventEntity(111).sendToTarget();
        }
        return true;
    }
}
