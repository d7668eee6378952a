/*
 * Fills the static holders EnvConstants and AppIdsConstants at startup. initEnv first runs
 * applyEnvConfig, which copies string resources into both holders and fixes the release and debug
 * flags. It then runs applyHosts, which asks URLManager for named host keys and stores either the
 * full URL, a form from getEnvUrlWithSeparator, the host part from getHost, or the URL with a
 * fixed path appended. applyHosts ends by running applyExtraHosts and then applyMainHosts. None of
 * these methods return anything; all their output goes through static setters, so a repeat call
 * sets the same setters again from current resources and URLManager state.
 */
package com.jallevio.client.flavor.env;

import android.content.Context;

import com.jallevio.client.R;
import com.jallevio.client.framework.constant.AppIdsConstants;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.URLManager;

public class EnvUtils {
    /**
     * Fills EnvConstants and AppIdsConstants from resources, then the hosts from the env switch.
     */
    public static void initEnv(Context context) {
        applyEnvConfig(context);
        applyHosts(context);
    }

    public static void applyEnvConfig(Context context) {
        // Both flags get fixed values, not values read from the build, so this method leaves the
        // holder in release mode whenever it runs.
        EnvConstants.setReleaseMode(true);
        EnvConstants.setDebugMode(false);
        // Each getString throws Resources.NotFoundException if the id has no value, and such a
        // failure stops the rest of this setup at that point.
        EnvConstants.setWxUrl(context.getString(R.string.wx_url));
        EnvConstants.setCoopAihuishouHost(context.getString(R.string.coop_aihuishou_host));
        EnvConstants.setAhsHost(context.getString(R.string.ahs_host));
        EnvConstants.setEhaoyaoTenpayReferer(context.getString(R.string.ehaoyao_tenpay_referer));
        EnvConstants.setAitumiHost(context.getString(R.string.aitumi_host));
        EnvConstants.setMagicWindowHomePageId(context.getString(R.string.magic_window_home_pageid));
        EnvConstants.setMyhuaweiWebsocketServer(context.getString(R.string.myhuawei_websocket_server));
        EnvConstants.setBuyServicesAccidentIndexUrl(context.getString(R.string.buy_services_accidend_index_url));
        EnvConstants.setMuduUser(context.getString(R.string.mudu_user));
        EnvConstants.setOauthUrl(context.getString(R.string.oauth_url));
        EnvConstants.setHuaweiHealthUrl(context.getString(R.string.huawei_health_url));
        EnvConstants.setLiteRedirectUrl(context.getString(R.string.literedirect_url));
        // Runs last, so calling applyEnvConfig on its own also fills AppIdsConstants; no caller
        // has to run applyAppIds separately.
        applyAppIds(context);
    }

    /**
     * Copies 17 string resources into AppIdsConstants, one setter per resource, with no check for
     * empty values.
     */
    public static void applyAppIds(Context context) {
        AppIdsConstants.setProtocolType(context.getString(R.string.protocol_type));
        AppIdsConstants.setPrivacyStatement(context.getString(R.string.privacy_statement));
        AppIdsConstants.setAppKey(context.getString(R.string.hms_appid));
        AppIdsConstants.setAppSecret(context.getString(R.string.hms_appid_for_lite));
        AppIdsConstants.setAgreementVersion(context.getString(R.string.qq_share));
        AppIdsConstants.setUserAgreementUrl(context.getString(R.string.weibo_share_appkey));
        AppIdsConstants.setClientId(context.getString(R.string.wx_pay_appid));
        AppIdsConstants.setChannelCode(context.getString(R.string.wx_share));
        AppIdsConstants.setBrandCode(context.getString(R.string.wx_mini_pro_appid));
        AppIdsConstants.setRegion(context.getString(R.string.wx_mini_pro_share_appid));
        AppIdsConstants.setPrivacyPolicyUrl(context.getString(R.string.weibo_wap_url));
        AppIdsConstants.setSdkVersion(context.getString(R.string.grs_service_name));
        AppIdsConstants.setSourceId(context.getString(R.string.app_sign));
        AppIdsConstants.setPushToken(context.getString(R.string.hw_group_id));
        AppIdsConstants.setOaidValue(context.getString(R.string.smart_home_url));
        AppIdsConstants.setAdvertisingId(context.getString(R.string.hms_sign));
        AppIdsConstants.setMarketId(context.getString(R.string.aliPayMpAppId));
    }

    /**
     * Derives each host value from URLManager by key. Some keys go through
     * getEnvUrlWithSeparator(key, true), some through getEnvUrl or getCommonUrl, and domain values
     * pass the URL through getHost. One key can feed several setters in different forms; wapHost,
     * for example, feeds WapHost, WapHostDomain and WapDomain. Keys are passed verbatim, so
     * spellings such as tmsSeviceHost and privacyLegalSeviceHost must exactly match the keys
     * URLManager recognizes.
     */
    public static void applyHosts(Context context) {
        EnvConstants.setBaseHost(URLManager.getEnvUrlWithSeparator("baseHost", true));
        // The domain comes from the plain getEnvUrl value of baseHost, not from the separator form
        // stored on the line above.
        EnvConstants.setBaseDomain(URLManager.getHost(URLManager.getEnvUrl("baseHost")));
        EnvConstants.setRemarkHost(URLManager.getEnvUrlWithSeparator("remarkHostHost", true));
        EnvConstants.setUpHost(URLManager.getEnvUrlWithSeparator("upHost", true));
        EnvConstants.setAmsHost(URLManager.getEnvUrlWithSeparator("amsHost", true));
        EnvConstants.setWebHost(URLManager.getEnvUrlWithSeparator("webHost", true));
        EnvConstants.setWapHost(URLManager.getEnvUrlWithSeparator("wapHost", true));
        EnvConstants.setWapHostDomain(URLManager.getHost(URLManager.getEnvUrl("wapHost")));
        EnvConstants.setShopdcHostDomain(URLManager.getHost(URLManager.getEnvUrl("shopdcHost")));
        EnvConstants.setRushBuyHost(URLManager.getEnvUrlWithSeparator("rushBuyHost", true));
        EnvConstants.setYyHost(URLManager.getEnvUrlWithSeparator("yyHost", true));
        // RushBuyUrl and RushBuyHost come from the same lookup, so both hold one value.
        EnvConstants.setRushBuyUrl(URLManager.getEnvUrlWithSeparator("rushBuyHost", true));
        EnvConstants.setAeasyHost(URLManager.getEnvUrlWithSeparator("aeasyHost", true));
        EnvConstants.setAddressHost(URLManager.getEnvUrlWithSeparator("addressHost", true));
        EnvConstants.setTmsServiceHost(URLManager.getEnvUrl("tmsSeviceHost"));
        EnvConstants.setPrivacyLegalServiceHost(URLManager.getCommonUrl("privacyLegalSeviceHost"));
        // Same expression as WapHostDomain above, so both setters receive equal values.
        EnvConstants.setWapDomain(URLManager.getHost(URLManager.getEnvUrl("wapHost")));
        EnvConstants.setShortDomain(URLManager.getHost(URLManager.getEnvUrl("shortHost")));
        EnvConstants.setMsaleDomain(URLManager.getHost(URLManager.getEnvUrl("msaleHost")));

        // Plain string concatenation: a voucherHost value X yields X/cashier/, and a null lookup
        // yields the text null/cashier/.
        EnvConstants.setCashierUrl(URLManager.getEnvUrl("voucherHost") + "/cashier/");
        EnvConstants.setDapHost(URLManager.getEnvUrlWithSeparator("dapHost", true));
        // All three APM setters receive the same apmHost value.
        EnvConstants.setApmReportHost(URLManager.getEnvUrl("apmHost"));
        EnvConstants.setApmCollectHost(URLManager.getEnvUrl("apmHost"));
        EnvConstants.setApmHost(URLManager.getEnvUrl("apmHost"));
        // Appends /pimages/ with a trailing slash, while PicHost3 in applyExtraHosts appends
        // /pimages without one.
        EnvConstants.setPicImagesUrl(URLManager.getEnvUrl("picHost2") + "/pimages/");

        // Built as X/points.html from shopdcHost; the same key also feeds ShopdcHost,
        // ShopdcHostDomain and ShopdcDomain.
        EnvConstants.setPointsUrl(URLManager.getEnvUrl("shopdcHost") + "/points.html");
        EnvConstants.setShopdcHost(URLManager.getEnvUrl("shopdcHost"));
        EnvConstants.setDownloadBdsHost(URLManager.getEnvUrlWithSeparator("downloadBdsHost", true));
        EnvConstants.setOpenApiHost(URLManager.getEnvUrlWithSeparator("openApiHost", true));
        EnvConstants.setGuideAiHost(URLManager.getEnvUrlWithSeparator("guideAiHost", true));
        EnvConstants.setBopHost(URLManager.getEnvUrl("bopHost"));
        EnvConstants.setCodeValuePlatformDomain(URLManager.getHost(URLManager.getEnvUrl("codeValuePlatformHost")));

        // applyHosts, applyExtraHosts and applyMainHosts call different setters, so swapping these
        // two calls changes no stored value.
        applyExtraHosts();
        applyMainHosts();

    }

    /**
     * Mostly common lookups; only the last three keys go through the env lookup.
     */
    public static void applyMainHosts() {
        EnvConstants.setMwJallevioHost(URLManager.getCommonUrl("mwJallevioHost"));
        EnvConstants.setConsumerDomain(URLManager.getHost(URLManager.getCommonUrl("consumerHost")));
        EnvConstants.setBaseScopeHost(URLManager.getCommonUrl("baseScopeHost"));
        EnvConstants.setShare3dHost(URLManager.getCommonUrl("share3dHost"));
        EnvConstants.setPrivacyCnConsumerHost(URLManager.getCommonUrl("privacyCnConsumerHost"));
        EnvConstants.setMyhuaweiQueryStore(URLManager.getCommonUrl("myhuaweiQueryStore"));
        EnvConstants.setH5Host(URLManager.getCommonUrl("h5Host"));
        EnvConstants.setWapItemHost(URLManager.getEnvUrlWithSeparator("wapItemHost", true));
        EnvConstants.setWebItemHost(URLManager.getEnvUrlWithSeparator("webItemHost", true));
        EnvConstants.setFeedbackHost(URLManager.getEnvUrl("feedbackHost"));
    }

    public static void applyExtraHosts() {
        EnvConstants.setMaJallevioDomain(URLManager.getHost(URLManager.getEnvUrl("maJallevioHost")));

        EnvConstants.setShopdcDomain(URLManager.getHost(URLManager.getEnvUrl("shopdcHost")));
        EnvConstants.setCustomerServiceDomain(URLManager.getHost(URLManager.getEnvUrl("customerServiceHost")));
        EnvConstants.setAeasyDomain(URLManager.getHost(URLManager.getEnvUrl("aeasyHost")));
        EnvConstants.setWebUrl(URLManager.getHost(URLManager.getEnvUrl("petalusermgmtHost")));
        EnvConstants.setUpDomain(URLManager.getHost(URLManager.getEnvUrl("upHost")));

        // PicHost2 and PicHost3 both come from the picHost2 key; PicHost3 is that value plus
        // /pimages.
        EnvConstants.setPicHost(URLManager.getEnvUrl("picHost"));  // picHost
        EnvConstants.setPicHost2(URLManager.getEnvUrl("picHost2")); // picHost2
        EnvConstants.setPicHost3(URLManager.getEnvUrl("picHost2") + "/pimages"); // picHost3
        // ccHost is stored twice: here as the plain env URL and below, as CcHostUrl, through
        // getEnvUrlWithSeparator.
        EnvConstants.setCcHost(URLManager.getEnvUrl("ccHost"));
        EnvConstants.setBhmHost(URLManager.getEnvUrlWithSeparator("bhmHost", true));
        // This key uses an underscore and the common lookup, unlike the camel-case env keys around
        // it.
        EnvConstants.setMuduHost(URLManager.getCommonUrl("mudu_host"));
        EnvConstants.setEditComplainHost(URLManager.getEnvUrl("editComplainHost"));
        EnvConstants.setEditComplainDomain(URLManager.getHost(URLManager.getEnvUrl("editComplainHost")));
        EnvConstants.setCcHostUrl(URLManager.getEnvUrlWithSeparator("ccHost", true));
        // Both URLs append a fixed path to the looked-up host, so X becomes X/jallevio/ here.
        EnvConstants.setCustomerServiceJallevioUrl(URLManager.getEnvUrl("customerServiceHost") + "/jallevio/");
        EnvConstants.setOnlineServiceUrl(URLManager.getEnvUrl("onlineSeviceHost") + "/live800/ChaterServer");
    }
}
