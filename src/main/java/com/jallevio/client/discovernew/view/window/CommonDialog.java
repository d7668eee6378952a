/*
 * Shows a centred dialog that reports the state of sending a comment, using a fail icon, a success
 * icon or a loading spinner plus a title. onCreate sets the layout, binds the views and starts in
 * the waiting state, and callers then switch the state through getmType.
 */
package com.jallevio.client.discovernew.view.window;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallevio.client.discovernew.R;

import com.jallevio.client.framework.utils2.FontUtils;

public class CommonDialog extends Dialog {
    private ImageView magfail;

    private ImageView magsuccess;

    private ProgressBar commonloading;

    private TextView dialogtitle;


    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.liveShareDialog);
        initView();
    }

    private void initView() {
        magfail = findViewById(R.id.discover_mag_fail);
        magsuccess = findViewById(R.id.discover_mag_success);
        dialogtitle = findViewById(R.id.common_dialog_title);
        FontUtils.setTextSizeScaled(dialogtitle,16.0f);
        commonloading = findViewById(R.id.ic_common_loading);
    }

    /**
     * Each call leaves exactly one indicator visible. Types 1, 2 and 3 use fixed strings for fail,
     * success and waiting. Any other value, for example getmType(0, msg), shows the fail icon with
     * the caller's msg as the title. The method uses the fields that initView binds in onCreate.
     */
    public void getmType(int type, String mag) {
        if (type == 1) {
            magfail.setVisibility(View.VISIBLE);
            magsuccess.setVisibility(View.GONE);
            commonloading.setVisibility(View.GONE);
            dialogtitle.setText(getContext().getText(R.string.send_conmment_fail));
        } else if (type == 2) {
            magfail.setVisibility(View.GONE);
            magsuccess.setVisibility(View.VISIBLE);
            commonloading.setVisibility(View.GONE);
            dialogtitle.setText(getContext().getText(R.string.send_conmment_success));
        } else if(type == 3){
            magfail.setVisibility(View.GONE);
            magsuccess.setVisibility(View.GONE);
            commonloading.setVisibility(View.VISIBLE);
            dialogtitle.setText(getContext().getText(R.string.send_conmment_wiat));
        }else{
            magfail.setVisibility(View.VISIBLE);
            magsuccess.setVisibility(View.GONE);
            commonloading.setVisibility(View.GONE);
            dialogtitle.setText(mag);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置dialog居中显示
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        setContentView(R.layout.common_dialog_layout);
        //设置背景阴影
        getWindow().getAttributes().dimAmount = 0f;

        // Binds the fields again now that the layout is set, so they point at views inside
        // common_dialog_layout.
        initView();
        //这里设置点击空白的是否消失 false是不消失
        setCanceledOnTouchOutside(false);
        // Starts in the waiting state (type 3), a branch that ignores the empty message.
        getmType(3,"");

    }
}
