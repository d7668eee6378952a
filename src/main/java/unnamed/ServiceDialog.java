/*
 * Wraps one AlertDialog list built from the caller's strings and reports its showing state to an
 * optional listener. show builds a fresh dialog each time it runs, and refresh rebuilds one that
 * is showing. release dismisses the dialog and drops the activity, after which show does nothing.
 * A tap dismisses the dialog, then passes the tapped string to the item listener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;

import java.util.List;

/**
 * The customer-service choice of a product page: one row per service phone and, last, online
 * service; a tap hands the row's text to the item listener. Written from its caller
 * (PurchaseConsultationActivity).
 */
public class ServiceDialog {
    /**
     * Hears the chosen row.
     */
    public interface ItemListener {
        void onItemClick(String phone);
    }

    private Activity activity;

    private final IActivityDialogShowChangeListener showChangeListener;

    private final ItemListener itemListener;

    private final List<String> items;

    private Dialog dialog;

    public ServiceDialog(Activity activity, IActivityDialogShowChangeListener showChangeListener,
                         ItemListener itemListener, List<String> items) {
        this.activity = activity;
        this.showChangeListener = showChangeListener;
        this.itemListener = itemListener;
        this.items = items;
    }

    public void show() {
        // Returns early after release or while a dialog is up, so repeated calls never stack two
        // dialogs.
        if (activity == null || (dialog != null && dialog.isShowing())) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
            .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface shown, int which) {
                    shown.dismiss();
                    // which indexes items in the same order as the array shown; for example, 0 is
                    // the first row.
                    itemListener.onItemClick(items.get(which));
                }
            })
            .create();
        // The listener gets true when the dialog shows and false when it is dismissed by any path,
        // including refresh and release.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface shown) {
                if (showChangeListener != null) {
                    showChangeListener.mActivityDialogOnDismissListener(true, shown);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface shown) {
                if (showChangeListener != null) {
                    showChangeListener.mActivityDialogOnDismissListener(false, shown);
                }
            }
        });
        dialog.show();
    }

    /**
     * Lays a showing dialog out again after the screen changed.
     */
    public void refresh() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            show();
        }
    }

    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        activity = null;
    }
}
