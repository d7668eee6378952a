package com.jallevio.client.framework.constant;

/**
 * Process-wide holder for environment hosts and flags. Every field is public, static and mutable,
 * so any code may read or overwrite it directly. The getters and setters add no checks, copying or
 * fallback. Strings start as "" and booleans as false until set. Fields are not volatile and
 * setters are unsynchronized. A write on one thread is therefore visible to another only through
 * some other happens-before edge, such as setting everything at startup before other threads read.
 */
public final class EnvConstants {
    public static String apiBase = "";
    public static String apiHost = "";
    public static String appHost = "";
    /**
     * There is no getter for appKey, so readers must use the field directly.
     */
    public static String appKey = "";
    public static String appStoreHost = "";
    public static String avHost = "";
    public static String bbsHost = "";
    public static String activityHost = "";
    public static String cacheHost = "";
    public static String captchaHost = "";
    public static String cartHost = "";
    public static String cdnHost = "";
    public static String chatHost = "";
    public static String cmsHost = "";
    public static String cookieHost = "";
    public static String cpsHost = "";
    public static String cssHost = "";
    public static boolean debugMode;
    public static String docsHost = "";
    public static String domainHost = "";
    public static String faqHost = "";
    public static String feedbackHost = "";
    public static String adHost = "";
    public static String giftHost = "";
    public static String h5Base = "";
    public static String h5Host = "";
    public static String helpHost = "";
    public static String imHost = "";
    public static String imageHost = "";
    public static String imgCdnHost = "";
    public static String jsHost = "";
    public static String liveHost = "";
    public static boolean logEnabled;
    public static String logHost = "";
    public static String loginHost = "";
    /**
     * Must contain "//". URLManager.getMainHost splits on it and reads the second piece, so the ""
     * default or a value without a scheme throws ArrayIndexOutOfBoundsException there.
     */
    public static String mainHost = "";
    /**
     * Must contain "//". URLManager.getMallHost reads the piece after it, so the "" default or a
     * value without a scheme throws ArrayIndexOutOfBoundsException.
     */
    public static String mallUrl = "";
    public static String mediaHost = "";
    public static String memberHost = "";
    public static String monitorHost = "";
    public static String mobileHost = "";
    public static String wechatHost = "";
    public static String newsHost = "";
    public static String oauthHost = "";
    public static String passportHost = "";
    public static String payHost = "";
    /**
     * There is no setter for payUrl; it changes only by writing the field directly.
     */
    public static String payUrl = "";
    /**
     * HostConstants appends a path starting with "/", so this value should not end in "/".
     */
    public static String privacyHost = "";
    /**
     * LoginConstants appends paths starting with "/", so set this without a trailing slash. While
     * it is still "", those URLs come out as bare paths such as "/auth/account/gender".
     */
    public static String authHost = "";
    public static String portalHost = "";
    public static String pushHost = "";
    public static String qrHost = "";
    public static String reportHost = "";
    /**
     * URLManager appends "/#/rulesCenter/home", so a trailing slash here would produce "//".
     */
    public static String rulesHost = "";
    /**
     * There is no setter for sandbox; it changes only by writing the field directly.
     */
    public static boolean sandbox;
    public static String searchHost = "";
    /**
     * There is no setter for serverKey; it changes only by writing the field directly.
     */
    public static String serverKey = "";
    public static String shareHost = "";
    public static String signHost = "";
    public static String smsHost = "";
    public static String ssHost = "";
    public static String ssoHost = "";
    public static String staticHost = "";
    public static String jallevioHost = "";
    public static String wapHost = "";
    public static String zoneHost = "";
    public static String yunHost = "";
    public static String uploadHost = "";
    /**
     * URLManager.getEvaluateSuccessUrl appends "portal/..." and "member/..." with no leading
     * slash, so this value must end with "/".
     */
    public static String statHost = "";
    public static String ttsHost = "";
    public static String trackHost = "";
    public static String sinaHost = "";
    public static String orderUrl = "";
    public static String orderHost = "";
    public static String tinyHost = "";
    public static String webUrl = "";

    public static String getCpsHost() {
        return cpsHost;
    }

    /**
     * Null is stored as is, and URLManager.getMainHost then throws NullPointerException on split.
     */
    public static void setMainHost(String str) {
        mainHost = str;
    }

    public static void setImHost(String str) {
        imHost = str;
    }

    public static String getBbsHost() {
        return bbsHost;
    }

    public static void setPayHost(String str) {
        payHost = str;
    }

    public static void setOrderHost(String str) {
        orderHost = str;
    }

    public static String getServerKey() {
        return serverKey;
    }

    public static void setLoginHost(String str) {
        loginHost = str;
    }

    public static void setMediaHost(String str) {
        mediaHost = str;
    }

    public static String getOrderUrl() {
        return orderUrl;
    }

    public static void setRulesHost(String str) {
        rulesHost = str;
    }

    public static void setUploadHost(String str) {
        uploadHost = str;
    }

    public static String getPassportHost() {
        return passportHost;
    }

    public static void setSsHost(String str) {
        ssHost = str;
    }

    public static void setStatHost(String str) {
        statHost = str;
    }

    public static String getShareHost() {
        return shareHost;
    }

    /**
     * Null is stored as is, and URLManager.getMallHost then throws NullPointerException on split.
     */
    public static void setMallUrl(String str) {
        mallUrl = str;
    }

    public static void setImgCdnHost(String str) {
        imgCdnHost = str;
    }

    public static String getAuthHost() {
        return authHost;
    }

    public static void setChatHost(String str) {
        chatHost = str;
    }

    public static void setReportHost(String str) {
        reportHost = str;
    }

    public static String getGiftHost() {
        return giftHost;
    }

    public static void setAdHost(String str) {
        adHost = str;
    }

    public static void setJallevioHost(String str) {
        jallevioHost = str;
    }

    public static String getCookieHost() {
        return cookieHost;
    }

    public static void setFaqHost(String str) {
        faqHost = str;
    }

    public static void setSinaHost(String str) {
        sinaHost = str;
    }

    public static String getAppStoreHost() {
        return appStoreHost;
    }

    public static void setImageHost(String str) {
        imageHost = str;
    }

    public static String getWapHost() {
        return wapHost;
    }

    public static void setSignHost(String str) {
        signHost = str;
    }

    public static String getMobileHost() {
        return mobileHost;
    }

    public static void setSearchHost(String str) {
        searchHost = str;
    }

    public static String getCssHost() {
        return cssHost;
    }

    public static void setCmsHost(String str) {
        cmsHost = str;
    }

    public static String getJsHost() {
        return jsHost;
    }

    public static void setDocsHost(String str) {
        docsHost = str;
    }

    public static String getTtsHost() {
        return ttsHost;
    }

    public static void setFeedbackHost(String str) {
        feedbackHost = str;
    }

    public static String getWebUrl() {
        return webUrl;
    }

    public static void setSmsHost(String str) {
        smsHost = str;
    }

    public static String getApiBase() {
        return apiBase;
    }

    public static void setNewsHost(String str) {
        newsHost = str;
    }

    public static String getH5Host() {
        return h5Host;
    }

    public static void setCpsHost(String str) {
        cpsHost = str;
    }

    public static String getH5Base() {
        return h5Base;
    }

    public static void setBbsHost(String str) {
        bbsHost = str;
    }

    public static String getPrivacyHost() {
        return privacyHost;
    }

    public static void setOrderUrl(String str) {
        orderUrl = str;
    }

    public static String getZoneHost() {
        return zoneHost;
    }

    public static void setPassportHost(String str) {
        passportHost = str;
    }

    public static String getWechatHost() {
        return wechatHost;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static String getHelpHost() {
        return helpHost;
    }

    public static void setShareHost(String str) {
        shareHost = str;
    }

    public static String getMonitorHost() {
        return monitorHost;
    }

    public static void setAuthHost(String str) {
        authHost = str;
    }

    public static String getActivityHost() {
        return activityHost;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static String getLogHost() {
        return logHost;
    }

    public static void setGiftHost(String str) {
        giftHost = str;
    }

    public static String getCaptchaHost() {
        return captchaHost;
    }

    public static String getYunHost() {
        return yunHost;
    }

    public static void setCookieHost(String str) {
        cookieHost = str;
    }

    public static String getDomainHost() {
        return domainHost;
    }

    public static String getTinyHost() {
        return tinyHost;
    }

    public static void setAppStoreHost(String str) {
        appStoreHost = str;
    }

    public static String getSsoHost() {
        return ssoHost;
    }

    public static String getApiHost() {
        return apiHost;
    }

    public static void setWapHost(String str) {
        wapHost = str;
    }

    public static String getCartHost() {
        return cartHost;
    }

    public static String getImHost() {
        return imHost;
    }

    public static void setPushHost(String str) {
        pushHost = str;
    }

    public static String getMemberHost() {
        return memberHost;
    }

    public static String getMediaHost() {
        return mediaHost;
    }

    public static void setMobileHost(String str) {
        mobileHost = str;
    }

    public static String getPortalHost() {
        return portalHost;
    }

    public static String getUploadHost() {
        return uploadHost;
    }

    public static void setCssHost(String str) {
        cssHost = str;
    }

    public static String getAvHost() {
        return avHost;
    }

    public static String getStatHost() {
        return statHost;
    }

    public static void setJsHost(String str) {
        jsHost = str;
    }

    public static String getLiveHost() {
        return liveHost;
    }

    public static String getImgCdnHost() {
        return imgCdnHost;
    }

    public static void setTtsHost(String str) {
        ttsHost = str;
    }

    public static String getAppHost() {
        return appHost;
    }

    public static String getReportHost() {
        return reportHost;
    }

    public static void setQrHost(String str) {
        qrHost = str;
    }

    public static String getMainHost() {
        return mainHost;
    }

    public static String getJallevioHost() {
        return jallevioHost;
    }

    public static void setWebUrl(String str) {
        webUrl = str;
    }

    public static String getPayHost() {
        return payHost;
    }

    public static String getPayUrl() {
        return payUrl;
    }

    public static void setApiBase(String str) {
        apiBase = str;
    }

    public static String getLoginHost() {
        return loginHost;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setH5Host(String str) {
        h5Host = str;
    }

    public static String getRulesHost() {
        return rulesHost;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void setH5Base(String str) {
        h5Base = str;
    }

    public static String getSsHost() {
        return ssHost;
    }

    public static boolean isSandbox() {
        return sandbox;
    }

    public static void setAppKey(String str) {
        appKey = str;
    }

    public static String getMallUrl() {
        return mallUrl;
    }

    public static void setOauthHost(String str) {
        oauthHost = str;
    }

    public static void setPrivacyHost(String str) {
        privacyHost = str;
    }

    public static String getChatHost() {
        return chatHost;
    }

    public static void setCaptchaHost(String str) {
        captchaHost = str;
    }

    public static void setZoneHost(String str) {
        zoneHost = str;
    }

    public static String getAdHost() {
        return adHost;
    }

    public static void setDomainHost(String str) {
        domainHost = str;
    }

    public static void setCdnHost(String str) {
        cdnHost = str;
    }

    public static String getFaqHost() {
        return faqHost;
    }

    public static void setSsoHost(String str) {
        ssoHost = str;
    }

    public static void setWechatHost(String str) {
        wechatHost = str;
    }

    public static String getImageHost() {
        return imageHost;
    }

    public static void setCacheHost(String str) {
        cacheHost = str;
    }

    public static void setTrackHost(String str) {
        trackHost = str;
    }

    public static String getSignHost() {
        return signHost;
    }

    public static void setStaticHost(String str) {
        staticHost = str;
    }

    public static void setHelpHost(String str) {
        helpHost = str;
    }

    public static String getSearchHost() {
        return searchHost;
    }

    public static void setCartHost(String str) {
        cartHost = str;
    }

    public static void setMonitorHost(String str) {
        monitorHost = str;
    }

    public static String getCmsHost() {
        return cmsHost;
    }

    public static void setMemberHost(String str) {
        memberHost = str;
    }

    public static void setActivityHost(String str) {
        activityHost = str;
    }

    public static String getDocsHost() {
        return docsHost;
    }

    public static void setPortalHost(String str) {
        portalHost = str;
    }

    public static void setLogHost(String str) {
        logHost = str;
    }

    public static String getFeedbackHost() {
        return feedbackHost;
    }

    public static void setAvHost(String str) {
        avHost = str;
    }

    public static void setYunHost(String str) {
        yunHost = str;
    }

    public static String getSmsHost() {
        return smsHost;
    }

    public static void setLiveHost(String str) {
        liveHost = str;
    }

    public static void setTinyHost(String str) {
        tinyHost = str;
    }

    public static String getNewsHost() {
        return newsHost;
    }

    public static void setAppHost(String str) {
        appHost = str;
    }

    public static void setApiHost(String str) {
        apiHost = str;
    }
}
