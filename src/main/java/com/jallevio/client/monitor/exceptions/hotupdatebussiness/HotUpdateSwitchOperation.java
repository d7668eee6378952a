package com.jallevio.client.monitor.exceptions.hotupdatebussiness;

public class HotUpdateSwitchOperation extends Exception {
    /**
     * A fixed serial id keeps the serialized form stable across edits to this class.
     */
    private static final long serialVersionUID = -4646527089521477460L;

    /**
     * Constructs a HotUpdateSwitchOperation with the specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public HotUpdateSwitchOperation(String detailMessage) {
        super(detailMessage);
    }

}
