/*
 * Records start-up tracing spans in pairs across the native and RN sides. A "begin" call asks
 * HmiLogControl to create a span and stores the returned span id in the static spanIds map under
 * the span key. A later "end" call with the same key looks that id up and sends it back with the
 * same e2eId and parent span. So begin must come before end for each key, and both calls need
 * non-empty context, key and stage.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.monitor.HmiLogControl;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录span id和key的关联，用于跨端链路（e2eId&spanId）埋点
 */
public class AppStartupSpan {

    private final static String TAG = AppStartupSpan.class.getSimpleName();

    /**
     * Keyed by span key. A second "begin" for the same key overwrites the earlier id, and this
     * class never removes entries.
     */
    public static Map<String, String> spanIds = new HashMap<>();

    /**
     * @param spanStage begin/end
     */
    public static void recordStartupSpan(Context context, String spanKey, String spanStage){
        if (context == null || TextUtils.isEmpty(spanKey) || TextUtils.isEmpty(spanStage)) {
            LogManager.ILogger.logDebug(TAG,"invalid params.");
            return;
        }
        // The e2eId comes from the application's getVersionName and the parent span id from
        // getAppKey. If either is empty, nothing is sent for begin or end.
        String appStartE2eId = JallevioFrameworkApplication.getInstance().getVersionName();
        String appStartSpanId = JallevioFrameworkApplication.getInstance().getAppKey();
        if (TextUtils.isEmpty(appStartE2eId) || TextUtils.isEmpty(appStartSpanId)) {
            LogManager.ILogger.logWarn(TAG,"invalid appStartE2eId or appStartSpanId.");
            return;
        }
        HashMap<String, Object> spanParam = new HashMap<>();
        spanParam.put("e2eId",appStartE2eId);
        spanParam.put("parentSpanId",appStartSpanId);
        spanParam.put("stage",spanStage);
        spanParam.put("name",spanKey);

        // Stage must be exactly "begin" or "end" (case-sensitive). Any other value is only logged.
        if ("begin".equals(spanStage)) {
            String spanId = HmiLogControl.generateSpanFromRn(context, spanParam);
            spanIds.put(spanKey, spanId);
        } else if ("end".equals(spanStage)) {
            // If no "begin" was recorded for this key, the map lookup gives null and the end event
            // is sent with a null spanId.
            spanParam.put("spanId",spanIds.get(spanKey));
            HmiLogControl.generateSpanFromRn(context, spanParam);
        } else {
            LogManager.ILogger.logDebug(TAG,"ignore stage "+spanStage);
        }
    }
}
