/*
 * Empty marker event: its class alone carries the meaning.
 */
package com.jallevio.client.common.entities;

/**
 * SignDialogCloseEvent
 *
 */
public class SignDialogCloseEvent {
    public SignDialogCloseEvent() {
    }
}
