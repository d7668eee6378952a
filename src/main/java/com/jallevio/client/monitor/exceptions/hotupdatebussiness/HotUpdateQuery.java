package com.jallevio.client.monitor.exceptions.hotupdatebussiness;

/**
 * Checked exception whose only state is the detail message.
 */
public class HotUpdateQuery extends Exception {
    /**
     * Constructs a HotUpdateQuery with the specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public HotUpdateQuery(String detailMessage) {
        super(detailMessage);
    }

}
