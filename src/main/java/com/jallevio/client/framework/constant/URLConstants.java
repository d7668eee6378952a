/*
 * Static URL source for the whole app. Fields that have initializers run in declaration order on
 * first use of the class; they read EnvConstants, AppIdsConstants, the application instance and,
 * through whiteListPaths, WhiteListManager, so all of them must be usable by then. The getters
 * rebuild strings on every call by adding a fixed path to a host from EnvConstants, to getBaseUrl
 * or to getMallUrl, so they follow host changes without refreshBaseUrls. No slash is added after
 * the base, mall or WAP host, while one is added after the portal, help, privacy, TMS and CC
 * hosts, so each getter depends on its host's own ending.
 */
package com.jallevio.client.framework.constant;

import android.text.TextUtils;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.manager.WhiteListManager;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.HashSet;
import java.util.Set;

import unnamed.AppConstants;
import unnamed.UriUtils;
import unnamed.HostUtils;
import com.jallevio.client.framework.utils.AppUtils;

/**
 * URL builders. The getters read EnvConstants on every call, while the static fields below hold
 * values taken once when the class loads. Builders ending in "=" expect the caller to append the
 * value, and those holding %s or %1$s are meant for String.format.
 */
public class URLConstants {
    /**
     * Null until setBrand; the terms and privacy getters read it only through getBrand.
     */
    public static String brand;

    /**
     * Evaluated once at class load, like the other initialized fields here; later EnvConstants
     * changes do not reach it.
     */
    public static boolean useHttps = EnvConstants.isReleaseMode();

    /**
     * True only in the SIT test environment; no build of this tree sets it.
     */
    public static boolean IS_SIT_ENV;

    /**
     * Can lag behind getBaseUrl until refreshBaseUrls runs.
     */
    public static String BASE_URL = EnvConstants.getBaseUrl();

    /**
     * The link of the buy-service page that PageUtils.openMyHuaweiService hands to the phone-service
     * app. Its address is not in the tree: empty, so no URL is taken for that page and such links
     * open as H5 pages.
     */
    public static final String BBD_URL = "";

    /**
     * The end of the page a failed pay page redirects to. That page is not in the tree: empty, so
     * every page that failed to load takes SinglePageActivity's error path on back.
     */
    public static String getRedirectPageSuffix() {
        return "";
    }

    /**
     * The white-listed page links that unnamed.PageUtils.isWhiteListUrl accepts beside the main
     * host. Their addresses are not in the tree: empty, so only the main host passes.
     */
    public static String getWhiteListUrl() {
        return "";
    }

    public static String getWhiteListPageUrl() {
        return "";
    }

    public static String getWhiteListH5Url() {
        return "";
    }

    /**
     * Taken once at class load, so a later change of that value does not reach this field.
     */
    public static final String deviceInfo = AppIdsConstants.getOaidValue();

    /**
     * Report host captured at load with a fixed path; not refreshed later.
     */
    public static String reportUrl = EnvConstants.getReportHost() + "/client/report.action";

    /**
     * Computed at load, so JallevioFrameworkApplication.getInstance() must be ready when this class
     * is first touched.
     */
    public static final String clientVersion = AppUtils.getVersionName(JallevioFrameworkApplication.getInstance());

    public static final String CLIENT_VERSION = clientVersion;

    public static String rootUrl = EnvConstants.getBaseUrl();

    public static String globalUrl = EnvConstants.getBaseScopeHost();

    public static String mallUrl = EnvConstants.getWapHost();

    /**
     * Carries no leading separator: getHomeWithVersionUrl puts it after "?" and getMpOrderUrl
     * after "&".
     */
    public static final String clientVersionParam = "clientVersion=" + clientVersion;

    /**
     * Help host as it was at load, whereas getHelpUrl reads the host on each call.
     */
    public static final String supportUrl = EnvConstants.getHelpHost();

    public static String configUrl = EnvConstants.getBaseUrl();

    public static String tempValue = "";

    public static String sourceCode = "";

    public static String getVersionCheckUrl() {
        return EnvConstants.getTmsServiceHost() + "/agreementservice/common/user/getVersion";
    }

    /**
     * Built once at class load, so getMallDomain() and the EnvConstants hosts are captured then.
     * Later changes to the MALL_DOMAIN white-list entry do not update it.
     */
    public static final Set<String> whiteListPaths = new HashSet<String>() {
        private static final long serialVersionUID = 4107175832808411697L;

        {
            // Entries mix bare path fragments, host-prefixed ones and values built from
            // getMallDomain, which has a leading dot and no scheme; for MALL_DOMAIN "a.b" the
            // second entry is ".a.b/content".
            add("member/privilege");
            add(getMallDomain() + "/content");
            add("member/inviteGift");
            add(EnvConstants.getH5Host() + "/");
            add(EnvConstants.getShare3dHost() + "/");
            add(getMallDomain() + "/welcome");
            add("ehaoyao.com");
            add("products/car/subscribe");
            add("/bporder/vscene");
            add("/bporder/smarthome");
            add("ms/product/subscribe");
        }
    };

    public static void setSourceCode(String code) {
        // What getMemberId returns afterwards.
        sourceCode = code;
    }

    public static void setBrand(String value) {
        brand = value;
    }

    /**
     * The hosts of the current environment as a JSON map (GrsInit.saveHostConfig).
     */
    public static String hostConfig;

    public static void setHostConfig(String config) {
        hostConfig = config;
    }

    public static String getBrand() {
        // A null or empty brand falls back to "jallevio" and is stored, so the default sticks until
        // setBrand is called.
        if (TextUtils.isEmpty(brand)) {
            brand = "jallevio";
        }
        return brand;
    }

    public static Set<String> getWhiteList() {
        // Returns the shared static set itself, so a caller that adds or removes entries changes
        // what every later caller sees.
        return whiteListPaths;
    }

    public static String getRootUrl() {
        // Built from the portal host, not from the rootUrl field, which comes from
        // EnvConstants.getBaseUrl().
        return EnvConstants.getPortalHost() + "/";
    }

    public static String getBaseUrl() {
        return EnvConstants.getBaseUrl();
    }

    public static String getOpenTestConfirmMallUrl() {
        // Pages often come in pairs like this one and getOpenTestConfirmUrl: the same path on the
        // mall host and on the base host, so the getter chosen decides the host.
        return getMallUrl() + "order/openTest/confirm";
    }

    public static String getOpenTestConfirmUrl() {
        return getBaseUrl() + "order/openTest/confirm";
    }

    public static String getFeedbackUrl() {
        return getMallUrl() + "help/feedback";
    }

    public static String getHelpUrl() {
        return EnvConstants.getHelpHost() + "/helpandsurpport.html";
    }

    public static String getNotificationUrl() {
        return EnvConstants.getHelpHost() + "/notification.html";
    }

    public static String getBotCheckUrl() {
        // Appended with no slash, so the base URL must end in one.
        return EnvConstants.getBaseUrl() + "botcheck-v2";
    }

    public static String getBotDetectionUrl() {
        return EnvConstants.getWapHost() + "bot/detection";
    }

    public static String getSearchUrl() {
        return EnvConstants.getPortalHost() + "/search";
    }

    public static String getShareUrl() {
        // Ends at "shid=", so the caller appends the share id.
        return EnvConstants.getWapHost() + "member/share?shid=";
    }

    public static String getHomeWithVersionUrl() {
        // For version name V this gives the base URL, then "?clientVersion=V".
        return getBaseUrl() + "?" + clientVersionParam;
    }

    public static String getTermsUrl() {
        // Privacy host, a fixed scope path, the brand from getBrand (which may store the default),
        // then the page name and AppConstants.code read at call time; it ends in "language=" for
        // the caller to append.
        return EnvConstants.getPrivacyLegalServiceHost() + "/terms/scope/huawei/" + getBrand() + "/terms.htm?code=" + AppConstants.code + "&contenttag=default&branchid=0&language=";
    }

    public static String getPrivacyStatementUrl() {
        return EnvConstants.getPrivacyLegalServiceHost() + "/terms/scope/huawei/" + getBrand() + "/privacy-statement.htm?code=" + AppConstants.code + "&contenttag=default&branchid=0&language=";
    }

    public static String getPrivacyShareUrl() {
        // Here the language sits mid-query as %s, so String.format(url, "en") gives
        // "...&language=en&contenttag=3rdshare"; getPrivacySdkUrl has the same form with
        // contenttag 3rdsdk.
        return EnvConstants.getPrivacyLegalServiceHost() + "/terms/scope/huawei/" + getBrand() + "/privacy-statement.htm?code=" + AppConstants.code + "&branchid=0&language=%s&contenttag=3rdshare";
    }

    public static String getPrivacyDiUrl() {
        return EnvConstants.getPrivacyLegalServiceHost() + "/terms/scope/huawei/" + getBrand() + "/privacy-statement.htm?code=" + AppConstants.code + "&contenttag=di&branchid=0&language=";
    }

    public static String getPrivacySdkUrl() {
        return EnvConstants.getPrivacyLegalServiceHost() + "/terms/scope/huawei/" + getBrand() + "/privacy-statement.htm?code=" + AppConstants.code + "&branchid=0&language=%s&contenttag=3rdsdk";
    }

    public static String getChangeTermsUrl() {
        return EnvConstants.getPrivacyLegalServiceHost() + "/terms/scope/huawei/" + getBrand() + "/change.htm?code=" + AppConstants.code + "&branchid=0&contenttag=default&language=";
    }

    public static String getUserAgreementUrl() {
        return EnvConstants.getTmsServiceHost() + "/agreementservice/user";
    }

    public static String getTcsProductListUrl() {
        // Ends in "version=" for the caller's value.
        return getBaseUrl() + "member/queryTcsProductList?version=";
    }

    public static String getTeamBuyDetailUrl() {
        return getBaseUrl() + "member/teamBuy/detail";
    }

    public static String getSkuDetailApi() {
        // Returns only a path, with no host, and reads the switch on each call, so the choice can
        // change while the app runs.
        return HostUtils.isSbomDetailSwitchOn() ? "gps/product/querySbomDetail" : "mcp/querySkuDetailDispInfo";
    }

    public static String getTeamBuyConfirmUrl() {
        return getBaseUrl() + "order/teamBuy/confirm";
    }

    public static String getActivityTeamBuyDetailUrl() {
        return getMallUrl() + "activity/teamBuy/detail";
    }

    public static String getPointsUrl() {
        return EnvConstants.getHelpHost() + "/points.html";
    }

    public static String getPersonalUrl() {
        return getBaseUrl() + "personal/?clientVersion=" + clientVersion;
    }

    public static String getLogoutUrl() {
        // Nothing is encoded, so a query split at "&" yields url "/personal/?clientVersion=V" and
        // a separate isSecure=true; the "?" inside the value stays part of url.
        return getBaseUrl() + "account/logout?url=/personal/?" + clientVersionParam + "&isSecure=true";
    }

    public static String getCouponUrl() {
        return EnvConstants.getWapHost() + "member/coupon";
    }

    public static String getBindCardUrl() {
        return getBaseUrl() + "personal/bindCardInfo";
    }

    public static String getMySettingUrl() {
        return getBaseUrl() + "jallevio/home/mySetting";
    }

    public static String getCouponBaseUrl() {
        return getBaseUrl() + "member/coupon";
    }

    public static String getPersonalBaseUrl() {
        return getBaseUrl() + "personal/";
    }

    public static String getNoticeListUrl() {
        return getBaseUrl() + "noticeList";
    }

    public static String getVoucherDetailUrl() {
        return getBaseUrl() + "voucher/detail";
    }

    public static String getVoucherDetailMallUrl() {
        return getMallUrl() + "voucher/detail";
    }

    public static String getPointDetailUrl() {
        return getBaseUrl() + "member/point/detail";
    }

    public static String getMemberAuthUrl() {
        return getBaseUrl() + "member/auth";
    }

    public static String getEvaluateUrl() {
        return getBaseUrl() + "customer/order/evaluate";
    }

    public static String getLocalFeedbackUrl() {
        return getBaseUrl() + "help/feedback/local";
    }

    public static String getEvaluateMallUrl() {
        return getMallUrl() + "customer/order/evaluate";
    }

    public static String getOrderListUrl() {
        // Also the result of getPayFallbackUrl.
        return getBaseUrl() + "member/order?" + clientVersionParam;
    }

    /**
     * The page that a quick pay which no pay app took opens instead: the order list, where the
     * order waits to be paid.
     */
    public static String getPayFallbackUrl() {
        return getOrderListUrl();
    }

    public static String getOrderByTypeUrl() {
        // Same string as getOrderByTypeBaseUrl; the caller appends the data type.
        return getBaseUrl() + "member/order?dataType=";
    }

    public static String getOrderListVersionUrl() {
        // The caller appends the version here, unlike getOrderListUrl, which adds it already.
        return getBaseUrl() + "member/order?clientVersion=";
    }

    public static String getOrderListReactUrl() {
        return getMallUrl() + "bpreact/order/list?tagId=all";
    }

    public static String getOrderByTypeBaseUrl() {
        return getBaseUrl() + "member/order?dataType=";
    }

    public static String getAllOrdersUrl() {
        return getMallUrl() + "member/order?tagId=all";
    }

    public static String getOrderTabUrl0() {
        // Used with String.format: formatting with "x" gives ".../member/order-x-0";
        // getOrderTabUrl1 ends in "-1".
        return getBaseUrl() + "member/order-%1$s-0";
    }

    public static String getOrderTabUrl1() {
        return getBaseUrl() + "member/order-%1$s-1";
    }

    public static String getOrderDetailBaseUrl() {
        return getBaseUrl() + "member/order/";
    }

    public static String getAddonDetailUrl() {
        // One positional argument fills refSbomCode.
        return getMallUrl() + "addon/detail?refSbomCode=%1$s";
    }

    public static String getEvaluateOrderUrl() {
        return getMallUrl() + "member/evaluateOrder";
    }

    public static String getEvaluateSuccessUrl() {
        return getMallUrl() + "member/order/evaluate/success";
    }

    public static String getEvaluateListUrl() {
        return getBaseUrl() + "customer/order/evaluateList";
    }

    public static String getPersonalizedAdUrl() {
        // Country and language are fixed in the string; they do not follow the device locale.
        return EnvConstants.getCcHost() + "/cch5/PPS/ads/ad-personalized.htm?country=CN" + "&language=zh-cn" + "&version=latest";
    }

    public static String getBuyServicesFwUrl() {
        return EnvConstants.getWapHost() + "member/buyServicesIndexFW";
    }

    public static String getNewUserChannelUrl() {
        return getMallUrl() + "portal/activity/index.html?pn=xinrenpindao";
    }

    public static String getCartUrl() {
        return getBaseUrl() + "cart";
    }

    public static String getMpOrderUrl() {
        // Joins clientVersionParam with "&" because the query already has orderSource.
        return getBaseUrl() + "member/mp/order?orderSource=mp&" + clientVersionParam;
    }

    public static String getAuthUrl() {
        return getMallUrl() + "auth/index";
    }

    public static String getPersonalMallUrl() {
        return getMallUrl() + "personal";
    }

    public static String getMemberIndexUrl() {
        return getMallUrl() + "sc/member/index.html";
    }

    public static String getAddressUrl() {
        return getMallUrl() + "sc/address/index.html";
    }

    public static String getProductBaseUrl() {
        // WAP host, while getProductBaseAltUrl uses the main host for the same path.
        return EnvConstants.getWapHost() + "product/";
    }

    public static String getProductBaseAltUrl() {
        return EnvConstants.getMainHost() + "product/";
    }

    public static String getUserIndexUrl() {
        return getMallUrl() + "ms/user/index.html";
    }

    public static String getFeedbackIndexUrl() {
        return getBaseUrl() + "sc/feedback/index.html";
    }

    public static String getMyPreferenceUrl() {
        return getMallUrl() + "portal/activity/index.html?targetRoute=myPreference&isHiddenTitle=false&targetVersion=99999999";
    }

    public static String getFeedbackIndexMallUrl() {
        return getMallUrl() + "sc/feedback/index.html";
    }

    public static String getFeedbackManageUrl() {
        return getMallUrl() + "feedback/manage";
    }

    public static String getAddCartUrl() {
        return EnvConstants.getWapHost() + "addcart";
    }

    /**
     * Refreshes only rootUrl, mallUrl and BASE_URL; the other static fields keep their load-time
     * values. The getters are unaffected because they read EnvConstants directly.
     */
    public static void refreshBaseUrls() {
        rootUrl = EnvConstants.getBaseUrl();
        mallUrl = EnvConstants.getWapHost();
        BASE_URL = EnvConstants.getBaseUrl();
        // the data layer's requests to the same open API site (its runnables read MCP_URL) and its picture
        // uploads to the remark host
        com.huawei.jallevio.data.constant.URLConstants.MCP_URL = BASE_URL;
        // remarkHost is read as a field, so the data layer gets whatever that field holds at this
        // call.
        com.huawei.jallevio.data.constant.URLConstants.REMARK_URL_NEW = EnvConstants.remarkHost;
    }

    public static String getMallUrl() {
        // Every getter named ...MallUrl, and most others built on it, goes through here, so they
        // all follow the current WAP host.
        return EnvConstants.getWapHost();
    }

    public static String getPersonalMallBaseUrl() {
        return getMallUrl() + "personal/";
    }

    /**
     * Prefix of the member pages that need a signed-in user; the single page sends such a page
     * through the app login once it has loaded past half way.
     */
    public static String getLoginRequiredUrl() {
        return getMallUrl() + "member/";
    }

    public static String getOrderConfirmBaseUrl() {
        return getBaseUrl() + "order/confirm";
    }

    public static String getOrderConfirmMallUrl() {
        return getMallUrl() + "order/confirm";
    }

    public static String getTcsConfirmUrl() {
        return getBaseUrl() + "order/tcs/confirm";
    }

    public static String getTcsConfirmMallUrl() {
        return getMallUrl() + "order/tcs/confirm";
    }

    public static String getTeamBuyConfirmMallUrl() {
        return getMallUrl() + "order/teamBuy/confirm";
    }

    public static String getHuabiConfirmUrl() {
        return getMallUrl() + "order/huabi/confirm";
    }

    public static String getAddressManagerUrl() {
        return getBaseUrl()  + "order/address/manager?shopConfigId=1";
    }

    public static String getCommentDetailsUrl() {
        return getBaseUrl() + "comment/details";
    }

    public static String getGiftBuyConfirmUrl() {
        return getMallUrl() + "order/giftbuy/confirm";
    }

    public static String getOrderConfirmUrl() {
        // The path comes from a string resource through HostUtils, so changing that resource
        // changes this link.
        return getMallUrl() + HostUtils.getHostString(R.string.ahs_order_confirm);
    }

    public static String getRushConfirmUrl() {
        return getMallUrl() + "order/rush/confirm";
    }

    public static String getRushCashConfirmUrl() {
        return getMallUrl() + "order/rushcash/confirm";
    }

    public static String getContentChannelUrl() {
        return EnvConstants.getPortalHost() + "/contentchannel/";
    }

    public static String getContentDetailUrl() {
        // For MALL_DOMAIN "a.b" this gives ".a.b/content/detail?", with no scheme and a trailing
        // "?" for the query.
        return getMallDomain() + "/content/detail?";
    }

    // Mall domain from the server white list, with a leading dot; falls back to the domain of the mall URL.
    public static String getMallDomain() {
        // Read on each call, so a white list loaded later changes the result, though
        // whiteListPaths keeps the domain it saw at load.
        String mallDomain = WhiteListManager.getInstance().getDataByKey("MALL_DOMAIN");
        if (BaseUtils.isBlankString(mallDomain)) {
            // Returned as UriUtils.getDomain gives it, without the leading-dot step below.
            return UriUtils.getDomain(EnvConstants.getWapHost());
        }
        // "a.b" becomes ".a.b", and ".a.b" is returned unchanged.
        if (!mallDomain.startsWith(".")) {
            return ".".concat(mallDomain);
        }
        return mallDomain;
    }

    public static String getTabIndexUrl() {

        // Aeasy host with no slash added; the caller appends the tab after "tab=".
        return EnvConstants.getAeasyHost() + "index.html?tab=";
    }

    public static String getMultiPayConfirmUrl() {
        return getMallUrl() + "order/multiPay/confirm";
    }

    public static String getCashConfirmUrl() {
        return getBaseUrl() + "order/cash/confirm";
    }

    public static String getCashConfirmMallUrl() {
        return getMallUrl() + "order/cash/confirm";
    }

    public static String getNewCashConfirmUrl() {
        return getMallUrl() + "order/newcash/confirm";
    }

    public static String getCashV2ConfirmUrl() {
        return getBaseUrl() + "order/cashv2/confirm";
    }

    public static String getCashBalanceConfirmUrl() {
        return getBaseUrl() + "order/cashbalance/confirm";
    }

    public static String getBpOrderConfirmUrl() {
        return getMallUrl() + "bp/orderConfirm/index.html";
    }

    public static String getPersonalizedUrl() {
        return EnvConstants.getWapHost() + "portal/activity/index.html?pn=Personalized&callapp=no";
    }

    public static String getBargainConfirmUrl() {
        return getBaseUrl() + "order/bargain/confirm";
    }

    public static String getDrawTeamBuyConfirmUrl() {
        return getMallUrl() + "order/drawTeamBuy/confirm";
    }

    public static String getDiscoverUrl() {
        return getMallUrl() + "portal/discover/index.html?targetRoute=ContentDiscovery";
    }

    public static String getGuideDetailUrl() {
        return getBaseUrl() + "product/guideDetail";

    }

    public static String getMessageUrl() {
        return getMallUrl() + "sc/message/index.html";
    }

    public static String getServiceProductUrl() {
        return EnvConstants.getWapHost() + "bpreact/serviceProduct/common";
    }

    public static String getMemberPrivilegeUrl() {
        return getMallUrl() + "portal/activity/index.html?pn=MemberPrivilegeAPP&isShowLayout=false";
    }

    public static String getBuyServicesFaUrl() {
        return getMallUrl() + "member/buyServicesIndexFA";
    }

    public static String getHbkConfirmUrl() {
        return getBaseUrl() + "order/hbk/confirm";
    }

    public static String getReservationConfirmUrl() {
        return getMallUrl() + "order/reservation/confirm";
    }

    public static String getBattleConfirmUrl() {
        return getMallUrl() + "order/battle/confirm";
    }

    public static String getEngraveConfirmUrl() {
        return getMallUrl() + "order/engrave/confirm";
    }

    public static String getBatteryServiceUrl() {
        return getBaseUrl() + "member/batteryServiceIndex";
    }

    public static String getBatteryConfirmUrl() {
        return getBaseUrl() + "order/battery/confirm";
    }

    public static String getPcodeResultUrl() {
        return getMallUrl() + "order/pcode/result/page";
    }

    public static String getPriorityConfirmUrl() {
        return getBaseUrl() + "order/priority/confirm";
    }

    public static String getMemberId() {
        // Returns whatever setSourceCode stored last, and an unset value reads as "".
        return sourceCode;
    }

    public static String getPriorityConfirmMallUrl() {
        return getMallUrl() + "order/priority/confirm";
    }

    public static String getPersonalInfoUrl(){
        return EnvConstants.getWapHost() + "portal/activity/index.html?targetRoute=personalInfo&channel=apk&targetVersion=99999999";
    }

    public static String getRealNameAuthUrl() {
        // The targetRoute value matches TargetRoute.REAL_NAME_AUTH.getValue().
        return getMallUrl() + "ms/user/index.html?targetRoute=realNameAuth";
    }

    public static String getProductAnchorUrl() {
        // Takes two positional arguments: String.format(url, "123", "spec") gives
        // ".../product/123.html#spec".
        return EnvConstants.getWapHost() + "product/%1$s.html#%2$s";
    }

    public static String getContactUsUrl() {
        return getBaseUrl() + "help/contactus";
    }
}
