package com.jallevio.client.monitor.exceptions.hotupdatebussiness;

/**
 * Separate from HotUpdateBundleLoadException, so a catch clause must name the type actually
 * thrown.
 */
public class HotUpdateBundleLoad extends Exception {

    /**
     * Constructs a HotUpdateBundleLoad with the specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public HotUpdateBundleLoad(String detailMessage) {
        super(detailMessage);
    }

}
