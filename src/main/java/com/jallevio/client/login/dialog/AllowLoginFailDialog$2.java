/*
 * Global-layout listener that keeps the dialog and context it was created with for use by its
 * native callback.
 */
package com.jallevio.client.login.dialog;

import android.content.Context;
import android.view.ViewTreeObserver;

class AllowLoginFailDialog$2 implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AllowLoginFailDialog owner;
    public final Context context;

    public AllowLoginFailDialog$2(final AllowLoginFailDialog dialog, Context context) {
        this.owner = dialog;
        this.context = context;
    }

    @Override
    public native void onGlobalLayout();
}
