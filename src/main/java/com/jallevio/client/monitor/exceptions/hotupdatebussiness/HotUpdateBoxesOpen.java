package com.jallevio.client.monitor.exceptions.hotupdatebussiness;

/**
 * Create exception objects based on various scenarios
 */

public class HotUpdateBoxesOpen extends Exception {
    /**
     * Constructs a HotUpdateBoxesOpen with the specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public HotUpdateBoxesOpen(String detailMessage) {
        // Checked exception; the only state it carries is the detail message, returned by
        // getMessage().
        super(detailMessage);
    }

}
