/*
 * Fills the static host, switch and key settings of UrlConfig, AppKeyConfig and EnvConstants. Host
 * values come from MemberUrlBuilder lookups by literal key, some passed through encodeUrl. App
 * keys and third-party URLs come from string resources read through a Context. initHostUrls sets
 * its own group and then calls initMaHosts and initHostsMwJallevio; initAppSettings sets two
 * switches and some resource URLs, then calls initStringResources. Every method only calls static
 * setters, so calling one again overwrites the same values, and this class enforces no order
 * between the host and resource entry points.
 */
package unnamed;

import com.jallevio.client.framework.constant.EnvConstants;
import android.content.Context;

import com.jallevio.client.R;

public class AppConfigInit {
    /**
     * This method is public and can run on its own. None of its setters is repeated by
     * initHostUrls or initMaHosts, so calling it alone or after them leaves the same values.
     */
    public static void initHostsMwJallevio() {
        UrlConfig.setMwJallevioHost(MemberUrlBuilder.resolveUrl("mwJallevioHost"));
        UrlConfig.setConsumerHost(MemberUrlBuilder.encodeUrl(MemberUrlBuilder.resolveUrl("consumerHost")));
        UrlConfig.setBaseScopeHost(MemberUrlBuilder.resolveUrl("baseScopeHost"));
        UrlConfig.setShare3dHost(MemberUrlBuilder.resolveUrl("share3dHost"));
        UrlConfig.setPrivacyCnConsumerHost(MemberUrlBuilder.resolveUrl("privacyCnConsumerHost"));
        UrlConfig.setMyhuaweiQueryStore(MemberUrlBuilder.resolveUrl("myhuaweiQueryStore"));
        EnvConstants.setH5Host(MemberUrlBuilder.resolveUrl("h5Host"));
        UrlConfig.setWapItemHost(MemberUrlBuilder.resolveDirectoryPath("wapItemHost", true));
        UrlConfig.setWebItemHost(MemberUrlBuilder.resolveDirectoryPath("webItemHost", true));
        EnvConstants.setFeedbackHost(MemberUrlBuilder.resolveDirectory("feedbackHost"));
    }

    /**
     * Runs initMaHosts and initHostsMwJallevio last, so one call sets every host group this class
     * fills; the context argument is not read here.
     */
    public static void initHostUrls(Context context) {
        // The baseHost key feeds two settings: the resolveDirectoryPath form becomes the base host
        // and the encoded resolveDirectory form becomes the encoded base host, so a change to that
        // key affects both.
        UrlConfig.setBaseHost(MemberUrlBuilder.resolveDirectoryPath("baseHost", true));
        UrlConfig.setEncodedBaseHost(MemberUrlBuilder.encodeUrl(MemberUrlBuilder.resolveDirectory("baseHost")));
        // Keys are matched by their literal text, so each string must equal the key
        // MemberUrlBuilder resolves exactly as spelled, including remarkHostHost, tmsSeviceHost
        // and privacyLegalSeviceHost as written.
        UrlConfig.setRemarkHost(MemberUrlBuilder.resolveDirectoryPath("remarkHostHost", true));
        UrlConfig.setUpHost(MemberUrlBuilder.resolveDirectoryPath("upHost", true));
        UrlConfig.setAmsHost(MemberUrlBuilder.resolveDirectoryPath("amsHost", true));
        UrlConfig.setWebHost(MemberUrlBuilder.resolveDirectoryPath("webHost", true));
        EnvConstants.setWapHost(MemberUrlBuilder.resolveDirectoryPath("wapHost", true));
        UrlConfig.setEncodedWapHost(MemberUrlBuilder.encodeUrl(MemberUrlBuilder.resolveDirectory("wapHost")));
        UrlConfig.setEncodedShopdcHost(MemberUrlBuilder.encodeUrl(MemberUrlBuilder.resolveDirectory("shopdcHost")));
        // The rushBuyHost key is resolved again two lines below with the same arguments, so the
        // rush-buy host and rush-buy base host come from the same lookup.
        UrlConfig.setRushBuyHost(MemberUrlBuilder.resolveDirectoryPath("rushBuyHost", true));
        UrlConfig.setYyHost(MemberUrlBuilder.resolveDirectoryPath("yyHost", true));
        UrlConfig.setRushBuyBaseHost(MemberUrlBuilder.resolveDirectoryPath("rushBuyHost", true));
        UrlConfig.setAeasyHost(MemberUrlBuilder.resolveDirectoryPath("aeasyHost", true));
        UrlConfig.setAddressHost(MemberUrlBuilder.resolveDirectoryPath("addressHost", true));
        UrlConfig.setTmsServiceHost(MemberUrlBuilder.resolveDirectory("tmsSeviceHost"));
        UrlConfig.setPrivacyLegalServiceHost(MemberUrlBuilder.resolveUrl("privacyLegalSeviceHost"));
        UrlConfig.setWapLinkHost(MemberUrlBuilder.encodeUrl(MemberUrlBuilder.resolveDirectory("wapHost")));
        UrlConfig.setShortLinkHost(MemberUrlBuilder.encodeUrl(MemberUrlBuilder.resolveDirectory("shortHost")));
        UrlConfig.setMsaleLinkHost(MemberUrlBuilder.encodeUrl(MemberUrlBuilder.resolveDirectory("msaleHost")));
        // For a resolved voucherHost directory H, the stored cashier URL is H/cashier/, with a
        // trailing slash.
        StringBuilder sb = new StringBuilder();
        sb.append(MemberUrlBuilder.resolveDirectory("voucherHost"));
        sb.append("/cashier/");
        UrlConfig.setCashierUrl(sb.toString());
        UrlConfig.setDapHost(MemberUrlBuilder.resolveDirectoryPath("dapHost", true));
        UrlConfig.setApmHost(MemberUrlBuilder.resolveDirectory("apmHost"));
        UrlConfig.setApmServiceHost(MemberUrlBuilder.resolveDirectory("apmHost"));
        UrlConfig.setApmBaseHost(MemberUrlBuilder.resolveDirectory("apmHost"));
        // This builds H/pimages/ from the picHost2 directory H with a trailing slash, while
        // initMaHosts stores H/pimages without one as the pic images path, so the two settings
        // differ by that slash.
        StringBuilder sb2 = new StringBuilder();
        sb2.append(MemberUrlBuilder.resolveDirectory("picHost2"));
        sb2.append("/pimages/");
        UrlConfig.setPicImagesUrl(sb2.toString());
        // The points page is the shopdcHost directory plus /points.html. The same key is also
        // stored plain on the next line and in encoded form earlier in this method and in
        // initMaHosts.
        UrlConfig.setPointsUrl(MemberUrlBuilder.resolveDirectory("shopdcHost") + "/points.html");
        UrlConfig.setShopdcHost(MemberUrlBuilder.resolveDirectory("shopdcHost"));
        UrlConfig.setDownloadBdsHost(MemberUrlBuilder.resolveDirectoryPath("downloadBdsHost", true));
        UrlConfig.setOpenApiHost(MemberUrlBuilder.resolveDirectoryPath("openApiHost", true));
        UrlConfig.setGuideAiHost(MemberUrlBuilder.resolveDirectoryPath("guideAiHost", true));
        UrlConfig.setBopHost(MemberUrlBuilder.resolveDirectory("bopHost"));
        UrlConfig.setCodeValuePlatformHost(MemberUrlBuilder.encodeUrl(MemberUrlBuilder.resolveDirectory("codeValuePlatformHost")));
        // No setter in this method recurs in the two methods called here, so running them after
        // this block adds settings without overwriting any.
        initMaHosts();
        initHostsMwJallevio();
    }

    /**
     * Several keys are resolved twice in this method, once raw and once encoded or extended, such
     * as editComplainHost, ccHost and customerServiceHost, so changing one key moves more than one
     * setting.
     */
    public static void initMaHosts() {
        UrlConfig.setMaJallevioHost(MemberUrlBuilder.encodeUrl(MemberUrlBuilder.resolveDirectory("maJallevioHost")));
        UrlConfig.setShopdcLinkHost(MemberUrlBuilder.encodeUrl(MemberUrlBuilder.resolveDirectory("shopdcHost")));
        UrlConfig.setCustomerServiceHost(MemberUrlBuilder.encodeUrl(MemberUrlBuilder.resolveDirectory("customerServiceHost")));
        UrlConfig.setEncodedAeasyHost(MemberUrlBuilder.encodeUrl(MemberUrlBuilder.resolveDirectory("aeasyHost")));
        UrlConfig.setPetalUserMgmtHost(MemberUrlBuilder.encodeUrl(MemberUrlBuilder.resolveDirectory("petalusermgmtHost")));
        UrlConfig.setEncodedUpHost(MemberUrlBuilder.encodeUrl(MemberUrlBuilder.resolveDirectory("upHost")));
        UrlConfig.setPicHost(MemberUrlBuilder.resolveDirectory("picHost"));
        UrlConfig.setPicHost2(MemberUrlBuilder.resolveDirectory("picHost2"));
        StringBuilder sb = new StringBuilder();
        sb.append(MemberUrlBuilder.resolveDirectory("picHost2"));
        sb.append("/pimages");
        UrlConfig.setPicImagesPath(sb.toString());
        UrlConfig.setCcHost(MemberUrlBuilder.resolveDirectory("ccHost"));
        UrlConfig.setBhmHost(MemberUrlBuilder.resolveDirectoryPath("bhmHost", true));
        UrlConfig.setMuduHost(MemberUrlBuilder.resolveUrl("mudu_host"));
        UrlConfig.setEditComplainHost(MemberUrlBuilder.resolveDirectory("editComplainHost"));
        UrlConfig.setEncodedEditComplainHost(MemberUrlBuilder.encodeUrl(MemberUrlBuilder.resolveDirectory("editComplainHost")));
        UrlConfig.setCcBaseHost(MemberUrlBuilder.resolveDirectoryPath("ccHost", true));
        // For a customerServiceHost directory H the stored URL becomes H/jallevio/; the same key
        // is stored encoded earlier in this method.
        StringBuilder sb2 = new StringBuilder();
        sb2.append(MemberUrlBuilder.resolveDirectory("customerServiceHost"));
        sb2.append("/jallevio/");
        UrlConfig.setCustomerServiceJallevioUrl(sb2.toString());
        UrlConfig.setLive800ChatServerUrl(MemberUrlBuilder.resolveDirectory("onlineSeviceHost") + "/live800/ChaterServer");
    }

    /**
     * Sets the main switch on and the extra switch off regardless of resources. The context must
     * be non-null: a null context fails at the first getString, after both switches are already
     * set.
     */
    public static void initAppSettings(Context context) {
        UrlConfig.setMainSwitch(true);
        UrlConfig.setExtraSwitch(false);
        UrlConfig.setWxUrl(context.getString(R.string.wx_url));
        UrlConfig.setCoopAihuishouHost(context.getString(R.string.coop_aihuishou_host));
        UrlConfig.setAhsHost(context.getString(R.string.ahs_host));
        UrlConfig.setEhaoyaoTenpayReferer(context.getString(R.string.ehaoyao_tenpay_referer));
        UrlConfig.setAitumiHost(context.getString(R.string.aitumi_host));
        UrlConfig.setMagicWindowHomePageId(context.getString(R.string.magic_window_home_pageid));
        UrlConfig.setMyhuaweiWebsocketServer(context.getString(R.string.myhuawei_websocket_server));
        UrlConfig.setBuyServicesAccidentIndexUrl(context.getString(R.string.buy_services_accidend_index_url));
        UrlConfig.setMuduUser(context.getString(R.string.mudu_user));
        UrlConfig.setOauthUrl(context.getString(R.string.oauth_url));
        UrlConfig.setHuaweiHealthUrl(context.getString(R.string.huawei_health_url));
        UrlConfig.setLiteRedirectUrl(context.getString(R.string.literedirect_url));
        initStringResources(context);
    }

    /**
     * Copies seventeen string resources into AppKeyConfig, one setter each, with no checks on the
     * values. This method is public and also works alone; a null context fails before any setter
     * runs.
     */
    public static void initStringResources(Context context) {
        AppKeyConfig.setProtocolType(context.getString(R.string.protocol_type));
        AppKeyConfig.setPrivacyStatement(context.getString(R.string.privacy_statement));
        AppKeyConfig.setHmsAppId(context.getString(R.string.hms_appid));
        AppKeyConfig.setHmsAppIdForLite(context.getString(R.string.hms_appid_for_lite));
        AppKeyConfig.setQqShare(context.getString(R.string.qq_share));
        AppKeyConfig.setWeiboShareAppKey(context.getString(R.string.weibo_share_appkey));
        AppKeyConfig.setWxPayAppId(context.getString(R.string.wx_pay_appid));
        AppKeyConfig.setWxShare(context.getString(R.string.wx_share));
        AppKeyConfig.setWxMiniProAppId(context.getString(R.string.wx_mini_pro_appid));
        AppKeyConfig.setWxMiniProShareAppId(context.getString(R.string.wx_mini_pro_share_appid));
        AppKeyConfig.setWeiboWapUrl(context.getString(R.string.weibo_wap_url));
        AppKeyConfig.setGrsServiceName(context.getString(R.string.grs_service_name));
        AppKeyConfig.setAppSign(context.getString(R.string.app_sign));
        AppKeyConfig.setHwGroupId(context.getString(R.string.hw_group_id));
        AppKeyConfig.setSmartHomeUrl(context.getString(R.string.smart_home_url));
        AppKeyConfig.setHmsSign(context.getString(R.string.hms_sign));
        AppKeyConfig.setAliPayMpAppId(context.getString(R.string.aliPayMpAppId));
    }
}
