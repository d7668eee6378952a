package com.jallevio.client.framework.bean;

/**
 * refresh event
 *
 */
public class RefreshScrollEvent {
    /**
     * Has no fields, so subscribers can tell it apart only by its type.
     */
    public RefreshScrollEvent() {
    }
}
