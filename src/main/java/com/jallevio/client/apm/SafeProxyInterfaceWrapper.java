/*
 * Wraps a host-supplied proxy so that a missing delegate or a failing getter yields null instead
 * of an exception. Getters catch any Exception from the delegate, log an error through the logger
 * given at construction and return null; reportEvent forwards only when a delegate exists.
 */
package com.jallevio.client.apm;

import com.jallevio.client.apm.interfaces.IDetectStrategy;
import com.jallevio.client.apm.logger.ILogger;
import com.jallevio.client.apm.logger.LoggerLevel;
import com.jallevio.client.eventmanager.interfaces.IEvent;

import java.util.Map;

/**
 * 异常捕获
 */
public class SafeProxyInterfaceWrapper implements JallevioApm.ProxyInterface {

    public final JallevioApm.ProxyInterface delegate;
    public final ILogger logger;

    public SafeProxyInterfaceWrapper(JallevioApm.ProxyInterface delegate, ILogger logger) {
        this.delegate = delegate;
        this.logger = logger;
    }

    @Override
    public Map<String, String> getPageConfig() {
        try {
            // A null delegate and a thrown exception both produce null, so callers handle one
            // outcome for either case.
            return delegate != null ? delegate.getPageConfig() : null;
        } catch (Exception e) {
            logger.logFormat(LoggerLevel.ERROR, "getPageConfig exception");
            return null;
        }
    }

    @Override
    public Map<String, IDetectStrategy> getDetectStrategies() {
        try {
            return delegate != null ? delegate.getDetectStrategies() : null;
        } catch (Exception e) {
            logger.logFormat(LoggerLevel.ERROR, "getDetectStrategy exception");
            return null;
        }
    }

    @Override
    public void reportEvent(IEvent event) {
        // This call has no try block, so an exception thrown by the delegate reaches the caller.
        if (delegate != null) {
            delegate.reportEvent(event);
        }
    }

    @Override
    public String getTid() {
        try {
            return delegate != null ? delegate.getTid() : null;
        } catch (Exception e) {
            logger.logFormat(LoggerLevel.ERROR, "getUid exception");
            return null;
        }
    }

    @Override
    public String getUid() {
        try {
            return delegate != null ? delegate.getUid() : null;
        } catch (Exception e) {
            logger.logFormat(LoggerLevel.ERROR, "getUid exception");
            return null;
        }
    }
}
