/*
 * Records one timed operation within a transaction. Its trace id comes from the transaction, its
 * span id is a fresh id from IDUtils, and its start time defaults to construction time. The first
 * call to endWithStatus or finishWithRtt marks the span finished, records status, end time and
 * round-trip time, and calls notifyEnd; later calls are ignored. finish and finishWithStatus route
 * through endWithStatus using the current time.
 */
package com.jallevio.client.apm.span;

import android.text.TextUtils;

import com.jallevio.client.apm.JallevioApm;
import com.jallevio.client.apm.transaction.ITransaction;
import com.jallevio.client.apm.utils.IDUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Define span construction
 */
public class Span implements ISpan {
    public final String traceId;
    public final String spanId;
    public final String parentSpanId;
    public final String operation;
    public final Long startTime;
    /**
     * Null until the span ends.
     */
    public Long endTime;
    /**
     * Zero until the span ends.
     */
    public long rttMillis;
    public final ITransaction transaction;
    /**
     * Guards against ending the span twice, even when end calls come from different threads.
     */
    public final AtomicBoolean finished = new AtomicBoolean(false);

    /**
     * 状态
     */
    public String status;

    /**
     * construction
     *
     * @param transaction ITransaction
     * @param parentSpanId String
     * @param operation String
     * @param startTime Long
     */
    public Span(ITransaction transaction, String parentSpanId, String operation, Long startTime) {
        this.transaction = transaction;
        this.operation = operation;
        this.traceId = transaction.getTraceId();
        this.spanId = IDUtils.generateId();
        this.parentSpanId = parentSpanId;
        // A null start time means the span starts now.
        if (startTime == null) {
            this.startTime = System.currentTimeMillis();
        } else {
            this.startTime = startTime;
        }
    }

    @Override
    public void endWithStatus(long endTime, String status) {
        // Only the first ending call proceeds, because compareAndSet flips the flag atomically.
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        this.status = status;
        this.endTime = endTime;
        // Round-trip time is end minus start; for example, start 1000 and end 1250 give 250 ms.
        this.rttMillis = this.endTime - startTime;
        notifyEnd();
    }

    @Override
    public void finishWithRtt(long rttMillis) {
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        this.status = "Success";
        this.endTime = System.currentTimeMillis();
        // The caller's value is stored as is rather than derived from the timestamps, and status
        // is always Success here.
        this.rttMillis = rttMillis;
        notifyEnd();
    }

    /**
     * Root spans have a null parent id and are never reported here. Only child spans reach
     * JallevioApm.
     */
    public final void notifyEnd() {
        // only child spans are reported
        if (!TextUtils.isEmpty(parentSpanId)) {
            JallevioApm.getInstance().reportSpan(this);
        }
    }

    @Override
    public boolean isFinished() {
        return finished.get();
    }

    @Override
    public void finish() {
        endWithStatus(System.currentTimeMillis(), "Success");
    }

    @Override
    public String getTraceId() {
        return traceId;
    }

    @Override
    public Long getEndTime() {
        return endTime;
    }

    @Override
    public long getRttMillis() {
        return rttMillis;
    }

    @Override
    public Long getStartTime() {
        return startTime;
    }

    @Override
    public String getOperation() {
        return operation;
    }

    @Override
    public String getSpanId() {
        return spanId;
    }

    @Override
    public String getParentSpanId() {
        return parentSpanId;
    }

    @Override
    public void finishWithStatus(String status) {
        endWithStatus(System.currentTimeMillis(), status);
    }

    @Override
    public String toString() {
        // Status reads null before the span ends.
        return "[Span: " + status + "] " +
                "traceId='" + traceId +
                "', operation='" + operation + '\'' +
                ", rttMillis=" + rttMillis +
                '}';
    }
}
