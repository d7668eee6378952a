/*
 * Builds request parameters from device data and stored settings, and filters a shared static list
 * of StrategyInfo entries by page. setStrategyInfos fills that list; getStrategyIdsByPage groups
 * the strategy ids of JALLEVIO_COMPONENT entries into JSON-style arrays per page, and
 * getStrategyJsonByPageType serialises the matching entries for one page with Gson.
 */
package com.huawei.jallevio.data.utils;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.huawei.jallevio.data.bean.StrategyInfo;
import com.jallevio.client.framework.GsonIgnoreExclusionStrategy;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工具类 主要用于个人中心
 */

public class ReqParamUtil {

    /**
     * Shared by all callers and null until setStrategyInfos runs; getStrategyIdsByPage reads it
     * without a null check, so it must be set first.
     */
    public static List<StrategyInfo> strategyInfos;

    /**
     * 获取通用参数 个人中心与发掘共用
     *
     * @param map HashMap
     */
    public static void fillCommonParams(Map map) {
        Context context = JallevioFrameworkApplication.getInstance();
        boolean isRecommended = SharedPerformanceManager.getInstance(context).getBoolean2(
                "APM_RECOMEND_SWITCH", false);// 是否请求推荐数据，true:是，false：否

        // Values go in with different types: tid as a String (empty when none is stored),
        // platformType as the Integer 1 and isRecommended as a Boolean, so the raw Map mixes value
        // types.
        map.put("tid", SharedPerformanceManager.getDefaultInstance().getEncryptString("TID", ""));
        map.put("deviceType", DeviceUtils.getDeviceModel());
        map.put("platformType", 1);
        map.put("isRecommended", isRecommended);
    }

    /**
     * 获取推广策略列表
     */
    public static Map<String, String> getStrategyIdsByPage() {
        StringBuffer homeBuffer = new StringBuffer();
        StringBuffer categoryBuffer = new StringBuffer();
        StringBuffer discoveryBuffer = new StringBuffer();
        StringBuffer userCenterBuffer = new StringBuffer();
        homeBuffer.append("[");
        categoryBuffer.append("[");
        discoveryBuffer.append("[");
        userCenterBuffer.append("[");
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < strategyInfos.size(); i++) {
            StrategyInfo.DataBean data = strategyInfos.get(i).getData();
            // Only JALLEVIO_COMPONENT entries with a pageType count. contains() is a substring test,
            // so one entry can be added to several pages.
            if ("JALLEVIO_COMPONENT".equals(data.getJallevioComponent())) {
                if (data.getPageType() == null) {
                    continue;
                }
                if (data.getPageType().contains("homepage")) {
                    homeBuffer.append("\"");
                    homeBuffer.append(strategyInfos.get(i).getStrategyId());
                    homeBuffer.append("\",");
                }
                if (data.getPageType().contains("category")) {
                    categoryBuffer.append("\"");
                    categoryBuffer.append(strategyInfos.get(i).getStrategyId());
                    categoryBuffer.append("\",");
                }
                if (data.getPageType().contains("discovery")) {
                    discoveryBuffer.append("\"");
                    discoveryBuffer.append(strategyInfos.get(i).getStrategyId());
                    discoveryBuffer.append("\",");
                }
                if (data.getPageType().contains("personal_center")) {
                    userCenterBuffer.append("\"");
                    userCenterBuffer.append(strategyInfos.get(i).getStrategyId());
                    userCenterBuffer.append("\",");
                }
            }
        }
        // Cutting the last character drops the comma after the final id. A buffer with no ids is
        // just "[" and becomes "", so the length > 2 checks keep only pages with at least one id:
        // a single id 7 gives ["7", then ["7"].
        String homeIds = homeBuffer.substring(0, homeBuffer.length() - 1);
        String catIds = categoryBuffer.substring(0, categoryBuffer.length() - 1);
        String disIds = discoveryBuffer.substring(0, discoveryBuffer.length() - 1);
        String userIds = userCenterBuffer.substring(0, userCenterBuffer.length() - 1);
        if (homeIds.length() > 2) {
            map.put("homepage", homeIds + "]");
        }
        if (catIds.length() > 2) {
            map.put("category", catIds + "]");
        }
        if (disIds.length() > 2) {
            map.put("discovery", disIds + "]");
        }
        if (userIds.length() > 2) {
            // Entries tagged personal_center are stored under the key "personal".
            map.put("personal", userIds + "]");
        }
        return map;
    }

    public static String getStrategyJsonByPageType(String pageType) {
        List<StrategyInfo> strategyJson = new ArrayList<>();
        // A null or empty list gives "", while a list with no matching entries gives "[]".
        if (strategyInfos == null || strategyInfos.size() == 0) {
            return "";
        }
        for (int i = 0; i < strategyInfos.size(); i++) {
            StrategyInfo.DataBean data = strategyInfos.get(i).getData();
            // contains is a substring test, so a pageType of "home" also matches entries tagged
            // "homepage".
            if (data.getPageType() != null && data.getPageType().contains(pageType) &&
                    "JALLEVIO_COMPONENT".equals(data.getJallevioComponent())) {
                strategyJson.add(strategyInfos.get(i));
            }
        }
        return new GsonBuilder().setExclusionStrategies(new GsonIgnoreExclusionStrategy()).disableHtmlEscaping()
                .create().toJson(strategyJson);
    }

    public static void setStrategyInfos(List<StrategyInfo> strategyInfos) {
        ReqParamUtil.strategyInfos = strategyInfos;
    }
}
