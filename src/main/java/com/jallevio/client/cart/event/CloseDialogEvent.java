/*
 * Dialog click listener that dismisses the dialog whichever button is pressed.
 */
package com.jallevio.client.cart.event;

import android.content.DialogInterface;

public class CloseDialogEvent implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
