/*
 * Shows a single shared progress dialog, held in a static field. Each showProgress call first
 * dismisses and clears any earlier dialog, then builds a new one for the given context. It routes
 * the dialog's show and dismiss events to the optional listener, sets the message from a string
 * resource and shows the dialog. dismissProgress closes the dialog if it is visible and drops the
 * reference.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;

public class ProgressDialogUtil {

    public static volatile ProgressDialog progressDialog = null;

    public static void dismissProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The field is cleared even when the dialog was not showing, so the next showProgress
            // builds a new dialog for its own context.
            progressDialog = null;
        }
    }

    public static void showProgress(Context context, int resId, boolean cancelable, boolean isSetStyle,
                                    final IActivityDialogShowChangeListener changeListener) {
        dismissProgress();

        synchronized (ProgressDialogUtil.class) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
            }
        }

        progressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (changeListener != null) {
                    // The listener's one method receives true when the dialog shows and false when
                    // it is dismissed.
                    changeListener.mActivityDialogOnDismissListener(true, dialog);
                }
            }
        });
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (changeListener != null) {
                    changeListener.mActivityDialogOnDismissListener(false, dialog);
                }
            }
        });

        progressDialog.setCancelable(cancelable);
        Resources resources = context.getResources();
        // An unknown resId throws from getString before the dialog is shown, and that exception is
        // not caught here.
        String msg = resources.getString(resId);
        progressDialog.setMessage(msg);

        // Horizontal style starts at 0 progress; otherwise the dialog keeps its default style.
        if (isSetStyle) {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setProgress(0);
        }
        try {
            progressDialog.show();
        } catch (Exception e) {
            // A failure in show() is only logged. The static field still holds the dialog, so a
            // later dismissProgress clears it.
            LogManager.getInstance().logDebug("ProgressDialogUtils",
                    "Exception = "
                            + "ProgressDialogUtil.showProgress(android.content.Context, int, boolean, boolean)");
        }
    }
}
