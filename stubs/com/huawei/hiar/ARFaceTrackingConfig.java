// Stand-in for HUAWEI AR Engine (com.huawei.hiar, Huawei SDK, not served): written from the app's callers.
package com.huawei.hiar;

public class ARFaceTrackingConfig extends ARConfigBase {
    public ARFaceTrackingConfig(ARSession session) {
    }
}
