package com.jallevio.client.rn.core;

import com.jallevio.client.rn.analytics.IRnAnalytics;
import com.jallevio.client.rn.communication.INativeService;
import com.jallevio.client.rn.device.IRnDevice;
import com.jallevio.client.rn.env.IRnCommon;
import com.jallevio.client.rn.network.IRnNetwork;
import com.jallevio.client.rn.page.IRnPage;
import com.jallevio.client.rn.router.IRnRouter;

import java.util.Map;

/**
 * Holds the native services exposed to React Native.
 */

public interface IRnSoul {
    /**
     * return the all service map
     *
     * @return map of service key to native service
     */
    Map<String, INativeService> getNativeServiceMap();

    /**
     * init interface
     *
     * @param iRnRouter router implementation
     * @param iRnNetwork network implementation
     * @param iRnDevice device implementation
     * @param iRnAnalytics analytics implementation
     * @param iRnCommon common implementation
     * @param iRnPage page implementation
     */
    void init(IRnRouter iRnRouter, IRnNetwork iRnNetwork, IRnDevice iRnDevice, IRnAnalytics iRnAnalytics, IRnCommon iRnCommon, IRnPage iRnPage);

    /**
     * register service
     *
     * @param key service key
     * @param nativeService service to register
     */
    void registerNativeService(String key, INativeService nativeService);
}
