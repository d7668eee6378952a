/*
 * Listener for an app upgrade: start, step progress, upgrade info with a force flag, completion
 * and result.
 */
package unnamed;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

public interface UpgradeCallback {

    void onStart();

    void onProgress(int step);

    void onUpgradeInfo(ApkUpgradeInfo info, boolean isForce);

    void complete();

    void onResult(int status, boolean isSilence);
}
