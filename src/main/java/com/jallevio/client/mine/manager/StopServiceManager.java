/*
 * Sends a StopServiceRequest through RequestSender.attachWeakCallbackAndCancel, passing the
 * caller's callback wrapped in the given WeakReference.
 */
package com.jallevio.client.mine.manager;

import java.lang.ref.WeakReference;

import unnamed.RequestCallback;
import unnamed.RequestSender;

/**
 * @类描述 停止服务
 * @包 com.jallevio.client.mine.manager
 */
public class StopServiceManager {
    public void stopService(WeakReference<RequestCallback> callGradeRecord) {
        RequestSender.attachWeakCallbackAndCancel(new StopServiceRequest(), callGradeRecord);
    }
}
