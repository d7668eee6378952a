/*
 * Maps app-server URLs, those starting with URLConstants.BASE_URL, to their wap pages.
 * convertToWapUrl is the entry point: it reports the URL to the monitor component, seeds the
 * static redirectUrl, then tries the content, member and member-point rewrites and the voucher
 * page in that order, and the first match wins. Each rewrite checks path prefixes in order, swaps
 * the app host for the wap host, replaces path segments, writes the result into redirectUrl and
 * returns true, and the caller reads redirectUrl after a true return. Because results pass through
 * that shared static field, concurrent calls overwrite each other's results. openHomeIfMatch is a
 * separate navigation helper.
 */
package com.jallevio.client.framework.utils2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.manager.WhiteListManager;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.monitor.IComponentMonitor;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.HashMap;

/**
 * appserver to wap 转换工具类
 */
public class AppServerToWap {

    /** 存储转换后URL */
    public static String redirectUrl;

    /**
     * 上报跳转方式
     *
     * @param url String
     */
    public static void reportLoadType(String url) {
        // The monitor receives the URL nested one level down, as extraInfo -> url.
        HashMap<String, Object> iMonitorMap = new HashMap<>();
        HashMap<String, Object> extraInfo = new HashMap<>();
        extraInfo.put("url", url);
        iMonitorMap.put("extraInfo", extraInfo);
        // If the monitor route yields anything other than an IComponentMonitor, the report is
        // skipped.
        IComponent componentMonitor = VMRouter.navigation("/component_monitor/monitor");
        if (componentMonitor instanceof IComponentMonitor) {
            ((IComponentMonitor)componentMonitor)
                .hmiReportAppServerLoadType(CommonApplication.getInstance(), iMonitorMap);
        }
    }

    /**
     * 如果与home匹配则跳转到首页
     * @param context Context
     * @param url String
     * @return boolean
     */
    public static boolean openHomeIfMatch(Context context, String url) {
        // The flag is read up front because it decides whether all activities are finished after
        // navigating home.
        boolean isFromPad = SharedPerformanceManager.getInstance(context).getBoolean2("isFromNegativeScreen", false);
        // Only an exact match with the wap host opens home; deeper wap paths return false.
        if (EnvConstants.getWapHost().equals(url)) {
            VMPostcard vmPostcard = new VMPostcard("/home/main");
            // CLEAR_TOP brings an existing home activity forward and closes the activities above
            // it, instead of stacking a new one.
            vmPostcard.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
            VMRouter.navigation(context, vmPostcard);
            if (isFromPad) {
                BaseUtils.finishAllActivities();
            }
            // Tab event 18 is sent on every match, whether or not activities were finished.
            new TabShowEventEntity(18).sendToTarget();
            return true;
        }
        return false;
    }

    /**
     * 个人中心域名替换
     *
     * @param url String
     * @return boolean
     */
    public static boolean rewriteMemberUrl(String url) {
        // The recycleAhs prefixes are tested before plain member/recycle, which is a prefix of
        // them and would otherwise catch them. Example: BASE_URL +
        // "member/recycleAhs/orderDetail-123" becomes a wap URL ending in
        // "member/recycle/orderDetail/ahs/123".
        if (url.startsWith(URLConstants.BASE_URL + "member/recycleAhs/orderDetail")) {
            redirectUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            redirectUrl = redirectUrl.replace("member/recycleAhs/orderDetail-", "member/recycle/orderDetail/ahs/");
            return true;
        } else if (url.startsWith(URLConstants.BASE_URL + "member/recycleAhs/rma")) {
            redirectUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            // The id after "rma-" becomes a query parameter, so "rma-55" turns into
            // "rma?orderid=55".
            redirectUrl = redirectUrl.replace("member/recycleAhs/rma-", "member/recycle/rma?orderid=");
            return true;
        } else if (url.startsWith(URLConstants.BASE_URL + "member/recycle")) {
            redirectUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            // String.replace changes every occurrence, so "member/recycle/list" becomes
            // "member/recycleall/index/list".
            redirectUrl = redirectUrl.replace("member/recycle", "member/recycleall/index");
            return true;
        } else if (url.startsWith(URLConstants.BASE_URL + "member/teamBuy/detail")) {
            redirectUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            redirectUrl = redirectUrl.replace("member/teamBuy/detail", "activity/teamBuy/detail");
            return true;
        } else if (url.startsWith(URLConstants.BASE_URL + "ahsBuy/fa/index")) {
            redirectUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            // Renames the skuIds query parameter to sbomCode wherever that text occurs; the path
            // is kept.
            redirectUrl = redirectUrl.replace("skuIds", "sbomCode");
            return true;
        } else if (isBuyListUrl(url)) {
            // Buy-list and related pages only change host; the path is kept.
            redirectUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判定选购单页拦截
     * @param url String
     * @return boolean
     */
    public static boolean isBuyListUrl(String url) {
        return url.startsWith(URLConstants.BASE_URL + "showBuyList")
            || url.startsWith(URLConstants.BASE_URL + "order/ahsBuy/confirm")// 增值服务确认页拦截
            || url.startsWith(URLConstants.BASE_URL + "ahsBuy/fp/index")// 增值服务填充页拦截
            || url.startsWith(URLConstants.BASE_URL + "priority")// 预约填充页拦截
            || url.startsWith(URLConstants.BASE_URL + "member/teamBuy/order");
    }

    /**
     * 发现域名重定向
     *
     * @param url String
     * @return boolean
     */
    public static boolean rewriteContentUrl(String url) {
        // The switch is read once and shared by the evaluate rewrites; only the exact value "1"
        // selects the portal route.
        String switchToRn = WhiteListManager.getInstance().getDataByKey("evaluate_switch_to_rn");
        if (url.startsWith(URLConstants.BASE_URL + "customer/order/evaluateList")) {
            redirectUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            rewriteEvaluateList(switchToRn);
            return true;
        } else if (url.startsWith(URLConstants.BASE_URL + "customer/order/evaluateSuccess")) {
            redirectUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            rewriteEvaluateSuccess(switchToRn);
            // After the plain path is rewritten, any percent-encoded evaluateList path embedded in
            // the URL, such as inside a parameter, is rewritten to match.
            rewriteEncodedEvaluateList(switchToRn);
            return true;
        } else if (url.startsWith(URLConstants.BASE_URL + "content/voteup/detail/preview")) {
            redirectUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            // Each preview path is moved under a cpportal prefix on the wap host.
            redirectUrl = redirectUrl.replace("content/voteup/detail/preview", "cpportal/content/voteup/detail/preview");
            return true;
        } else if (url.startsWith(URLConstants.BASE_URL + "content/detail/preview")) {
            redirectUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            redirectUrl = redirectUrl.replace("content/detail/preview", "cpportal/content/detail/preview");
            return true;
        } else if (url.startsWith(URLConstants.BASE_URL + "content/preview")) {
            redirectUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            redirectUrl = redirectUrl.replace("content/preview", "cpportal/content/preview");
            return true;
        } else if (isBookingOrHilinkUrl(url)) {
            redirectUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判定预约和hilink对应的页端
     *
     * @param url URL
     * @return 正确返回true，否则返回false
     */
    public static boolean isBookingOrHilinkUrl(String url) {
        return url.startsWith(URLConstants.BASE_URL + "activity/booking/list") || url.startsWith(URLConstants.BASE_URL + "thirdparty/hilink/content/preview")
            || url.startsWith(URLConstants.BASE_URL + "thirdparty/hilink/content/detail") || url.startsWith(URLConstants.BASE_URL + "thirdparty/hilink/content/detail/preview")
            || url.startsWith(URLConstants.BASE_URL + "thirdparty/hilink/content/voteup/detail") || url.startsWith(URLConstants.BASE_URL + "thirdparty/hilink/content/voteup/detail/preview")
            || url.startsWith(URLConstants.BASE_URL + "thirdparty/hilink/content/category");
    }

    /**
     * 用户中心域名替换
     *
     * @param url String
     * @return boolean
     */
    public static boolean rewriteMemberPointUrl(String url) {
        // Same pattern as the member rewrites: host swap first, then path replacement.
        if (url.startsWith(URLConstants.BASE_URL + "sc/feedback/index.html")) {
            redirectUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            redirectUrl = redirectUrl.replace("sc/feedback/index.html", "feedback/manage");
            return true;
        } else if (url.startsWith(URLConstants.BASE_URL + "member/point/pointMultiply")) {
            redirectUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            redirectUrl = redirectUrl.replace("member/point/pointMultiply", "member/vip/detail");
            return true;
        } else if (url.startsWith(URLConstants.getMemberAuthUrl())) {
            // This branch does not read url: it rewrites redirectUrl as it stands and keeps the
            // app host. Inside convertToWapUrl that value still equals url, because the earlier
            // rewrites assign it only when they match.
            redirectUrl = redirectUrl.replace(URLConstants.getMemberAuthUrl(), URLConstants.getRealNameAuthUrl());
            return true;
        } else if (isMemberPointUrl(url)) {
            redirectUrl = url.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost());
            String usrFtlToRn = WhiteListManager.getInstance().getDataByKey("USER_FTL_TO_RN");
            String pointUrl = redirectUrl;
            // 会员中心是否切换至rn
            if ((UriUtils.isSamePath(url, EnvConstants.getWapHost() + "member/point")) && !TextUtils.equals(usrFtlToRn, "false")) {
                pointUrl = pointUrl.replace("?", "&");
                pointUrl = pointUrl.replace("member/point", "ms/user/index.html?targetRoute=GradePrivilege");
            }
            redirectUrl = pointUrl;
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判定会员中心对应的页端
     *
     * @param url URL
     * @return 正确返回true，否则返回false
     */
    public static boolean isMemberPointUrl(String url) {
        return url.startsWith(URLConstants.BASE_URL + "member/point") // 会员任务
            || url.startsWith(URLConstants.BASE_URL + "upgradeGift")
            || url.startsWith(URLConstants.BASE_URL + "member/birthday/privileges")
            || url.startsWith(URLConstants.BASE_URL + "member/coupon")
            || url.startsWith(URLConstants.BASE_URL + "member/inviteGiftLink")
            || url.startsWith(URLConstants.BASE_URL + "member/inviteGift")
            || url.startsWith(URLConstants.BASE_URL + "member/giftDetail")
            || url.startsWith(URLConstants.BASE_URL + "invite/recommendPrd")
            || url.startsWith(URLConstants.BASE_URL + "invite/encourageActivity")
            || url.startsWith(URLConstants.BASE_URL + "personal/bindCardInfo")
            || url.startsWith(URLConstants.BASE_URL + "member/point/detail");// 积分明细
    }

    /**
     * Every "?" is turned into "&" before the path swap, so the "?" introduced by the new route
     * survives and the original parameters follow targetRoute.
     */
    public static void rewriteEvaluateList(String switchToRn) {
        if (TextUtils.equals(switchToRn, "1")) {
            redirectUrl = redirectUrl.replace("?", "&");
            redirectUrl = redirectUrl.replace("customer/order/evaluateList", "portal/member/index.html?targetRoute=prdRemarkView");
        } else {
            redirectUrl = redirectUrl.replace("customer/order/evaluateList", "member/evaluateOrder");
        }
    }

    /**
     * Same ordering as rewriteEvaluateList: separators are converted first, then the route that
     * adds its own "?" is inserted.
     */
    public static void rewriteEvaluateSuccess(String switchToRn) {
        if (TextUtils.equals(switchToRn, "1")) {
            redirectUrl = redirectUrl.replace("?", "&");
            redirectUrl = redirectUrl.replace("customer/order/evaluateSuccess", "portal/member/index.html?targetRoute=evaluateSuccess");
        } else {
            redirectUrl = redirectUrl.replace("customer/order/evaluateSuccess", "member/order/evaluate/success");
        }
    }

    /**
     * Works on the percent-encoded form with case-insensitive regexes, so %3f/%3F and %2f/%2F both
     * match. The encoded "?" is converted before the route is inserted, so the %3f in the new
     * route is left alone.
     */
    public static void rewriteEncodedEvaluateList(String switchToRn) {
        if (TextUtils.equals(switchToRn, "1")) {
            redirectUrl = redirectUrl.replaceAll("(?i)%3f", "%26");
            redirectUrl = redirectUrl.replaceAll("(?i)customer%2forder%2fevaluateList", "portal%2fmember%2findex.html%3ftargetRoute=prdRemarkView");
        } else {
            redirectUrl = redirectUrl.replaceAll("(?i)customer%2forder%2fevaluateList", "member%2fevaluateOrder");
        }
    }

    /**
     * appToWap：服务器地址转换成对应的页端
     *
     * @param url String
     * @return String
     */
    public static String convertToWapUrl(String url) {
        String wapUrl = url;
        // Empty input comes back as given, and URLs not under BASE_URL come back unchanged.
        if (BaseUtils.isEmpty(url)) {
            return wapUrl;
        }
        if (url.startsWith(URLConstants.BASE_URL)) {
            reportLoadType(url);
            // Seeds the shared field, because rewriteMemberPointUrl's auth branch rewrites
            // redirectUrl rather than its argument.
            redirectUrl = url;
            if (rewriteContentUrl(url)) {
                wapUrl = redirectUrl;
            } else if (rewriteMemberUrl(redirectUrl)) {
                wapUrl = redirectUrl;
            } else if (rewriteMemberPointUrl(redirectUrl)) {
                wapUrl = redirectUrl;
            } else if (URLConstants.getVoucherDetailUrl().equals(redirectUrl)
                || url.startsWith(URLConstants.getVoucherDetailUrl() + "?")) {
                wapUrl = URLConstants.getVoucherDetailMallUrl();
            } else {
                // Base URLs that match no rule are returned unchanged, with only a log line.
                LogMaker.Companion.info("AppServerToWap", "else");
            }
        }
        return wapUrl;
    }
}
