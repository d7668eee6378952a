/*
 * Stand-in for the app-store update SDK's callback (com.huawei.updatesdk.service.otaupdate.
 * CheckUpdateCallBack, Huawei SDK, not served).
 */
package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

public interface CheckUpdateCallBack {
    void onUpdateInfo(Intent intent);

    void onMarketInstallInfo(Intent intent);

    void onMarketStoreError(int responseCode);

    void onUpdateStoreError(int responseCode);
}
