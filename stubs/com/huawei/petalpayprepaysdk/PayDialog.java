// Stand-in for the Petal Pay prepay SDK's com.huawei.petalpayprepaysdk.PayDialog: an AlertDialog with
// the message and a positive and (when given) a negative button that tell the listener.
package com.huawei.petalpayprepaysdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Sets the public fields before show(), because it reads them only then; the dialog cannot be
 * cancelled by back or outside touch, so a button ends it, and dismiss() does nothing before
 * show().
 */
public class PayDialog {
    public String message;

    public String positiveText;

    public String negativeText;

    public DialogListener listener;

    private final Context context;

    private AlertDialog dialog;

    public PayDialog(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
            .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (listener != null) {
                        listener.onPositiveClick();
                    }
                }
            });
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (listener != null) {
                        listener.onNegativeClick();
                    }
                }
            });
        }
        dialog = builder.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface DialogListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
