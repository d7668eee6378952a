package com.jallevio.client.framework.bean;

/**
 * 签到刷新事件.
 *
 */

public class RefreshSignEvent {
    /**
     * This defaults to true, so a new event asks for a refresh unless setRefresh(false) is called.
     */
    private boolean isRefresh = true;

    /**
     * isRefresh.
     *
     * @return boolean boolean
     */
    public boolean isRefresh() {
        return isRefresh;
    }

    /**
     * setRefresh.
     *
     * @param refresh boolean
     */
    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
