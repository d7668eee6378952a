/*
 * Base activity for discover screens: after the framework's onCreate, it lets the window draw the
 * system bar background and paints the status bar with the UGC background color.
 */
package com.jallevio.client.discovernew.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.uikit.R;

/**
 * DiscoverBaseActivity
 */
public class DiscoverBaseActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //修改状态栏
        Window window = getWindow();
        // setStatusBarColor only takes effect while this window flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏 顏色
        window.setStatusBarColor(getResources().getColor(R.color.ugc_background_color));
    }
}
