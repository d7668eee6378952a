/*
 * Maps a JSON object of configuration entries onto typed fields. Each field carries a Gson
 * @SerializedName that gives the exact JSON key, and each value is a WhiteListData key/value pair.
 * When Gson reads a response, a key missing from the JSON leaves its field null, so readers must
 * null-check before reaching systemConfigValue. JSON keys not listed here are skipped.
 */
package com.jallevio.client.framework.data.whitelist;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 系统配置项数据
 *
 */
public class WhiteListInfoData implements Serializable {
    /**
     * The fixed serialVersionUID keeps earlier serialized forms readable after fields are added,
     * since fields absent from an old stream come back as null.
     */
    private static final long serialVersionUID = 1357737025934056041L;

    /**
     * APP_WHITE_LIST
     */
    @SerializedName("APP_WHITE_LIST")
    public WhiteListData appWhiteList;

    /**
     * APP_LOGIN_WHITE_LIST
     */
    @SerializedName("APP_LOGIN_WHITE_LIST")
    public WhiteListData appLoginWhiteList;

    /**
     * APP_RETURN_HOME_LIST
     */
    @SerializedName("APP_RETURN_HOME_LIST")
    public WhiteListData appReturnHomeList;

    /**
     * APP_RETURN_MINE_LIST
     */
    @SerializedName("APP_RETURN_MINE_LIST")
    public WhiteListData appReturnMineList;

    /**
     * APP_ROLLBACK_BLACK_LIST
     */
    @SerializedName("APP_ROLLBACK_BLACK_LIST")
    public WhiteListData appRollbackBlackList;

    /**
     * LOGIN_NEEDAT_URL
     */
    @SerializedName("LOGIN_NEEDAT_URL")
    public WhiteListData loginNeedAtUrl;

    /**
     * JALLEVIO_PROMPT_MESSAGE_TIMESTAMP
     */
    @SerializedName("JALLEVIO_PROMPT_MESSAGE_TIMESTAMP")
    public WhiteListData jallevioPromptMessageStamp;

    /**
     * JALLEVIO_PROMPT_MESSAGE_CONFIG
     */
    @SerializedName("JALLEVIO_PROMPT_MESSAGE_CONFIG")
    public WhiteListData jallevioPromptMessageConfig;

    /**
     * APP_LINK_MAP
     */
    @SerializedName("APP_LINK_MAP")
    public WhiteListData appLinkMap;

    /**
     * APP_LIVE_ACCOUNT_KEY
     */
    @SerializedName("APP_LIVE_ACCOUNT_KEY")
    public WhiteListData muduAccountKey;

    /**
     * page_report_hmi_log_max
     */
    @SerializedName("page_report_hmi_log_max")
    public WhiteListData pageReportHmiLogMax;

    @SerializedName("page_report_hmi_log_rttmill")
    public WhiteListData pageReportHmiLogRttmill;

    /**
     * COMMENT_FEATURE_SHOW_POINTS
     */
    @SerializedName("COMMENT_FEATURE_SHOW_POINTS")
    public WhiteListData commentFeatureShowPoints;

    /**
     * smartHomeIndexUrl
     */
    @SerializedName("SMART_HOME_INDEX_URL")
    public WhiteListData smartHomeIndexUrl;

    /**
     * Renaming this field is harmless, but any change to the annotation string, even a spelling
     * change, detaches it from the JSON key it reads.
     */
    @SerializedName("BUY_SERVICES_ACCIDEND_INDEX_URL")
    public WhiteListData buyServicesAccidendIndexUrl;

    /**
     * AR设备黑名单
     */
    @SerializedName("AR_DEVICE_BLACK_LIST")
    public WhiteListData arDeviceBlackList;

    /**
     * 隐私政策自定义域名配置
     */
    @SerializedName("APK_PRIVACY_SELF_DOMAIN")
    public WhiteListData apkPrivacySelfDomain;

    /**
     * apkRnBundleSwitch
     */
    @SerializedName("APK_RN_BUNDLE_SWITCH")
    public WhiteListData apkRnBundleSwitch;

    /**
     * 用户需要登录的判断域名
     */
    @SerializedName("appNeedLoginThirdDomainNew")
    public WhiteListData appNeedLoginThirdDomainNew;

    /**
     * APP日志级别模式
     */
    @SerializedName("APK_LOG_MODE")
    public WhiteListData apkLogMode;

    /**
     * APP AB缓存上限
     */
    @SerializedName("APP_AB_CACHE_LIMIT")
    public WhiteListData appAbCacheLimit;

    /**
     * 商城域名
     */
    @SerializedName("MALL_DOMAIN")
    public WhiteListData mallDomain;

    /**
     * APK更新提醒间隔的小时数
     */
    @SerializedName("ApkUpgradeTipsIntervalHours")
    public WhiteListData apkUpgradeTipsIntervalHours;

    /**
     * APP暗黑模式配置
     */
    @SerializedName("DARK_MODE_CONF")
    public WhiteListData darkModeConfig;

    /**
     * 上报策略（存为 REPORT_STRATEGY，ReportTimeConfigManager 读取）
     */
    @SerializedName("REPORT_STRATEGY")
    public WhiteListData reportStrategy;

    @SerializedName("LIVE_WBS_URL")
    public WhiteListData liveWbsUrl;

    /**
     * 活动数量
     */
    @SerializedName("ACTIVITY_NUM")
    public WhiteListData activityNum;

    /**
     * Gson matches names case-sensitively, so app_rn_extra_info and APP_RN_EXTRA_INFO would count
     * as two different keys.
     */
    @SerializedName("app_rn_extra_info")
    public WhiteListData appRnExtraInfo;

    /**
     * Java code uses the field name while the JSON uses the key, so a text search for one will not
     * find the other.
     */
    @SerializedName("RN_PRD_DETAIL_FEATURE_PUSH_COUPON")
    public WhiteListData rnProductDetailFeaturePushCoupon;

    @SerializedName("RnProduct_newStyle_dislayPrds")
    public WhiteListData rnProductNewStyleDislayPrds;

    @SerializedName("RnProduct_newStyle_openAllFlag")
    public WhiteListData rnProductNewStyleOpenAllFlag;

    @SerializedName("RnProduct_protectPrice")
    public WhiteListData rnProductProtectPrice;

    /**
     * Rn_ImmersiveSwiperImage_AutoSetColor
     */
    @SerializedName("Rn_ImmersiveSwiperImage_AutoSetColor")
    public WhiteListData rnCalcImgColor;

    /**
     * Dots are legal in JSON names, and Gson treats this whole string as one flat key, not as a
     * path into nested objects.
     */
    @SerializedName("car.orderlist.independent")
    public WhiteListData rnCarOrderListIndependent;

    @SerializedName("product_querySbomDetail_switch")
    public WhiteListData productQuerySbomSwitch;
	
	/**
	 * The field name does not follow evaluate_switch_to_rn word for word, so search for the key
	 * when tracing where the value comes from.
	 */
	@SerializedName("evaluate_switch_to_rn")
    public WhiteListData rnEvaluateListSwitch;

    /**
     * USER_FTL_TO_RN
     */
    @SerializedName("USER_FTL_TO_RN")
    public WhiteListData rnUserFtlToRn;

    @SerializedName("feature_product_pagetype_switch")
    public WhiteListData featureProductPageTypeSwitch;

    /**
     * est.price.support.modes
     */
    @SerializedName("est.price.support.modes")
    public WhiteListData rnProductPriceModes;

    /**
     * rn_product_component_300_size_enable
     */
    @SerializedName("rn_product_component_300_size_enable")
    public WhiteListData rnProductComponent300SizeEnable;

    /**
     * Matching is case-sensitive, so the mixed camelCase segments of this key must be copied
     * exactly.
     */
    @SerializedName("apk_toCardRnPrdDetail_prdList")
    public WhiteListData apkToCardRnPrdDetailPrdList;

    /**
     * is_open_rn_coupon_use
     */
    @SerializedName("is_open_rn_coupon_use")
    public WhiteListData isOpenRnCouponUse;

    /**
     * APP_DEEPLINK_WHITE_URL
     */
    @SerializedName("APP_DEEPLINK_WHITE_URL")
    public WhiteListData jumpDeeplinkWhiteUrl;

    /**
     * The value arrives as a WhiteListData whose systemConfigValue is a plain String, so any
     * structure inside it has to be parsed by the reader.
     */
    @SerializedName("prdDetail_shareLinkToMp_buttonList")
    public WhiteListData prdDetailShareLinkToMpButtonList;

    /**
     * The field name is shorter than the key, and only the annotation ties the two together.
     */
    @SerializedName("rn_ai_word_speed")
    public WhiteListData aiWordSpeed;
}
