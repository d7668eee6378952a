package com.jallevio.client.framework.share;

/**
 * Event carrying a share's outcome to the React Native page that started it (0 done, 1 cancelled, 2 error).
 */
public class RnShareEntity {
    private final int state;

    public RnShareEntity(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
