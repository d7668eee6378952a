// Stand-in for HUAWEI AR Engine (com.huawei.hiar, Huawei SDK, not served): written from the app's callers.
// Only a running session hands these out, and none runs in this host (see ARSession).
package com.huawei.hiar;

public interface ARTrackable {
    enum TrackingState {
        TRACKING,
        PAUSED,
        STOPPED
    }

    TrackingState getTrackingState();
}
