package com.jallevio.client.framework.entity;

/**
 * Event telling an open page to leave; the code says why (12: the web flow asked to go back home).
 */
public class EventExit {
    private final int event;

    public EventExit(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
