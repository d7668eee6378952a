/*
 * Forwards the JS "params" map to an IRnOnlineCar and resolves the promise with no value once that
 * call returns.
 */
package com.jallevio.client.rn.onlinecar;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.jallevio.client.rn.communication.BaseNativeService;
import com.jallevio.client.rn.utils.RnDataUtil;

import java.util.Map;

public class RnOnlineCarService extends BaseNativeService {
    private static final String TAG = "RnOnlineCarService";
    public IRnOnlineCar mOnlineCarImpl;
    public void sendconfig(ReadableMap requestMap, final Promise promise) {
        Map<String, Object> map = RnDataUtil.reactToMap(requestMap.getMap("params"));
        // There is no null check here, so setImpl or the public field must be set before
        // sendconfig is called.
        mOnlineCarImpl.sendconfig(map);
        back2Rn(promise);
    }

    public IRnOnlineCar getImpl() {
        return mOnlineCarImpl;
    }

    public void setImpl(IRnOnlineCar impl) {
        mOnlineCarImpl = impl;
    }
}
