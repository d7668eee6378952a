/*
 * Stand-in for the device diagnosis SDK's ready callback (com.huawei.diagnosis.api.DiagnosisCallback,
 * Huawei SDK, not served; the tree holds the rest of the SDK's client side, which calls it once the
 * diagnosis service is bound).
 */
package com.huawei.diagnosis.api;

public interface DiagnosisCallback {
    void onReady();
}
