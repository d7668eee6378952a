/*
 * Dialog built on AdapterPadDialog that shows a web page from a URL with a title and a confirm
 * button. View creation, layout, reporting and display are native. The WebView client and the
 * layout listener call back into this dialog's container and adjustPad.
 */
package com.jallevio.client.login.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.framework.adapter.AdapterPadDialog;

public class AllowLoginFailDialog extends AdapterPadDialog {
    private static final String TAG = "AllowLoginFailDialog";
    private View view;

    private WebView webView;

    @Override
    public native void createView(final Context context);

    @Override
    public native void adjustPad(final Context context);

    @Override
    public native ViewGroup getContainerView();

    private native void initView(final Context context, final View view);

    /**
     * Package-private so the WebView client in this package can reveal it. It can be null, which
     * that client checks.
     */
    LinearLayout llContainer;

    private native void reportShow(final Context context);

    private native void reportClick(final Context context);

    private TextView title;

    private TextView confirm;

    @Override
    public native void settingDialogScreeHeight(final Context context);

    public native void showDialog(final Context context, final String url);

    /**
     * Reports the click before dismissing, so the report still gets the context while the dialog
     * is open.
     */
    private void confirmClick(final Context context, View view) {
        reportClick(context);
        dismiss();
    }
}
