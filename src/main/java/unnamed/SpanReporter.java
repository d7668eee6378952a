/*
 * Collects monitoring settings through chained setters into a ConfigOptions and turns finished
 * TraceSpans into SpanEvents. The listener set by setCallback supplies page settings, user ids and
 * the event sink. Its settings reach the options only when init or setConfig runs
 * applyListenerConfig, so setCallback must come first. Device facts are read by
 * collectDeviceAppInfo once both the application from init and privacy consent are present,
 * whichever arrives last. report checks the enabled flags, builds the event from the span and the
 * stored device facts, and hands it to the listener.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.jallevio.client.apm.ConfigOptions;
import com.jallevio.client.apm.event.SpanEvent;
import com.jallevio.client.apm.utils.BuildInfoUtils;
import com.jallevio.client.apm.utils.EmuiUtils;
import com.jallevio.client.apm.utils.NetworkUtils;
import com.jallevio.client.framework.utils.AppUtils;

import java.util.List;
import java.util.Map;

/**
 * The monitoring entry: set up once by the application, it keeps its settings in the
 * process-wide ConfigOptions and turns each finished TraceSpan into a SpanEvent that the
 * listener hands to the HMI log.
 */
public class SpanReporter {
    public static final String TAG = "SpanReporter";

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built instance; the inner null check stops two threads that both saw null from creating
     * two.
     */
    public static volatile SpanReporter instance;

    /**
     * Starts as the process-wide options and is swapped by setConfig, so setters called before
     * setConfig act on the old object.
     */
    public ConfigOptions config = ConfigOptions.getInstance();

    public ApmListener callback;

    public LogSink logger;

    public Application application;

    public boolean privacyAgreed;

    public final DeviceAppInfo deviceAppInfo = new DeviceAppInfo();

    public static SpanReporter getInstance() {
        if (instance == null) {
            synchronized (SpanReporter.class) {
                if (instance == null) {
                    instance = new SpanReporter();
                }
            }
        }
        return instance;
    }

    public SpanReporter setDebug(boolean debug) {
        config.setTraceEnabled(debug);
        return this;
    }

    /**
     * How many spans are sent together.
     */
    public SpanReporter setSampleLevel(int level) {
        config.setBatchSize(level);
        return this;
    }

    /**
     * The longest time in milliseconds that a span waits before it is sent.
     */
    public SpanReporter setTimeout(long timeout) {
        config.setFlushIntervalMillis(timeout);
        return this;
    }

    public SpanReporter setLogger(LogSink sink) {
        logger = sink;
        // The sink is also kept in logger so that setConfig can hand it to replacement options.
        config.setReporter(sink);
        return this;
    }

    public SpanReporter setCallback(ApmListener listener) {
        callback = listener;
        return this;
    }

    public SpanReporter setEnabled(boolean enabled) {
        config.setEnabled(enabled);
        return this;
    }

    public SpanReporter setUploadEnabled(boolean enabled) {
        config.setReportEnabled(enabled);
        return this;
    }

    /**
     * Same effect as setUploadEnabled, but it returns nothing and cannot be chained.
     */
    public void setReportEnabled(boolean enabled) {
        config.setReportEnabled(enabled);
    }

    /**
     * Device facts are read only once the user has agreed to the privacy statement.
     */
    public void setPrivacyAgreed(boolean agreed) {
        privacyAgreed = agreed;
        if (agreed) {
            collectDeviceAppInfo();
        }
    }

    /**
     * Takes over the given options, with the logger set here.
     */
    public void setConfig(ConfigOptions options) {
        if (options == null) {
            return;
        }
        config = options;
        if (logger != null) {
            config.setReporter(logger);
        }
        // Re-applied so the listener's headers, rules and whitelist also land in the new options.
        applyListenerConfig();
    }

    public SpanReporter init(Application app) {
        application = app;
        applyListenerConfig();
        // If setPrivacyAgreed(true) came before init, collectDeviceAppInfo returned early for lack
        // of an application, so the facts are collected here instead.
        if (privacyAgreed) {
            collectDeviceAppInfo();
        }
        return this;
    }

    public DeviceAppInfo getDeviceAppInfo() {
        return deviceAppInfo;
    }

    /**
     * The page types, detect rules and TTI pages that the listener serves go into the options.
     */
    public final void applyListenerConfig() {
        if (callback == null) {
            return;
        }
        Map<String, String> headers = callback.getApmHeaders();
        if (headers != null) {
            config.addTags(headers);
        }
        Map<String, ImageDetectConfig> metrics = callback.getApmMetrics();
        // A null or empty map leaves the activity rules already in the options untouched rather
        // than clearing them.
        if (metrics != null && !metrics.isEmpty()) {
            config.setActivityRules(metrics);
        }
        List<String> events = callback.getApmEvents();
        if (events != null) {
            config.addActivityWhitelist(events);
        }
    }

    public final void collectDeviceAppInfo() {
        if (application == null) {
            return;
        }
        try {
            deviceAppInfo.portalVersion = AppUtils.getVersionName(application);
            if (EmuiUtils.isHarmonyOs()) {
                deviceAppInfo.os = "HarmonyOS";
                deviceAppInfo.osVersion = EmuiUtils.getDisplayVersion();
            } else {
                deviceAppInfo.os = "Android";
                deviceAppInfo.osVersion = BuildInfoUtils.getRelease();
            }
            deviceAppInfo.modelName = BuildInfoUtils.getDevice();
            deviceAppInfo.modelVersion = BuildInfoUtils.getModel();
            deviceAppInfo.emuiVersion = EmuiUtils.getEmuiVersion();
        } catch (Exception e) {
            LogManager.logInfo(TAG, "collectDeviceAppInfo error");
        }
    }

    /**
     * A span is sent only while monitoring and upload are on and a listener takes it.
     */
    public void report(TraceSpan span) {
        // Monitoring is read through isEnabled, but upload is read through the reportEnabled field
        // directly.
        if (span == null || !config.isEnabled() || !config.reportEnabled || callback == null) {
            return;
        }
        try {
            // Any exception from building the event or from the listener is logged and dropped
            // here.
            callback.logHmiEvent(buildEvent(span));
        } catch (Exception e) {
            LogManager.logInfo(TAG, "report error");
        }
    }

    public final SpanEvent buildEvent(TraceSpan span) {
        SpanEvent event = new SpanEvent();
        event.setType("api");
        SpanEvent.Api api = new SpanEvent.Api();
        api.setSpanId(span.sessionId);
        api.setE2eId(span.traceId);
        api.setName(span.eventName);
        api.setSuccess(span.success);
        // A null or empty error text is sent as an empty string.
        api.setErrorCode(TextUtils.isEmpty(span.errorCodeText) ? "" : span.errorCodeText);
        api.setRttMill(span.durationMillis);
        SpanEvent.Api.AnnotationInfo annotation = new SpanEvent.Api.AnnotationInfo();
        annotation.setSpanType("method");
        api.setAnnotation(annotation);
        event.setApi(api);
        // A span without an end time is stamped with the current time.
        long end = span.endTimeMillis == null ? System.currentTimeMillis() : span.endTimeMillis;
        event.setTimeStamp(DateUtils.formatTimestamp(end, "yyyyMMddHHmmssfff"));
        event.setPortalVersion(deviceAppInfo.portalVersion);
        event.setModelName(deviceAppInfo.modelName);
        event.setModelVersion(deviceAppInfo.modelVersion);
        event.setOs(deviceAppInfo.os);
        event.setOsv(deviceAppInfo.osVersion);
        event.setOuv(deviceAppInfo.emuiVersion);
        // Ids are asked of the listener for each event, so a sign-in change shows in the next
        // report.
        event.setTid(callback.getTid());
        event.setUid(callback.getUid());
        if (application != null) {
            // Without an application the network type is left unset.
            event.setNt(NetworkUtils.getNetworkType(application));
        }
        return event;
    }

    /**
     * What the app gives the monitoring: its page settings, the user ids, and where spans go.
     */
    public interface ApmListener {
        void onErrorReported(String errorType);

        Map<String, String> getApmHeaders();

        Map<String, ImageDetectConfig> getApmMetrics();

        List<String> getApmEvents();

        String getTid();

        String getUid();

        void logHmiEvent(ReportEvent event);
    }
}
