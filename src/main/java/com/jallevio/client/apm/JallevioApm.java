/*
 * Acts as the process-wide entry point of the APM module: a lazily created singleton holding the
 * shared configuration, the span context describing app and device, the host-supplied proxy and
 * the event processor. Hosts set options through chained with* calls and setProxyInterface, then
 * call init, which records the startup time, installs a default logger in debug mode, registers
 * app-state tracking, creates the event processor, configures the integrations and pulls page
 * config and detect strategies from the proxy. reportSpan forwards spans once init has created the
 * processor, and setEnabled(true) gathers device details into the span context.
 */
package com.jallevio.client.apm;

import android.app.Application;

import com.jallevio.client.apm.integrations.Integration;
import com.jallevio.client.apm.integrations.activity.ActivityLifecycleIntegration;
import com.jallevio.client.apm.interfaces.IDetectStrategy;
import com.jallevio.client.apm.logger.ApmDefaultLogger;
import com.jallevio.client.apm.logger.ILogger;
import com.jallevio.client.apm.logger.NoOpLogger;
import com.jallevio.client.apm.processor.EventProcessor;
import com.jallevio.client.apm.span.ISpan;
import com.jallevio.client.apm.utils.AndroidLogUtils;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.apm.utils.BuildInfoUtils;
import com.jallevio.client.apm.utils.EmuiUtils;
import com.jallevio.client.apm.utils.NetworkUtils;
import com.jallevio.client.eventmanager.interfaces.IEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * APM 入口
 */
public class JallevioApm {
    // 应用启动或apm sdk接入时间
    public final static long initTime = System.currentTimeMillis();

    /**
     * Taken from the ConfigOptions singleton, so each with* call changes settings seen by any
     * other code that reads ConfigOptions.
     */
    public final ConfigOptions configOptions;

    /**
     * Filled by collectDeviceInfo with app version, OS, model, network and user identifiers.
     */
    public final SpanContext spanContext;

    /**
     * setProxyInterface stores it wrapped; init reads it, so it must be set before init.
     */
    public ProxyInterface proxyInterface;

    /**
     * Null until init runs; reportSpan drops spans while it is null.
     */
    public EventProcessor eventProcessor;

    /**
     * single instance
     */
    public volatile static JallevioApm INSTANCE;

    /**
     * Set by init; collectDeviceInfo reads it for the version name and network type.
     */
    public Application application;

    /**
     * constructor
     */
    private JallevioApm() {
        configOptions = ConfigOptions.getInstance();
        spanContext = new SpanContext();
    }

    /**
     * 获取单例
     *
     * @return instance
     */
    public static JallevioApm getInstance() {
        if (INSTANCE == null) {
            synchronized (JallevioApm.class) {
                // Double-checked on a volatile field so concurrent first calls create a single
                // instance.
                if (INSTANCE == null) {
                    INSTANCE = new JallevioApm();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 创建所有集成
     *
     * @param application application
     * @return 应用所有集成
     */
    public static List<Integration> createIntegrations(Application application) {
        List<Integration> integrations = new ArrayList<>();
        // Activity lifecycle tracking is the only integration created here.
        integrations.add(new ActivityLifecycleIntegration(application));
        return integrations;
    }

    /**
     * 监控是否可用
     *
     * @return 是否可用
     */
    public static boolean isEnabled() {
        // Calling this creates the singleton if it does not exist yet.
        ConfigOptions configOptions = getInstance().configOptions;
        return configOptions != null && configOptions.isEnabled();
    }

    public static ILogger getLogger() {
        ConfigOptions configOptions = getInstance().configOptions;
        if (configOptions != null) {
            return configOptions.getLogger();
        } else {
            // A fresh no-op logger is returned whenever config is absent, so log calls are
            // discarded.
            return new NoOpLogger();
        }
    }

    public static Application getApplication() {
        return getInstance().application;
    }

    /**
     * 初始化
     *
     * @param application application
     */
    public void init(Application application) {
        this.application = application;
        AndroidLogUtils.log("APM >> app start: SDK init");
        // 记录应用启动开始时间
        AppStartState.getInstance().recordAppStart(initTime);
        // Only a no-op logger is replaced, so a logger set through withLogger survives debug mode.
        if (configOptions.isDebug() && configOptions.getLogger() instanceof NoOpLogger) {
            configOptions.setLogger(new ApmDefaultLogger());
        }
        AppStateManager.getInstance().register(application);
        eventProcessor = new EventProcessor(configOptions);
        List<Integration> integrations = createIntegrations(application);
        for (Integration integration : integrations) {
            // Each integration receives the same shared options.
            integration.configure(configOptions);
        }
        // Both calls dereference proxyInterface, so setProxyInterface must precede init.
        applyPageConfig();
        applyDetectStrategies();
    }

    /**
     * 应用监测策略
     */
    public final void applyDetectStrategies() {
        Map<String, IDetectStrategy> detectStrategyMap = proxyInterface.getDetectStrategies();
        // A null or empty map leaves the existing strategies untouched.
        if (detectStrategyMap != null && !detectStrategyMap.isEmpty()) {
            ConfigOptions.getInstance().setDetectStrategies(detectStrategyMap);
        }
    }

    /**
     * 应用页面配置
     */
    public void applyPageConfig() {
        Map<String, String> pageConfigMap = proxyInterface.getPageConfig();
        if (pageConfigMap != null && !pageConfigMap.isEmpty()) {
            ConfigOptions.getInstance().setPageConfig(pageConfigMap);
        }
    }

    /**
     * 设置是否可用
     *
     * @param enable 是否可用
     */
    public void setEnabled(boolean enable) {
        if (configOptions == null) {
            return;
        }
        // Once the enabled state is locked, neither flag can be changed here.
        if (configOptions.isEnabledLocked()) {
            return;
        }
        this.configOptions.setEnabled(enable);
        this.configOptions.setCollectEnabled(enable);
        if (enable) {
            // Device info is gathered on enabling; it reads application, which init sets.
            collectDeviceInfo();
        }
    }

    /**
     * 是否开启帧率监控
     *
     * @param enable 是否开启帧率监控
     * @return JallevioApm
     */
    public JallevioApm withFrameTracking(boolean enable) {
        if (configOptions != null) {
            configOptions.setFrameTrackingEnabled(enable);
        }
        return this;
    }

    /**
     * 是否开启内存监控
     *
     * @param enable 是否可用
     * @return JallevioApm
     */
    public JallevioApm withMemoryTracking(boolean enable) {
        if (configOptions != null) {
            configOptions.setMemoryTrackingEnabled(enable);
        }
        return this;
    }

    /**
     * 是否开启网络监控
     *
     * @param enable 是否可用
     * @return JallevioApm
     */
    public JallevioApm withNetworkTracking(boolean enable) {
        if (configOptions != null) {
            configOptions.setNetworkTrackingEnabled(enable);
        }
        return this;
    }

    /**
     * 设置超时时间
     *
     * @param timeout 超时时间
     * @return JallevioApm
     */
    public JallevioApm withTimeout(long timeout) {
        if (configOptions != null) {
            configOptions.setTimeout(timeout);
        }
        return this;
    }

    /**
     * 设置缓存大小
     *
     * @param bufferSize buffer size
     * @return JallevioApm
     */
    public JallevioApm withBufferSize(int bufferSize) {
        if (configOptions != null) {
            configOptions.setBufferSize(bufferSize);
        }
        return this;
    }

    /**
     * 设置日志记录器
     *
     * @param logger logger
     * @return JallevioApm
     */
    public JallevioApm withLogger(ILogger logger) {
        if (configOptions != null) {
            configOptions.setLogger(logger);
        }
        return this;
    }

    /**
     * 获取监控上下文
     *
     * @return SpanContext 监控上下文
     */
    public SpanContext getSpanContext() {
        return spanContext;
    }

    /**
     * 设置代理
     *
     * @param proxyInterface 代理
     * @return JallevioApm
     */
    public JallevioApm setProxyInterface(ProxyInterface proxyInterface) {
        // The logger is captured now, so a logger set later through withLogger is not used by the
        // wrapper.
        this.proxyInterface = new SafeProxyInterfaceWrapper(proxyInterface, getLogger());
        return this;
    }

    public ProxyInterface getProxyInterface() {
        return proxyInterface;
    }

    /**
     * 上报监控数据
     *
     * @param span ISpan
     */
    public void reportSpan(ISpan span) {
        if (eventProcessor != null) {
            eventProcessor.process(span);
        }
    }

    /**
     * 收集设备信息
     */
    public final void collectDeviceInfo() {
        // Any exception ends collection silently; fields set before it keep their new values and
        // the rest keep their old ones.
        try {
            spanContext.setPortalVersion(AppUtils.getVersionName(application));
            if (EmuiUtils.isHarmonyOs()) {
                spanContext.setOs("HarmonyOS");
                spanContext.setOsv(EmuiUtils.getDisplayVersion());
            } else {
                spanContext.setOs("Android");
                spanContext.setOsv(BuildInfoUtils.getRelease());
            }
            spanContext.setModelName(BuildInfoUtils.getDevice());
            spanContext.setModelVersion(BuildInfoUtils.getModel());
            spanContext.setOuv(EmuiUtils.getEmuiVersion());
            if (proxyInterface != null) {
                // Identifiers come from the host only when a proxy is set.
                spanContext.setTid(proxyInterface.getTid());
                spanContext.setUid(proxyInterface.getUid());
            }
            spanContext.setNt(NetworkUtils.getNetworkType(application));
        } catch (Exception ignore) {

        }
    }

    /**
     * Implemented by the host app to supply page config, detect strategies, event reporting and
     * user identifiers.
     */
    public interface ProxyInterface {
        /**
         * 获取配置
         *
         * @return configMap
         */
        Map<String, String> getPageConfig();

        /**
         * 获取监测策略列表
         *
         * @return 监测策略列表
         */
        Map<String, IDetectStrategy> getDetectStrategies();

        /**
         * 上报事件
         *
         * @param mEvent 事件
         */
        void reportEvent(IEvent mEvent);

        /**
         * Read by collectDeviceInfo into the span context.
         */
        String getTid();

        String getUid();
    }
}
