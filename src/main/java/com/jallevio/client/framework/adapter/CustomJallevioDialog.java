/*
 * Dialog subclass that keeps the context it was built with and uses it to change activity alpha:
 * show clears the system dim and marks the activity with true before showing, and any dismiss
 * listener set on it is wrapped so the alpha is reset with false before the caller's listener
 * runs.
 */
package com.jallevio.client.framework.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallevio.client.framework.utils2.ViewUtils;

/**
 * 自定义dialog
 */
public class CustomJallevioDialog extends Dialog {
    public Context context;

    public CustomJallevioDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContext(context);
    }

    @Override
    public void show() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ViewUtils.updateActivityAlphaOnMain(context,true);
        super.show();
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public static Context getDialogContext(CustomJallevioDialog dialog) {
        return dialog.context;
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        // The caller's listener may be null; the reset with false still runs on dismiss.
        super.setOnDismissListener(new OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
                ViewUtils.updateActivityAlphaOnMain(getDialogContext(CustomJallevioDialog.this),false);
                if (null != listener) {
                    listener.onDismiss(dialog);
                }
            }
        });
    }
}
