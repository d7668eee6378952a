/*
 * Receives upgrade lifecycle events: start, progress, a found version flagged as market or not,
 * completion, and failures with an error code.
 */
package com.jallevio.client.upgrade.interfaces;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

/**
 *
 * updateApp interface.
 */
public interface IUpgradeCallBack {

    void onStart();

    void onUpgradeProgress(int progress);

    void onUpgradeFound(ApkUpgradeInfo version, boolean isMarketUpgrade);

    void complete();

    void onFailed(int errorCode, boolean isMarketUpgrade);

}
