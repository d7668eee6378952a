/*
 * Dialog button listener tied to a VerifyLoginSecUtils instance; the clicked dialog and button
 * index are handled in a native onClick.
 */
package com.jallevio.client.login.utils;

import android.content.DialogInterface;

class VerifyLoginSecUtils$4 implements DialogInterface.OnClickListener {
    public final VerifyLoginSecUtils this$0;

    public VerifyLoginSecUtils$4(VerifyLoginSecUtils utils) {
        this$0 = utils;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
