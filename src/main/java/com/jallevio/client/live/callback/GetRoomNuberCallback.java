package com.jallevio.client.live.callback;

/**
 * Receives the live room number. This interface has no failure method.
 */
public interface GetRoomNuberCallback {
    /**
     * 获取直播间成功
     * 返回直播间号
     *
     * @param roomNumber String
     */
    void onRoomNumber(String roomNumber);
}
