package com.jallevio.client.monitor.exceptions.hotupdatebussiness;

/**
 * Not a subclass of HotUpdateBundleLoad, so catching one never catches the other.
 */
public class HotUpdateBundleLoadException extends Exception {
    /**
     * Constructs a HotUpdateBundleLoadException with the specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public HotUpdateBundleLoadException(String detailMessage) {
        super(detailMessage);
    }

}
