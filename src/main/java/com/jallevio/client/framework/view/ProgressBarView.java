/*
 * Static helpers that build, show and dismiss a ProgressDialog. createProgressDialog makes a
 * non-cancelable dialog with the logining string as its message, and passes show and dismiss to an
 * optional listener as true and false. The show and dismiss helpers accept null and act only when
 * the dialog's showing state would change.
 */
package com.jallevio.client.framework.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;

/**
 * 进度条弹窗工具
 */
public class ProgressBarView {
    /**
     * 创建进度条框
     *
     * @param context 上下文
     * @return ProgressDialog
     */
    public static ProgressDialog createProgressDialog(Context context,final IActivityDialogShowChangeListener showChangeListener) {
        ProgressDialog dialog = new ProgressDialog(context);

        // Back cannot dismiss it, so the caller has to close it, for example through
        // dismissProgressDialog.
        dialog.setCancelable(false);
        dialog.setMessage(context.getResources().getString(R.string.logining));
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if(null!=showChangeListener)
                showChangeListener.mActivityDialogOnDismissListener(true,dialog);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(null!=showChangeListener){
                    showChangeListener.mActivityDialogOnDismissListener(false,dialog);
                }

            }
        });
        return dialog;
    }

    /**
     * 关闭进度条框
     *
     * @param mProgressDialog ProgressDialog
     */
    public static void dismissProgressDialog(ProgressDialog mProgressDialog) {
        // A null or already hidden dialog is ignored, so repeated calls do nothing extra.
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }


    /**
     * 显示进度条框
     *
     * @param mProgressDialog ProgressDialog
     */
    public static void showProgressDialog(ProgressDialog mProgressDialog) {
        // A null or already showing dialog is ignored, so show is never called twice.
        if (mProgressDialog != null) {
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }
}
