/*
 * Holds a static list of strategy records and derives request data from it. setStrategies must run
 * before buildPageStrategyIds, which iterates the list without a null check;
 * getStrategiesByPageType returns an empty string when the list is null or empty. Both builders
 * keep only entries whose component is JALLEVIO_COMPONENT and whose page type contains the
 * requested key. addCommonParams fills a map with device and preference values that do not depend
 * on the list.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.huawei.jallevio.data.bean.StrategyInfo;
import com.jallevio.client.framework.JallevioFrameworkApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StrategyCache {
    public static List<StrategyInfo> strategies;

    public static void setStrategies(List<StrategyInfo> list) {
        strategies = list;
    }

    /**
     * Puts four entries into the caller's map, replacing any existing values under the same keys:
     * tid from encrypted preferences (default empty), deviceType, platformType fixed at 1, and
     * isRecommended from APM_RECOMEND_SWITCH (default false).
     */
    public static void addCommonParams(Map in) {
        Context context = JallevioFrameworkApplication.getInstance2();

        boolean isOpenTinyScreenShot = SharedPerformanceManager.getInstance(context)
                .getBoolean2("APM_RECOMEND_SWITCH", false);
        in.put("tid", SharedPerformanceManager.getDefaultInstance().getEncryptString("TID", ""));
        in.put("deviceType", DeviceUtils.getDeviceModel());
        in.put("platformType", 1);
        in.put("isRecommended", isOpenTinyScreenShot);
    }

    /**
     * Builds a JSON-style array of quoted strategy ids for each of four pages. Each buffer starts
     * with "[" and each match appends "\"id\","; for ids A and B this gives ["A","B",.
     */
    public static Map<String, String> buildPageStrategyIds() {
        StringBuffer stringBuffer1 = new StringBuffer();
        StringBuffer stringBuffer2 = new StringBuffer();
        StringBuffer stringBuffer3 = new StringBuffer();
        StringBuffer stringBuffer4 = new StringBuffer();

        stringBuffer1.append("[");
        stringBuffer2.append("[");
        stringBuffer3.append("[");
        stringBuffer4.append("[");

        Map<String, String> map = new HashMap();

        for (int i = 0; i < strategies.size(); i++) {
            StrategyInfo.DataBean dataBean = strategies.get(i).getData();
            // Only JALLEVIO_COMPONENT entries with a page type count. Matching is by substring, so
            // one strategy can land in several lists.
            if ("JALLEVIO_COMPONENT".equals(dataBean.getJallevioComponent()) && dataBean.getPageType() != null) {
                if (dataBean.getPageType().contains("homepage")) {
                    stringBuffer1.append("\"");
                    stringBuffer1.append(strategies.get(i).getStrategyId());
                    stringBuffer1.append("\",");
                }

                if (dataBean.getPageType().contains("category")) {
                    stringBuffer2.append("\"");
                    stringBuffer2.append(strategies.get(i).getStrategyId());
                    stringBuffer2.append("\",");
                }

                if (dataBean.getPageType().contains("discovery")) {
                    stringBuffer3.append("\"");
                    stringBuffer3.append(strategies.get(i).getStrategyId());
                    stringBuffer3.append("\",");
                }

                if (dataBean.getPageType().contains("personal_center")) {
                    stringBuffer4.append("\"");
                    stringBuffer4.append(strategies.get(i).getStrategyId());
                    stringBuffer4.append("\",");
                }
            }
        }

        // Dropping the last character removes the trailing comma, or, when nothing matched, the
        // lone "[" so the string becomes empty.
        String homeStrategy = stringBuffer1.substring(0, stringBuffer1.length() - 1);
        String categoryStrategy = stringBuffer2.substring(0, stringBuffer2.length() - 1);
        String discoveryStrategy = stringBuffer3.substring(0, stringBuffer3.length() - 1);
        String personalStrategy = stringBuffer4.substring(0, stringBuffer4.length() - 1);
        // A length above 2 means at least one id was written, so pages without matches get no
        // entry; ["A","B" becomes ["A","B"].
        if (homeStrategy.length() > 2) {
            map.put("homepage", homeStrategy + "]");
        }

        if (categoryStrategy.length() > 2) {
            map.put("category", categoryStrategy + "]");
        }

        if (discoveryStrategy.length() > 2) {
            map.put("discovery", discoveryStrategy + "]");
        }

        if (personalStrategy.length() > 2) {
            // personal_center matches are stored under the shorter key personal.
            map.put("personal", personalStrategy + "]");
        }

        return map;
    }

    /**
     * Serializes the matching StrategyInfo objects to a JSON array with Gson, skipping fields
     * excluded by GsonIgnoreExclusion and leaving HTML characters unescaped. A non-empty list with
     * no matches yields "[]". The page type is matched by substring, so "home" also selects
     * homepage entries.
     */
    public static String getStrategiesByPageType(String pageType) {
        List<StrategyInfo> temp = new ArrayList();
        if (strategies != null && strategies.size() != 0) {
            for (int i = 0; i < strategies.size(); i++) {
                StrategyInfo.DataBean dataBean = strategies.get(i).getData();
                if (!(dataBean.getPageType() == null || !dataBean.getPageType().contains(pageType) || !"JALLEVIO_COMPONENT".equals(dataBean.getJallevioComponent()))) {
                    temp.add(strategies.get(i));
                }
            }

            return (new GsonBuilder()).setExclusionStrategies(new GsonIgnoreExclusion())
                    .disableHtmlEscaping().create().toJson(temp);
        } else {
            return "";
        }
    }
}
