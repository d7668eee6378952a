package com.jallevio.client.monitor.exceptions.hotupdatebussiness;

public class HotUpdateStrategy extends Exception {
    /**
     * A fixed serial id keeps serialized instances compatible if the class changes.
     */
    private static final long serialVersionUID = 4987729893864687603L;

    /**
     * Constructs a HotUpdateStrategy with the specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public HotUpdateStrategy(String detailMessage) {
        super(detailMessage);
    }

}
