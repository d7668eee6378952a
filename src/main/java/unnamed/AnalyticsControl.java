package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.jallevio.client.framework.analytics.AnalyticsContent;
import com.jallevio.client.rn.react.crashrecord.RnBusinessReportProxy;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 封装埋点接口代理类，具体实现通过setImpl设置
 */
public class AnalyticsControl {
    /**
     * Every method does nothing, or returns "", until setImpl gives a delegate. setImpl(null)
     * returns to that state.
     */
    public static AnalyticsDelegate delegate;

    /**
     * 上报埋点事件的信息
     *
     * @param map            事件属性
     * @param rejectTouchAll boolean
     */
    public static void reportEventStatus(Map<String, Object> map, boolean rejectTouchAll) {
        if (delegate != null) {
            delegate.reportEventStatusImpl(map, rejectTouchAll);
        }
    }

    /**
     * @return E2EID
     * @description 获取E2EID
     */
    public static String generateE2eId(String originId) {
        LogManager.Logger.logInfo("AnalyticsControl", "generateE2eId");
        // Returns "" when no delegate is set.
        return delegate != null ? delegate.generateE2eIdImpl(originId) : "";
    }

    /**
     * @param context 当前上下文
     * @param map     请求参数
     * @description 生成事件span，并上报RN的JS异常
     */
    public static void generateEventSpan(Context context, Map<String, Object> map) {
        LogManager.Logger.logInfo("AnalyticsControl", "generateEventSpan");
        if (delegate != null) {
            delegate.createEventSpan(context, map);
        }
        // This runs even without a delegate, so the RN business report is still sent.
        reportRNJSException(map);
    }

    /**
     * @param context 当前上下文
     * @param map     请求参数span
     * @description 生成埋点span
     */
    public static void generateSpan(Context context, Map<String, Object> map) {
        LogManager.Logger.logInfo("AnalyticsControl", "generateSpan");
        if (delegate != null) {
            delegate.createSpan(context, map);
        }
    }

    /**
     * @param context 当前上下文
     * @param map     请求参数
     * @return 代理返回的结果，未设置代理时返回""
     */
    public static String hmiLog(Context context, Map<String, Object> map) {
        LogManager.Logger.logInfo("AnalyticsControl", "hmiLog");
        // Returns "" when no delegate is set.
        return delegate != null ? delegate.hmiLogImpl(context, map) : "";
    }

    /**
     * @param contexts
     * @param map      http相关的参数
     * @description: agc 接口
     */
    public static void onAgcBusinessReport(Context contexts, Map<String, String> map) {
        LogManager.Logger.logInfo("AnalyticsControl", "onAgcBusinessReport");
        if (delegate != null) {
            delegate.onAgcBusinessReportImpl(contexts, map);
        }
    }

    /**
     * @param context
     * @param eventId
     * @param content
     * @description: 用户自定义的事件上报
     */
    public static void onEventWithContent(Context context, String eventId, AnalyticsContent content) {
        LogManager.Logger.logInfo("AnalyticsControl", "onEvent 3");
        if (delegate != null) {
            delegate.onEventWithContentImpl(context, eventId, content);
        }
    }

    /**
     * @param context
     * @param eventId
     * @param label
     */
    public static void onEventWithStrings(Context context, String eventId, String label) {
        LogManager.Logger.logInfo("AnalyticsControl", "onEvent 2");
        if (delegate != null) {
            delegate.onEvent(context, eventId, label);
        }
    }

    /**
     * @param context
     * @param eventId
     * @param resultParams
     */
    public static void onEventWithMap(Context context, String eventId, LinkedHashMap resultParams) {
        LogManager.Logger.logInfo("AnalyticsControl", "onEvent");
        if (delegate != null) {
            delegate.onEventWithMapImpl(context, eventId, resultParams);
        }
    }

    /**
     * 移除无用的span
     */
    public static void removeUselessSpan(String eventType) {
        LogManager.Logger.logInfo("AnalyticsControl", "removeUselessSpan");
        if (delegate != null) {
            delegate.removeSpanImpl(eventType);
        }
    }

    /**
     * 上报RN 的JS异常
     *
     * @param params
     */
    public static void reportRNJSException(Map<String, Object> params) {
        // Every failure here is caught, including a null params or a non-Map extraInfo, so span
        // creation never fails because of reporting.
        try {
            // A missing eventType becomes the text "null", which never matches, so only
            // "js_error_fail" events are reported.
            String sendJs = String.valueOf(params.get("eventType"));
            if (TextUtils.equals(sendJs, "js_error_fail")) {
                // An unchecked cast: a value that is not a Map throws ClassCastException, which
                // the catch below swallows.
                Map<String, String> exection = (Map<String, String>) params.get("extraInfo");
                Map<String, String> param = new HashMap<String, String>();
                // Without extraInfo the event is still reported, but it has no "exception" entry.
                if (exection != null) {
                    param.put("exception", exection.get("info"));
                }

                // The analytics event gets a copy taken before exceptionType is added, so only the
                // RN business report carries exceptionType.
                onEventWithMap(AppGlobals.getApplication(), "910000028", new LinkedHashMap<String, String>(param));
                param.put("exceptionType", "RNJSException");
                //上报
                RnBusinessReportProxy.getInstance().report(null, param);
                LogManager.Logger.logInfo("AnalyticsControl", "reportRNJSException");
            }
        } catch (Exception e) {
            LogManager.Logger.logInfo("AnalyticsControl", "reportRNJSException error");
        }
    }

    /**
     * 设置代理
     *
     * @param iAnalyticsDelegate AnalyticsDelegate
     */
    public static void setImpl(AnalyticsDelegate iAnalyticsDelegate) {
        LogManager.Logger.logInfo("AnalyticsControl", "setImpl");
        // The last call wins, and it replaces the delegate for all static methods.
        delegate = iAnalyticsDelegate;
    }

    /**
     * 埋点方法的接口委托
     */
    public interface AnalyticsDelegate {
        /**
         * removeSpan
         *
         * @param eventType String
         */
        void removeSpanImpl(String eventType);

        /**
         * 事件埋点
         *
         * @param context   Context
         * @param eventId   事件ID
         * @param eventName 事件名称
         */
        void onEvent(Context context, String eventId, String eventName);

        /**
         * 事件埋点
         *
         * @param context     Context
         * @param eventId     String
         * @param eventMapTMP LinkedHashMap
         */
        void onEventWithMapImpl(Context context, String eventId, LinkedHashMap eventMapTMP);

        /**
         * 上报埋点事件的信息
         *
         * @param map            事件属性
         * @param rejectTouchAll boolean
         */
        void reportEventStatusImpl(Map<String, Object> map, boolean rejectTouchAll);

        /**
         * 事件埋点
         *
         * @param context Context
         * @param key     String
         * @param content AnalyticsContent
         */
        void onEventWithContentImpl(Context context, String key, AnalyticsContent content);

        /**
         * hmiLogImpl
         *
         * @param context Context
         * @param params  Map
         * @return String
         */
        String hmiLogImpl(Context context, Map<String, Object> params);

        /**
         * agc相关的模块。
         *
         * @param context         Context
         * @param agcBussinessMap Map
         */
        void onAgcBusinessReportImpl(Context context, Map<String, String> agcBussinessMap);

        /**
         * 生成AnalyticsSpan埋点信息
         *
         * @param cxt             Context
         * @param analyticsParams Map
         */
        void createSpan(Context cxt, Map<String, Object> analyticsParams);

        /**
         * 生成事件span
         *
         * @param ctx             Context
         * @param analyticsParams Map
         */
        void createEventSpan(Context ctx, Map<String, Object> analyticsParams);

        /**
         * 获得新的e2eId
         *
         * @param origId 原端ID
         * @return 生成的新E2EID
         */
        String generateE2eIdImpl(String origId);
    }
}
