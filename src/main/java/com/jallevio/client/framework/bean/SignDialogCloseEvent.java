package com.jallevio.client.framework.bean;

/**
 * SignDialogCloseEvent
 *
 */
public class SignDialogCloseEvent {
    /**
     * Has no fields, so subscribers can tell it apart only by its type.
     */
    public SignDialogCloseEvent() {
    }
}
