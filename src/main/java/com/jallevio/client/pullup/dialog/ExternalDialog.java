/*
 * Shows a confirmation dialog with a message and two buttons and reports the user's choice to a
 * CallBackListener<Boolean>: true for positive, false for negative. showWithMessage stores the
 * callback, configures the dialog through the base class, sets the message and shows it.
 * createView inflates the layout, and initView wires the views, scales text sizes and button
 * height, and attaches the click handlers. messageView and containerLayout are assigned only in
 * initView, so setText and getContainerView depend on createView having run.
 */
package com.jallevio.client.pullup.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.framework.adapter.AdapterPadDialog;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.pullup.R;

/**
 * 外部拉起弹窗
 */
public class ExternalDialog extends AdapterPadDialog {
    public LinearLayout containerLayout;
    public TextView messageView;
    public CallBackListener<Boolean> callback;
    public View contentView;

    /**
     * Each button dismisses the dialog before calling back; with no callback, a click only
     * dismisses.
     */
    private void onNegativeClick(View view) {
        mDialog.dismiss();
        if (callback != null) {
            callback.listener(false);
        }
    }

    private void onPositiveClick(View view) {
        mDialog.dismiss();
        if (callback != null) {
            callback.listener(true);
        }
    }

    @Override
    public void createView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_applet_view, null);
        initView(context, contentView);
        mDialog.setContentView(contentView);
    }

    public final void adjustButtonLayoutHeight(Context context) {
        final LinearLayout buttonLayout = contentView.findViewById(R.id.button_layout);
        // The instanceof test also rejects null layout params, so a layout without button_layout
        // or its params is left unchanged.
        if (buttonLayout != null && buttonLayout.getLayoutParams() instanceof ViewGroup.LayoutParams) {
            ViewGroup.LayoutParams lp = buttonLayout.getLayoutParams();
            // Height starts from 22 dp passed through FontUtils.scaleFontSize with 2.0 as the
            // second argument, then is converted to pixels.
            float btnSize = FontUtils.scaleFontSize(22.0f, 2.0f);
            lp.height = BaseUtils.dpToPxFloat(context, btnSize);
            buttonLayout.setLayoutParams(lp);
        }
    }

    /**
     * 显示弹窗并设置提示文字
     *
     * @param context  context
     * @param message  message
     * @param callback callback
     */
    public void showWithMessage(Context context, String message, CallBackListener<Boolean> callback) {
        // Dismisses any dialog already showing and replaces the previous callback, so only the
        // latest caller gets an answer.
        dismiss();
        this.callback = callback;
        initConfigure(context, R.style.AgreementDialog, R.style.BuyParametesAnimation);

        messageView.setText(message);

        showDialog();
    }

    public final void initView(Context context, View contentView) {
        containerLayout = contentView.findViewById(R.id.ll_container);
        messageView = contentView.findViewById(R.id.dialog_message);
        // The message is scaled from 14 and both button labels from 16, each with 2.0 as the
        // second argument; the button sizes are applied in dip.
        FontUtils.setTextSizeScaledWithMax(messageView, 14f, 2.0F);
        adjustButtonLayoutHeight(context);
        Button positiveButton = contentView.findViewById(R.id.button_positive);
        float positiveSize = FontUtils.scaleFontSize(16.0f, 2.0f);
        positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, positiveSize);
        Button negativeButton = contentView.findViewById(R.id.button_negative);
        float negativeSize = FontUtils.scaleFontSize(16.0f, 2.0f);
        negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, negativeSize);
        negativeButton.setOnClickListener(view -> onNegativeClick(view));
        positiveButton.setOnClickListener(view -> onPositiveClick(view));

        // Extra font padding is applied only when the configured locale's language code is "bo".
        if ("bo".equalsIgnoreCase(context.getResources().getConfiguration().locale.getLanguage())) {
            UIUtils.applyFontPaddingForLanguage(messageView);
        }
    }

    @Override
    public void settingDialogScreeHeight(Context context) {
        // Nothing happens before mDialog exists; otherwise the window height becomes WRAP_CONTENT
        // so it sizes to the message and buttons.
        if (mDialog == null) {
            return;
        }
        WindowManager.LayoutParams attr = mDialog.getWindow()
                .getAttributes();
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(attr);
    }

    @Override
    public ViewGroup getContainerView() {
        return containerLayout;
    }
}
