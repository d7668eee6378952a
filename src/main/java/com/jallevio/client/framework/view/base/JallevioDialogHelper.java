/*
 * Shows at most one update prompt at a time on the current foreground activity and keeps it in one
 * shared helper. toMarketDialog builds the dialog through JallevioDialogs with two buttons that
 * both call dismissDialog, the second then opening this app's market page; a cancel listener
 * clears the tracked reference. dismissDialog closes the tracked dialog and forgets it, so the
 * next toMarketDialog call can show a new one.
 */
package com.jallevio.client.framework.view.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.utils.AppUtils;

/**
 * 提示更新弹窗
 *
 */
public class JallevioDialogHelper {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a partly built helper.
     */
    public volatile static JallevioDialogHelper instance;
    public Dialog dialog;

    public static JallevioDialogHelper getInstance() {
        if (instance == null) {
            synchronized (JallevioDialogHelper.class) {
                if (instance == null) {
                    instance = new JallevioDialogHelper();
                }
            }
        }
        return instance;
    }

    private JallevioDialogHelper() {
        // 私有构造空方法
    }


    /**
     * 在当前顶层Activity上弹出跳转应用市场更新的弹窗
     */
    public void toMarketDialog() {
        LogMaker.Companion.debug("JallevioDialogHelper", "toMarketDialog");
        // A prompt already on screen wins; repeated calls do nothing until it is closed.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        final Activity activity = JallevioFrameworkApplication.getInstance().getCurrentActivity();
        // A finishing or destroyed activity cannot host a window, so no dialog is built.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            LogMaker.Companion.error("JallevioDialogHelper", "toMarketDialog activity == null");
            return;
        }
        dialog = JallevioDialogs.showGotoUpdateDialog(activity,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dismissDialog();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dismissDialog();
                        //跳转应用市场
                        AppUtils.openAppMarketDetail(activity, activity.getPackageName());
                    }
                });
        // Captured in a final local so the cancel listener can tell whether the field still points
        // to this dialog; if a newer prompt has replaced it, cancelling the old one leaves the new
        // reference alone.
        final Dialog shown = dialog;
        if (shown != null) {
            shown.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (dialog == shown) {
                        dialog = null;
                    }
                }
            });
        }
    }


    /**
     * 关闭更新弹窗
     */
    public void dismissDialog() {
        // The reference is cleared whether or not the dialog was still showing. The isShowing
        // check in toMarketDialog still allows a new dialog after any other close.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

}
