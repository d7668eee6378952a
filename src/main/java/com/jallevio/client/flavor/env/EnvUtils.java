package com.jallevio.client.flavor.env;

import android.content.Context;

import com.jallevio.client.R;
import com.jallevio.client.framework.constant.AppIdsConstants;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.URLManager;

public class EnvUtils {
    /**
     * Always forces release mode on and debug mode off, then copies string resources into
     * EnvConstants. The context is used only to read resources, so it must be non-null.
     */
    public static void applyEnvConfig(Context context) {
        EnvConstants.setReleaseMode(true);
        EnvConstants.setDebugMode(false);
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
        // Runs last so one call fills both EnvConstants and AppIdsConstants; it is also public and
        // can run alone.
        applyAppIds(context);
    }

    /**
     * Each setter takes the resource read on its own line, and setter and resource names differ,
     * so match pairs by line when editing, not by name.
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
     * Every value comes from URLManager by key string, and keys are used exactly as written.
     * Values ending in Domain pass the host lookup through getDomain; the rest keep the raw or
     * formatted host.
     */
    public static void applyHosts(Context context) {
        EnvConstants.setBaseHost(URLManager.getFormattedHostUrl("baseHost", true));
        EnvConstants.setBaseDomain(URLManager.getDomain(URLManager.getHostUrl("baseHost")));
        EnvConstants.setRemarkHost(URLManager.getFormattedHostUrl("remarkHostHost", true));
        EnvConstants.setUpHost(URLManager.getFormattedHostUrl("upHost", true));
        EnvConstants.setAmsHost(URLManager.getFormattedHostUrl("amsHost", true));
        EnvConstants.setWebHost(URLManager.getFormattedHostUrl("webHost", true));
        EnvConstants.setWapHost(URLManager.getFormattedHostUrl("wapHost", true));
        EnvConstants.setWapHostDomain(URLManager.getDomain(URLManager.getHostUrl("wapHost")));
        EnvConstants.setShopdcHostDomain(URLManager.getDomain(URLManager.getHostUrl("shopdcHost")));
        EnvConstants.setRushBuyHost(URLManager.getFormattedHostUrl("rushBuyHost", true));
        EnvConstants.setYyHost(URLManager.getFormattedHostUrl("yyHost", true));
        // Host and URL for rush buy read the same key, so both always hold the same value.
        EnvConstants.setRushBuyUrl(URLManager.getFormattedHostUrl("rushBuyHost", true));
        EnvConstants.setAeasyHost(URLManager.getFormattedHostUrl("aeasyHost", true));
        EnvConstants.setAddressHost(URLManager.getFormattedHostUrl("addressHost", true));
        EnvConstants.setTmsServiceHost(URLManager.getHostUrl("tmsSeviceHost"));
        EnvConstants.setPrivacyLegalServiceHost(URLManager.getConfigValue("privacyLegalSeviceHost"));
        EnvConstants.setWapDomain(URLManager.getDomain(URLManager.getHostUrl("wapHost")));
        EnvConstants.setShortDomain(URLManager.getDomain(URLManager.getHostUrl("shortHost")));
        EnvConstants.setMsaleDomain(URLManager.getDomain(URLManager.getHostUrl("msaleHost")));

        EnvConstants.setCashierUrl(URLManager.getHostUrl("voucherHost") + "/cashier/");
        EnvConstants.setDapHost(URLManager.getFormattedHostUrl("dapHost", true));
        // All three APM fields read the same key and get the same value.
        EnvConstants.setApmReportHost(URLManager.getHostUrl("apmHost"));
        EnvConstants.setApmCollectHost(URLManager.getHostUrl("apmHost"));
        EnvConstants.setApmHost(URLManager.getHostUrl("apmHost"));
        // Same base as picHost3 in applyExtraHosts, but with a trailing slash.
        EnvConstants.setPicImagesUrl(URLManager.getHostUrl("picHost2") + "/pimages/");

        EnvConstants.setPointsUrl(URLManager.getHostUrl("shopdcHost") + "/points.html");
        EnvConstants.setShopdcHost(URLManager.getHostUrl("shopdcHost"));
        EnvConstants.setDownloadBdsHost(URLManager.getFormattedHostUrl("downloadBdsHost", true));
        EnvConstants.setOpenApiHost(URLManager.getFormattedHostUrl("openApiHost", true));
        EnvConstants.setGuideAiHost(URLManager.getFormattedHostUrl("guideAiHost", true));
        EnvConstants.setBopHost(URLManager.getHostUrl("bopHost"));
        EnvConstants.setCodeValuePlatformDomain(URLManager.getDomain(URLManager.getHostUrl("codeValuePlatformHost")));

        // These helpers set fields this method does not, so calling applyHosts is what fills them.
        applyExtraHosts();
        applyMainHosts();

    }

    public static void applyMainHosts() {
        // Most keys here use the raw config value; only the two item hosts go through the
        // formatted host lookup.
        EnvConstants.setMwJallevioHost(URLManager.getConfigValue("mwJallevioHost"));
        EnvConstants.setConsumerDomain(URLManager.getDomain(URLManager.getConfigValue("consumerHost")));
        EnvConstants.setBaseScopeHost(URLManager.getConfigValue("baseScopeHost"));
        EnvConstants.setShare3dHost(URLManager.getConfigValue("share3dHost"));
        EnvConstants.setPrivacyCnConsumerHost(URLManager.getConfigValue("privacyCnConsumerHost"));
        EnvConstants.setMyhuaweiQueryStore(URLManager.getConfigValue("myhuaweiQueryStore"));
        EnvConstants.setH5Host(URLManager.getConfigValue("h5Host"));
        EnvConstants.setWapItemHost(URLManager.getFormattedHostUrl("wapItemHost", true));
        EnvConstants.setWebItemHost(URLManager.getFormattedHostUrl("webItemHost", true));
    }

    public static void applyExtraHosts() {
        EnvConstants.setMaJallevioDomain(URLManager.getDomain(URLManager.getHostUrl("maJallevioHost")));

        EnvConstants.setShopdcDomain(URLManager.getDomain(URLManager.getHostUrl("shopdcHost")));
        EnvConstants.setCustomerServiceDomain(URLManager.getDomain(URLManager.getHostUrl("customerServiceHost")));
        EnvConstants.setAeasyDomain(URLManager.getDomain(URLManager.getHostUrl("aeasyHost")));
        EnvConstants.setWebUrl(URLManager.getDomain(URLManager.getHostUrl("petalusermgmtHost")));
        EnvConstants.setUpDomain(URLManager.getDomain(URLManager.getHostUrl("upHost")));

        EnvConstants.setPicHost(URLManager.getHostUrl("picHost"));  // picHost
        EnvConstants.setPicHost2(URLManager.getHostUrl("picHost2")); // picHost2
        EnvConstants.setPicHost3(URLManager.getHostUrl("picHost2") + "/pimages"); // picHost3
        EnvConstants.setCcHost(URLManager.getHostUrl("ccHost"));
        EnvConstants.setBhmHost(URLManager.getFormattedHostUrl("bhmHost", true));
        // This key is snake_case, unlike the others; lookup matches the string exactly.
        EnvConstants.setMuduHost(URLManager.getConfigValue("mudu_host"));
        EnvConstants.setEditComplainHost(URLManager.getHostUrl("editComplainHost"));
        EnvConstants.setEditComplainDomain(URLManager.getDomain(URLManager.getHostUrl("editComplainHost")));
        EnvConstants.setCcHostUrl(URLManager.getFormattedHostUrl("ccHost", true));
        EnvConstants.setCustomerServiceJallevioUrl(URLManager.getHostUrl("customerServiceHost") + "/jallevio/");
        EnvConstants.setOnlineServiceUrl(URLManager.getHostUrl("onlineSeviceHost") + "/live800/ChaterServer");
    }
}
