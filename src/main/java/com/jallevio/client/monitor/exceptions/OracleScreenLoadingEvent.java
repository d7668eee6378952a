package com.jallevio.client.monitor.exceptions;

/**
 * Business exception that its strategy in monitor.crash records on the crash reporter; it holds only
 * its message.
 */
public class OracleScreenLoadingEvent extends Exception {
    public OracleScreenLoadingEvent(String detailMessage) {
        super(detailMessage);
    }
}
