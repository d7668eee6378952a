/*
 * Maps app-server URLs that begin with URLConstants.BASE_URL to their wap-host pages, and can send
 * the bare wap host to the home screen. resolveUrl drives the flow. It reports each such URL to
 * the monitor component and seeds the static rewrittenUrl with it. It then tries
 * rewriteEvaluateUrl, rewriteMemberUrl and rewritePointUrl in that order and returns rewrittenUrl
 * from the first that answers true. The evaluate helpers edit rewrittenUrl in place, so they rely
 * on it already holding the host-swapped URL.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.framework.constant.EnvConstants;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.manager.WhiteListManager;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.monitor.IComponentMonitor;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.HashMap;

public class AppServerUrlRouter {
    /**
     * Output slot shared by all rewrite methods. A rewriter that returns true leaves its result
     * here, and one that returns false leaves it untouched, so the value is only meaningful right
     * after the call that set it.
     */
    public static String rewrittenUrl;

    /**
     * Wraps the URL as {extraInfo: {url}} and hands it to whatever the
     * '/component_monitor/monitor' route resolves to. If that is not an IComponentMonitor,
     * including null, nothing is reported.
     */
    public static void reportAppServerLoad(String url) {
        HashMap<String, Object> paramMap = new HashMap<>();
        HashMap<String, Object> extraInfo = new HashMap<>();
        extraInfo.put("url", url);
        paramMap.put("extraInfo", extraInfo);
        IComponent service = VMRouter.navigation("/component_monitor/monitor");
        if (service instanceof IComponentMonitor) {
            ((IComponentMonitor) service).hmiReportAppServerLoadType(CommonApplication.getInstance(), paramMap);
        }
    }

    /**
     * Acts only when url equals the wap host exactly. It opens '/home/main' with
     * FLAG_ACTIVITY_CLEAR_TOP and finishes all activities when the stored isFromNegativeScreen
     * flag is set. It then sends a TabShowEventEntity built with 18. Any other url returns false
     * with no side effect.
     */
    public static boolean navigateHomeIfMatch(Context context, String url) {
        // Read before navigating; defaults to false when the key was never stored.
        boolean isFromNegativeScreen = SharedPerformanceManager.getInstance(context).getBoolean2("isFromNegativeScreen", false);
        if (EnvConstants.getWapHost().equals(url)) {
            VMPostcard postcard = new VMPostcard("/home/main");
            postcard.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
            VMRouter.navigation(context, postcard);
            if (isFromNegativeScreen) {
                BaseUtils.finishAllActivities();
            }
            new TabShowEventEntity(18).sendToTarget();
            return true;
        }
        return false;
    }

    /**
     * Every match swaps the app host for the wap host, and most branches also rename the path. For
     * example, BASE_URL + 'member/recycleAhs/rma-55' becomes the wap host +
     * 'member/recycle/rma?orderid=55'.
     */
    public static boolean rewriteMemberUrl(String url) {
        // The two recycleAhs exclusions keep orderDetail and rma URLs, which also start with
        // 'member/recycle', out of this branch so the specific branches below handle them.
        if (url.startsWith(URLConstants.BASE_URL + "member/recycle")
            && !url.startsWith(URLConstants.BASE_URL + "member/recycleAhs/orderDetail")
            && !url.startsWith(URLConstants.BASE_URL + "member/recycleAhs/rma")) {
            rewrittenUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            rewrittenUrl = rewrittenUrl.replace("member/recycle", "member/recycleall/index");
            return true;
        } else if (url.startsWith(URLConstants.BASE_URL + "member/recycleAhs/orderDetail")) {
            rewrittenUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            rewrittenUrl = rewrittenUrl.replace("member/recycleAhs/orderDetail-", "member/recycle/orderDetail/ahs/");
            return true;
        } else if (url.startsWith(URLConstants.BASE_URL + "member/recycleAhs/rma")) {
            rewrittenUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            rewrittenUrl = rewrittenUrl.replace("member/recycleAhs/rma-", "member/recycle/rma?orderid=");
            return true;
        } else if (url.startsWith(URLConstants.BASE_URL + "member/teamBuy/detail")) {
            rewrittenUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            rewrittenUrl = rewrittenUrl.replace("member/teamBuy/detail", "activity/teamBuy/detail");
            return true;
        } else if (url.startsWith(URLConstants.BASE_URL + "ahsBuy/fa/index")) {
            rewrittenUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            // Renames the query key 'skuIds' to 'sbomCode' wherever it appears; the path is kept.
            rewrittenUrl = rewrittenUrl.replace("skuIds", "sbomCode");
            return true;
        } else if (isBuyListUrl(url)) {
            rewrittenUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            return true;
        }
        return false;
    }

    public static boolean rewritePointUrl(String url) {
        if (url.startsWith(URLConstants.BASE_URL + "sc/feedback/index.html")) {
            rewrittenUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            rewrittenUrl = rewrittenUrl.replace("sc/feedback/index.html", "feedback/manage");
            return true;
        } else if (url.startsWith(URLConstants.BASE_URL + "member/point/pointMultiply")) {
            rewrittenUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            rewrittenUrl = rewrittenUrl.replace("member/point/pointMultiply", "member/vip/detail");
            return true;
        } else if (url.startsWith(URLConstants.getMemberAuthUrl())) {
            // Unlike the other branches, the host is not swapped: the whole member-auth URL prefix
            // is replaced by the real-name-auth URL, working on rewrittenUrl, which resolveUrl has
            // set equal to url.
            rewrittenUrl = rewrittenUrl.replace(URLConstants.getMemberAuthUrl(), URLConstants.getRealNameAuthUrl());
            return true;
        } else if (isMemberPointUrl(url)) {
            rewrittenUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            // A whitelist value of exactly 'false' keeps the plain wap path; a missing value or
            // any other string enables the redirect below.
            String userFtlToRn = WhiteListManager.getInstance().getDataByKey("USER_FTL_TO_RN");
            if (UriUtils.isSamePath(url, EnvConstants.getWapHost() + "member/point") &&
                    !TextUtils.equals(userFtlToRn, "false")) {
                // The '?' to '&' swap must run before the path replacement, since the new path
                // brings its own '?'. Example: '.../member/point?from=x' becomes
                // '.../member/point&from=x', then
                // '.../ms/user/index.html?targetRoute=GradePrivilege&from=x'.
                rewrittenUrl = rewrittenUrl.replace("?", "&");
                rewrittenUrl = rewrittenUrl.replace("member/point", "ms/user/index.html?targetRoute=GradePrivilege");
            }
            return true;
        }
        return false;
    }

    public static boolean rewriteEvaluateUrl(String url) {
        // Fetched once and shared by the list, success and encoded helpers. Preview content paths
        // below move under 'cpportal/', and activity or hilink paths only get the host swap.
        String evaluateRn = WhiteListManager.getInstance().getDataByKey("evaluate_switch_to_rn");
        if (url.startsWith(URLConstants.BASE_URL + "customer/order/evaluateList")) {
            rewrittenUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            rewriteEvaluateListUrl(evaluateRn);
            return true;
        } else if (url.startsWith(URLConstants.BASE_URL + "customer/order/evaluateSuccess")) {
            rewrittenUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            rewriteEvaluateSuccessUrl(evaluateRn);
            // Runs after the success rewrite, so an evaluate-list URL carried URL-encoded in the
            // query gets the same target as a plain one.
            rewriteEncodedEvaluateList(evaluateRn);
            return true;
        } else if (url.startsWith(URLConstants.BASE_URL + "content/voteup/detail/preview")) {
            rewrittenUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            rewrittenUrl = rewrittenUrl.replace("content/voteup/detail/preview", "cpportal/content/voteup/detail/preview");
            return true;
        } else if (url.startsWith(URLConstants.BASE_URL + "content/detail/preview")) {
            rewrittenUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            rewrittenUrl = rewrittenUrl.replace("content/detail/preview", "cpportal/content/detail/preview");
            return true;
        } else if (url.startsWith(URLConstants.BASE_URL + "content/preview")) {
            rewrittenUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            rewrittenUrl = rewrittenUrl.replace("content/preview", "cpportal/content/preview");
            return true;
        } else if (isActivityOrHilinkUrl(url)) {
            rewrittenUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            return true;
        }
        return false;
    }

    /**
     * Prefix test only; a match is rewritten in rewriteMemberUrl by host swap alone.
     */
    public static boolean isBuyListUrl(String url) {
        return url.startsWith(URLConstants.BASE_URL + "showBuyList") ||
                url.startsWith(URLConstants.BASE_URL + "order/ahsBuy/confirm") ||
                url.startsWith(URLConstants.BASE_URL + "ahsBuy/fp/index") ||
                url.startsWith(URLConstants.BASE_URL + "priority") ||
                url.startsWith(URLConstants.BASE_URL + "member/teamBuy/order");
    }

    public static boolean isActivityOrHilinkUrl(String url) {
        return url.startsWith(URLConstants.BASE_URL + "activity/booking/list") ||
                url.startsWith(URLConstants.BASE_URL + "thirdparty/hilink/content/preview") ||
                url.startsWith(URLConstants.BASE_URL + "thirdparty/hilink/content/detail") ||
                url.startsWith(URLConstants.BASE_URL + "thirdparty/hilink/content/detail/preview") ||
                url.startsWith(URLConstants.BASE_URL + "thirdparty/hilink/content/voteup/detail") ||
                url.startsWith(URLConstants.BASE_URL + "thirdparty/hilink/content/voteup/detail/preview") ||
                url.startsWith(URLConstants.BASE_URL + "thirdparty/hilink/content/category");
    }

    /**
     * A match makes rewritePointUrl swap the host and possibly redirect the member/point page.
     */
    public static boolean isMemberPointUrl(String url) {
        return url.startsWith(URLConstants.BASE_URL + "member/point") ||
                url.startsWith(URLConstants.BASE_URL + "upgradeGift") ||
                url.startsWith(URLConstants.BASE_URL + "member/birthday/privileges") ||
                url.startsWith(URLConstants.BASE_URL + "member/coupon") ||
                url.startsWith(URLConstants.BASE_URL + "member/inviteGiftLink") ||
                url.startsWith(URLConstants.BASE_URL + "member/inviteGift") ||
                url.startsWith(URLConstants.BASE_URL + "member/giftDetail") ||
                url.startsWith(URLConstants.BASE_URL + "invite/recommendPrd") ||
                url.startsWith(URLConstants.BASE_URL + "invite/encourageActivity") ||
                url.startsWith(URLConstants.BASE_URL + "personal/bindCardInfo") ||
                url.startsWith(URLConstants.BASE_URL + "member/point/detail");
    }

    /**
     * With switch '1', the original query joins the routed page:
     * 'customer/order/evaluateList?id=7' becomes
     * 'portal/member/index.html?targetRoute=prdRemarkView&id=7'. Any other value, including null,
     * maps to 'member/evaluateOrder' and keeps the query as is.
     */
    public static void rewriteEvaluateListUrl(String evaluateRn) {
        if (TextUtils.equals(evaluateRn, "1")) {
            rewrittenUrl = rewrittenUrl.replace("?", "&");
            rewrittenUrl = rewrittenUrl.replace("customer/order/evaluateList", "portal/member/index.html?targetRoute=prdRemarkView");
        } else {
            rewrittenUrl = rewrittenUrl.replace("customer/order/evaluateList", "member/evaluateOrder");
        }
    }

    /**
     * Same pattern for the success page: with '1', '?' becomes '&' before the routed path with its
     * own '?' is inserted; otherwise the path becomes 'member/order/evaluate/success'.
     */
    public static void rewriteEvaluateSuccessUrl(String evaluateRn) {
        if (TextUtils.equals(evaluateRn, "1")) {
            rewrittenUrl = rewrittenUrl.replace("?", "&");
            rewrittenUrl = rewrittenUrl.replace("customer/order/evaluateSuccess", "portal/member/index.html?targetRoute=evaluateSuccess");
        } else {
            rewrittenUrl = rewrittenUrl.replace("customer/order/evaluateSuccess", "member/order/evaluate/success");
        }
    }

    public static void rewriteEncodedEvaluateList(String evaluateRn) {
        // The evaluate list URL may also appear URL-encoded inside the query string
        if (TextUtils.equals(evaluateRn, "1")) {
            // Case-insensitive regex replacements: every encoded '?' (%3f or %3F) becomes an
            // encoded '&' first, so the '%3f' inserted by the next line is not converted.
            rewrittenUrl = rewrittenUrl.replaceAll("(?i)%3f", "%26");
            rewrittenUrl = rewrittenUrl.replaceAll("(?i)customer%2forder%2fevaluateList", "portal%2fmember%2findex.html%3ftargetRoute=prdRemarkView");
        } else {
            rewrittenUrl = rewrittenUrl.replaceAll("(?i)customer%2forder%2fevaluateList", "member%2fevaluateOrder");
        }
    }

    /**
     * Blank input comes back unchanged, as does any URL outside BASE_URL, which is not reported
     * either. If no rewriter matches, only the voucher-detail page is mapped to the mall voucher
     * URL; everything else is returned as given.
     */
    public static String resolveUrl(String url) {
        if (BaseUtils.isBlankString(url)) {
            return url;
        }
        if (url.startsWith(URLConstants.BASE_URL)) {
            reportAppServerLoad(url);
            rewrittenUrl = url;

            // rewriteEvaluateUrl writes rewrittenUrl only when it returns true, so the later
            // rewriters still receive the original url.
            if (rewriteEvaluateUrl(url)) {
                return rewrittenUrl;
            }
            if (rewriteMemberUrl(rewrittenUrl)) {
                return rewrittenUrl;
            }
            if (rewritePointUrl(rewrittenUrl)) {
                return rewrittenUrl;
            }
            // Matches the voucher page exactly or with a query; for example, voucher URL + '?id=3'
            // also maps to the mall URL, and '?id=3' is dropped.
            if (URLConstants.getVoucherDetailUrl().equals(rewrittenUrl) ||
                    url.startsWith(URLConstants.getVoucherDetailUrl() + "?")) {
                url = URLConstants.getVoucherDetailMallUrl();
            } else {
                LogManager.getInstance().logInfo("AppServerToWap", "else");
            }
        }
        return url;
    }
}
