/*
 * Exposes JavaScript-callable methods under the module name "AgcCrash" that forward
 * crash-collection switches, log lines, custom keys, user ids and error reports to the shared
 * RnBusinessReportProxy instance. Each promise-taking method calls the proxy first and then
 * resolves with null, so the JavaScript side learns only that the call returned, never a result.
 * The two reporting methods copy a ReadableMap into a String map before passing it to the proxy's
 * report call with a null first argument.
 */
package com.jallevio.client.rn.react.crashrecord;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.jallevio.client.rn.utils.RnLog;

import java.util.HashMap;
import java.util.Map;

public class ReactAgcBusinessModule extends ReactContextBaseJavaModule {

    private static final String TAG = "ReactAgcCrashModule";
    public static final String MODULE_NAME = "AgcCrash";
    /**
     * Kept so that testIt can hand the context to the proxy from its main-thread runnable.
     */
    private final ReactApplicationContext reactContext;

    public ReactAgcBusinessModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        RnLog.i(TAG, "public ReactAgcCrashModule");
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    private String getJsExceptionType(String type) {
        // A new table is built on every call and only "0", "1" and "2" have entries, so any other
        // key, such as "3" or "-1", returns null.
        Map<String,String> typeMap = new HashMap<String,String>();
        typeMap.put("0","InterfaceException");
        typeMap.put("1","DataException");
        typeMap.put("2","OracleScreenLoadingEvent");
        return typeMap.get(type);
    }

    @ReactMethod
    public void enableCrashCollection(boolean enable, Promise promise) {
        RnBusinessReportProxy.getInstance().enableCrashCollection(enable);
        promise.resolve(null);
    }

    @ReactMethod
    public void log(String msg, Promise promise) {
        // The plain log method always reports at Log.INFO, while logWithLevel passes the caller's
        // int level through unchanged.
        RnBusinessReportProxy.getInstance().log(Log.INFO, msg);
        promise.resolve(null);
    }

    @ReactMethod
    public void logWithLevel(int level, String msg, Promise promise) {
        RnBusinessReportProxy.getInstance().log(level, msg);
        promise.resolve(null);
    }

    @ReactMethod
    public void recordError(ReadableMap map, Promise promise) {
        RnLog.i(TAG, "recordError");
        Map<String, String> exceptionInfoMap = new HashMap();
        // Keys are renamed on copy: "pageid" becomes "pageId" and "comid" becomes "comId", while
        // requestAddress and reason keep their names.
        exceptionInfoMap.put("requestAddress", map.getString("requestAddress"));
        exceptionInfoMap.put("pageId", map.getString("pageid"));
        exceptionInfoMap.put("comId", map.getString("comid"));
        exceptionInfoMap.put("reason", map.getString("reason"));
        // The time is appended as a double with an "s" suffix, so 1.5 becomes "1.5s" and 2 becomes
        // "2.0s".
        exceptionInfoMap.put("time", map.getDouble("time") + "s");
        // the type keys are whole numbers ("0", "1", "2")
        String type = (int) map.getDouble("exceptionType") + "";
        // JavaScript numbers arrive as doubles, so 1.0 is cast to 1, turned into "1" and mapped to
        // "DataException"; 1.9 also truncates to "1".
        String jsExceptionType = getJsExceptionType(type);
        exceptionInfoMap.put("exceptionType", jsExceptionType);
        RnBusinessReportProxy.getInstance().report(null, exceptionInfoMap);
        promise.resolve(null);
    }

    @ReactMethod
    public void reportException(ReadableMap map, Promise promise) {
        RnLog.i(TAG, "reportException");
        Map<String, String> reportMap = new HashMap();
        for (Map.Entry<String, Object> entry : map.toHashMap().entrySet()) {
            // Every value is converted to its string form, so each entry is taken as a string; the
            // exceptionType entry is then written again with the value copied for the same key.
            Object raw = entry.getValue();
            String value = raw == null ? null : String.valueOf(raw);
            reportMap.put(entry.getKey(), value);
        }
        reportMap.put("exceptionType", reportMap.get("exceptionType"));
        RnBusinessReportProxy.getInstance().report(null, reportMap);
        promise.resolve(null);
    }

    @ReactMethod
    public void setCustomKey(String key, String value, Promise promise) {
        RnBusinessReportProxy.getInstance().setCustomKey(key, value);
        promise.resolve(null);
    }

    @ReactMethod
    public void setUserId(String userId, Promise promise) {
        RnBusinessReportProxy.getInstance().setUserId(userId);
        promise.resolve(null);
    }

    @ReactMethod
    public void testIt() {
        // This method takes no promise, so the JavaScript call gets nothing back; the proxy call
        // is posted to the main looper instead of running on the thread that invoked the method.
        final Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            @Override
            public void run() {
                RnBusinessReportProxy.getInstance().testIt(reactContext);
            }
        });
    }
}
