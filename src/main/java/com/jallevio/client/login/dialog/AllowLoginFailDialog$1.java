/*
 * WebViewClient tied to an AllowLoginFailDialog and a Context. Its helper makes the dialog's
 * container visible and then asks the dialog to recompute its pad layout.
 */
package com.jallevio.client.login.dialog;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AllowLoginFailDialog$1 extends WebViewClient {
    public final Context context;
    public final AllowLoginFailDialog this$0;
   
    public AllowLoginFailDialog$1(final AllowLoginFailDialog allowLoginFailDialog, final Context context) {
        this.this$0 = allowLoginFailDialog;
        this.context = context;
    }

    @Override
    public native void onPageFinished(WebView webViews, String urls);

    /**
     * The container is shown only if it exists, but adjustPad runs either way.
     */
    private void containerAndAdjustPad(final Context context) {
        if (this$0.llContainer != null) {
            this$0.llContainer.setVisibility(View.VISIBLE);
        }

        this$0.adjustPad(context);
    }
}
