/*
 * A Dialog that shows the progress_defined layout horizontally centred and raised by 80dp. The
 * Context given to each constructor is kept only so onCreate can convert that offset from dp to
 * pixels for the current screen.
 */
package com.jallevio.client.utils.pays.wxpay;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.jallevio.client.R;

import com.jallevio.client.framework.utils.UIUtils;

public class DefinedDialog extends Dialog{
    private Context context;

    public DefinedDialog(Context context) {
        super(context);
        this.context = context;
    }

    public DefinedDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected DefinedDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_defined);

        // The attributes object is edited and then written back with setAttributes; changing it
        // alone would not reposition the window.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
        // 弹窗向上偏移80dp
        params.y = -UIUtils.dpToPx(context, 80.0F);
        getWindow().setAttributes(params);
    }
}
