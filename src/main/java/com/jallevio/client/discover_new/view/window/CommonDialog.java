/*
 * Small centred dialog showing a comment-posting state: a fail icon, a success icon or a loading
 * spinner, each with its own title. onCreate sets the layout, removes dimming, binds the views and
 * starts in the loading state; getmType switches the state later.
 */
package com.jallevio.client.discover_new.view.window;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallevio.client.discover_new.R;

public class CommonDialog extends Dialog {
    private ImageView magfail;
    private ImageView magsuccess;
    private TextView dialogtitle;
    private ProgressBar commonloading;

    public CommonDialog(@NonNull Context context, int type) {
        super(context, R.style.liveShareDialog);
        initView();

    }

    private void initView() {
        magfail = findViewById(R.id.discover_mag_fail);
        magsuccess = findViewById(R.id.discover_mag_success);
        dialogtitle = findViewById(R.id.common_dialog_title);
        commonloading = findViewById(R.id.ic_common_loading);
    }

    /**
     * 1 shows the fail icon, 2 the success icon, and any other value the loading spinner; the
     * views must already be bound by onCreate.
     */
    public void getmType(int mType) {
        if (mType == 1) {
            magfail.setVisibility(View.VISIBLE);
            magsuccess.setVisibility(View.GONE);
            commonloading.setVisibility(View.GONE);
            dialogtitle.setText("评论发表失败");
        } else if (mType == 2) {
            magfail.setVisibility(View.GONE);
            magsuccess.setVisibility(View.VISIBLE);
            commonloading.setVisibility(View.GONE);
            dialogtitle.setText("发表成功，待审核");
        } else {
            magfail.setVisibility(View.GONE);
            magsuccess.setVisibility(View.GONE);
            commonloading.setVisibility(View.VISIBLE);
            dialogtitle.setText("发送中");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.common_dialog_layout);
        // A zero dim amount keeps the content behind the dialog at full brightness.
        getWindow().getAttributes().dimAmount = 0f;
        // The views are looked up again here, after setContentView has created them.
        initView();
        setCanceledOnTouchOutside(false);
        // Any value other than 1 or 2 selects the loading state, so the dialog opens showing the
        // spinner.
        getmType(3);
    }
}
