package com.jallevio.client.product.entities;

/**
 * Asks the gallery to pause its video; from tells who asked (0 another page, 1 the gallery's own
 * audio focus handler).
 */
public class VideoPauseEvent {
    private final int from;

    public VideoPauseEvent(int from) {
        this.from = from;
    }

    public int getFrom() {
        return from;
    }
}
