package com.jallevio.client.monitor.exceptions;

/**
 * Business exception that its strategy in monitor.crash records on the crash reporter; it holds only
 * its message.
 */
public class HomePageEvent2 extends Exception {
    public HomePageEvent2(String detailMessage) {
        super(detailMessage);
    }
}
