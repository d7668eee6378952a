package com.jallevio.client.monitor.exceptions;

/**
 * Business exception that its strategy in monitor.crash records on the crash reporter; it holds only
 * its message.
 */
public class HomePageSimpleRnEvent extends Exception {
    public HomePageSimpleRnEvent(String detailMessage) {
        super(detailMessage);
    }
}
