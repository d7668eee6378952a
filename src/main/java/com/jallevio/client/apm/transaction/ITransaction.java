package com.jallevio.client.apm.transaction;

import com.jallevio.client.apm.span.ISpan;

/**
 * Event data collection
 */
public interface ITransaction {
    /**
     * getTraceId
     *
     * @return String
     */
    String getTraceId();

    /**
     * finish
     */
    void finish();

    /**
     * startSpanNow
     *
     * @param operation String
     * @return ISpan
     */
    ISpan startSpanNow(String operation);

    /**
     * startSpan
     *
     * @param operation String
     * @param startTimestamp long
     * @return ISpan
     */
    ISpan startSpan(String operation, long startTimestamp);
}
