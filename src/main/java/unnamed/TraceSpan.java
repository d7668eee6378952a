package unnamed;

import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A span is finished exactly once. Only the first of updateRecord, setDeadline, reset or setLabel
 * records times and reports; later calls do nothing.
 */
public class TraceSpan implements TaskControl {

    /**
     * Trace id taken from the tracer.
     */
    public final String traceId;

    /**
     * Name of the operation.
     */
    public final String operation;

    public final String sessionId;

    /**
     * The span is only reported when this is not empty.
     */
    public final String eventName;

    /**
     * Start time in milliseconds.
     */
    public final Long startTime;

    public final EntryStore tracer;
    public final AtomicBoolean finished;

    /**
     * End time in milliseconds.
     */
    public Long endTimeMillis;

    /**
     * Round-trip time in milliseconds.
     */
    public long durationMillis;

    public String status;

    public String errorCodeText;

    /**
     * Default true.
     */
    public boolean success = true;

    /**
     * @param tracer trace store
     * @param eventName event name
     * @param operation Entity function name
     * @param startTime startTime, the current time when null
     */
    public TraceSpan(EntryStore tracer, String eventName, String operation, Long startTime) {
        this.finished = new AtomicBoolean(false);
        this.tracer = tracer;
        this.operation = operation;
        this.traceId = tracer.getName();
        this.sessionId = PageIdGenerator.generateUuid();
        this.eventName = eventName;
        // A null start means the span starts at construction time.
        this.startTime = startTime == null ? System.currentTimeMillis() : startTime;
    }

    /**
     * Finishes the span once.
     *
     * @param endTimestamp the system time when the task ended.
     * @param status the status text.
     */
    @Override
    public void updateRecord(long endTimestamp, String status) {
        // The compare-and-set lets only one thread finish the span, even when finishes race.
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        this.status = status;
        endTimeMillis = endTimestamp;
        // Duration is derived from the two timestamps: start 1000, end 1250 gives 250 ms.
        durationMillis = endTimestamp - startTime;
        report();
    }

    /**
     * Finishes the span once as successful.
     *
     * @param timeout Is the round trip time in milliseconds from when the task started.
     */
    @Override
    public void setDeadline(long timeout) {
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        // Here the duration is the given value, not computed; the end time is taken as now.
        status = "Success";
        endTimeMillis = System.currentTimeMillis();
        durationMillis = timeout;
        report();
    }

    public final void report() {
        // Spans with a null or empty eventName are finished but never reported.
        if (!TextUtils.isEmpty(eventName)) {
            SpanReporter.getInstance().report(this);
        }
    }

    @Override
    public boolean isReady() {
        return finished.get();
    }

    @Override
    public void reset() {
        // Finishes as "Success" with the current time, unless the span is already finished.
        updateRecord(System.currentTimeMillis(), "Success");
    }

    @Override
    public String getStatus() {
        return traceId;
    }

    @Override
    public Long getDeadline() {
        // Null until the span is finished.
        return endTimeMillis;
    }

    @Override
    public long getLastUpdate() {
        return durationMillis;
    }

    @Override
    public String getErrorCode() {
        return errorCodeText;
    }

    @Override
    public void setVisible(boolean visible) {
        success = visible;
    }

    @Override
    public Long getStartTime() {
        return startTime;
    }

    @Override
    public String getTitle() {
        return operation;
    }

    @Override
    public String getSubtitle() {
        return sessionId;
    }

    @Override
    public String getLabel() {
        return eventName;
    }

    @Override
    public void setLabel(String rtt) {
        // The argument becomes the status text and the span finishes now, unless it is already
        // finished.
        updateRecord(System.currentTimeMillis(), rtt);
    }

    /**
     * Success or Fail
     */
    @Override
    public boolean isEnabled() {
        return success;
    }

    @Override
    public void setTitle(String errorCode) {
        this.errorCodeText = errorCode;
    }

    @Override
    public String toString() {
        return "[Span: " + status + "] traceId='" + traceId + '\'' + ", operation='" + operation + '\''
                + ", rttMillis=" + durationMillis + '\'' + ", success=" + success + ", errorCode=" + errorCodeText
                + '}';
    }

}
