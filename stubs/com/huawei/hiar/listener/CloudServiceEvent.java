// Stand-in for HUAWEI AR Engine (com.huawei.hiar, Huawei SDK, not served): written from the app's callers.
// An event that carries the cloud service's new state.
package com.huawei.hiar.listener;

import com.huawei.hiar.common.CloudServiceState;

import java.util.EventObject;

public class CloudServiceEvent extends EventObject {
    private final CloudServiceState cloudServiceState;

    public CloudServiceEvent(Object source, CloudServiceState cloudServiceState) {
        super(source);
        this.cloudServiceState = cloudServiceState;
    }

    public CloudServiceState getCloudServiceState() {
        return cloudServiceState;
    }
}
