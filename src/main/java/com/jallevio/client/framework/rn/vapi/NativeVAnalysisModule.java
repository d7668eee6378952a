/*
 * Bridges analytics calls from React Native to native reporting, and answers each call through
 * VApiUtils.resolveData with a status and the host's branch as domain. dapReport takes an array of
 * action maps, converts each one with RnDataUtil and routes it by its actionCode. Two codes go to
 * the product load-time and load-error reporters, which share createReportMap and send both an
 * analytics event and a business report. Every other action becomes a generic event. eventReport
 * forwards one map only after privacy consent, and hmiReport reshapes a map before turning it into
 * an event span.
 */
package com.jallevio.client.framework.rn.vapi;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.RnNetworkUtils;
import com.jallevio.client.rn.react.crashrecord.RnBusinessReportProxy;
import com.jallevio.client.rn.utils.RnDataUtil;
import com.jallevio.client.rn.vapi.NativeVAnalysisModuleSpec;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AnalyticsControl;
import unnamed.DeviceInfoHelper;
import unnamed.LogManager;

public class NativeVAnalysisModule extends NativeVAnalysisModuleSpec {

    private static final String TAG = "NativeVAnalysisModule";

    /**
     * Host given at construction; every response reads its branch as the domain field, so it must
     * be set before any bridge call arrives.
     */
    private final ReactNativeBaseHost mHost;

    public NativeVAnalysisModule(ReactApplicationContext context, ReactNativeBaseHost bridge) {
        super(context);
        this.mHost = bridge;
    }

    @Override
    public void dapReport(ReadableArray actionData, boolean isPrivacy, Promise promise) {
        LogManager.LogFacade.d(TAG, "dapReport");
        // A null or empty array resolves PARAMS_ERROR and nothing is reported. Otherwise entries
        // are handled in order, and the promise resolves SUCCESS after all of them, however each
        // one was routed.
        if (actionData == null || actionData.size() == 0) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        for (int i = 0; i < actionData.size(); i++) {
            Map<String, Object> dataMap = RnDataUtil.reactToMap(actionData.getMap(i));
            dapReport(dataMap, isPrivacy);
        }

        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
    }

    @Override
    public void eventReport(ReadableMap actionData, Promise promise) {
        LogManager.LogFacade.d(TAG, "eventReport");
        if (actionData == null) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }

        // Without privacy consent the event is dropped, but the call still resolves SUCCESS, so
        // the JS side cannot tell a skipped event from a sent one.
        if (!DeviceInfoHelper.isPrivacyAgreed()) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
            return;
        }

        Map<String, Object> dataMap = RnDataUtil.reactToMap(actionData);
        AnalyticsControl.reportEventStatus(dataMap, false);
        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
    }

    @Override
    public void hmiReport(ReadableMap actionData, Promise promise) {
        LogManager.LogFacade.d(TAG, "hmiReport");
        if (actionData == null) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        Map<String, Object> dataMap = RnDataUtil.reactToMap(actionData);
        // If extraInfo holds a map, a top-level stack value is moved into it and removed from the
        // outer map, so the span carries the stack once, inside extraInfo; without extraInfo the
        // stack stays at the top level.
        Map<String, Object> extraInfoMap = (Map<String, Object>) dataMap.get(IRnReportKey.EXTRA_INFO);
        if (extraInfoMap != null && dataMap.containsKey(IRnReportKey.STACK)) {
            extraInfoMap.put(IRnReportKey.STACK, dataMap.get(IRnReportKey.STACK));
            dataMap.remove(IRnReportKey.STACK);
        }
        // domain is always overwritten with the host branch, replacing any value supplied from JS.
        dataMap.put("domain", mHost.getBranch());
        AnalyticsControl.generateEventSpan(getReactApplicationContext(), dataMap);
        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
    }

    private void dapReport(Map<String, Object> actionData, boolean isPrivacy) {
        String actionCode = RnDataUtil.getStringByKey(actionData, "actionCode");
        // 商详页面加载打点上报
        if ("920000160".equals(actionCode)) {
            reportRnPrdLoadComplete(actionData);
            return;
        }
        // 商详页面加载异常上报
        if ("920000161".equals(actionCode)) {
            reportRnPrdLoadError(actionData);
            return;
        }
        // The flag is written into the converted entry itself before it is copied. The original
        // actionCode key stays in the map, while the event is sent under one of two fixed codes
        // chosen by isPrivacy.
        actionData.put("isFromRn", "ok");
        if (isPrivacy) {
            actionCode = "100000503";
        } else {
            actionCode = "100000502";
        }
        AnalyticsControl.onEventWithMap(getReactApplicationContext(), actionCode,
            new LinkedHashMap<String, Object>(actionData));
    }

    /**
     * 上报商详页加载耗时
     *
     * @param actionData 打点配置的action
     */
    private void reportRnPrdLoadComplete(Map<String, Object> actionData) {

        LogManager.LogFacade.i(TAG, "reportRnPrdLoadComplete");
        try {
            // A missing finishTime becomes the string "null", so parseLong throws
            // NumberFormatException; the catch below then ends the report with only a log line.
            long loadFinishTime =
                Long.parseLong(String.valueOf(actionData.get("finishTime")));

            long entBeginTime = RnNetworkUtils.getPrdBeginTimeMap(
                RnDataUtil.getStringByKey(actionData, "prdId"));
            // Zero means no begin time is known for this prdId, so no duration can be computed and
            // nothing is reported.
            if (entBeginTime == 0) {
                return;
            }

            Map<String, String> prdReportMap = createReportMap(actionData);
            // The duration is in the same units as the two timestamps; for example, finishTime
            // 1500 and a begin time of 1200 give loadTime "300".
            prdReportMap.put(IRnReportKey.LOAD_TIME, String.valueOf(loadFinishTime - entBeginTime));

            AnalyticsControl.onEventWithMap(getReactApplicationContext(),
                "920000160",
                new LinkedHashMap<String, Object>(prdReportMap));

            // This is added after the analytics copy was made, so only the business report carries
            // exceptionType; moving it above the event call would change the event payload.
            prdReportMap.put(IRnReportKey.EXCEPTION_TYPE, IRnReportValue.RN_DETAIL_LOAD_TIME);
            // 上报业务开放平台(rn加载性能)
            RnBusinessReportProxy.getInstance().report(null, prdReportMap);
        } catch (NumberFormatException | NullPointerException e) {
            LogManager.LogFacade.e(TAG, "reportRnPrdLoadComplete meet NumberFormatException");
        }
    }

    /**
     * 构建商品打点公共参数信息
     *
     * @param actionData 打点配置的action
     * @return Map<String, String> 公共参数
     */
    private Map<String, String> createReportMap(Map<String, Object> actionData) {
        Map<String, String> prdReportMap = new HashMap<>();
        // String.valueOf turns an absent key into the literal "null", so both ids are always
        // present as strings in the returned map.
        String prdId = String.valueOf(actionData.get("prdId"));
        String skuCode = String.valueOf(actionData.get("skuCode"));
        prdReportMap.put(IRnReportKey.LOAD, IRnReportValue.ONE);
        prdReportMap.put("prdId", prdId);
        prdReportMap.put("skuCode", skuCode);
        return prdReportMap;
    }

    /**
     * 上报商详页加载异常信息
     *
     * @param actionData 打点配置的action
     */
    private void reportRnPrdLoadError(Map<String, Object> actionData) {
        LogManager.LogFacade.i(TAG, "reportRnPrdLoadError");

        Map<String, String> prdReportMap = createReportMap(actionData);
        prdReportMap.put(IRnReportKey.STACK,
            RnDataUtil.getStringByKey(actionData, IRnReportKey.STACK));
        prdReportMap.put(IRnReportKey.REASON,
            RnDataUtil.getStringByKey(actionData, IRnReportKey.REASON));

        AnalyticsControl.onEventWithMap(getReactApplicationContext(),
            "920000161",
            new LinkedHashMap<String, Object>(prdReportMap));

        // As in the load-time path, exceptionType reaches only the business report, because the
        // event copy was taken first.
        prdReportMap.put(IRnReportKey.EXCEPTION_TYPE, IRnReportValue.RN_DETAIL_ERROR);
        // 上报业务开放平台(rn加载异常)
        RnBusinessReportProxy.getInstance().report(null, prdReportMap);
    }

    /**
     * Keys shared by the reporting maps; STACK, REASON and EXTRA_INFO are also read from the
     * incoming JS data.
     */
    public interface IRnReportKey {
        String LOAD = "load";
        String LOAD_TIME = "loadTime";
        String EXTRA_INFO = "extraInfo";
        String STACK = "stack";
        String REASON = "reason";
        String EXCEPTION_TYPE = "exceptionType";

    }

    public interface IRnReportValue {
        String ONE = "1";
        String RN_DETAIL_LOAD_TIME = "RnDetailLoadTime";
        String RN_DETAIL_ERROR = "RnDetailError";
    }

}
