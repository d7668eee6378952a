package com.jallevio.client.product.entities;

/**
 * Posted by the gallery's video pages: type 0 when the video starts from its first page, 1 when it
 * plays again after a pause.
 */
public class VideoEntityEvent {
    private final int type;

    public VideoEntityEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
