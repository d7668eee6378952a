package com.jallevio.client.framework.inter;

import com.huawei.hms.api.HuaweiApiClient;

/**
 * HMS连接辅助方法
 */
public interface IAccessManager {

    /**
     * 连接HMS
     *
     * @param hmsClient             mHuaweiApiClient
     * @param isAutoRecontentService auto apk
     */
    void connect2(HuaweiApiClient hmsClient,
                  boolean isAutoRecontentService);

    /**
     * disconnect2 method
     */
    void disconnect2();

    /**
     * isConnected
     *
     * @return boolean
     */
    boolean isConnected();

    /**
     * release method
     */
    void release();

    /**
     * HuaweiApiClient OnConnectionFailedListener
     *
     * @return recoverFromMissingServiceListener
     */
    HuaweiApiClient.OnConnectionFailedListener getConnectionFailedListener();

    /**
     * HuaweiApiClient ConnectionCallbacks
     *
     * @return mConnectionCallBacks
     */
    HuaweiApiClient.ConnectionCallbacks getConnectionCallbacks();
}
