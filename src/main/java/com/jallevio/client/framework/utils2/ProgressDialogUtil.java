/*
 * Keeps one ProgressDialog in a static field for the whole app. showProgressDialog first dismisses
 * and drops any existing dialog, then builds a fresh one on the given Context, wires show and
 * dismiss callbacks to an optional listener, and shows it. The listener receives true on show and
 * false on dismiss. Callers close the dialog with dismissProgressDialog, which also clears the
 * field.
 */
package com.jallevio.client.framework.utils2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;

/**
 * 进度工具类
 */
public class ProgressDialogUtil {
    /**
     * One dialog is shared by all callers. It is set to null whenever dismissProgressDialog runs.
     */
    public static volatile ProgressDialog progressDialog = null;

    /**
     * No instances; all members are static.
     */
    private ProgressDialogUtil() {
    }

    /**
     * 关闭进度框
     */
    public static void dismissProgressDialog() {
        // A dialog that exists but is not showing is dropped as well, so the next show builds a new
        // one with its own Context.
        if (null != progressDialog) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * 显示进度框
     *
     * @param activity
     * @param showText
     * @param setTouchoutside
     * @param dialogOnDismissListener
     */
    public static void showProgressDialog(Context activity, int showText, boolean setTouchoutside, boolean isShowProgressBar, final IActivityDialogShowChangeListener dialogOnDismissListener) {
        // 防止progressDialog未消失
        dismissProgressDialog();
        // dismissProgressDialog has just cleared the field, so this normally creates a new dialog
        // on each call.
        synchronized (ProgressDialogUtil.class) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activity);
            }
        }
        progressDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                if (dialogOnDismissListener != null) {
                    dialogOnDismissListener.mActivityDialogOnDismissListener(true, dialog);
                }
            }
        });
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialogOnDismissListener != null) {
                    dialogOnDismissListener.mActivityDialogOnDismissListener(false, dialog);
                }
            }
        });
        // The flag named for outside touches is passed to setCancelable, which controls whether
        // the back key can cancel the dialog.
        progressDialog.setCancelable(setTouchoutside);
        // 字符串表述参数
        String showTextString = activity.getResources().getString(showText);
        progressDialog.setMessage(showTextString);
        if (isShowProgressBar) {
            // The horizontal bar starts at 0; without the flag the default spinner style is used.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setProgress(0);
        }
        // A failure to show, such as when the Context's window is gone, is only logged, and the
        // dialog stays in the field until the next dismiss.
        try {
            progressDialog.show();

        } catch (Exception e) {
            LogMaker.Companion.debug("ProgressDialogUtils", "Exception = " + "ProgressDialogUtil.showProgress(android.content.Context, int, boolean, boolean)");
        }
    }
}
