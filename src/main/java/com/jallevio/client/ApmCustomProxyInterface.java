/*
 * Supplies the APM library with app data: page types and detect strategies from
 * ApmPageTypeManager, the user id from encrypted shared preferences and the tid from BaseUtils,
 * and it forwards reported events to the HmiLogControl span queue.
 */
package com.jallevio.client;

import com.jallevio.client.apm.JallevioApm;
import com.jallevio.client.apm.interfaces.IDetectStrategy;
import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.eventmanager.interfaces.IEvent;
import com.jallevio.client.framework.apm.ApmPageTypeManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HmiLogControl;
import unnamed.ReportEvent;

import java.util.Map;

public class ApmCustomProxyInterface implements JallevioApm.ProxyInterface {

    @Override
    public Map<String, String> getPageConfig() {
        return ApmPageTypeManager.getInstance().getPageTypes();
    }

    @Override
    public String getUid() {
        // Returns an empty string when no uid has been stored.
        return SharedPerformanceManager.getDefaultInstance().getEncryptString("uid", "");
    }

    @Override
    public String getTid() {
        return BaseUtils.getShareTid(CommonApplication.getInstance());
    }

    @Override
    public Map<String, IDetectStrategy> getDetectStrategies() {
        return ApmPageTypeManager.getInstance().getDetectStrategies();
    }

    @Override
    public void reportEvent(IEvent iEvent) {
        // The cast requires every event to be a ReportEvent; any other IEvent implementation
        // throws ClassCastException here.
        HmiLogControl.enqueueSpan((ReportEvent) iEvent);
    }
}
