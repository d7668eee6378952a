// Stand-in for HUAWEI AR Engine (com.huawei.hiar, Huawei SDK, not served): written from the app's callers.
// Told of cloud service events by the session it is added to.
package com.huawei.hiar.listener;

import java.util.EventListener;
import java.util.EventObject;

public interface CloudServiceListener extends EventListener {
    void handleEvent(EventObject event);
}
