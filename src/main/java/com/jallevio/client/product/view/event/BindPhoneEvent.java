/*
 * Shows a dialog that asks the user to bind a phone number and sends them to the page for it. The
 * dialog is made on the first showDialog call and shown again on later calls. confirmListener and
 * cancelListener are set as fields before the constructor body runs, so they exist before
 * showDialog passes them on. When binding succeeds, a progress dialog is shown and the session is
 * checked through ProductManager, with the context as the callback.
 */
package com.jallevio.client.product.view.event;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.Callback;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.login.ComponentLoginUtils;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils2.LiteSDKUtils;
import com.jallevio.client.framework.utils2.ProgressDialogUtil;
import com.jallevio.client.framework.view.base.JallevioDialogs;
import com.jallevio.client.product.ComponentProductOut;
import com.jallevio.client.product.R;
import com.jallevio.client.product.manager.ProductManager;

public class BindPhoneEvent {

    public Context context;

    public Dialog dialog = null;

    public ProductManager productManager;

    public IActivityDialogShowChangeListener dialogListener = null;

    public BindPhoneEvent(Context context, ProductManager productManager, IActivityDialogShowChangeListener dialogListener) {
        this.context = context;
        this.productManager = productManager;
        this.dialogListener = dialogListener;
    }

    /**
     * 绑定手机成功回调
     */
    public void onBindSecurityMobileSuccess() {
        // The context must implement Callback, because it is cast and passed as the session-check
        // callback.
        LogMaker.Companion.info("BindPhoneEvent", "bindSecurityMobileSuccCallback");
        ProgressDialogUtil.showProgressDialog(context, R.string.loading,
                false, false, dialogListener);
        if (productManager != null) {
            productManager.isSessionOK((Callback)context);
        }
    }

    /**
     * Dismisses and forgets the dialog and drops both listeners.
     */
    public void release() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        confirmListener = null;
        cancelListener = null;
    }

    public void showDialog() {
        if (null == dialog) {
            dialog = JallevioDialogs.showBindPhoneDialog(context, confirmListener, cancelListener, dialogListener);
        } else {
            dialog.show();
        }
    }

    public DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // In the lite-session case the account page opens only when the context is an
            // Activity; otherwise the bind page opens on the current top activity. The dialog is
            // dismissed in every case.
            if (LiteSDKUtils.isLiteSessionNeeded()) {
                if (context instanceof Activity) {
                    ComponentProductOut.openAccountSetPage((Activity)context, 0);
                }
            } else {
                ComponentLoginUtils.openBindSecurityMobilePage(BaseApplication.getTopActivity());
            }
            dialog.dismiss();
        }
    };

    public DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

}
