/*
 * Base activity for the discover screens: after the base class's onCreate, on Lollipop and later,
 * it lets the window draw the system bar background and sets the status bar to
 * ugc_background_color.
 */
package com.jallevio.client.discover_new.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.uikit.R;

/**
 * discover base activity
 */
public class DiscoverBaseActivity extends BaseActivity {

    /**
     * onCreate
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.ugc_background_color));
        }
    }
}
