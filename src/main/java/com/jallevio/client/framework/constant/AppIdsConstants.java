/*
 * Holds process-wide app identity and agreement settings as static strings, each with a static
 * getter and setter. Every field starts as "", so each getter returns "" until its setter runs,
 * and null after a setter is given null. Nothing here checks or changes values on the way in or
 * out. The two code getters turn the privacy statement and protocol type strings into ints and use
 * 0 when parsing fails. BaseConstants reads both codes once, when that class initializes.
 */
package com.jallevio.client.framework.constant;

import com.android.logmaker.LogMaker;

/**
 * AppIdsConstants.
 */
public final class AppIdsConstants {

    /**
     * Kept as text and parsed only when getProtocolTypeCode or getPrivacyStatementCode is called.
     */
    public static String protocolType = "";
    public static String privacyStatement = "";
    public static String appKey = "";

    public static String appSecret = "";

    public static String clientId = "";

    public static String channelCode = "";

    public static String brandCode = "";

    public static String region = "";

    public static String agreementVersion = "";

    public static String userAgreementUrl = "";

    public static String privacyPolicyUrl = "";

    public static String sdkVersion = "";

    public static String sourceId = "";

    public static String pushToken = "";

    public static String oaidValue = "";

    public static String advertisingId = "";

    public static String marketId = "";

    /**
     * Parses privacyStatement as a decimal int. For example, "2" gives 2. The starting "", a null,
     * or "abc" all throw NumberFormatException, which is caught here: the method logs a warning
     * and returns 0.
     */
    public static int getPrivacyStatementCode() {
        int statementCode;
        try {
            statementCode = Integer.parseInt(privacyStatement);
        } catch (NumberFormatException e) {
            statementCode = 0;
            LogMaker.Companion.warn("AppIdsConstants", "getPrivacyStatement error");
        }
        return statementCode;
    }

    /**
     * Same parsing as getPrivacyStatementCode, but on protocolType. For example, "1" gives 1, and
     * "" gives 0 with a warning.
     */
    public static int getProtocolTypeCode() {
        int protocolCode;
        try {
            protocolCode = Integer.parseInt(protocolType);
        } catch (NumberFormatException e) {
            protocolCode = 0;
            LogMaker.Companion.warn("AppIdsConstants", "getProtocolType error");
        }
        return protocolCode;
    }

    /**
     * getMarketId.
     *
     * @return marketId
     */
    public static String getMarketId() {
        // Like the other plain getters below, this returns the last value set, or "" if nothing
        // was set.
        return marketId;
    }

    /**
     * getSourceId.
     *
     * @return sourceId
     */
    public static String getSourceId() {
        return sourceId;
    }

    /**
     * getSdkVersion.
     *
     * @return sdkVersion
     */
    public static String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * getAppKey.
     *
     * @return appKey
     */
    public static String getAppKey() {
        return appKey;
    }

    /**
     * getAppSecret.
     *
     * @return appSecret
     */
    public static String getAppSecret() {
        return appSecret;
    }

    /**
     * getAdvertisingId.
     * @return string
     */
    public static String getAdvertisingId() {
        return advertisingId;
    }

    /**
     * getPushToken.
     * @return string
     */
    public static String getPushToken() {
        return pushToken;
    }

    public static String getAgreementVersion() {
        return agreementVersion;
    }

    /**
     * getOaidValue.
     *
     * @return oaidValue
     */
    public static String getOaidValue() {
        return oaidValue;
    }

    public static String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public static String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public static String getBrandCode() {
        return brandCode;
    }

    public static String getRegion() {
        return region;
    }

    public static String getClientId() {
        return clientId;
    }

    public static String getChannelCode() {
        return channelCode;
    }

    /**
     * Setters replace the stored value as given, including null or "", and keep no earlier value.
     */
    public static void setAgreementVersion(String agreementVersion) {
        AppIdsConstants.agreementVersion = agreementVersion;
    }

    /**
     * setOaidValue.
     *
     * @param oaidValue oaidValue
     */
    public static void setOaidValue(String oaidValue) {
        AppIdsConstants.oaidValue = oaidValue;
    }

    public static void setUserAgreementUrl(String userAgreementUrl) {
        AppIdsConstants.userAgreementUrl = userAgreementUrl;
    }

    public static void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        AppIdsConstants.privacyPolicyUrl = privacyPolicyUrl;
    }

    public static void setBrandCode(String brandCode) {
        AppIdsConstants.brandCode = brandCode;
    }

    public static void setRegion(String region) {
        AppIdsConstants.region = region;
    }

    public static void setClientId(String clientId) {
        AppIdsConstants.clientId = clientId;
    }

    public static void setChannelCode(String channelCode) {
        AppIdsConstants.channelCode = channelCode;
    }

    /**
     * setMarketId.
     * @param marketId marketId
     */
    public static void setMarketId(String marketId) {
        AppIdsConstants.marketId = marketId;
    }

    /**
     * setSourceId.
     * @param sourceId sourceId
     */
    public static void setSourceId(String sourceId) {
        AppIdsConstants.sourceId = sourceId;
    }

    /**
     * setSdkVersion.
     * @param sdkVersion sdkVersion
     */
    public static void setSdkVersion(String sdkVersion) {
        AppIdsConstants.sdkVersion = sdkVersion;
    }

    /**
     * setAppkey.
     * @param appKey appKey
     */
    public static void setAppKey(String appKey) {
        AppIdsConstants.appKey = appKey;
    }

    /**
     * setAppSecret.
     *
     * @param appSecret appSecret
     */
    public static void setAppSecret(String appSecret) {
        AppIdsConstants.appSecret = appSecret;
    }

    /**
     * setAdvertisingId.
     *
     * @param advertisingId advertisingId
     */
    public static void setAdvertisingId(String advertisingId) {
        AppIdsConstants.advertisingId = advertisingId;
    }

    /**
     * setPushToken.
     *
     * @param pushToken pushToken
     */
    public static void setPushToken(String pushToken) {
        AppIdsConstants.pushToken = pushToken;
    }

    /**
     * setPrivacyStatement.
     *
     * @param privacyStatement privacyStatement
     */
    public static void setPrivacyStatement(String privacyStatement) {
        // BaseConstants.privacyStatementCode copies the parsed value only once, when BaseConstants
        // initializes. This must run before then for that constant to see it. Later calls only
        // change what getPrivacyStatementCode returns.
        AppIdsConstants.privacyStatement = privacyStatement;
    }

    /**
     * setProtocolType.
     *
     * @param protocolType protocolType
     */
    public static void setProtocolType(String protocolType) {
        // BaseConstants.protocolTypeCode is fixed when BaseConstants first initializes, so setting
        // this afterwards does not update that constant.
        AppIdsConstants.protocolType = protocolType;
    }
}
