package com.jallevio.client.monitor.exceptions.hotupdatebussiness;

/**
 * Checked type, so callers must catch or declare it; it holds only a message.
 */
public class HotUpdateBoxesOpenCancel extends Exception {

    /**
     * Constructs a HotUpdateBoxesOpenCancel with the specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public HotUpdateBoxesOpenCancel(String detailMessage) {
        super(detailMessage);
    }

}
