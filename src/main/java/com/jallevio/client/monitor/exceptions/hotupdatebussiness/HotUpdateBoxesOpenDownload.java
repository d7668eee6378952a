package com.jallevio.client.monitor.exceptions.hotupdatebussiness;

/**
 * Holds only the detail message; no cause or extra fields are kept.
 */
public class HotUpdateBoxesOpenDownload extends Exception {
    /**
     * Constructs a HotUpdateBoxesOpenDownload with the specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public HotUpdateBoxesOpenDownload(String detailMessage) {
        super(detailMessage);
    }

}
