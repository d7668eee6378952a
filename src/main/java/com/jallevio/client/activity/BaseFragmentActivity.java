/*
 * Sets the theme and the system ActionBar for FragmentActivity subclasses, as BaseActivity does,
 * but calls super.onCreate first. Non-EMUI devices get a theme without an action bar, and
 * actionBar stays null. On EMUI the bar is hidden and styled, or given Up navigation on EMUI 11
 * and above. JallevioWapActivity is left out of the hiding.
 */
package com.jallevio.client.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.huawei.android.os.BuildEx;
import com.jallevio.client.R;
import com.jallevio.client.utils.ActivityUtils;

/**
 * 基本的Activity.
 */
public class BaseFragmentActivity extends FragmentActivity {
    protected ActionBar actionBar;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int themeFlag = getResources().getIdentifier("androidhwext:style/Theme.Emui", null, null);
        if (themeFlag == 0) {
            // On this path actionBar is never assigned and stays null.
            this.setTheme(R.style.NoActionBar);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && BuildEx.VERSION.EMUI_SDK_INT < 11) { // 5.0
                this.setTheme(R.style.PrimaryColorThemeRed);
            }
            // JallevioWapActivity keeps its system action bar visible. actionBar stays null for it,
            // so the styling below skips it.
            if (!(this instanceof JallevioWapActivity)) {
                actionBar = getActionBar();
                // Other activities hide the system bar.
                actionBar.hide();
            }
            if (BuildEx.VERSION.EMUI_SDK_INT < 11) {
                // Guards against actionBar being null for JallevioWapActivity.
                if (null != actionBar) {
                    actionBar.setLogo(new ColorDrawable(0));
                    TextView actionTitle = (TextView) findViewById(Resources.getSystem().getIdentifier("action_bar_title", "id", "android"));
                    if (null != actionTitle) {
                        actionTitle.setTextColor(getResources().getColor(R.color.time_title));
                    }
                    actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.white));
                }
            } else {
                if (!(this instanceof JallevioWapActivity) && null != actionBar) {
                    // On EMUI 11 and above the only change is Up navigation.
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        actionBar = null;
        // Clears the field before ActivityUtils releases the activity.
        ActivityUtils.ActivityReleaseHW(this);
    }
}
