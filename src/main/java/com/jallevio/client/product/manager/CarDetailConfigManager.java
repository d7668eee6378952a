/*
 * Decides for each product id whether its car detail page is shown as H5, using the remote config
 * key "CARDETAIL_TO_H5". init registers a foreground listener and fetches once, and every return
 * to the foreground fetches again. Each successful response is parsed as JSON into
 * CarDetailConfigInfo. If the app version passes isMatchVersion, disPrdIds caches the listed ids,
 * or "all" when the list is blank; otherwise it caches an empty string. isCarDetailToH5 only reads
 * that cache, so it returns false until a matching response arrives.
 */
package com.jallevio.client.product.manager;

import com.google.gson.Gson;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.bean.SystemConfigInfo;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.product.entities.CarDetailConfigInfo;

import java.util.ArrayList;

import com.jallevio.client.common.uibase.app.OnAppStateListener;
import unnamed.ConfigRequest;
import unnamed.LogManager;
import unnamed.NumberParser;
import com.jallevio.client.framework.utils.AppUtils;
import unnamed.RequestCallback;
import unnamed.RequestSender;

public class CarDetailConfigManager {
    private static final String TAG = "CarDetailConfigManager";
    /**
     * Null before the first usable response. After that it is "", "all" or a comma-separated id
     * list. Failed or empty responses keep the previous value.
     */
    private String disPrdIds;
    private static final String ALL = "all";

    /**
     * Each return to the foreground fetches the config again; going to the background does
     * nothing.
     */
    private OnAppStateListener onAppStateListener = new OnAppStateListener() {
        @Override
        public void onAppForeground() {
            requestSystemConfigInfo();
        }

        @Override
        public void onAppBackground() {

        }
    };

    private CarDetailConfigManager() {
    }

    /**
     * The instance is built when Holder is first touched, which is on the first getInstance; class
     * initialisation makes that happen only once.
     */
    public static class Holder{
        private static CarDetailConfigManager instance = new CarDetailConfigManager();

        private Holder() {
        }
    }

    public static CarDetailConfigManager getInstance() {
        return Holder.instance;
    }

    /**
     * Example with begin "100" and end "200": version 150 gives true and 250 gives false. A
     * blacklist holding "150" gives false whatever the range.
     */
    private boolean isMatchVersion(CarDetailConfigInfo.ApkInfo apkInfo) {
        if (apkInfo == null) {
            return false;
        }

        ArrayList<String> blackList = apkInfo.getBlackVersion();
        String beginVersion = apkInfo.getBeginVersion();
        String endVersion = apkInfo.getEndVersion();

        int versionCode = NumberParser.parseInt(AppUtils.getVersionCode(JallevioFrameworkApplication.getInstance2()));
        // 黑名单内不返H5
        if (!BaseUtils.isListEmpty(blackList) &&
                blackList.contains(AppUtils.getVersionCode(JallevioFrameworkApplication.getInstance2()))) {
            return false;
        }

        // 开始版本为空时不判断开始版本
        if (!BaseUtils.isBlankString(beginVersion)
                && versionCode < NumberParser.parseInt(beginVersion)) {
            return false;
        }

        // 结束版本为空时不判断结束版本
        if (BaseUtils.isBlankString(endVersion)
                || versionCode <= NumberParser.parseInt(endVersion)) {
            return true;
        }

        return false;
    }

    private void requestSystemConfigInfo() {
        ConfigRequest configPicturesRequest = new ConfigRequest();
        configPicturesRequest.setConfigKeys("CARDETAIL_TO_H5");
        RequestSender.attachCallbackAndCancel(configPicturesRequest, new RequestCallback<SystemConfig>() {
            @Override
            public void onSuccess(SystemConfig systemConfig) {
                if (systemConfig == null) {
                    LogManager.logError(TAG, "SystemConfig systemConfig == null");
                    return;
                }
                if (!systemConfig.isSuccess() ||
                        systemConfig.getSystemConfigInfos() == null ||
                        systemConfig.getSystemConfigInfos().isEmpty()) {
                    LogManager.logError(TAG, "SystemConfig systemConfig isEmpty");
                    return;
                }

                SystemConfigInfo systemConfigInfo =
                        systemConfig.getSystemConfigInfos().get("CARDETAIL_TO_H5");
                if (systemConfigInfo == null) {
                    return;
                }

                String systemConfigValue = systemConfigInfo.getSystemConfigValue();
                try {
                    Gson gson = new Gson();
                    CarDetailConfigInfo info = gson.fromJson(systemConfigValue,
                            CarDetailConfigInfo.class);
                    // If the JSON is unparseable, the exception is caught and disPrdIds keeps its
                    // old value.
                    if (info != null && isMatchVersion(info.getApk())) {
                        // A matching version with a blank id list turns H5 on for every product.
                        disPrdIds = BaseUtils.isBlankString(info.getDisPrdIds()) ? ALL :
                                info.getDisPrdIds();
                    } else {
                        disPrdIds = "";
                    }

                } catch (Exception exception) {
                    LogManager.logError(TAG, "systemConfigValue failed");
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                LogManager.logError(TAG, "SystemConfig code=" + errorCode);
            }
        });
    }

    public void init() {
        JallevioFrameworkApplication.getInstance2().addLifecycleListener(onAppStateListener);
        requestSystemConfigInfo();
    }

    public boolean isCarDetailToH5(String prdId) {
        // A blank prdId, or a cache that is null or empty, always gives false.
        if (BaseUtils.isBlankString(prdId) || BaseUtils.isBlankString(disPrdIds)) {
            return false;
        }

        if (disPrdIds.equals(ALL)) {
            return true;
        }

        // Entries are not trimmed, so with "a, b" the id "b" does not match " b".
        String[] prdIdsArr = disPrdIds.split(",");
        for (int i = 0; i < prdIdsArr.length; i++) {
            String item = prdIdsArr[i];
            if (!BaseUtils.isBlankString(item) && item.equals(prdId)) {
                return true;
            }
        }

        return false;
    }
}
