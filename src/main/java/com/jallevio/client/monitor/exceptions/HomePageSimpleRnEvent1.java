package com.jallevio.client.monitor.exceptions;

/**
 * Business exception that its strategy in monitor.crash records on the crash reporter; it holds only
 * its message.
 */
public class HomePageSimpleRnEvent1 extends Exception {
    public HomePageSimpleRnEvent1(String detailMessage) {
        super(detailMessage);
    }
}
