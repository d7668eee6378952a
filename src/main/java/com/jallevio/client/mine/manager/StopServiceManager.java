package com.jallevio.client.mine.manager;

import java.lang.ref.WeakReference;

import unnamed.RequestCallback;
import unnamed.RnHttpRequestHelper;

/**
 * @类描述 停止服务
 * @包 com.jallevio.client.mine.manager
 */
public class StopServiceManager {
    /**
     * The callback is passed weakly, so this request does not keep the caller alive.
     */
    public void stopService(WeakReference<RequestCallback> callGradeRecord) {
        RnHttpRequestHelper.attachWeakCallbackAndCancel(new StopServiceRequest(), callGradeRecord);
    }
}
