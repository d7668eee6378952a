package com.jallevio.client.monitor.exceptions.hotupdatebussiness;

/**
 * Extends Exception directly and carries only the message passed to the constructor.
 */
public class HotUpdateDownloadCompleted extends Exception {

    /**
     * Constructs a HotUpdateDownloadCompleted with the specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public HotUpdateDownloadCompleted(String detailMessage) {
        super(detailMessage);
    }

}
