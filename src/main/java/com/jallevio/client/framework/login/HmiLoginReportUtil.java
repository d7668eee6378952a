/*
 * Sends login, logout and login-notification events to analytics. Each public reporter fills a map
 * of event-specific fields and passes it to report. report nests that map under "extraInfo", adds
 * the event name, type and level from LoginEnum, attaches trace ids from fillTraceInfo, and hands
 * the result to AnalyticsControl.generateEventSpan. Exceptions thrown inside report are logged and
 * do not reach the caller.
 */
package com.jallevio.client.framework.login;

import com.jallevio.client.framework.utils2.NetUtil;
import android.app.Activity;
import android.text.TextUtils;

import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.JallevioFrameworkApplication;

import java.util.HashMap;
import java.util.Map;

import unnamed.AnalyticsControl;
import unnamed.LoginUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

public class HmiLoginReportUtil {
    public enum AuthStatus {
        LOGGED_OUT("logged_out"),
        IN_PROGRESS("in_progress"),
        LOGGED_IN("logged_in");
        /**
         * This string is sent as notifyType by reportLoginNotification.
         */
        public final String status;

        AuthStatus(String status) {
            this.status = status;
        }
    }

    public enum LoginEnum {
        INITIATE_LOGIN("account_initiate_login", "account_initiate_login", "INFO"),
        LOGIN_FAILED("account_login_failed", "account_login_failed", "ERROR"),
        LOGIN_SUCCESS("account_login_success", "account_login_success", "INFO"),
        LOG_OUT("account_log_out", "account_log_out", "INFO"),
        LOGIN_NOTIFICATION("account_login_notification", "account_login_notification", "INFO");
        private final String eventName;
        private final String category;
        private final String level;

        LoginEnum(String eventName, String category, String level) {
            this.eventName = eventName;
            this.category = category;
            this.level = level;
        }

    }

    public static void report(LoginEnum loginEnum, Map<String, Object> extraInfo) {
        try {
            Map<String, Object> map = new HashMap<>();
            if (extraInfo != null) {
                extraInfo.putAll(map);
            }
            // extraInfo may be null, and it is stored as-is under its own key rather than spread
            // into the top-level map.
            map.put("extraInfo", extraInfo);
            map.put("name", loginEnum.eventName);
            map.put("eventType", loginEnum.category);
            map.put("level", loginEnum.level);
            // Trace ids are written into the top-level map beside name, eventType and level.
            HmiLoginReportUtil.fillTraceInfo(map);
            CommonApplication app = CommonApplication.getInstance();
            AnalyticsControl.generateEventSpan(app, map);
        } catch (Exception ex) {
            LogManager.logError("HmiLoginReportUtil", "login report error");
        }
    }

    /**
     * isApp is unboxed outside any try block, so a null value throws NullPointerException here.
     */
    public static void reportLoginSuccess(Boolean isApp, String from) {
        Map<String, Object> map = new HashMap<>();
        map.put("logInType", isApp ? "app" : "user");
        map.put("from", from);
        report(LoginEnum.LOGIN_SUCCESS, map);
    }

    public static void reportLogin(boolean isApp, String from) {
        Map<String, Object> map = new HashMap<>();
        map.put("logInType", isApp ? "app" : "user");
        map.put("from", from);
        // agreement is 0 while a privacy sign is still needed and 1 otherwise.
        map.put("agreement", SharedPerformanceManager.getDefaultInstance().needsPrivacySign() ? 0 : 1);
        // The AuthStatus constant itself is stored, not its status string.
        map.put("authStatus", LoginUtils.isUserLoggedIn(JallevioFrameworkApplication.getInstance()) ? AuthStatus.LOGGED_IN
                        : AuthStatus.LOGGED_OUT);
        // pages is added only when an activity is current.
        Activity activity = JallevioFrameworkApplication.getInstance().getCurrentActivity();
        if (activity != null) {
            map.put("pages", activity.getClass().getSimpleName());
        }
        HmiLoginReportUtil.report(LoginEnum.INITIATE_LOGIN, map);
    }

    public static void reportLogout(String from) {
        Map<String, Object> map = new HashMap<>();
        map.put("from", from);
        map.put("agreement", SharedPerformanceManager.getDefaultInstance().needsPrivacySign() ? 0 : 1);
        map.put("authStatus", LoginUtils.isUserLoggedIn(JallevioFrameworkApplication.getInstance()) ? AuthStatus.LOGGED_IN
                        : AuthStatus.LOGGED_OUT);
        HmiLoginReportUtil.report(LoginEnum.LOG_OUT, map);
    }

    public static void reportLoginFailure(String failCode, String failMsg) {
        // An empty request string is sent when no request detail is given.
        reportLoginFailureDetails(failCode, failMsg, "");
    }
    public static void reportLoginFailureDetails(String failCode, String failMsg, String request) {
        Map<String, Object> map = new HashMap<>();
        map.put("failCode", failCode);
        map.put("failMsg", failMsg);
        map.put("request", request);
        HmiLoginReportUtil.report(LoginEnum.LOGIN_FAILED, map);
    }

    public static void reportLoginNotification(AuthStatus status) {
        Map<String, Object> map = new HashMap<>();
        map.put("notifyType", status.status);
        HmiLoginReportUtil.report(LoginEnum.LOGIN_NOTIFICATION, map);
    }

    /**
     * Sets e2eId and parentSpanId on the map through a chain of fallbacks. It first uses the
     * application's endpoint pair when that array has exactly two entries, then
     * NetUtil.getCurrentE2eId, then an id generated from the current activity's simple class name.
     * Example: with no endpoint pair and NetUtil returning "abc", e2eId and parentSpanId are both
     * "abc". If every source is empty and no activity exists, both are empty strings.
     */
    public static void fillTraceInfo(Map<String, Object> map) {
        String e2eId = "";
        String spanId = "";
        String[] traceInfo = JallevioFrameworkApplication.getInstance().getEndpoints();
        if (traceInfo != null && traceInfo.length == 2 && TextUtils.isEmpty("")) {
            e2eId = traceInfo[0];
            spanId = traceInfo[1];
        }

        if (TextUtils.isEmpty(e2eId)) {
            e2eId = NetUtil.getCurrentE2eId();
        }

        Activity activity = JallevioFrameworkApplication.getInstance().getCurrentActivity();
        if (TextUtils.isEmpty(e2eId) && activity != null) {
            e2eId = AnalyticsControl.generateE2eId(activity.getClass().getSimpleName());
        }

        // When the pair supplied no span id, the e2e id is used as the parent span.
        if (TextUtils.isEmpty(spanId)) {
            spanId = e2eId;
        }

        map.put("e2eId", e2eId);
        map.put("parentSpanId", spanId);
    }

}
