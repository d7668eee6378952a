/*
 * Turns an event code into a report strategy and runs it. Each code maps to a strategy name, the
 * name is upper-cased to find a BussinessStrategyEnum constant, and that constant's class name is
 * instantiated by reflection into agcBusinessStrategy. reportBusiness then runs whichever strategy
 * is held. loadStrategy must come first. A load that returns early or fails leaves the earlier
 * strategy in place, so reportBusiness may still run the strategy of a previous event.
 */
package com.jallevio.client.monitor.crash;

import android.content.Context;
import android.util.Log;

import com.android.logmaker.LogMaker;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * agc上报 上下文类
 *
 */

public class AgcBusinessContext {

    /**
     * Keys are event codes and values are strategy names, e.g. "WhitePageEvent" gives
     * "WhitePageEventStrategy", looked up as the enum constant WHITEPAGEEVENTSTRATEGY.
     */
    public final Map<String, String> strategyMap = new HashMap<>();

    public AgcBusinessContext() {
        strategyMap.put("DataException", "DataExceptionStrategy");
        strategyMap.put("InterfaceException", "InterfaceExceptionStrategy");
        strategyMap.put("APMSException", "APMSExceptionStrategy");
        strategyMap.put("HomePageEvent", "HomePageEventStrategy");
        strategyMap.put("HomePageEvent0", "HomePageEventStrategy0");
        strategyMap.put("HomePageEvent1", "HomePageEventStrategy1");
        strategyMap.put("HomePageEvent2", "HomePageEventStrategy2");
        strategyMap.put("BlankRetryEvent", "BlankRetryEventStrategy");
        strategyMap.put("HomePageRnEvent", "HomePageRnEventStrategy");
        strategyMap.put("HomePageSimpleRnEvent", "HomePageSimpleRnEventStrategy");
        strategyMap.put("HomePageSimpleRnEvent1", "HomePageSimpleRnEventStrategy1");
        strategyMap.put("HomePageRecyclerEvent", "HomePageRecyclerEventStrategy");
        strategyMap.put("NetInterfaceEvent", "NetInterfaceEventStrategy");
        strategyMap.put("OracleScreenLoadingEvent", "OracleScreenLoadingEventStrategy");
        strategyMap.put("HomePageRecommend", "HomePageRecommendStrategy");
        strategyMap.put("RequestBackOver5s", "RequestBackOver5sStrategy");
        strategyMap.put("ImageHalfEvent", "ImageHalfEventStrategy");
        strategyMap.put("WhitePageEvent", "WhitePageEventStrategy");
        strategyMap.put("UnknownAuthHostException", "UnknownAuthHostStrategy");
        strategyMap.put("HotUpdateQuery", "HotUpdateQueryStrategy");
        strategyMap.put("HotUpdateStrategy", "HotUpdateStrategyStrategy");
        strategyMap.put("HotUpdateBoxesOpen", "HotUpdateBoxesOpenStrategy");
        strategyMap.put("HotUpdateBoxesOpenDownload", "HotUpdateBoxesOpenDownloadStrategy");
        strategyMap.put("HotUpdateBoxesOpenCancel", "HotUpdateBoxesOpenCancelStrategy");
        strategyMap.put("HotUpdateSwitchOperation", "HotUpdateSwitchOperationStrategy");
        strategyMap.put("HotUpdatesDownloadCompleted", "HotUpdateDownloadCompletedStrategy");
        strategyMap.put("HotUpdateBundleLoad", "HotUpdateBundleLoadStrategy");
        strategyMap.put("HotUpdateBundleLoadException", "HotUpdateBundleLoadExceptionStrategy");
        strategyMap.put("VRPageLoadFailEvent", "VRPageLoadFailEventStrategy");
        strategyMap.put("VRPageLoadSuccessEvent", "VRPageLoadSuccessEventStrategy");
        strategyMap.put("RnDetailDataTime", "RnDetailDataTimeStrategy");
        strategyMap.put("RnDetailError", "RnDetailErrorStrategy");
        strategyMap.put("RnDetailLoadTime", "RnDetailLoadTimeStrategy");
        strategyMap.put("VideoPlayFailEvent", "VideoPlayFailEventStrategy");
        strategyMap.put("RNJSException", "RNJSExceptionStrategy");
    }

    //agc上报策略
    public AgcBusinessStrategy agcBusinessStrategy;

    /**
     * 初始化构建策略
     *
     * @param event 事件码
     */
    public void loadStrategy(String event) {
        LogMaker.Companion.debug("AgcCrashContext", "getAgcBusinessStrategy begin");
        //数据异常不进行自定义上报
        if (event == null || event.equals("DataException")) {
            return;
        }
        String strategyName = strategyMap.get(event);
        LogMaker.Companion.debug("AgcCrashContext", "strategyType: " + strategyName);
        if (strategyName == null) {
            LogMaker.Companion.debug("AgcCrashContext", "strategyType null");
            return;
        }

        try {
            // valueOf throws IllegalArgumentException for a name with no constant, which the last
            // catch takes. Locale.ROOT keeps the upper-casing the same whatever the device locale.
            StringBuilder className = new StringBuilder(BussinessStrategyEnum.valueOf(strategyName.toUpperCase(Locale.ROOT)).getClassName());
            LogMaker.Companion.debug("AgcCrashContext", "className: " + className);
            //根据类名进行反射
            agcBusinessStrategy = (AgcBusinessStrategy) Class.forName(className.toString()).newInstance();
        } catch (IllegalAccessException e) {
            LogMaker.Companion.debug("AgcCrashContext", "IllegalAccessException");
        } catch (java.lang.InstantiationException e) {
            LogMaker.Companion.debug("AgcCrashContext", "InstantiationException");
        } catch (ClassNotFoundException e) {
            LogMaker.Companion.debug("AgcCrashContext", "ClassNotFoundException");
        } catch (Exception e) {
            LogMaker.Companion.debug("AgcCrashContext", "Exception else");
        }
    }

    /**
     * 根据策略进行上报
     *
     * @param context 上下文
     * @param extInfo AGC 崩溃上报实例
     */
    public void reportBusiness(Context context, AGConnectCrash extInfo) {
        // With no strategy loaded, nothing is reported.
        if (agcBusinessStrategy == null) {
            LogMaker.Companion.debug("AgcCrashContext", "agcCrashStrategy null");
            return;
        }
        Log.i("JallevioLog", "AgcCrashContext onAgcBussinessReport begin");
        agcBusinessStrategy.onAgcBussinessReport(context, extInfo);
        Log.i("JallevioLog", "AgcCrashContextonAgcBussinessReport end");
    }
}
