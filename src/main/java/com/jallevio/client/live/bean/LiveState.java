/*
 * Wraps a nullable live flag and reads it as false whenever it is null.
 */
package com.jallevio.client.live.bean;

/**
 * LiveState  直播状态
 */
public class LiveState {
    private Boolean live;

    public boolean isLive() {
        // live 为空时返回 false
        return this.live != null ? this.live : false;
    }

    public void setLive(Boolean live) {
        this.live = live;
    }
}
