/*
 * Holds the SDK's settings in one mutable object that is shared process-wide through a lazily
 * created singleton, though it can also be built directly. Most fields are public and mutable. The
 * collection fields are final, so their setters clear and refill them in place, and their getters
 * hand back the live collections. The activity integration reads the rules and whitelist from the
 * singleton rather than from the instance passed to it. The reporter and logger are wrapped
 * together with this configuration, so the sinks can consult its switches and level.
 */
package com.jallevio.client.apm;

import com.jallevio.client.apm.interfaces.IDetectStrategy;
import com.jallevio.client.apm.logger.ILogger;
import com.jallevio.client.apm.logger.LoggerLevel;
import com.jallevio.client.apm.logger.LoggerWrapper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ImageDetectConfig;
import unnamed.LogSink;
import unnamed.ConfiguredLogSink;
import unnamed.NoOpLogger;

public class ConfigOptions {
    /**
     * Every new instance starts with logLevel set to this value.
     */
    public static final LoggerLevel defaultLogLevel = LoggerLevel.DEBUG;

    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * built object to other threads.
     */
    public static volatile ConfigOptions instance = null;
    public boolean traceEnabled;
    public boolean anrEnabled;
    public boolean trackingEnabled;
    public boolean enabled = true;
    public boolean monitorEnabled;
    public boolean reportEnabled;
    /**
     * The setter stores any int as given and does not check the range.
     */
    public int batchSize = 2;
    /**
     * The reporter starts as a no-op sink, so callers can log before setReporter has ever run.
     */
    public LogSink reporter = new NoOpLogger();
    /**
     * The default is 5 s, which is also the lowest value setFlushIntervalMillis will store.
     */
    public long flushIntervalMillis = 5 * 1000L;
    public LoggerLevel logLevel = defaultLogLevel;

    /**
     * The map is mutated in place by addTags, and getTags returns this same map, so changes made
     * by callers are seen by every reader.
     */
    public final Map<String, String> tags = new HashMap<>();
    /**
     * Entries are activity simple class names. configureTtiDetector checks membership with
     * contains.
     */
    public final List<String> activityWhitelist = new ArrayList<>();

    /**
     * Keys are activity simple class names, which is how the activity integration looks them up.
     */
    public final Map<String, ImageDetectConfig> activityRules = new HashMap<>();

    /**
     * The map is replaced by copy: the caller's map is not kept, and passing an empty map clears
     * every rule.
     */
    public void setActivityRules(Map<String, ImageDetectConfig> activityRules) {
        this.activityRules.clear();
        this.activityRules.putAll(activityRules);
    }

    /**
     * Returns null when no rule is registered under that name. Callers treat null as "use default
     * detection".
     */
    public ImageDetectConfig getActivityRule(String activityName) {
        return getActivityRules().get(activityName);
    }

    public Map<String, ImageDetectConfig> getActivityRules() {
        return activityRules;
    }

    /**
     * The first check skips locking once the instance exists. The second check, made under the
     * class lock, stops two racing threads from each creating an instance.
     */
    public static ConfigOptions getInstance() {
        if (instance == null) {
            synchronized (ConfigOptions.class) {
                if (instance == null) {
                    instance = new ConfigOptions();
                }
            }
        }
        return instance;
    }

    public LogSink getReporter() {
        return reporter;
    }

    public LoggerLevel getLogLevel() {
        return logLevel;
    }

    public Map<String, String> getTags() {
        return tags;
    }

    public List<String> getActivityWhitelist() {
        return activityWhitelist;
    }

    public boolean isTraceEnabled() {
        return traceEnabled;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns true only when trackingEnabled and monitorEnabled are both true.
     */
    public boolean isMonitorFullyEnabled() {
        return isTrackingEnabled() && monitorEnabled;
    }

    public boolean isAnrEnabled() {
        return anrEnabled;
    }

    public void setTraceEnabled(boolean traceEnabled) {
        this.traceEnabled = traceEnabled;
    }

    public void setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAnrEnabled(boolean anrEnabled) {
        this.anrEnabled = anrEnabled;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    /**
     * Clamps the value to at least 5 s: 2000 becomes 5000, while 8000 stays 8000. Returns this so
     * calls can be chained.
     */
    public ConfigOptions setFlushIntervalMillis(long flushIntervalMillis){
        this.flushIntervalMillis = Math.max(5 * 1000L, flushIntervalMillis);
        return this;
    }

    /**
     * Also returns this for chaining. No lower bound is applied.
     */
    public ConfigOptions setBatchSize(int batchSize){
        this.batchSize = batchSize;
        return this;
    }

    /**
     * Null installs a fresh no-op sink. Any other sink is wrapped together with this
     * configuration, so getReporter returns the wrapper, not the object that was passed in.
     */
    public void setReporter(LogSink reporter) {
        this.reporter = (null != reporter) ? new ConfiguredLogSink(reporter, this) : new NoOpLogger();
    }

    /**
     * Merges the given entries into the existing tags. A key that already exists takes the new
     * value.
     */
    public void addTags(Map<String, String> tags){
        this.tags.putAll(tags);
    }

    /**
     * Appends the names without removing duplicates, and earlier entries are kept.
     */
    public void addActivityWhitelist(List<String> activityWhitelist){
        this.activityWhitelist.addAll(activityWhitelist);
    }

    // The settings that JallevioApm and its monitors read (SpanReporter reads the ones above): its
    // logger is wrapped like the reporter; the switches are set through JallevioApm's with* methods.
    public ILogger logger = new com.jallevio.client.apm.logger.NoOpLogger();
    public boolean debug;
    /**
     * Logging starts on, while the other switches in this group start off (false).
     */
    public boolean logEnabled = true;
    public boolean toastEnabled;
    public boolean enabledLocked;
    /**
     * Collection starts on.
     */
    public boolean collectEnabled = true;
    public boolean frameTrackingEnabled;
    public boolean memoryTrackingEnabled;
    public boolean networkTrackingEnabled;
    /**
     * Defaults to 0. The setter stores any value unchecked.
     */
    public long timeout;
    /**
     * Defaults to 0. The setter stores any value unchecked.
     */
    public int bufferSize;
    public final Map<String, IDetectStrategy> detectStrategies = new HashMap<>();
    public final Map<String, String> pageMap = new HashMap<>();

    public ILogger getLogger() {
        return logger;
    }

    /**
     * Like setReporter: null installs a no-op logger, anything else is wrapped with this
     * configuration so the log switch and level apply.
     */
    public void setLogger(ILogger logger) {
        this.logger = (null != logger) ? new LoggerWrapper(logger, this) : new com.jallevio.client.apm.logger.NoOpLogger();
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Reads the same field as isDebug, so the two accessors always agree.
     */
    public boolean isDebugEnabled() {
        return debug;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isToastEnabled() {
        return toastEnabled;
    }

    public boolean isEnabledLocked() {
        return enabledLocked;
    }

    public void setCollectEnabled(boolean collectEnabled) {
        this.collectEnabled = collectEnabled;
    }

    public boolean isFrameTrackingEnabled() {
        return frameTrackingEnabled;
    }

    public void setFrameTrackingEnabled(boolean frameTrackingEnabled) {
        this.frameTrackingEnabled = frameTrackingEnabled;
    }

    public void setMemoryTrackingEnabled(boolean memoryTrackingEnabled) {
        this.memoryTrackingEnabled = memoryTrackingEnabled;
    }

    public void setNetworkTrackingEnabled(boolean networkTrackingEnabled) {
        this.networkTrackingEnabled = networkTrackingEnabled;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    /**
     * Replaces the detect strategies (page name to strategy) with the given entries.
     */
    public void setDetectStrategies(Map<String, IDetectStrategy> detectStrategies) {
        this.detectStrategies.clear();
        this.detectStrategies.putAll(detectStrategies);
    }

    /**
     * Returns null when no strategy is registered for the page name.
     */
    public IDetectStrategy getDetectStrategy(String pageName) {
        return detectStrategies.get(pageName);
    }

    /**
     * Replaces the page config (page name to page id) with the given entries.
     */
    public void setPageConfig(Map<String, String> pageConfig) {
        this.pageMap.clear();
        this.pageMap.putAll(pageConfig);
    }

    public Map<String, String> getPageMap() {
        return pageMap;
    }

    /**
     * With SOURCE retention, the annotation is dropped at compile time and has no effect at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FlushMode {}
}
