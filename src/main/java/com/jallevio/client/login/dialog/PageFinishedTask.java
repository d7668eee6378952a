/*
 * Runnable pairing the dialog's page client with a Context, so its native run can later act on
 * both.
 */
package com.jallevio.client.login.dialog;

import android.content.Context;

public final class PageFinishedTask implements Runnable {
    public final AllowLoginFailDialog$1 pageListener;
    public final Context context;

    public PageFinishedTask(AllowLoginFailDialog$1 pageListener, Context context) {
        this.pageListener = pageListener;
        this.context = context;
    }

    @Override
    public final native void run();
}
