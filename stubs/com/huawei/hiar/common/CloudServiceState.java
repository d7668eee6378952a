// Stand-in for HUAWEI AR Engine (com.huawei.hiar, Huawei SDK, not served): written from the app's callers.
// The states that the cloud recognition service reports to a session's listener.
package com.huawei.hiar.common;

public enum CloudServiceState {
    CLOUD_SERVICE_ERROR_NETWORK_UNAVAILABLE,
    CLOUD_SERVICE_ERROR_CLOUD_SERVICE_UNAVAILABLE,
    CLOUD_SERVICE_ERROR_NOT_AUTHORIZED,
    CLOUD_SERVICE_ERROR_SERVER_VERSION_TOO_OLD,
    CLOUD_SERVICE_ERROR_TIME_EXHAUSTED,
    CLOUD_SERVICE_ERROR_INTERNAL,
    CLOUD_OBJECT_ERROR_OBJECT_MODEL_INVALID,
    CLOUD_OBJECT_ERROR_OBJECT_RECOGNIZE_FAILE
}
