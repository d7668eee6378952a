/*
 * Loads a set of named system configuration values from the server, applies them to app-wide
 * state, and reports them through a WhiteListEntity. beforeRequest builds the query from initKeys;
 * onSuccess moves the work to JallevioThreadPool. There, parseResponse starts a chain of apply
 * methods: applyListConfigs, then applyMineAndLogConfigs, then applyUrlConfigs, which calls the
 * report, upgrade, AR and activity-number steps. These write the list fields, encrypted
 * preferences and UrlFilterUtil's maps. dispatchWhiteList then packs the lists into an entity,
 * calls the callback, and saves the entity to the database. That saved copy is the fallback for
 * later failed or empty responses; it is read back only while it is under two hours old.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.bean.SystemConfigInfo;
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
import com.jallevio.client.framework.utils.BaseUtils;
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

public class WhiteListRequest extends BaseRequest2 {
    private static final String TAG = "WhiteListRequest";

    // 查询哪些系统配置
    public String[] keys = {
        "APP_RETURN_HOME_LIST", "APP_RETURN_MINE_LIST", "APP_WHITE_LIST", "APP_ROLLBACK_BLACK_LIST",
        "APP_LOGIN_WHITE_LIST", "BUY_SERVICES_ACCIDEND_INDEX_URL", "ACTIVITY_NUM", "apk_toCardRnPrdDetail_prdList",
        "APP_AB_CACHE_LIMIT", "APP_LINK_MAP", "AR_DEVICE_BLACK_LIST", "rn_product_component_300_size_enable",
        "page_report_hmi_log_max", "page_report_hmi_log_rttmill", "APK_PRIVACY_SELF_DOMAIN", "is_open_rn_coupon_use",
        "feature_product_pagetype_switch"
    };

    /**
     * The list fields stay null, or keep their earlier values, unless the matching config value is
     * non-empty. dispatchWhiteList copies them as they stand.
     */
    public List<String> whiteList;
    public List<String> loginWhiteList;
    public List<String> rollbackBlackList;
    public List<String> titleList;
    public List<String> mineTitleList;
    /**
     * Changed only by applyActivityNum: a missing config or an unparsable number resets it to 2,
     * while an empty value leaves it unchanged.
     */
    public int rnActivityNum = 2; // RN活动个数 默认开2个
    /**
     * Copied into every entity passed to the callback, whether it comes from the response, from
     * the cache or is an empty one.
     */
    public int requestFlag;

    public WhiteListRequest(Context context, int requestFlag) {
        this.requestFlag = requestFlag;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback callback) {
        // The common parameters are extended with a systemConfigKeys entry: a JSON array of the
        // keys from initKeys, which the mcp/querySystemConfig URL carries as a query parameter.
        LinkedHashMap<String, String> hashMap = AppUtils2.getCommonParamMap();
        hashMap.put("systemConfigKeys", new Gson().toJson(initKeys()));
        request.setUrl(AppUtils2.buildUrlWithParams(URLConstants.rootUrl + "mcp/querySystemConfig", hashMap))
            .setResponseClass(String.class)
            .addHeaders(RequestHeaders.getCommonHeaders());
        return super.beforeRequest(request, callback);
    }

    /**
     * 重写网络请求回调的成功方法
     *
     * @param httpResponse httpResponse对象
     * @param callback     RequestCallback回调的成功方法
     */
    @Override
    public void onSuccess(final HttpResponse httpResponse, final RequestCallback callback) {
        LogManager.i(TAG, "onSuccess start-abc");
        // Parsing, the apply chain and the callback run on the pool thread, so the callback is not
        // invoked on the thread that delivered the response.
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                LogManager.i(TAG, "run");
                if (checkRes(httpResponse, callback)) {
                    parseResponse(httpResponse, callback);
                    generateSpanSuccess();
                } else {
                    // When checkRes fails, the cached lists (if any) are still applied to
                    // UrlFilterUtil before onFail is reported, so the filters keep their last
                    // saved state.
                    loadCachedWhiteList();
                    callback.onFail(0, "");
                    generateSpanFail(0);
                }
            }
        });
    }

    /**
     * Tolerates a bad body: a parse failure leaves whiteListInfo null, and dispatchWhiteList then
     * falls back to the cache.
     */
    public final void parseResponse(HttpResponse httpResponse, RequestCallback callback) {
        String jsonString = httpResponse.getResString();
        WhiteListInfo whiteListInfo = null;
        try {
            Object object = parseJson(jsonString, WhiteListInfo.class);
            if (object instanceof WhiteListInfo) {
                whiteListInfo = (WhiteListInfo) object;
            }
        } catch (NullPointerException
                | JsonSyntaxException ex) {
            LogManager.e(TAG, "onSuccess Exception:");
        }
        // The apply chain reads many fields of systemConfigInfos directly, so it runs only when
        // that object is present.
        if (whiteListInfo != null && whiteListInfo.systemConfigInfos != null) {
            syncRnExtraInfo(whiteListInfo.systemConfigInfos.appRnExtraInfo);
            applyListConfigs(whiteListInfo);
        }
        dispatchWhiteList(whiteListInfo, callback);
    }

    /**
     * 存储RN透传Map值
     *
     * @param data appRnExtraInfo请求结果
     */
    public final void syncRnExtraInfo(WhiteListData data) {
        // Returns without doing anything for a null value, an empty value or an empty key list.
        if (data == null) {
            return;
        }
        String configValueStr = data.systemConfigValue;
        if (TextUtils.isEmpty(configValueStr)) {
            return;
        }
        // The config value holds only a JSON list of further keys. Their values are fetched by a
        // second request and stored as a single JSON map.
        List<String> keyList = JsonUtils.parseStringList(configValueStr);
        if (keyList.isEmpty()) {
            return;
        }
        // 获取key后，再次请求获得value列表
        SingleSystemConfigRequest model = new SingleSystemConfigRequest();
        model.setKeys(keyList);
        // This request runs asynchronously and independently of the main result; its failure is
        // only logged and does not affect the callback.
        RequestSender.attachCallback(model, new RequestCallback<SystemConfig>() {
            @Override
            public void onSuccess(SystemConfig systemConfig) {
                if (systemConfig == null) {
                    LogManager.e(TAG, "SystemConfig res == null");
                    return;
                }
                if (systemConfig.isSuccess() && systemConfig.getSystemConfigInfos() != null
                        && !systemConfig.getSystemConfigInfos().isEmpty()) {
                    // Flattens each SystemConfigInfo to its value, giving a key-to-value map. For
                    // example, key A with value "1" is stored as {"A":"1"} under
                    // transparentExtraInfo.
                    Map<String, String> mapInfo = new HashMap<>();
                    Map<String, SystemConfigInfo> systemConfigInfoMap = systemConfig.getSystemConfigInfos();
                    for (Map.Entry<String, SystemConfigInfo> entry : systemConfigInfoMap.entrySet()) {
                        mapInfo.put(entry.getKey(), entry.getValue().getSystemConfigValue());
                    }
                    Gson gson = new Gson();
                    String mapInfoStr = gson.toJson(mapInfo);
                    SharedPerformanceManager.getDefaultInstance().putEncryptedString("transparentExtraInfo", mapInfoStr);
                } else {
                    LogManager.e(TAG, "SystemConfig res isEmpty");
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                LogManager.e(TAG, "SystemConfig onFail");
            }
        });
    }

    /**
     * The entity's lists come from the fields that the apply chain has already filled. For a null
     * response, notifyCached replaces the entity with the cached one.
     */
    public final void dispatchWhiteList(WhiteListInfo whiteListInfo, RequestCallback callback) {
        WhiteListEntity data = new WhiteListEntity();
        data.setLoginwhiteList(loginWhiteList);
        data.setRollbackBlackListStr(rollbackBlackList);
        data.setWhiteList(whiteList);
        data.setTitleList(titleList);
        data.setMineTitleList(mineTitleList);
        data.setRnActivityNum(rnActivityNum);
        if (whiteListInfo != null) {
            // The response's success flag is overwritten with true once applyEntity succeeds, so
            // the callback always receives success true on this path.
            data.setSuccess(whiteListInfo.success);
            try {
                applyEntity(data);
                data.setRequestFlag(requestFlag);
                data.setSuccess(true);
                callback.onSuccess(data);
                // The entity is saved only after the callback returns. An exception from the
                // callback therefore skips the save and leads to notifyCached.
                saveEntityToDb(data);
            } catch (Exception e) {
                // Passing false reports the cached entity without applying its lists to
                // UrlFilterUtil again.
                notifyCached(callback, false);
            }
        } else {
            notifyCached(callback, true);
        }
    }

    /**
     * Stores the whole entity as JSON along with the current time; readCachedEntity later uses
     * that time to decide whether the entry has expired.
     */
    public final void saveEntityToDb(WhiteListEntity data) {
        if (dbManager == null) {
            return;
        }
        WhiteListItem whiteListItem = new WhiteListItem();
        whiteListItem.setContent(gson.toJson(data));
        whiteListItem.setUpdateTime(System.currentTimeMillis());
        dbManager.saveWhiteListData(whiteListItem);
    }

    public final void loadCachedWhiteList() {
        WhiteListEntity whiteListCache = readCachedEntity();
        if (whiteListCache != null) {
            applyEntity(whiteListCache);
        }
    }

    /**
     * Always answers through onSuccess. With no valid cache, the callback gets an empty entity
     * whose success flag is false, so callers tell the two cases apart by that flag and not by
     * onFail.
     */
    public final void notifyCached(RequestCallback callback, boolean needApplyEntity) {
        WhiteListEntity whiteListCache = readCachedEntity();
        if (whiteListCache != null) {
            if (needApplyEntity) {
                applyEntity(whiteListCache);
            }
            whiteListCache.setRequestFlag(requestFlag);
            whiteListCache.setSuccess(true);
            callback.onSuccess(whiteListCache);
        } else {
            WhiteListEntity itemEmpty = new WhiteListEntity();
            itemEmpty.setRequestFlag(requestFlag);
            itemEmpty.setSuccess(false);
            callback.onSuccess(itemEmpty);
        }
    }

    /**
     * 根据key从WhiteListManager取出白名单值并解析成集合
     *
     * @param key   白名单请求的key
     * @param whiteList   解析后的集合
     */
    public final void loadSplitSet(String key, Set<String> whiteList) {
        // Reads from WhiteListManager, so it only sees values saved by an earlier saveData call.
        String data = WhiteListManager.getInstance().getDataByKey(key);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // Splits on a literal pipe and skips empty parts. For example, "a||b" adds a and b; Java's
        // split already drops trailing empties.
        String[] split = data.split("\\|");
        for (int i = 0; i < split.length; i++) {
            if (!TextUtils.isEmpty(split[i])) {
                whiteList.add(split[i]);
            }
        }
    }

    /**
     * Unlike some keys in applyReportConfigs, a missing or empty interval removes the stored value
     * rather than keeping the old one.
     */
    public final void applyUpgradeTips(WhiteListInfo whiteListInfo) {
        // APK检查升级首页提示间隔时间(单位/小时)
        WhiteListData appUpgradeTipsIntervalHours = whiteListInfo.systemConfigInfos.apkUpgradeTipsIntervalHours;
        if (isValidData(appUpgradeTipsIntervalHours)) {
            spManager.putEncryptedString("ApkUpgradeTipsIntervalHours",
                appUpgradeTipsIntervalHours.systemConfigValue);
        } else {
            // 删除本地SP保存的时间间隔
            spManager.removeKey("ApkUpgradeTipsIntervalHours");
        }
    }

    /**
     * Some keys (the 300-size switch, the login domain, the HMI limits and the privacy domain) are
     * written only when present, so an earlier stored value survives their absence. The report
     * strategy and dark mode are removed when absent.
     */
    public final void applyReportConfigs(WhiteListInfo whiteListInfo) {
        // 商品详情二级组件 300size优化开关
        final WhiteListData rnProductComponent300SizeEnable =
            whiteListInfo.systemConfigInfos.rnProductComponent300SizeEnable;
        if (isValidData(rnProductComponent300SizeEnable)) {
            spManager.putEncryptedString("rn_product_component_300_size_enable",
                rnProductComponent300SizeEnable.systemConfigValue);
        }

        WhiteListData appNeedLoginThirdDomainNew =
            whiteListInfo.systemConfigInfos.appNeedLoginThirdDomainNew;
        if (isValidData(appNeedLoginThirdDomainNew)) {
            spManager.putEncryptedString("appNeedLoginThirdDomainNew", appNeedLoginThirdDomainNew.systemConfigValue);
        }

        // 页面加载报告最大次数
        final WhiteListData pageReportHmiLogMax = whiteListInfo.systemConfigInfos.pageReportHmiLogMax;
        // NumberParser converts the text; what it returns for a non-numeric value depends on that
        // helper.
        if (isValidData(pageReportHmiLogMax)) {
            // 最大上报次数
            HmiLogControl.setMaxReportTimes(NumberParser.parseInt(pageReportHmiLogMax.systemConfigValue));
        }
        // 页面加载报告上报rtt阈值
        final WhiteListData pageReportHmiLogRttmill = whiteListInfo.systemConfigInfos.pageReportHmiLogRttmill;
        if (isValidData(pageReportHmiLogRttmill)) {
            HmiLogControl.setRttThreshold(NumberParser.parseInt(pageReportHmiLogRttmill.systemConfigValue));
        }

        // 客户端隐私管理自有域名白名单
        WhiteListData apkPrivacySelfDomain = whiteListInfo.systemConfigInfos.apkPrivacySelfDomain;
        if (isValidData(apkPrivacySelfDomain)) {
            spManager.putEncryptedString("APK_PRIVACY_SELF_DOMAIN", apkPrivacySelfDomain.systemConfigValue);
        }
        applyPromptMessage(whiteListInfo.systemConfigInfos);

        applyReportStrategy(whiteListInfo.systemConfigInfos.reportStrategy);

        applyDarkMode(whiteListInfo.systemConfigInfos.darkModeConfig);

        // The full config set is saved before the two loadSplitSet calls, because those read their
        // pipe-separated values back through WhiteListManager.
        WhiteListManager.getInstance().saveData(whiteListInfo.systemConfigInfos);

        loadSplitSet("APP_DEEPLINK_WHITE_URL", UrlFilterUtil.whiteListUrls);

        loadSplitSet("LOGIN_NEEDAT_URL", UrlFilterUtil.configUrls);

        // The two manager init calls run after the new configuration has been saved.
        CompressRequestManager.getInstance().init();

        ReportTimeConfigManager.getInstance().init();
    }

    /**
     * Stores the URL, identifier and map values only when present, then continues the chain into
     * the report, upgrade-tips, AR and activity-number steps.
     */
    public final void applyUrlConfigs(WhiteListInfo whiteListInfo) {
        WhiteListData buyServicesAccidendIndexUrl = whiteListInfo.systemConfigInfos.buyServicesAccidendIndexUrl;
        final WhiteListData smartHomeIndexUrl = whiteListInfo.systemConfigInfos.smartHomeIndexUrl;
        // RN活动个数
        final WhiteListData activityNum = whiteListInfo.systemConfigInfos.activityNum;
        final WhiteListData appAbCacheLimit = whiteListInfo.systemConfigInfos.appAbCacheLimit;
        // APP跳转链接映射map
        final WhiteListData appLinkMap = whiteListInfo.systemConfigInfos.appLinkMap;
        // ar屏蔽列表 ——AR设备标识
        final WhiteListData arDeviceBlackList = whiteListInfo.systemConfigInfos.arDeviceBlackList;

        if (isValidData(buyServicesAccidendIndexUrl)) {
            EnvConstants.buyServicesAccidentIndexUrl = buyServicesAccidendIndexUrl.systemConfigValue;
        }

        if (isValidData(smartHomeIndexUrl)) {
            AppIdsConstants.setOaidValue(smartHomeIndexUrl.systemConfigValue);
        }

        if (isValidData(appAbCacheLimit)) {
            spManager.putEncryptedString("abCacheLimitTime", appAbCacheLimit.systemConfigValue);
        }

        if (isValidData(appLinkMap)) {
            spManager.putEncryptedString("APP_LINK_MAP", appLinkMap.systemConfigValue);
        }

        // The AR list and the activity count are applied after the report and upgrade steps.
        applyReportConfigs(whiteListInfo);

        applyUpgradeTips(whiteListInfo);

        // ar屏蔽列表 ——AR设备标识
        applyArDeviceBlackList(arDeviceBlackList);

        // RN活动个数
        applyActivityNum(activityNum);
    }

    /**
     * Middle step of the apply chain: it sets mineTitleList, stores two encrypted preferences,
     * then delegates to applyUrlConfigs.
     */
    public final void applyMineAndLogConfigs(WhiteListInfo whiteListInfo) {
        WhiteListData appReturnMineList = whiteListInfo.systemConfigInfos.appReturnMineList;
        WhiteListData apkToCardRnPrdDetailPrdList = whiteListInfo.systemConfigInfos.apkToCardRnPrdDetailPrdList;
        WhiteListData apkLogMode = whiteListInfo.systemConfigInfos.apkLogMode;
        if (isValidData(appReturnMineList)) {
            // Arrays.asList gives a fixed-size list backed by the split array.
            mineTitleList = Arrays.asList(appReturnMineList.systemConfigValue.split("\\|"));
        }
        if (isValidData(apkToCardRnPrdDetailPrdList)) {
            SharedPerformanceManager.getInstance(AppGlobals.getApplication()).putEncryptedString(
                "apk_toCardRnPrdDetail_prdList",
                apkToCardRnPrdDetailPrdList.systemConfigValue);
        }
        if (isValidData(apkLogMode)) {
            SharedPerformanceManager.getInstance(AppGlobals.getApplication()).putEncryptedString(
                    "APK_LOG_MODE",
                    apkLogMode.systemConfigValue);
        }
        applyUrlConfigs(whiteListInfo);
    }

    /**
     * First step of the apply chain. Each list field is replaced only when its config value is
     * non-empty; for example, "x|y" becomes [x, y].
     */
    public final void applyListConfigs(WhiteListInfo whiteListInfo) {
        WhiteListData appLoginWhiteList = whiteListInfo.systemConfigInfos.appLoginWhiteList;
        WhiteListData appRollbackBlackList = whiteListInfo.systemConfigInfos.appRollbackBlackList;
        //白名单
        WhiteListData appWhiteList = whiteListInfo.systemConfigInfos.appWhiteList;
        WhiteListData appReturnHomeList = whiteListInfo.systemConfigInfos.appReturnHomeList;

        if (isValidData(appLoginWhiteList)) {
            loginWhiteList = Arrays.asList(appLoginWhiteList.systemConfigValue.split("\\|"));
        }
        if (isValidData(appRollbackBlackList)) {
            rollbackBlackList = Arrays.asList(appRollbackBlackList.systemConfigValue.split("\\|"));
        }
        if (isValidData(appWhiteList)) {
            whiteList = Arrays.asList(appWhiteList.systemConfigValue.split("\\|"));
        }
        if (isValidData(appReturnHomeList)) {
            titleList = Arrays.asList(appReturnHomeList.systemConfigValue.split("\\|"));
        }
        // Always continues the chain, whether or not any list was set.
        applyMineAndLogConfigs(whiteListInfo);
    }

    /**
     * Present values are stored; an absent or empty value removes the key, so the device list
     * always matches the latest response.
     */
    public final void applyArDeviceBlackList(WhiteListData arDeviceBlackList) {
        if (isValidData(arDeviceBlackList)) {
            spManager.putEncryptedString("AR_DEVICE_BLACK_LIST", arDeviceBlackList.systemConfigValue);
        } else {
            spManager.removeKey("AR_DEVICE_BLACK_LIST");
        }
    }

    /**
     * Stores the dark mode config when present and deletes the key otherwise, so a removed server
     * value clears the local copy.
     */
    public final void applyDarkMode(WhiteListData darkModeConfig) {
        if (isValidData(darkModeConfig)) {
            spManager.putEncryptedString("DARK_MODE_CONF", darkModeConfig.systemConfigValue);
        } else {
            spManager.deleteKey("DARK_MODE_CONF");
        }
    }

    public final void applyReportStrategy(WhiteListData reportStrategy) {
        if (isValidData(reportStrategy)) {
            spManager.putEncryptedString("REPORT_STRATEGY", reportStrategy.systemConfigValue);
        } else {
            spManager.deleteKey("REPORT_STRATEGY");
        }
    }

    /**
     * Example: "3" sets 3; "abc" resets to 2; "" keeps the current value; a null config resets to
     * 2.
     */
    public final void applyActivityNum(WhiteListData activityNum) {
        LogManager.i(TAG, "activityNum:" + activityNum);
        if (activityNum != null) {
            String num = activityNum.systemConfigValue;
            LogManager.i(TAG, "num:" + num);
            if (!TextUtils.isEmpty(num)) {
                try {
                    rnActivityNum = Integer.parseInt(num);
                } catch (NumberFormatException e) {
                    rnActivityNum = 2;
                    LogManager.e(TAG, "dealWithData3 NumberFormatException");
                }
            }
        } else {
            rnActivityNum = 2;
        }
    }

    /**
     * Both the prompt config and its stamp must be present to set a new value. If either is
     * missing, applySkin is called instead.
     */
    public final void applyPromptMessage(WhiteListInfoData configs) {
        WhiteListData jallevioPromptMessageConfig = configs.jallevioPromptMessageConfig;
        WhiteListData jallevioPromptMessageStamp = configs.jallevioPromptMessageStamp;
        if (isValidData(jallevioPromptMessageConfig) && isValidData(jallevioPromptMessageStamp)) {
            String config = jallevioPromptMessageConfig.systemConfigValue;
            String stamp = jallevioPromptMessageStamp.systemConfigValue;
            SkinManager.getInstance().setSkinValue(config, stamp);
        } else {
            SkinManager.getInstance().applySkin();
        }
    }

    /**
     * Synchronized because it refills UrlFilterUtil's shared maps and can be called both by
     * dispatch and by the cache fallback.
     */
    public final synchronized void applyEntity(WhiteListEntity data) {
        List<String> array;
        if (data.getWhiteList() == null) {
            array = new ArrayList<>();
        } else {
            array = data.getWhiteList();
        }
        List<String> loginWhiteList = data.getLoginwhiteList();
        List<String> titleList = data.getTitleList();
        List<String> mineTitleList = data.getMineTitleList();
        // An empty white list from the response is replaced by the cached one, so a response
        // without that list does not wipe the filter.
        if (AppUtils2.isListEmpty(array)) {
            WhiteListEntity cached = readCachedEntity();
            if (cached != null && cached.getWhiteList() != null) {
                array.addAll(cached.getWhiteList());
            }
        }

        // Only the white list map is cleared before it is refilled. The login, title and
        // mine-title maps are only added to, so their old entries stay.
        if (!AppUtils2.isListEmpty(array)) {
            UrlFilterUtil.filteredUrls.clear();
            for (String one : array) {
                UrlFilterUtil.filteredUrls.put(one, one);
            }
        }

        if (!AppUtils2.isListEmpty(loginWhiteList)) {
            for (String s : loginWhiteList) {
                UrlFilterUtil.homeUrls.put(s, s);
            }
        }

        if (!AppUtils2.isListEmpty(titleList)) {
            for (String one : titleList) {
                UrlFilterUtil.orderTitles.put(one, one);
            }
        }

        if (!AppUtils2.isListEmpty(mineTitleList)) {
            for (String one : mineTitleList) {
                LogManager.i(TAG, "object = ");
                UrlFilterUtil.orderStatusTitles.put(one, one);
            }
        }

        // The rollback URLs and the activity count are applied last; this method runs only after
        // the white list maps have been updated.
        applyRollbackAndSplash(data);
    }

    /**
     * Adds the rollback URLs to payUrls without clearing it, then passes the activity count to
     * AndroidVersion.
     */
    public final void applyRollbackAndSplash(WhiteListEntity data) {
        List<String> rollbackList = data.getRollbackBlackList();
        int activityNum = data.getRnActivityNum();
        if (!AppUtils2.isListEmpty(rollbackList)) {
            for (String one : rollbackList) {
                UrlFilterUtil.payUrls.put(one, one);
            }
        }

        LogManager.i(TAG, "setSplashAdSwitch splashAdSwitch:");
        AndroidVersion.setRnActivityNum(activityNum);
    }

    public <T> T parseJson(String jsonString, Class<T> clazz) {
        try {
            // A Class is always a Type, so any non-null clazz is parsed by Gson. A null clazz, or
            // a syntax error, returns null.
            if (clazz instanceof Type) {
                Gson gson = new Gson();
                return gson.fromJson(jsonString, (Type) clazz);
            }
            return null;
        } catch (JsonSyntaxException e) {
            LogManager.e(TAG, "JsonSyntaxException = ");
        }
        return null;
    }

    /**
     * Returns null if there is no dbManager, no stored row, empty content, a row that is two hours
     * or older, or a read or parse failure.
     */
    public final WhiteListEntity readCachedEntity() {
        if (dbManager == null) {
            return null;
        }
        try {
            WhiteListItem cacheWhiteListItem = dbManager.getWhiteListData();
            // The age limit is 2 × 60 × 60 × 1000 = 7,200,000 ms, compared with the stored update
            // time.
            String content = null;
            // 缓存两小时内有效
            if (cacheWhiteListItem != null && !TextUtils.isEmpty(cacheWhiteListItem.getContent()) && (
                    System.currentTimeMillis() - cacheWhiteListItem.getUpdateTime()) < 2 * 60 * 60 * 1000L) {
                content = cacheWhiteListItem.getContent();
            }
            WhiteListEntity whiteListEntity = null;
            if (content != null) {
                whiteListEntity = gson.fromJson(content, WhiteListEntity.class);
            }
            return whiteListEntity;
        } catch (JsonSyntaxException e) {
            LogManager.e(TAG, "JSONException: e = ");
        } catch (Exception e) {
            LogManager.e(TAG, "dbManager Exception: e = ");
        }
        return null;
    }

    /**
     * A key is accepted only when the list exists, the annotation is present, its value is not
     * blank, and the list does not already contain it.
     */
    public final boolean shouldAddKey(ArrayList<String> list, Field field, SerializedName annotation) {
        if (list == null) { return false; }
        return annotation != null && !BaseUtils.isBlankString(annotation.value())
                && !list.contains(annotation.value());
    }

    /**
     * A config entry counts as valid only when it exists and its value is a non-empty string;
     * every apply method relies on this check.
     */
    public final boolean isValidData(WhiteListData whiteListData) {
        if (whiteListData == null) {
            return false;
        }
        return !TextUtils.isEmpty(whiteListData.systemConfigValue);
    }

    /**
     * 将whiteListInfoData中的key拿出来
     */
    public final ArrayList<String> initKeys() {
        // getFields returns only public fields, inherited ones included, so only public annotated
        // fields of WhiteListInfoData add keys.
        Field[] declaredFields = WhiteListInfoData.class.getFields();
        // The fixed keys come first, in order, followed by the annotation values not already
        // listed, which keeps the list free of duplicates.
        ArrayList<String> keyList = new ArrayList<String>(Arrays.asList(keys));
        for (Field field : declaredFields) {
            //将字段上的 @SerializedName注解字段拿出来，以SerializedName的值作为key
            SerializedName annotation = field.getAnnotation(SerializedName.class);
            if (shouldAddKey(keyList, field, annotation)) {
                keyList.add(annotation.value());
            }
        }
        return keyList;
    }
}
