package com.jallevio.client.monitor.exceptions;

/**
 * Business exception that its strategy in monitor.crash records on the crash reporter; it holds only
 * its message.
 */
public class BlankRetryEvent extends Exception {
    public BlankRetryEvent(String detailMessage) {
        super(detailMessage);
    }
}
