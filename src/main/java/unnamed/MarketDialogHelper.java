/*
 * Shows a single app-market update dialog over the current activity and tracks it so the dialog
 * can be dismissed again. The instance is a lazily created singleton, and the dialog field is
 * shared by showMarketDialog, dismissDialog and the dialog's two button listeners.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.utils.AppUtils;

/**
 * 应用市场弹框
 */
public class MarketDialogHelper {
    public volatile static MarketDialogHelper instance; // MarketDialogHelper对象
    public Dialog dialog; // 弹框对象

    /**
     * 获得MarketDialogHelper对象
     *
     * @return MarketDialogHelper
     */
    public static MarketDialogHelper getInstance() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built instance, and the second check inside the lock stops two threads from both
        // creating one.
        if (null == instance) {
            synchronized (MarketDialogHelper.class) {
                if (null == instance) {
                    instance = new MarketDialogHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 关闭弹框
     */
    public void dismissDialog() {
        // The reference is cleared only when the dialog is showing, so a dialog closed some other
        // way stays referenced until the next show.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 显示弹框
     */
    public void showMarketDialog() {
        LogManager.LogFacade.d("JallevioDialogHelper", "toMarketDialog");
        // A dialog that is already visible is not stacked again.
        if (null != dialog && dialog.isShowing()) return;
        final Activity currentActivity = JallevioFrameworkApplication.getInstance2().getCurrentActivity();
        // A finishing or destroyed activity cannot host a dialog, so that case only logs an error.
        if (null != currentActivity && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
            dialog = JallevioDialogHelper.showUpdateDialog(currentActivity, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismissDialog();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Both buttons dismiss the dialog; the second one then opens the market detail
                    // page for this app's own package name.
                    dismissDialog();
                    AppUtils.openAppMarketDetail(currentActivity, currentActivity.getPackageName());
                }
            });
        } else {
            LogManager.LogFacade.e("JallevioDialogHelper", "toMarketDialog activity == null");
        }
    }
}
