/*
 * Callbacks for dismissing, showing and cancelling a dialog.
 */
package com.jallevio.client.share.listener;

public interface DismissListener {
    void dismiss();

    void show();

    void onCancel();
}
