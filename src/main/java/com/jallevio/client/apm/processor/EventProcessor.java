/*
 * Filters spans and forwards them for reporting. process discards a span with a DEBUG log while
 * ConfigOptions is disabled. Otherwise it builds a SpanEvent through AssembleDataProcessor and
 * hands it to the proxy interface held by JallevioApm. The method is synchronized, so one
 * processor assembles and reports spans one at a time.
 */
package com.jallevio.client.apm.processor;

import com.jallevio.client.apm.ConfigOptions;
import com.jallevio.client.apm.JallevioApm;
import com.jallevio.client.apm.event.SpanEvent;
import com.jallevio.client.apm.logger.LoggerLevel;
import com.jallevio.client.apm.span.ISpan;

/**
 * process span event
 */
public class EventProcessor {
    public final IAssembleData assembler;
    public final ConfigOptions config;

    public EventProcessor(ConfigOptions config) {
        this.config = config;
        assembler = new AssembleDataProcessor();
    }

    /**
     * process span and upload the data
     * @param span {@link ISpan}
     */
    public synchronized void process(ISpan span) {
        try {
            if (!config.isEnabled()) {
                // can not upload logs
                config.getLogger().logFormat(LoggerLevel.DEBUG, ">> discard_span: " + span.toString());
                return;
            }
            config.getLogger().logFormat(LoggerLevel.DEBUG, ">> track_span: " + span.toString());
            SpanEvent events = assembler.assemble(span, JallevioApm.getApplication(), config.getLogger());
            // With no proxy registered, the assembled event is dropped without any log.
            if (JallevioApm.getInstance().getProxyInterface() == null) {
                return;
            }
            JallevioApm.getInstance().getProxyInterface().reportEvent(events);
        } catch (Exception e) {
            // Exceptions from logging, assembling or reporting are logged at ERROR and not
            // rethrown.
            config.getLogger().log(LoggerLevel.ERROR, "EventProcessor: ", e);
        }

    }
}
