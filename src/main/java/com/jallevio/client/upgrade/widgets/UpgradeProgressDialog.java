/*
 * Shows download progress as a bar and percentage, with a close icon. The view is built in the
 * constructor, so setProgress works before show. Callers feed percentages through setProgress, and
 * the optional Callback receives onFinish at 100 and onCancel from the icon.
 */
package com.jallevio.client.upgrade.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallevio.client.upgrade.R;

/**
 * 升级进度条弹窗
 */
public class UpgradeProgressDialog extends UpgradeBaseDialog implements View.OnClickListener {

    public TextView progressText;
    public ProgressBar progressBar;
    public Callback callback;

    public UpgradeProgressDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.upgrade_layout_upgrade_progress_dialog, null, false);
        progressText = layout.findViewById(R.id.tv_progress);
        progressBar = layout.findViewById(R.id.progressBar);
        ImageView ivCancel = layout.findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(this);
        setContentView(layout);
    }

    /**
     * Values of 100 or more are clamped, so 130 shows "100%" and fires onFinish, which fires again
     * on each later call reaching 100. Lower values pass through unchanged.
     */
    public void setProgress(int progress) {
        if (progressBar != null) {
            if (progress >= 100) {
                progress = 100;
            }
            progressBar.setProgress(progress);
            progressText.setText(String.format("%s%%", progress));
            if (progress == 100) {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The icon only reports onCancel; nothing here dismisses the dialog, so closing it is left
        // to the callback.
        if (v.getId() == R.id.iv_cancel) {
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        /**
         * 下载完成回调
         */
        void onFinish();

        /**
         * 点击取消按钮回调
         */
        void onCancel();
    }
}
