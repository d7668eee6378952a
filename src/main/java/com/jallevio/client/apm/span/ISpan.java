package com.jallevio.client.apm.span;

/**
 * Define span construction
 */
public interface ISpan {
    /**
     * getTraceId
     * @return String traceId
     */
    String getTraceId();

    /**
     * get EndTime
     * @return Long
     */
    Long getEndTime();

    /**
     * End by state:
     * @param endTime long
     * @param status String
     */
    void endWithStatus(long endTime, String status);

    /**
     * Set RttMills
     * @param rttMillis long
     */
    void finishWithRtt(long rttMillis);

    /**
     * get rttMillis
     * @return long
     */
    long getRttMillis();

    /**
     * get start time
     * @return Long
     */
    Long getStartTime();

    /**
     * get operation
     * @return String
     */
    String getOperation();

    /**
     * Get span Id
     * @return String
     */
    String getSpanId();

    /**
     * get parentSpanId
     * @return String
     */
    String getParentSpanId();

    /**
     * get finish flag
     * @return boolean finished
     */
    boolean isFinished();

    /**
     * Complete by status
     * @param status String
     */
    void finishWithStatus(String status);

    /**
     * completed
     */
    void finish();
}
