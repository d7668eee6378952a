package com.jallevio.client.monitor.exceptions;

/**
 * Business exception that its strategy in monitor.crash records on the crash reporter; it holds only
 * its message.
 */
public class HomePageEvent1 extends Exception {
    public HomePageEvent1(String detailMessage) {
        super(detailMessage);
    }
}
