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
    public static String picHost3 = "";
    public static String ccHost = "";
    public static String bhmHost = "";
    public static String muduHost = "";
    public static String editComplainHost = "";
    public static String editComplainDomain = "";
    public static String webItemHost = "";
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
    public static String[] mockPathPrefixes = new String[0];
    public static boolean rnPreloadSkipped;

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

    public static void setReleaseMode(boolean mode) {
        releaseMode = mode;
    }

    /**
     * Readers take this value through getReportHost (URLConstants.reportUrl, read by WXUtil).
     */
    public static void setWxUrl(String str) {
        reportHost = str;
    }

    public static void setCoopAihuishouHost(String str) {
        coopAihuishouHost = str;
    }

    public static void setAhsHost(String str) {
        ahsHost = str;
    }

    public static void setEhaoyaoTenpayReferer(String str) {
        ehaoyaoTenpayReferer = str;
    }

    public static void setAitumiHost(String str) {
        aitumiHost = str;
    }

    public static void setMagicWindowHomePageId(String str) {
        magicWindowHomePageId = str;
    }

    public static void setMyhuaweiWebsocketServer(String str) {
        myhuaweiWebsocketServer = str;
    }

    public static void setBuyServicesAccidentIndexUrl(String str) {
        buyServicesAccidentIndexUrl = str;
    }

    public static void setMuduUser(String str) {
        muduUser = str;
    }

    public static void setOauthUrl(String str) {
        oauthUrl = str;
    }

    public static void setHuaweiHealthUrl(String str) {
        huaweiHealthUrl = str;
    }

    public static void setLiteRedirectUrl(String str) {
        liteRedirectUrl = str;
    }

    public static void setBaseHost(String str) {
        baseHost = str;
    }

    public static void setBaseDomain(String str) {
        baseDomain = str;
    }

    public static void setRemarkHost(String str) {
        remarkHost = str;
    }

    /**
     * Readers take this value through getAuthHost.
     */
    public static void setUpHost(String str) {
        authHost = str;
    }

    public static void setAmsHost(String str) {
        amsHost = str;
    }

    /**
     * Readers take this value through getAppHost.
     */
    public static void setWebHost(String str) {
        appHost = str;
    }

    public static void setWapHostDomain(String str) {
        wapHostDomain = str;
    }

    public static void setShopdcHostDomain(String str) {
        shopdcHostDomain = str;
    }

    public static void setRushBuyHost(String str) {
        rushBuyHost = str;
    }

    public static void setYyHost(String str) {
        yyHost = str;
    }

    public static void setRushBuyUrl(String str) {
        rushBuyUrl = str;
    }

    public static void setAeasyHost(String str) {
        aeasyHost = str;
    }

    public static void setAddressHost(String str) {
        addressHost = str;
    }

    public static void setTmsServiceHost(String str) {
        tmsServiceHost = str;
    }

    public static void setPrivacyLegalServiceHost(String str) {
        privacyLegalServiceHost = str;
    }

    public static void setWapDomain(String str) {
        wapDomain = str;
    }

    public static void setShortDomain(String str) {
        shortDomain = str;
    }

    public static void setMsaleDomain(String str) {
        msaleDomain = str;
    }

    public static void setCashierUrl(String str) {
        cashierUrl = str;
    }

    public static void setDapHost(String str) {
        dapHost = str;
    }

    public static void setApmReportHost(String str) {
        apmReportHost = str;
    }

    public static void setApmCollectHost(String str) {
        apmCollectHost = str;
    }

    public static void setApmHost(String str) {
        apmHost = str;
    }

    public static void setPicImagesUrl(String str) {
        picImagesUrl = str;
    }

    public static void setPointsUrl(String str) {
        pointsUrl = str;
    }

    /**
     * Readers take this value through getHelpHost.
     */
    public static void setShopdcHost(String str) {
        helpHost = str;
    }

    public static void setDownloadBdsHost(String str) {
        downloadBdsHost = str;
    }

    public static void setOpenApiHost(String str) {
        openApiHost = str;
    }

    public static void setGuideAiHost(String str) {
        guideAiHost = str;
    }

    public static void setBopHost(String str) {
        bopHost = str;
    }

    public static void setCodeValuePlatformDomain(String str) {
        codeValuePlatformDomain = str;
    }

    /**
     * Readers take this value through getPortalHost.
     */
    public static void setMwJallevioHost(String str) {
        portalHost = str;
    }

    public static void setConsumerDomain(String str) {
        consumerDomain = str;
    }

    public static void setBaseScopeHost(String str) {
        baseScopeHost = str;
    }

    public static void setShare3dHost(String str) {
        share3dHost = str;
    }

    /**
     * Readers take this value through getPrivacyHost.
     */
    public static void setPrivacyCnConsumerHost(String str) {
        privacyHost = str;
    }

    public static void setMyhuaweiQueryStore(String str) {
        myhuaweiQueryStore = str;
    }

    /**
     * Readers take this value through getMainHost.
     */
    public static void setWapItemHost(String str) {
        mainHost = str;
    }

    public static void setWebItemHost(String str) {
        webItemHost = str;
    }

    public static void setMaJallevioDomain(String str) {
        maJallevioDomain = str;
    }

    public static void setShopdcDomain(String str) {
        shopdcDomain = str;
    }

    public static void setCustomerServiceDomain(String str) {
        customerServiceDomain = str;
    }

    public static void setAeasyDomain(String str) {
        aeasyDomain = str;
    }

    public static void setUpDomain(String str) {
        upDomain = str;
    }

    /**
     * Readers take this value through getImageHost.
     */
    public static void setPicHost(String str) {
        imageHost = str;
    }

    public static void setPicHost2(String str) {
        picHost2 = str;
    }

    public static void setPicHost3(String str) {
        picHost3 = str;
    }

    public static void setCcHost(String str) {
        ccHost = str;
    }

    public static void setBhmHost(String str) {
        bhmHost = str;
    }

    public static void setMuduHost(String str) {
        muduHost = str;
    }

    public static void setEditComplainHost(String str) {
        editComplainHost = str;
    }

    public static void setEditComplainDomain(String str) {
        editComplainDomain = str;
    }

    public static void setCcHostUrl(String str) {
        smartHomeServiceUrl = str;
    }

    public static void setCustomerServiceJallevioUrl(String str) {
        customerServiceJallevioUrl = str;
    }

    public static void setOnlineServiceUrl(String str) {
        onlineServiceUrl = str;
    }

    public static String getBaseUrl() {
        return baseHost;
    }

    public static String getBaseDomain() {
        return baseDomain;
    }

    public static String getReportDomain() {
        return dapHost;
    }

    public static String getHmiHost() {
        return baseHost;
    }

    public static String getApmCollectionUrl() {
        return apmCollectHost;
    }

    public static String getApmReportHost() {
        return apmReportHost;
    }

    public static String getApmHost() {
        return apmHost;
    }

    public static String getQueueBaseUrl() {
        return rushBuyHost;
    }

    public static String getRushBuyDomain() {
        return rushBuyUrl;
    }

    public static String getCustomerServiceUrl() {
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
        return appHost;
    }

    public static String webUrl() {
        return wapHost;
    }

    public static String alternateWebUrl() {
        return appHost;
    }

    public static String getImageServerPath() {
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

    public static void setEnvironment(String str) {
        environment = str;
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
        return customerServiceDomain;
    }

    public static String getMockHost() {
        return mockHost;
    }

    public static String[] getMockPathPrefixes() {
        return mockPathPrefixes;
    }

    public static boolean isRnPreloadSkipped() {
        return rnPreloadSkipped;
    }
}
