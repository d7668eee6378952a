package com.jallevio.client.framework.bean;

/**
 * RefreshSignStateEvent
 *
 */
public class RefreshSignStateEvent {
    /**
     * Has no fields, so subscribers can tell it apart only by its type.
     */
    public RefreshSignStateEvent() {
    }
}
