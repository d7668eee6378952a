package com.huawei.jallevio.data.utils;

import com.jallevio.client.framework.data.whitelist.WhiteListEntity;

/**
 * WhiteListListener
 *
 */
public interface WhiteListListener {
    /**
     * onWhiteListLoaded
     *
     * @param data WhiteListEntity
     */
    void onWhiteListLoaded(WhiteListEntity data);

    /**
     * onWhiteListFailed
     *
     * @param errorCode int
     * @param msg String
     */
    void onWhiteListFailed(int errorCode, String msg);
}
