/*
 * Holds the app's environment settings (service hosts, URLs, domains and mode flags) as mutable
 * public static fields that every caller shares for the life of the process. The setters fill them
 * and the getters read them back, and because the fields are public, code may also read or assign
 * them directly. Every method reads or writes exactly one field and nothing is computed. Several
 * setters write a field other than the one their name suggests, and several getters read a field
 * under another name. So two setters can feed one field, the last call wins, and one write can
 * show up under several getter names.
 */
package com.jallevio.client.framework.constant;

/**
 * Every member is static, so callers use the class itself; final stops it being subclassed.
 */
public final class EnvConstants {
    /**
     * Every string field starts as "" rather than null. A getter called before configuration
     * therefore returns "", and a caller that appends a path, as LoginConstants does with
     * getAuthHost(), gets just the path (for example "/auth/account/gender") instead of
     * "null/auth/account/gender".
     */
    public static String apiBase = "";
    public static String apiHost = "";
    public static String appHost = "";
    /**
     * setAppKey writes appKey, but this class has no getter for it, so readers take the public
     * field directly.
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
    /**
     * A primitive boolean that starts false; setDebugMode writes it and isDebugMode reads it.
     */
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
    /**
     * Stays false until setLogEnabled(true) is called; isLogEnabled reads it.
     */
    public static boolean logEnabled;
    public static String logHost = "";
    public static String loginHost = "";
    public static String mainHost = "";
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
    public static String payUrl = "";
    public static String privacyHost = "";
    public static String authHost = "";
    public static String portalHost = "";
    public static String pushHost = "";
    public static String qrHost = "";
    public static String reportHost = "";
    public static String rulesHost = "";
    /**
     * isSandbox reads this flag, but this class has no setter for it, so it stays false unless
     * some code assigns the public field.
     */
    public static boolean sandbox;
    public static String searchHost = "";
    /**
     * getServerKey reads this, and with no setter in this class it keeps "" unless the public
     * field is assigned directly.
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
    public static String statHost = "";
    public static String ttsHost = "";
    public static String trackHost = "";
    public static String sinaHost = "";
    public static String orderUrl = "";
    public static String orderHost = "";
    public static String tinyHost = "";
    /**
     * getWebUrl returns this field and setWebUrl writes it; the method named webUrl() does not
     * read it and returns wapHost instead.
     */
    public static String webUrl = "";
    /**
     * Starts false; setReleaseMode writes it and isReleaseMode reads it.
     */
    public static boolean releaseMode;
    public static String coopAihuishouHost = "";
    public static String ahsHost = "";
    public static String ehaoyaoTenpayReferer = "";
    public static String aitumiHost = "";
    public static String magicWindowHomePageId = "";
    public static String myhuaweiWebsocketServer = "";
    public static String buyServicesAccidentIndexUrl = "";
    public static String muduUser = "";
    public static String oauthUrl = "";
    public static String huaweiHealthUrl = "";
    public static String liteRedirectUrl = "";
    /**
     * getBaseUrl and getHmiHost both read baseHost, so the two always return the same value;
     * setBaseHost is its only setter.
     */
    public static String baseHost = "";
    public static String baseDomain = "";
    public static String remarkHost = "";
    public static String amsHost = "";
    public static String wapHostDomain = "";
    public static String shopdcHostDomain = "";
    public static String rushBuyHost = "";
    public static String yyHost = "";
    public static String rushBuyUrl = "";
    public static String aeasyHost = "";
    public static String addressHost = "";
    public static String tmsServiceHost = "";
    public static String privacyLegalServiceHost = "";
    public static String wapDomain = "";
    public static String shortDomain = "";
    public static String msaleDomain = "";
    public static String cashierUrl = "";
    public static String dapHost = "";
    public static String apmReportHost = "";
    public static String apmCollectHost = "";
    public static String apmHost = "";
    public static String picImagesUrl = "";
    public static String pointsUrl = "";
    public static String downloadBdsHost = "";
    public static String openApiHost = "";
    public static String guideAiHost = "";
    public static String bopHost = "";
    public static String codeValuePlatformDomain = "";
    public static String consumerDomain = "";
    public static String baseScopeHost = "";
    public static String share3dHost = "";
    public static String myhuaweiQueryStore = "";
    public static String maJallevioDomain = "";
    public static String shopdcDomain = "";
    public static String customerServiceDomain = "";
    public static String aeasyDomain = "";
    public static String upDomain = "";
    public static String picHost2 = "";
    /**
     * getImageServerPath returns picHost3, not imageHost, so image paths built from it ignore
     * setPicHost and setImageHost.
     */
    public static String picHost3 = "";
    public static String ccHost = "";
    public static String bhmHost = "";
    public static String muduHost = "";
    public static String editComplainHost = "";
    public static String editComplainDomain = "";
    public static String webItemHost = "";
    /**
     * setCcHostUrl fills this field (there is no setSmartHomeServiceUrl) and
     * getSmartHomeServiceUrl reads it; setCcHost writes the separate ccHost.
     */
    public static String smartHomeServiceUrl = "";
    public static String customerServiceJallevioUrl = "";
    public static String onlineServiceUrl = "";
    /**
     * Read by callers but set by nothing in the tree (environment is set to "" at start), so they
     * stay "".
     */
    public static String asalePath = "";
    public static String cmsCdnPath = "";
    public static String cmsCdnProdPath = "";
    public static String configuredUrls = "";
    public static String environment = "";
    public static String ignoredHistoryUrls = "";
    public static String filteredUrlPrefix = "";
    public static String healthHost = "";
    public static String paymentUrl = "";
    public static String origin = "";
    public static String robotServiceUrl = "";
    public static String siteBaseUrl = "";
    public static String targetUrl = "";
    public static String uaSuffix = "";
    public static String webDomain = "";
    public static String envFlag = "";
    public static String mockHost = "";
    /**
     * Starts as an empty array rather than null, so a loop over getMockPathPrefixes() runs zero
     * times until something assigns the field.
     */
    public static String[] mockPathPrefixes = new String[0];
    /**
     * Starts false; isRnPreloadSkipped reads it and this class has no setter for it.
     */
    public static boolean rnPreloadSkipped;

    public static String getCpsHost() {
        return cpsHost;
    }

    public static void setMainHost(String host) {
        // setWapItemHost writes mainHost as well. For example, setMainHost(A) followed by
        // setWapItemHost(B) leaves getMainHost() returning B, and URLManager.getMainHost extracts
        // its host from that same value.
        mainHost = host;
    }

    public static void setImHost(String host) {
        imHost = host;
    }

    public static String getBbsHost() {
        return bbsHost;
    }

    public static void setPayHost(String host) {
        payHost = host;
    }

    public static void setOrderHost(String host) {
        orderHost = host;
    }

    public static String getServerKey() {
        return serverKey;
    }

    public static void setLoginHost(String host) {
        loginHost = host;
    }

    public static void setMediaHost(String host) {
        mediaHost = host;
    }

    public static String getOrderUrl() {
        return orderUrl;
    }

    public static void setRulesHost(String host) {
        rulesHost = host;
    }

    public static void setUploadHost(String host) {
        uploadHost = host;
    }

    public static String getPassportHost() {
        return passportHost;
    }

    public static void setSsHost(String host) {
        ssHost = host;
    }

    public static void setStatHost(String host) {
        statHost = host;
    }

    public static String getShareHost() {
        return shareHost;
    }

    public static void setMallUrl(String url) {
        mallUrl = url;
    }

    public static void setImgCdnHost(String host) {
        imgCdnHost = host;
    }

    public static String getAuthHost() {
        return authHost;
    }

    public static void setChatHost(String host) {
        chatHost = host;
    }

    public static void setReportHost(String host) {
        // setWxUrl also writes reportHost, so whichever of the two runs last decides what
        // getReportHost returns.
        reportHost = host;
    }

    public static String getGiftHost() {
        return giftHost;
    }

    public static void setAdHost(String host) {
        adHost = host;
    }

    public static void setJallevioHost(String host) {
        jallevioHost = host;
    }

    public static String getCookieHost() {
        return cookieHost;
    }

    public static void setFaqHost(String host) {
        faqHost = host;
    }

    public static void setSinaHost(String host) {
        sinaHost = host;
    }

    public static String getAppStoreHost() {
        return appStoreHost;
    }

    public static void setImageHost(String host) {
        // setPicHost stores into this same imageHost field, and getImageHost returns whichever of
        // the two setters ran last.
        imageHost = host;
    }

    public static String getWapHost() {
        return wapHost;
    }

    public static void setSignHost(String host) {
        signHost = host;
    }

    public static String getMobileHost() {
        return mobileHost;
    }

    public static void setSearchHost(String host) {
        searchHost = host;
    }

    public static String getCssHost() {
        return cssHost;
    }

    public static void setCmsHost(String host) {
        cmsHost = host;
    }

    public static String getJsHost() {
        return jsHost;
    }

    public static void setDocsHost(String host) {
        docsHost = host;
    }

    public static String getTtsHost() {
        return ttsHost;
    }

    public static void setFeedbackHost(String host) {
        feedbackHost = host;
    }

    public static String getWebUrl() {
        return webUrl;
    }

    public static void setSmsHost(String host) {
        smsHost = host;
    }

    public static String getApiBase() {
        return apiBase;
    }

    public static void setNewsHost(String host) {
        newsHost = host;
    }

    public static String getH5Host() {
        return h5Host;
    }

    public static void setCpsHost(String host) {
        cpsHost = host;
    }

    public static String getH5Base() {
        return h5Base;
    }

    public static void setBbsHost(String host) {
        bbsHost = host;
    }

    public static String getPrivacyHost() {
        return privacyHost;
    }

    public static void setOrderUrl(String url) {
        orderUrl = url;
    }

    public static String getZoneHost() {
        return zoneHost;
    }

    public static void setPassportHost(String host) {
        passportHost = host;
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

    public static void setShareHost(String host) {
        shareHost = host;
    }

    public static String getMonitorHost() {
        return monitorHost;
    }

    public static void setAuthHost(String host) {
        // setUpHost writes authHost too. Every LoginConstants URL appends its path to authHost at
        // call time, so a later call to either setter changes all of those URLs at once.
        authHost = host;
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

    public static void setGiftHost(String host) {
        giftHost = host;
    }

    public static String getCaptchaHost() {
        return captchaHost;
    }

    public static String getYunHost() {
        return yunHost;
    }

    public static void setCookieHost(String host) {
        cookieHost = host;
    }

    public static String getDomainHost() {
        return domainHost;
    }

    public static String getTinyHost() {
        return tinyHost;
    }

    public static void setAppStoreHost(String host) {
        appStoreHost = host;
    }

    public static String getSsoHost() {
        return ssoHost;
    }

    public static String getApiHost() {
        return apiHost;
    }

    public static void setWapHost(String host) {
        // wapHost is read by getWapHost, getWapBaseUrl and webUrl(), and
        // HostConstants.getSecondaryHost takes its host name from it.
        wapHost = host;
    }

    public static String getCartHost() {
        return cartHost;
    }

    public static String getImHost() {
        return imHost;
    }

    public static void setPushHost(String host) {
        pushHost = host;
    }

    public static String getMemberHost() {
        return memberHost;
    }

    public static String getMediaHost() {
        return mediaHost;
    }

    public static void setMobileHost(String host) {
        // HostConstants.getMobileHostName, and through it HostConstants.getMainHost, derive a host
        // name from this value on every call.
        mobileHost = host;
    }

    public static String getPortalHost() {
        return portalHost;
    }

    public static String getUploadHost() {
        return uploadHost;
    }

    public static void setCssHost(String host) {
        cssHost = host;
    }

    public static String getAvHost() {
        return avHost;
    }

    public static String getStatHost() {
        return statHost;
    }

    public static void setJsHost(String host) {
        jsHost = host;
    }

    public static String getLiveHost() {
        return liveHost;
    }

    public static String getImgCdnHost() {
        return imgCdnHost;
    }

    public static void setTtsHost(String host) {
        ttsHost = host;
    }

    public static String getAppHost() {
        return appHost;
    }

    public static String getReportHost() {
        return reportHost;
    }

    public static void setQrHost(String host) {
        qrHost = host;
    }

    public static String getMainHost() {
        return mainHost;
    }

    public static String getJallevioHost() {
        return jallevioHost;
    }

    public static void setWebUrl(String url) {
        webUrl = url;
    }

    public static String getPayHost() {
        return payHost;
    }

    public static String getPayUrl() {
        return payUrl;
    }

    public static void setApiBase(String value) {
        apiBase = value;
    }

    public static String getLoginHost() {
        return loginHost;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setH5Host(String host) {
        h5Host = host;
    }

    public static String getRulesHost() {
        return rulesHost;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void setH5Base(String value) {
        h5Base = value;
    }

    public static String getSsHost() {
        return ssHost;
    }

    public static boolean isSandbox() {
        return sandbox;
    }

    public static void setAppKey(String value) {
        appKey = value;
    }

    public static String getMallUrl() {
        return mallUrl;
    }

    public static void setOauthHost(String host) {
        oauthHost = host;
    }

    public static void setPrivacyHost(String host) {
        // setPrivacyCnConsumerHost also writes privacyHost; HostConstants.getPrivacyCenterUrl
        // appends its page path to whichever value is current.
        privacyHost = host;
    }

    public static String getChatHost() {
        return chatHost;
    }

    public static void setCaptchaHost(String host) {
        captchaHost = host;
    }

    public static void setZoneHost(String host) {
        zoneHost = host;
    }

    public static String getAdHost() {
        return adHost;
    }

    public static void setDomainHost(String host) {
        domainHost = host;
    }

    public static void setCdnHost(String host) {
        cdnHost = host;
    }

    public static String getFaqHost() {
        return faqHost;
    }

    public static void setSsoHost(String host) {
        ssoHost = host;
    }

    public static void setWechatHost(String host) {
        wechatHost = host;
    }

    public static String getImageHost() {
        return imageHost;
    }

    public static void setCacheHost(String host) {
        cacheHost = host;
    }

    public static void setTrackHost(String host) {
        trackHost = host;
    }

    public static String getSignHost() {
        return signHost;
    }

    public static void setStaticHost(String host) {
        staticHost = host;
    }

    public static void setHelpHost(String host) {
        // setShopdcHost writes here too rather than to shopdcDomain or shopdcHostDomain, so the
        // two setters overwrite each other.
        helpHost = host;
    }

    public static String getSearchHost() {
        return searchHost;
    }

    public static void setCartHost(String host) {
        cartHost = host;
    }

    public static void setMonitorHost(String host) {
        monitorHost = host;
    }

    public static String getCmsHost() {
        return cmsHost;
    }

    public static void setMemberHost(String host) {
        memberHost = host;
    }

    public static void setActivityHost(String host) {
        activityHost = host;
    }

    public static String getDocsHost() {
        return docsHost;
    }

    public static void setPortalHost(String host) {
        // portalHost has a second setter further down; whichever of the two ran last is what
        // getPortalHost and HostConstants.getPortalHost return.
        portalHost = host;
    }

    public static void setLogHost(String host) {
        logHost = host;
    }

    public static String getFeedbackHost() {
        return feedbackHost;
    }

    public static void setAvHost(String host) {
        avHost = host;
    }

    public static void setYunHost(String host) {
        yunHost = host;
    }

    public static String getSmsHost() {
        return smsHost;
    }

    public static void setLiveHost(String host) {
        liveHost = host;
    }

    public static void setTinyHost(String host) {
        tinyHost = host;
    }

    public static String getNewsHost() {
        return newsHost;
    }

    public static void setAppHost(String host) {
        // setWebHost also writes appHost. getAppHost, getHostUrl and alternateWebUrl all return
        // it, so one write changes all three.
        appHost = host;
    }

    public static void setApiHost(String host) {
        apiHost = host;
    }

    public static void setReleaseMode(boolean mode) {
        releaseMode = mode;
    }

    /**
     * Readers take this value through getReportHost (URLConstants.reportUrl, read by WXUtil).
     */
    public static void setWxUrl(String url) {
        // Writes the same field as setReportHost, so the order of the two calls decides the stored
        // value.
        reportHost = url;
    }

    public static void setCoopAihuishouHost(String host) {
        coopAihuishouHost = host;
    }

    public static void setAhsHost(String host) {
        ahsHost = host;
    }

    public static void setEhaoyaoTenpayReferer(String value) {
        ehaoyaoTenpayReferer = value;
    }

    public static void setAitumiHost(String host) {
        aitumiHost = host;
    }

    public static void setMagicWindowHomePageId(String value) {
        magicWindowHomePageId = value;
    }

    public static void setMyhuaweiWebsocketServer(String value) {
        myhuaweiWebsocketServer = value;
    }

    public static void setBuyServicesAccidentIndexUrl(String url) {
        buyServicesAccidentIndexUrl = url;
    }

    public static void setMuduUser(String value) {
        muduUser = value;
    }

    public static void setOauthUrl(String url) {
        oauthUrl = url;
    }

    public static void setHuaweiHealthUrl(String url) {
        huaweiHealthUrl = url;
    }

    public static void setLiteRedirectUrl(String url) {
        liteRedirectUrl = url;
    }

    public static void setBaseHost(String host) {
        baseHost = host;
    }

    public static void setBaseDomain(String domain) {
        baseDomain = domain;
    }

    public static void setRemarkHost(String host) {
        remarkHost = host;
    }

    /**
     * Readers take this value through getAuthHost.
     */
    public static void setUpHost(String host) {
        // Replaces whatever setAuthHost stored, since both write authHost.
        authHost = host;
    }

    public static void setAmsHost(String host) {
        amsHost = host;
    }

    /**
     * Readers take this value through getAppHost.
     */
    public static void setWebHost(String host) {
        // There is no webHost field; this call and setAppHost overwrite each other.
        appHost = host;
    }

    public static void setWapHostDomain(String domain) {
        wapHostDomain = domain;
    }

    public static void setShopdcHostDomain(String domain) {
        shopdcHostDomain = domain;
    }

    public static void setRushBuyHost(String host) {
        rushBuyHost = host;
    }

    public static void setYyHost(String host) {
        yyHost = host;
    }

    public static void setRushBuyUrl(String url) {
        rushBuyUrl = url;
    }

    public static void setAeasyHost(String host) {
        aeasyHost = host;
    }

    public static void setAddressHost(String host) {
        addressHost = host;
    }

    public static void setTmsServiceHost(String host) {
        tmsServiceHost = host;
    }

    public static void setPrivacyLegalServiceHost(String host) {
        privacyLegalServiceHost = host;
    }

    public static void setWapDomain(String domain) {
        wapDomain = domain;
    }

    public static void setShortDomain(String domain) {
        shortDomain = domain;
    }

    public static void setMsaleDomain(String domain) {
        msaleDomain = domain;
    }

    public static void setCashierUrl(String url) {
        cashierUrl = url;
    }

    public static void setDapHost(String host) {
        dapHost = host;
    }

    public static void setApmReportHost(String host) {
        apmReportHost = host;
    }

    public static void setApmCollectHost(String host) {
        apmCollectHost = host;
    }

    public static void setApmHost(String host) {
        apmHost = host;
    }

    public static void setPicImagesUrl(String url) {
        picImagesUrl = url;
    }

    public static void setPointsUrl(String url) {
        pointsUrl = url;
    }

    /**
     * Readers take this value through getHelpHost.
     */
    public static void setShopdcHost(String host) {
        // Writes helpHost, not a shopdc field, so it and setHelpHost replace each other's value.
        helpHost = host;
    }

    public static void setDownloadBdsHost(String host) {
        downloadBdsHost = host;
    }

    public static void setOpenApiHost(String host) {
        openApiHost = host;
    }

    public static void setGuideAiHost(String host) {
        guideAiHost = host;
    }

    public static void setBopHost(String host) {
        bopHost = host;
    }

    public static void setCodeValuePlatformDomain(String domain) {
        codeValuePlatformDomain = domain;
    }

    /**
     * Readers take this value through getPortalHost.
     */
    public static void setMwJallevioHost(String host) {
        // Has no field of its own and shares portalHost with setPortalHost.
        portalHost = host;
    }

    public static void setConsumerDomain(String domain) {
        consumerDomain = domain;
    }

    public static void setBaseScopeHost(String host) {
        baseScopeHost = host;
    }

    public static void setShare3dHost(String host) {
        share3dHost = host;
    }

    /**
     * Readers take this value through getPrivacyHost.
     */
    public static void setPrivacyCnConsumerHost(String host) {
        // Shares privacyHost with setPrivacyHost; the later call wins.
        privacyHost = host;
    }

    public static void setMyhuaweiQueryStore(String value) {
        myhuaweiQueryStore = value;
    }

    /**
     * Readers take this value through getMainHost.
     */
    public static void setWapItemHost(String host) {
        // Shares mainHost with setMainHost; webItemHost, written by setWebItemHost below, is a
        // separate field.
        mainHost = host;
    }

    public static void setWebItemHost(String host) {
        webItemHost = host;
    }

    public static void setMaJallevioDomain(String domain) {
        maJallevioDomain = domain;
    }

    public static void setShopdcDomain(String domain) {
        shopdcDomain = domain;
    }

    public static void setCustomerServiceDomain(String domain) {
        customerServiceDomain = domain;
    }

    public static void setAeasyDomain(String domain) {
        aeasyDomain = domain;
    }

    public static void setUpDomain(String domain) {
        upDomain = domain;
    }

    /**
     * Readers take this value through getImageHost.
     */
    public static void setPicHost(String host) {
        // Shares imageHost with setImageHost, while picHost2 and picHost3 are separate fields with
        // their own setters.
        imageHost = host;
    }

    public static void setPicHost2(String host) {
        picHost2 = host;
    }

    public static void setPicHost3(String host) {
        picHost3 = host;
    }

    public static void setCcHost(String host) {
        ccHost = host;
    }

    public static void setBhmHost(String host) {
        bhmHost = host;
    }

    public static void setMuduHost(String host) {
        muduHost = host;
    }

    public static void setEditComplainHost(String host) {
        editComplainHost = host;
    }

    public static void setEditComplainDomain(String domain) {
        editComplainDomain = domain;
    }

    public static void setCcHostUrl(String url) {
        // Stores into smartHomeServiceUrl, which getSmartHomeServiceUrl reads back; getCcHost
        // reads the different ccHost field.
        smartHomeServiceUrl = url;
    }

    public static void setCustomerServiceJallevioUrl(String url) {
        customerServiceJallevioUrl = url;
    }

    public static void setOnlineServiceUrl(String url) {
        onlineServiceUrl = url;
    }

    public static String getBaseUrl() {
        // Returns baseHost, the same value as getHmiHost.
        return baseHost;
    }

    public static String getBaseDomain() {
        return baseDomain;
    }

    public static String getReportDomain() {
        // Returns dapHost, which setDapHost writes; reportHost is a separate field read by
        // getReportHost.
        return dapHost;
    }

    public static String getHmiHost() {
        return baseHost;
    }

    public static String getApmCollectionUrl() {
        // Returns apmCollectHost, written by setApmCollectHost.
        return apmCollectHost;
    }

    public static String getApmReportHost() {
        return apmReportHost;
    }

    public static String getApmHost() {
        return apmHost;
    }

    public static String getQueueBaseUrl() {
        // Returns rushBuyHost, which setRushBuyHost writes; the host/url naming crosses over,
        // since getRushBuyDomain below reads rushBuyUrl.
        return rushBuyHost;
    }

    public static String getRushBuyDomain() {
        // Returns rushBuyUrl, written by setRushBuyUrl.
        return rushBuyUrl;
    }

    public static String getCustomerServiceUrl() {
        // Returns the field set by setCustomerServiceJallevioUrl; customerServiceDomain is read by
        // getOnlineServiceHost instead.
        return customerServiceJallevioUrl;
    }

    public static String getWapDomain() {
        return wapDomain;
    }

    public static String getShortDomain() {
        return shortDomain;
    }

    public static String getCodeValuePlatformDomain() {
        return codeValuePlatformDomain;
    }

    public static String getMsaleDomain() {
        return msaleDomain;
    }

    public static String getShopdcDomain() {
        return shopdcDomain;
    }

    public static String getMaJallevioDomain() {
        return maJallevioDomain;
    }

    public static String getConsumerDomain() {
        return consumerDomain;
    }

    public static String getEditComplainDomain() {
        return editComplainDomain;
    }

    public static String getComplainUrl() {
        // Returns editComplainHost, while getEditComplainDomain returns the separate
        // editComplainDomain.
        return editComplainHost;
    }

    public static String getCcHost() {
        return ccHost;
    }

    public static String getTmsServiceHost() {
        return tmsServiceHost;
    }

    public static String getPrivacyLegalServiceHost() {
        return privacyLegalServiceHost;
    }

    public static String getAitumiHost() {
        return aitumiHost;
    }

    public static String getMuduUser() {
        return muduUser;
    }

    public static String getOauthUrl() {
        return oauthUrl;
    }

    public static String getOnlineServiceUrl() {
        return onlineServiceUrl;
    }

    public static String getPicImagesUrl() {
        return picImagesUrl;
    }

    public static String getMyhuaweiQueryStore() {
        return myhuaweiQueryStore;
    }

    public static String getAeasyHost() {
        return aeasyHost;
    }

    public static String getMyhuaweiWebsocketServer() {
        return myhuaweiWebsocketServer;
    }

    public static String getShare3dHost() {
        return share3dHost;
    }

    public static String getBaseScopeHost() {
        return baseScopeHost;
    }

    public static String getWebItemHost() {
        return webItemHost;
    }

    /**
     * The shop's pages site (wapHost, ending in "/"), on which the points and product pages are built: the
     * app's URL matching takes its pages as the shop's own (the white list's wap domain, PageUtils.jumpIfNative).
     */
    public static String getWapBaseUrl() {
        return wapHost;
    }

    public static String getHostUrl() {
        // Returns appHost, the same value as getAppHost and alternateWebUrl, as last written by
        // setAppHost or setWebHost.
        return appHost;
    }

    public static String webUrl() {
        // Although it shares its name with the webUrl field, this method returns wapHost, like
        // getWapHost and getWapBaseUrl; getWebUrl is what reads the webUrl field.
        return wapHost;
    }

    public static String alternateWebUrl() {
        // Also returns appHost, so it always equals getHostUrl.
        return appHost;
    }

    public static String getImageServerPath() {
        // Reads picHost3, so only setPicHost3 affects this value.
        return picHost3;
    }

    public static boolean isReleaseMode() {
        return releaseMode;
    }

    public static String getAsalePath() {
        return asalePath;
    }

    public static String getCmsCdnPath() {
        return cmsCdnPath;
    }

    public static String getCmsCdnProdPath() {
        return cmsCdnProdPath;
    }

    public static String getConfiguredUrls() {
        return configuredUrls;
    }

    public static String getEnvironment() {
        return environment;
    }

    public static void setEnvironment(String value) {
        // This is the only setter for the fields declared from asalePath onward; getEnvironment
        // returns what it last stored.
        environment = value;
    }

    public static String getIgnoredHistoryUrls() {
        return ignoredHistoryUrls;
    }

    public static String getFilteredUrlPrefix() {
        return filteredUrlPrefix;
    }

    public static String getHealthHost() {
        return healthHost;
    }

    public static String getPaymentUrl() {
        return paymentUrl;
    }

    public static String getOrigin() {
        return origin;
    }

    public static String getRobotServiceUrl() {
        return robotServiceUrl;
    }

    public static String getSiteBaseUrl() {
        return siteBaseUrl;
    }

    public static String getSmartHomeServiceUrl() {
        return smartHomeServiceUrl;
    }

    public static String getTargetUrl() {
        return targetUrl;
    }

    public static String getUaSuffix() {
        return uaSuffix;
    }

    public static String getWebDomain() {
        return webDomain;
    }

    public static String getEnvFlag() {
        return envFlag;
    }

    public static String getOnlineServiceHost() {
        // Returns customerServiceDomain, set by setCustomerServiceDomain, not onlineServiceUrl,
        // which getOnlineServiceUrl returns.
        return customerServiceDomain;
    }

    public static String getMockHost() {
        return mockHost;
    }

    public static String[] getMockPathPrefixes() {
        // Returns the array itself, not a copy, so a caller that changes an element changes it for
        // every later reader.
        return mockPathPrefixes;
    }

    public static boolean isRnPreloadSkipped() {
        return rnPreloadSkipped;
    }
}
