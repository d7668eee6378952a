/*
 * Implements IComponentMonitor by forwarding to HiAnalyticsControl and HmiLogControl; init needs
 * no setup.
 */
package com.jallevio.client.monitor;

import android.content.Context;

import com.jallevio.client.framework.service.component.in.monitor.IComponentMonitor;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 组件监控打点实现类
 *
 */
public class ComponentMonitorIn implements IComponentMonitor {
    @Override
    public void init(Context context) {
        // 无需初始化
    }

    @Override
    public void dataReport(Context context, String option) {
        // LinkedHashMap keeps insertion order: type "0", then the option, then click "1", all sent
        // under one fixed event id.
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("type", "0");
        maps.put("option", option);
        maps.put("click", "1");
        HiAnalyticsControl.onEvent(context, "100000801",
                maps);
    }

    @Override
    public void apmsReport(Map<String, String> maps) {
        // Passes a null context, so only the caller's map is reported.
        HiAnalyticsControl.reportAgcCrash(null, maps);
    }

    @Override
    public void hmiReportAppServerLoadType(Context context, Map<String, Object> intervals) {
        // Reports the caller's timing intervals as an APPSERVER_LOAD span.
        HmiLogControl.generateEventSpan(context, intervals, HmiCustomEventType$CustomEvent.APPSERVER_LOAD);
    }

}
