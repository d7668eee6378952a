/*
 * Shows a dialog with a progress bar, a percent label and a cancel icon. setProgress updates the
 * bar and the label, and the listener given to setListener is told about cancel clicks and about
 * progress reaching 100.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallevio.client.upgrade.R;

public class ProgressDialog2 extends UpgradeDialog implements View.OnClickListener {

    // 进度监听
    public ProgressListener listener;

    // 进度控件
    public ProgressBar progressBar;
    // 进度数值
    public TextView tvProgress;

    public ProgressDialog2(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Called from the constructor, so the views exist before any setProgress call. The layout is
     * inflated without a parent and then set as the dialog content.
     */
    public final void initView() {
        // 填充布局
        View view = LayoutInflater.from(getContext()).inflate(R.layout.upgrade_layout_upgrade_progress_dialog, null,
                false);

        // 进度值
        tvProgress = view.findViewById(R.id.tv_progress);
        // 进度控件
        progressBar = view.findViewById(R.id.progressBar);
        // 取消按钮
        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(this);
        setContentView(view);
    }

    public void setProgress(int progress) {
        if (progressBar != null) {
            // Values above 100 are clamped, so 120 shows "100%". Values below zero pass through
            // unchanged.
            if (progress >= 100) {
                progress = 100;
            }
            progressBar.setProgress(progress);
            tvProgress.setText(String.format("%s%%", progress));

            // onFinish fires on every call that reaches 100, not just the first, and only when a
            // listener is set.
            if (progress == 100 && null != listener) {
                listener.onFinish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_cancel) {
            // 取消
            if (null != listener) {
                listener.onCancel();
            }
        }
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public interface ProgressListener {
        // 取消回调
        void onCancel();

        // 进度条完成后回调
        void onFinish();
    }
}
