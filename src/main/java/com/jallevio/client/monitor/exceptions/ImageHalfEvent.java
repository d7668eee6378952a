package com.jallevio.client.monitor.exceptions;

/**
 * Business exception that its strategy in monitor.crash records on the crash reporter; it holds only
 * its message.
 */
public class ImageHalfEvent extends Exception {
    public ImageHalfEvent(String detailMessage) {
        super(detailMessage);
    }
}
