/*
 * Asks whether to abandon installing an upgrade. Its cancel and confirm buttons report to an
 * optional listener and then close the dialog. The layout is inflated in onCreate, so it is built
 * on first show and wrapped in the base class's height-capped root.
 */
package com.jallevio.client.upgrade.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.jallevio.client.upgrade.R;

/**
 * 升级取消安装
 */
public class UpgradeCancelInstallDialog extends UpgradeBaseDialog implements View.OnClickListener {
    public OnDialogClickListener listener;

    public UpgradeCancelInstallDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The listener is notified before dismiss, and a null listener is allowed; both buttons close
     * the dialog either way.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (id == R.id.tv_confirm) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.upgrade_layout_upgrade_cancel_install_dialog, null,false);
        layout.findViewById(R.id.tv_cancel).setOnClickListener(this);
        layout.findViewById(R.id.tv_confirm).setOnClickListener(this);
        setContentView(layout);
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogClickListener {
        void onCancel();

        void onConfirm();
    }
}
