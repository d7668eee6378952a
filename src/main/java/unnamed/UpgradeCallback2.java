/*
 * Declares the operations the upgrade flow uses: checking for an update through a callback,
 * showing, dismissing and tracking the upgrade dialog, saving and clearing upgrade data, building
 * upgrade text and downloading with a progress listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.jallevio.client.upgrade.entity.UpdateInfo;

public interface UpgradeCallback2 {

    String getUpgradeText(String downloadUrl, String updateType);

    void setUpgradeDialogShown(Context context, boolean isUpgradeDialogShown);

    void clearUpgradeCache();

    void dismissUpgradeDialog();

    void showUpgradeDialog(Context context, boolean isShow, int updateType);

    void checkUpgrade(Context context, int forUpdateTip, UpgradeManager.UpgradeCallback<UpdateInfo> upgradeCallback);

    void saveUpgradeInfo(String downloadUrl, String updateType);

    void downloadUpgrade(Activity activity, String downloadUrl, UpgradeDownloadListener upgradeDownloadListener);
}
