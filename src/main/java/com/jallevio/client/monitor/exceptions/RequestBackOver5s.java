package com.jallevio.client.monitor.exceptions;

/**
 * Business exception that its strategy in monitor.crash records on the crash reporter; it holds only
 * its message.
 */
public class RequestBackOver5s extends Exception {
    public RequestBackOver5s(String detailMessage) {
        super(detailMessage);
    }
}
