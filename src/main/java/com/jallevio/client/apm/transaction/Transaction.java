package com.jallevio.client.apm.transaction;

import com.jallevio.client.apm.span.ISpan;
import com.jallevio.client.apm.span.Span;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Event data collection
 */
public class Transaction implements ITransaction {
    public final String traceId;
    /**
     * CopyOnWriteArrayList lets endAll iterate while other threads add spans.
     */
    public final List<ISpan> spans = new CopyOnWriteArrayList<>();
    public final Span rootSpan;
    public final String transactionId;
    public final String name;

    /**
     * construction
     *
     * @param name String
     * @param traceId String
     * @param startTime Long
     */
    public Transaction(String name, String traceId, Long startTime) {
        this.name = name;
        this.traceId = traceId;
        this.transactionId = UUID.randomUUID().toString();
        // The root span has no parent, so ending it reports nothing.
        this.rootSpan = new Span(this, null, name, startTime);
    }

    @Override
    public ISpan startSpanNow(String operation) {
        // Spans started this way take the current time as their start time.
        return startSpan(operation, System.currentTimeMillis());
    }

    @Override
    public ISpan startSpan(String operation, long startTimestamp) {
        // Every child hangs directly off the root span; spans are never nested deeper.
        Span span = new Span(this, rootSpan.getSpanId(), operation, startTimestamp);
        spans.add(span);
        return span;
    }

    /**
     * finish which has a status
     *
     * @param status String
     */
    public void endAll(String status) {
        // One timestamp ends the root and every open child, so they share an end time.
        long endTime = System.currentTimeMillis();
        if (!rootSpan.isFinished()) {
            rootSpan.endWithStatus(endTime, status);
        }
        for (ISpan span : spans) {
            if (!span.isFinished()) {
                span.endWithStatus(endTime, status);
            }
        }
    }

    @Override
    public void finish() {
        endAll("Success");
    }

    @Override
    public String getTraceId() {
        return traceId;
    }

    /**
     * get start timestamp
     *
     * @return Long
     */
    public Long getStartTime() {
        return rootSpan.getStartTime();
    }
}
