/*
 * Fetches a batch of remote system configuration values and applies them to process-wide URL
 * filter sets, encrypted preferences and static settings, then reports a WhiteListEntity to the
 * caller. beforeRequest asks for defaultConfigKeys plus each @SerializedName key on
 * WhiteListInfoData's public fields. onSuccess moves the work to JallevioThreadPool, so the
 * callback runs on a pool thread. A valid response flows through handleResponseData, then the
 * chain of apply methods, then deliverWhiteListEntity. The list fields carry parsed values into
 * the entity, which is saved to the database and reread as a two-hour cache when a response is
 * invalid or cannot be parsed.
 */
package com.huawei.jallevio.data.requests.whitelist;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.JallevioDataManager;
import com.huawei.jallevio.data.requests.SingleSystemConfigRequest;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.constant.AppIdsConstants;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.data.whitelist.WhiteListData;
import com.jallevio.client.framework.data.whitelist.WhiteListEntity;
import com.jallevio.client.framework.data.whitelist.WhiteListInfo;
import com.jallevio.client.framework.data.whitelist.WhiteListInfoData;
import com.jallevio.client.framework.data.whitelist.WhiteListItem;
import com.jallevio.client.framework.manager.CompressRequestManager;
import com.jallevio.client.framework.manager.WhiteListManager;
import com.jallevio.client.framework.parses.AbstractParse;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.SkinManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.StringUtils;
import com.jallevio.client.framework.utils2.UrlFilterUtil;
import com.jallevio.client.monitor.HmiLogControl;
import com.jallevio.client.monitor.manager.ReportTimeConfigManager;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WhiteListRequest extends BaseRequest {
    /**
     * Keys requested on every call; buildConfigKeys copies them first, so an annotation value that
     * repeats one of them is not added twice. The array is public and mutable, so changing it
     * changes the next request's key list.
     */
    public String[] defaultConfigKeys = new String[]{
        "APP_RETURN_HOME_LIST",
        "APP_RETURN_MINE_LIST",
        "APP_WHITE_LIST",
        "APP_ROLLBACK_BLACK_LIST",
        "APP_LOGIN_WHITE_LIST",
        "BUY_SERVICES_ACCIDEND_INDEX_URL",
        "ACTIVITY_NUM",
        "apk_toCardRnPrdDetail_prdList",
        "APP_AB_CACHE_LIMIT",
        "APP_LINK_MAP",
        "AR_DEVICE_BLACK_LIST",
        "rn_product_component_300_size_enable",
        "page_report_hmi_log_max",
        "page_report_hmi_log_rttmill",
        "APK_PRIVACY_SELF_DOMAIN",
        "is_open_rn_coupon_use",
        "feature_product_pagetype_switch"
    };

    /**
     * 请求id
     */
    public int requestFlag;

    /**
     * Set by applyListConfigs from a pipe-separated value, for example "a|b" gives [a, b]; a
     * response with no value for the key leaves the previous list in place.
     */
    public List<String> loginWhiteList;

    public List<String> rollbackBlackList;

    public List<String> whiteList;

    public List<String> titleList;

    public List<String> mineTitleList;

    /**
     * Default of 2; applyActivityNum resets it to 2 when the config entry is missing or not an
     * integer, and the value ends up in Constants.setRetryCount through the delivered entity.
     */
    public int rnActivityNum = 2;

    /**
     * 缓存透传字段额外信息的数据。
     */
    public final void cacheTransparentExtraInfo(WhiteListData data) {
        // The config value is read as a JSON array of further config keys, which are fetched with
        // a second request whose result does not affect this request's callback. The method
        // returns early on null data, an empty value or an empty parsed list.
        if (data == null) {
            return;
        }
        String systemConfigValue = data.systemConfigValue;
        if (TextUtils.isEmpty(systemConfigValue)) {
            return;
        }
        List<String> keyList = StringUtils.parseJsonStringList(systemConfigValue);
        if (keyList.isEmpty()) {
            return;
        }
        SingleSystemConfigRequest request = new SingleSystemConfigRequest();
        request.setConfigKeys(keyList);
        JallevioDataManager.startRequest(request, new Callback<SystemConfig>() {
            @Override
            public void onSuccess(SystemConfig data) {
                if (data == null) {
                    LogMaker.Companion.error("WhiteListRequest", "SystemConfig res == null");
                    return;
                }
                if (data.isSuccess() && data.getSystemConfigInfos() != null && !data.getSystemConfigInfos().isEmpty()) {
                    // Each returned key maps to its config value, for example {"K":"v"}; the Gson
                    // string replaces whatever was stored under "transparentExtraInfo", but only
                    // when the reply succeeded and held at least one entry.
                    Map<String, String> extraInfoMap = new HashMap<>();
                    Set<String> keys = data.getSystemConfigInfos().keySet();
                    for (String key : keys) {
                        String value = data.getSystemConfigInfos().get(key).getSystemConfigValue();
                        extraInfoMap.put(key, value);
                    }
                    String values = new Gson().toJson(extraInfoMap);
                    SharedPerformanceManager.getDefaultInstance().putEncryptedString("transparentExtraInfo", values);
                } else {
                    LogMaker.Companion.error("WhiteListRequest", "SystemConfig res isEmpty");
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                LogMaker.Companion.error("WhiteListRequest", "SystemConfig onFail");
            }
        });
    }

    /**
     * requestFlag is copied into every entity this request delivers, so the caller can match a
     * reply to the request that produced it.
     */
    public WhiteListRequest(Context context, int requestFlag) {
        this.requestFlag = requestFlag;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        // systemConfigKeys travels as a JSON array in the query string; the response class is
        // String because handleResponseData parses the text itself.
        LinkedHashMap<String, String> map = Utils.getDefaultParams();
        map.put("systemConfigKeys", new Gson().toJson(buildConfigKeys()));
        request.setUrl(Utils.buildUrlWithParams(URLConstants.BASE_URL + "mcp/querySystemConfig", map)).setResponseClass(String.class)
            .addHeaders(JallevioDataUtils.getCookieHeader());
        return super.beforeRequest(request, callback);
    }

    @Override
    public void onSuccess(final HttpResponse response, final Callback callback) {
        LogMaker.Companion.info("WhiteListRequest", "onSuccess start-abc");
        // On the pool thread, checkRes from the base class decides whether the response is usable.
        // When it is not, the cached entity is reapplied to the filter sets before onFail(0, "")
        // is sent and a failure span is recorded.
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                LogMaker.Companion.info("WhiteListRequest", "run");
                if (checkRes(response, callback)) {
                    handleResponseData(response, callback);
                    generateSpanSuccess();
                } else {
                    applyCachedEntity();
                    callback.onFail(0, "");
                    generateSpanFail(0);
                }
            }
        });
    }

    /**
     * Returns null when there is no dbManager, no row, empty content, an expired row, or a parse
     * or database error. For example, a row saved at time T is still accepted at T + 7,199,999 ms
     * and rejected from T + 7,200,000 ms.
     */
    public final WhiteListEntity loadCachedEntity() {
        if (dbManager == null) {
            return null;
        }
        try {
            WhiteListItem whiteListItem = dbManager.getWhiteListData();
            String loadData = null;
            // cached data expires after two hours
            if (whiteListItem != null && !TextUtils.isEmpty(whiteListItem.getContent()) && System.currentTimeMillis() - whiteListItem.getUpdateTime() < 7200000L) {
                loadData = whiteListItem.getContent();
            }
            if (loadData != null) {
                return gson.fromJson(loadData, WhiteListEntity.class);
            }
        } catch (JsonSyntaxException e) {
            LogMaker.Companion.error("WhiteListRequest", "JSONException: e = ");
        } catch (Exception e) {
            LogMaker.Companion.error("WhiteListRequest", "dbManager Exception: e = ");
        }
        return null;
    }

    public final void applyCachedEntity() {
        WhiteListEntity data = loadCachedEntity();
        if (data != null) {
            applyEntityToFilters(data);
        }
    }

    /**
     * A parse failure leaves vosResBean null, which deliverWhiteListEntity treats as a failed
     * response and answers from the cache. When the bean parses but has no systemConfigInfos,
     * nothing is applied and the entity is built from the list fields left by earlier responses.
     */
    public final void handleResponseData(final HttpResponse response, final Callback callback) {
        String resData = response.getText();
        WhiteListInfo vosResBean = null;
        try {
            Object object = parseJson(resData, WhiteListInfo.class);
            if (object instanceof WhiteListInfo) {
                vosResBean = (WhiteListInfo) object;
            }
        } catch (NullPointerException | JsonSyntaxException e) {
            LogMaker.Companion.error("WhiteListRequest", "onSuccess Exception:");
        }
        if (vosResBean != null) {
            WhiteListInfoData systemConfigInfos = vosResBean.systemConfigInfos;
            if (systemConfigInfos != null) {
                cacheTransparentExtraInfo(systemConfigInfos.appRnExtraInfo);
                applyListConfigs(vosResBean);
            }
        }

        deliverWhiteListEntity(vosResBean, callback);
    }

    /**
     * Always answers through onSuccess, never onFail: success is true for a cached entity and
     * false for an empty one. When resolvedFailure is false, the cached lists are delivered
     * without being pushed into the filter sets.
     */
    public final void deliverCachedOrEmpty(Callback callback, boolean resolvedFailure) {
        WhiteListEntity data = loadCachedEntity();
        if (data != null) {
            if (resolvedFailure) {
                applyEntityToFilters(data);
            }
            data.setRequestFlag(requestFlag);
            data.setSuccess(true);
            callback.onSuccess(data);
        } else {
            data = new WhiteListEntity();
            data.setRequestFlag(requestFlag);
            data.setSuccess(false);
            callback.onSuccess(data);
        }
    }

    /**
     * The save time written here starts the two-hour window checked by loadCachedEntity; without a
     * dbManager nothing is stored.
     */
    public final void saveEntityToDb(WhiteListEntity entity) {
        if (dbManager == null) {
            return;
        }
        WhiteListItem whiteListItem = new WhiteListItem();
        whiteListItem.setContent(gson.toJson(entity));
        whiteListItem.setUpdateTime(System.currentTimeMillis());
        dbManager.saveWhiteListData(whiteListItem);
    }

    /**
     * Parses the JSON text into the given class; returns null on a syntax error.
     */
    public <T> T parseJson(String resData, Class<T> cls) {
        // Exceptions other than a syntax error reach the caller; handleResponseData also catches
        // NullPointerException.
        T t = null;
        try {
            if (cls instanceof Type) {
                Gson gson = new Gson();
                t = gson.fromJson(resData, (Type) cls);
            }
        } catch (JsonSyntaxException e) {
            LogMaker.Companion.error("WhiteListRequest", "JsonSyntaxException = ");
        }
        return t;
    }

    public final ArrayList<String> buildConfigKeys() {
        Field[] fields = WhiteListInfoData.class.getFields();
        ArrayList<String> configKeys = new ArrayList<>(Arrays.asList(defaultConfigKeys));
        for (Field field : fields) {
            SerializedName annotation = field.getAnnotation(SerializedName.class);
            if (shouldAddConfigKey(configKeys, field, annotation)) {
                configKeys.add(annotation.value());
            }
        }
        return configKeys;
    }

    /**
     * Head of a fixed chain: applyListConfigs, then applyMineAndPrdConfigs, then applyUrlConfigs,
     * which runs the switch, upgrade-tip, AR blacklist and activity-count steps. Every step reads
     * systemConfigInfos without a null check, so the caller must ensure it is present.
     */
    public final void applyListConfigs(WhiteListInfo response) {
        WhiteListInfoData systemConfigInfos = response.systemConfigInfos;
        WhiteListData loginWhiteListData = systemConfigInfos.appLoginWhiteList;
        WhiteListData rollbackBlackListData = systemConfigInfos.appRollbackBlackList;
        WhiteListData whiteListData = systemConfigInfos.appWhiteList;
        WhiteListData returnHomeListData = systemConfigInfos.appReturnHomeList;
        if (hasConfigValue(loginWhiteListData)) {
            // split takes a regex, so the pipe is escaped. Trailing empty parts are dropped, for
            // example "a|b|" gives [a, b], while "a||b" keeps the empty middle entry.
            loginWhiteList = Arrays.asList(loginWhiteListData.systemConfigValue.split("\\|"));
        }
        if (hasConfigValue(rollbackBlackListData)) {
            rollbackBlackList = Arrays.asList(rollbackBlackListData.systemConfigValue.split("\\|"));
        }
        if (hasConfigValue(whiteListData)) {
            whiteList = Arrays.asList(whiteListData.systemConfigValue.split("\\|"));
        }
        if (hasConfigValue(returnHomeListData)) {
            titleList = Arrays.asList(returnHomeListData.systemConfigValue.split("\\|"));
        }
        applyMineAndPrdConfigs(response);
    }

    public final void applyMineAndPrdConfigs(WhiteListInfo response) {
        WhiteListInfoData systemConfigInfos = response.systemConfigInfos;
        WhiteListData mineListData = systemConfigInfos.appReturnMineList;
        WhiteListData rnPrdDetailListData = systemConfigInfos.apkToCardRnPrdDetailPrdList;
        WhiteListData logModeData = systemConfigInfos.apkLogMode;

        if (hasConfigValue(mineListData)) {
            mineTitleList = Arrays.asList(mineListData.systemConfigValue.split("\\|"));
        }

        if (hasConfigValue(rnPrdDetailListData)) {
            // Stored through the application-level preferences instance rather than spManager,
            // with the raw pipe-separated string kept unsplit.
            SharedPerformanceManager.getInstance(BaseApplication.getApplication()).putEncryptedString(
                "apk_toCardRnPrdDetail_prdList", rnPrdDetailListData.systemConfigValue);
        }

        if (hasConfigValue(logModeData)) {
            SharedPerformanceManager.getInstance(BaseApplication.getApplication()).putEncryptedString(
                "APK_LOG_MODE", logModeData.systemConfigValue);
        }
        applyUrlConfigs(response);
    }

    public final void applyUrlConfigs(WhiteListInfo response) {
        WhiteListInfoData systemConfigInfos = response.systemConfigInfos;
        WhiteListData buyServicesData = systemConfigInfos.buyServicesAccidendIndexUrl;
        WhiteListData smartHomeIndexUrlData = systemConfigInfos.smartHomeIndexUrl;
        WhiteListData activityNumData = systemConfigInfos.activityNum;
        WhiteListData abCacheLimitData = systemConfigInfos.appAbCacheLimit;
        WhiteListData appLinkMapData = systemConfigInfos.appLinkMap;
        WhiteListData arBlackListData = systemConfigInfos.arDeviceBlackList;
        // These four keys are only overwritten when a value is present; an absent value leaves the
        // earlier static field or stored preference unchanged.
        if (hasConfigValue(buyServicesData)) {
            EnvConstants.buyServicesAccidentIndexUrl = buyServicesData.systemConfigValue;
        }
        if (hasConfigValue(smartHomeIndexUrlData)) {
            AppIdsConstants.setOaidValue(smartHomeIndexUrlData.systemConfigValue);
        }
        if (hasConfigValue(abCacheLimitData)) {
            spManager.putEncryptedString("abCacheLimitTime", abCacheLimitData.systemConfigValue);
        }
        if (hasConfigValue(appLinkMapData)) {
            spManager.putEncryptedString("APP_LINK_MAP", appLinkMapData.systemConfigValue);
        }
        // applyActivityNum runs last in the chain, so rnActivityNum is settled before
        // deliverWhiteListEntity copies it into the entity.
        applySwitchConfigs(response);
        applyApkUpgradeTips(response);
        applyArDeviceBlackList(arBlackListData);
        applyActivityNum(activityNumData);
    }

    public final void applySwitchConfigs(WhiteListInfo response) {
        WhiteListData rnProductComponent300Size = response.systemConfigInfos.rnProductComponent300SizeEnable;
        if (hasConfigValue(rnProductComponent300Size)) {
            spManager.putEncryptedString("rn_product_component_300_size_enable", rnProductComponent300Size.systemConfigValue);
        }

        WhiteListData loginThirdDomain = response.systemConfigInfos.appNeedLoginThirdDomainNew;
        if (hasConfigValue(loginThirdDomain)) {
            spManager.putEncryptedString("appNeedLoginThirdDomainNew", loginThirdDomain.systemConfigValue);
        }

        WhiteListData pageReportMax = response.systemConfigInfos.pageReportHmiLogMax;
        if (hasConfigValue(pageReportMax)) {
            // The number is parsed through AbstractParse rather than Integer.parseInt, so a
            // malformed value does not throw here.
            HmiLogControl.setPageReportMax(AbstractParse.parseInt(pageReportMax.systemConfigValue));
        }

        WhiteListData pageReportRttMill = response.systemConfigInfos.pageReportHmiLogRttmill;
        if (hasConfigValue(pageReportRttMill)) {
            HmiLogControl.setPageReportRttMill(AbstractParse.parseInt(pageReportRttMill.systemConfigValue));
        }

        WhiteListData privacyData = response.systemConfigInfos.apkPrivacySelfDomain;
        if (hasConfigValue(privacyData)) {
            spManager.putEncryptedString("APK_PRIVACY_SELF_DOMAIN", privacyData.systemConfigValue);
        }

        applyPromptMessage(response.systemConfigInfos);
        applyReportStrategy(response.systemConfigInfos.reportStrategy);
        applyDarkMode(response.systemConfigInfos.darkModeConfig);
        // saveData must come before the two splitPipeValuesInto calls, because they read their
        // values back from WhiteListManager by key.
        WhiteListManager.getInstance().saveData(response.systemConfigInfos);
        splitPipeValuesInto("APP_DEEPLINK_WHITE_URL", UrlFilterUtil.whiteListUrls);
        splitPipeValuesInto("LOGIN_NEEDAT_URL", com.huawei.jallevio.data.utils.UrlFilterUtil.LOGIN_NEED_AT_URL);
        // These two managers are initialized after the new config has been saved, once for each
        // response that reaches this method.
        CompressRequestManager.getInstance().init();
        ReportTimeConfigManager.getInstance().init();
    }

    public final void applyApkUpgradeTips(WhiteListInfo response) {
        WhiteListData apkUpgradeTipsData = response.systemConfigInfos.apkUpgradeTipsIntervalHours;
        // Unlike the list keys, an absent value removes the stored setting, so the previous
        // interval does not carry over.
        if (hasConfigValue(apkUpgradeTipsData)) {
            spManager.putEncryptedString("ApkUpgradeTipsIntervalHours", apkUpgradeTipsData.systemConfigValue);
        } else {
            spManager.removeKey("ApkUpgradeTipsIntervalHours");
        }
    }

    /**
     * Only adds entries and never removes them, so the target set keeps tokens from earlier calls.
     * Empty tokens are skipped, for example "a||b" adds a and b, and an empty stored value leaves
     * the set unchanged.
     */
    public final void splitPipeValuesInto(String key, Set<String> targetSet) {
        String value = WhiteListManager.getInstance().getDataByKey(key);
        if (TextUtils.isEmpty(value)) {
            return;
        }
        final String splitSign = "\\|";
        String[] valuesArray = value.split(splitSign);
        int valuesLen = valuesArray.length;
        for (int i = 0; i < valuesLen; i++) {
            if (!TextUtils.isEmpty(valuesArray[i])) {
                targetSet.add(valuesArray[i]);
            }
        }
    }

    /**
     * False for null data and for a null or empty value; every apply step uses this as its
     * "present" test.
     */
    public final boolean hasConfigValue(WhiteListData data) {
        return data != null && !TextUtils.isEmpty(data.systemConfigValue);
    }

    public final void applyArDeviceBlackList(WhiteListData arBlackListData) {
        // An absent value removes the stored blacklist instead of keeping the old one.
        if (hasConfigValue(arBlackListData)) {
            spManager.putEncryptedString("AR_DEVICE_BLACK_LIST", arBlackListData.systemConfigValue);
        } else {
            spManager.removeKey("AR_DEVICE_BLACK_LIST");
        }
    }

    public final void applyDarkMode(WhiteListData darkModeData) {
        // An absent value clears the stored dark-mode setting.
        if (hasConfigValue(darkModeData)) {
            spManager.putEncryptedString("DARK_MODE_CONF", darkModeData.systemConfigValue);
        } else {
            spManager.remove("DARK_MODE_CONF");
        }
    }

    public final void applyReportStrategy(WhiteListData reportData) {
        // An absent value clears the stored report strategy.
        if (hasConfigValue(reportData)) {
            spManager.putEncryptedString("REPORT_STRATEGY", reportData.systemConfigValue);
        } else {
            spManager.remove("REPORT_STRATEGY");
        }
    }

    public final void applyActivityNum(WhiteListData activityNumData) {
        LogMaker.Companion.info("WhiteListRequest", "activityNum:" + activityNumData);
        // Traced cases: "5" gives 5; "x" gives 2 through the NumberFormatException branch; null
        // data gives 2; a non-null entry with an empty value leaves the current number unchanged.
        if (activityNumData != null) {
            String num = activityNumData.systemConfigValue;
            LogMaker.Companion.info("WhiteListRequest", "num:" + num);
            if (!TextUtils.isEmpty(num)) {
                try {
                    rnActivityNum = Integer.parseInt(num);
                } catch (NumberFormatException e) {
                    rnActivityNum = 2;
                    LogMaker.Companion.error("WhiteListRequest", "dealWithData3 NumberFormatException");
                }
            }
        } else {
            rnActivityNum = 2;
        }
    }

    public final void applyPromptMessage(WhiteListInfoData systemConfigInfos) {
        // A new skin value is set only when both the config and the stamp are present; otherwise
        // applySkin is called.
        if (hasConfigValue(systemConfigInfos.jallevioPromptMessageConfig) && hasConfigValue(systemConfigInfos.jallevioPromptMessageStamp)) {
            String msgConfig = systemConfigInfos.jallevioPromptMessageConfig.systemConfigValue;
            String msgStamp = systemConfigInfos.jallevioPromptMessageStamp.systemConfigValue;
            SkinManager.getInstance().setSkinValue(msgConfig, msgStamp);
        } else {
            SkinManager.getInstance().applySkin();
        }
    }

    /**
     * Synchronized on this request object, so concurrent applies from the same instance do not
     * interleave their set updates. SHOW_IN_APK_URL is cleared and refilled, but only when a
     * non-empty list is available; the other sets are only added to, so their entries accumulate
     * across calls.
     */
    public final synchronized void applyEntityToFilters(WhiteListEntity entity) {
        List<String> whiteListEntities = entity.getWhiteList() == null ? new ArrayList<String>() : entity.getWhiteList();
        List<String> loginWhiteListEntities = entity.getLoginwhiteList();
        List<String> titleListEntities = entity.getTitleList();
        List<String> mineTitleListEntities = entity.getMineTitleList();

        // When the entity carries no whitelist, the cached entity's whitelist is used instead, so
        // a reply without one does not leave SHOW_IN_APK_URL stale-free but empty.
        if (Utils.isListEmpty(whiteListEntities)) {
            WhiteListEntity dbLoad = loadCachedEntity();
            if (dbLoad != null && dbLoad.getWhiteList() != null) {
                whiteListEntities.addAll(dbLoad.getWhiteList());
            }
        }

        if (!Utils.isListEmpty(whiteListEntities)) {
            com.huawei.jallevio.data.utils.UrlFilterUtil.SHOW_IN_APK_URL.clear();
            for (String whiteListObject : whiteListEntities) {
                com.huawei.jallevio.data.utils.UrlFilterUtil.SHOW_IN_APK_URL.add(whiteListObject);
            }
        }
        if (!Utils.isListEmpty(loginWhiteListEntities)) {
            for (String object : loginWhiteListEntities) {
                com.huawei.jallevio.data.utils.UrlFilterUtil.LOGIN_WITH_UP_SDK.add(object);
            }
        }
        if (!Utils.isListEmpty(titleListEntities)) {
            for (String object : titleListEntities) {
                com.huawei.jallevio.data.utils.UrlFilterUtil.BACK_TO_HOME.add(object);
            }
        }
        if (!Utils.isListEmpty(mineTitleListEntities)) {
            for (String object : mineTitleListEntities) {
                LogMaker.Companion.info("WhiteListRequest", "object = ");
                com.huawei.jallevio.data.utils.UrlFilterUtil.BACK_TO_MINE.add(object);
            }
        }
        applyRollbackAndActivity(entity);
    }

    /**
     * Rollback entries are added without clearing BACK_BLACK_LIST. The retry count comes from the
     * entity's rnActivityNum, so a cached entity restores the count it was saved with.
     */
    public final void applyRollbackAndActivity(WhiteListEntity entity) {
        List<String> rollbackBlackListEntities = entity.getRollbackBlackList();
        int numberOfActivity = entity.getRnActivityNum();
        if (!Utils.isListEmpty(rollbackBlackListEntities)) {
            for (String object : rollbackBlackListEntities) {
                com.huawei.jallevio.data.utils.UrlFilterUtil.BACK_BLACK_LIST.add(object);
            }
        }
        LogMaker.Companion.info("WhiteListRequest", "setSplashAdSwitch splashAdSwitch:" + "");
        Constants.setRetryCount(numberOfActivity);
    }

    public final boolean shouldAddConfigKey(ArrayList<String> configKeys, Field field, SerializedName annotation) {
        // Returns false for a null list, a missing annotation, an empty annotation value, or a key
        // already in the list.
        if (configKeys == null) {
            return false;
        }
        return annotation != null && !BaseUtils.isEmpty(annotation.value()) && !configKeys.contains(annotation.value());
    }

    public final void deliverWhiteListEntity(WhiteListInfo vosResBean, Callback callback) {
        // The entity is built from the list fields as they stand after the apply chain, so keys
        // missing from this response keep earlier values.
        WhiteListEntity entity = new WhiteListEntity();
        entity.setLoginwhiteList(loginWhiteList);
        entity.setRollbackBlackListStr(rollbackBlackList);
        entity.setWhiteList(whiteList);
        entity.setTitleList(titleList);
        entity.setMineTitleList(mineTitleList);
        entity.setRnActivityNum(rnActivityNum);
        if (vosResBean != null) {
            // The server's success flag is set first and then replaced with true once the filters
            // apply.
            entity.setSuccess(vosResBean.success);
            // delivered marks whether onSuccess was reached. An exception before that falls back
            // to the cache without reapplying it; an exception from the callback or the save does
            // not cause a second delivery.
            boolean delivered = false;
            try {
                applyEntityToFilters(entity);
                entity.setRequestFlag(requestFlag);
                entity.setSuccess(true);
                delivered = true;
                callback.onSuccess(entity);
                saveEntityToDb(entity);
            } catch (Exception e) {
                if (!delivered) {
                    deliverCachedOrEmpty(callback, false);
                }
            }
        } else {
            // With no parsed response, the cached entity is applied to the filters and delivered,
            // or an empty entity with success false is sent.
            deliverCachedOrEmpty(callback, true);
        }
    }
}
