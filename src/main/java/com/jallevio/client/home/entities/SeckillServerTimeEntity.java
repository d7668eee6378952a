/*
 * Holds the server clock reading in seconds and whether fetching it worked; a new instance reads 0
 * and false, which SeckillTimeRunnable uses as the failure placeholder.
 */
package com.jallevio.client.home.entities;

/**
 * 限时抢购,服务器时间
 *
 */
public class SeckillServerTimeEntity{

    private long serverTime;
    private boolean success;

    /**
     * 获取服务器时间.
     *
     * @return long 秒
     */
    public long getServerTime() {
        return serverTime;
    }

    /**
     * 是否获取服务器时间成功.
     *
     * @return boolean 成功true 失败false
     */
    public boolean isSuccess() {
        return success;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
