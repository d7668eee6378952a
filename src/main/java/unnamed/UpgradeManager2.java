package unnamed;

import android.app.Activity;
import android.content.Context;

import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.component.in.upgrade.CommonCallBack;
import com.jallevio.client.framework.service.component.in.upgrade.CommonForceUpdateCallBack;
import com.jallevio.client.framework.service.component.in.upgrade.IComponentUpgrade;

/**
 * The pages' handle on the upgrade component ("/component_upgrade/upgrade"): a version check that
 * shows the upgrade dialog when one is due, and a force-update check whose answer goes to a
 * callback kept under a key until release. Without the component no check runs and a
 * force-update check answers "not forced", so the page goes on.
 */
public class UpgradeManager2 {
    private static final String TAG = "UpgradeManager2";

    public UpgradeManager2() {
    }

    public UpgradeManager2(Context context) {
    }

    private static IComponentUpgrade component() {
        Object component = VMRouter.navigation("/component_upgrade/upgrade");
        return component instanceof IComponentUpgrade ? (IComponentUpgrade) component : null;
    }

    /**
     * Checks the version for the caller's target; when the answer wants a dialog and showDialog is
     * set, the upgrade dialog is shown on the activity.
     */
    public void checkUpgrade(final Context context, final int target, boolean isManual, final boolean showDialog) {
        final IComponentUpgrade upgrade = component();
        if (upgrade == null || context == null) {
            LogManager.logWarn(TAG, "checkUpgrade without upgrade component");
            return;
        }
        upgrade.registerCallBack(target, new CommonCallBack() {
            @Override
            public void upgradeInfo(Object resultInfo, boolean needDialog) {
                if (needDialog && showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
                    upgrade.showUpdateDialog((Activity) context, resultInfo);
                }
            }

            @Override
            public void dialogListener(boolean forceUpdate) {
            }

            @Override
            public void onFail(int status, String errorCode) {
                LogManager.logWarn(TAG, "checkUpgrade fail " + status);
            }
        });
        upgrade.checkVersion(context, target);
    }

    public void showUpgradeDialog(Activity activity, int target, boolean isManual, boolean showDialog) {
        checkUpgrade(activity, target, isManual, showDialog);
    }

    /** Keeps the callback under key; it hears whether the next check for key forces an update. */
    public void setForceUpdateCallBack(int key, final CommonForceUpdateCallBack callBack) {
        final IComponentUpgrade upgrade = component();
        if (upgrade == null) {
            if (callBack != null) {
                callBack.isForceUpdate(false);
            }
            return;
        }
        upgrade.registerCallBack(key, new CommonCallBack() {
            @Override
            public void upgradeInfo(Object resultInfo, boolean needDialog) {
                if (callBack != null) {
                    callBack.isForceUpdate(upgrade.isForceUpdate(resultInfo));
                }
            }

            @Override
            public void dialogListener(boolean forceUpdate) {
            }

            @Override
            public void onFail(int status, String errorCode) {
                if (callBack != null) {
                    callBack.isForceUpdate(false);
                }
            }
        });
    }

    public void startForceUpdateCheck(Context context, int key) {
        IComponentUpgrade upgrade = component();
        if (upgrade != null && context != null) {
            upgrade.checkVersion(context, key);
        }
    }

    public void checkUpdate(Context context, int key) {
        startForceUpdateCheck(context, key);
    }

    public void release(int key) {
        IComponentUpgrade upgrade = component();
        if (upgrade != null) {
            upgrade.unRegisterCallBack(key);
        }
    }
}
