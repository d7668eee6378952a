/*
 * Base FragmentActivity that applies a theme after the framework's onCreate. The theme is
 * NoActionBar when the system Theme.Emui style is missing, otherwise the red primary theme on API
 * 21 and later with EMUI level below 11. Except in JallevioWapActivity, it also hides the platform
 * action bar and, depending on the EMUI level, recolors it or enables Up. onDestroy drops the bar
 * reference and releases the activity through ActivityUtils.
 */
package com.jallevio.client.base.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.framework.utils.BuildEx;
import com.jallevio.client.utils.ActivityUtils;

/**
 * 程序Activity基类
 *
 */
public class BaseFragmentActivity extends FragmentActivity {

    /**
     * actionbar左上角
     */
    protected ActionBar actionBar;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(final Bundle arg0) {
        super.onCreate(arg0);
        int themeID = getResources().getIdentifier("androidhwext:style/Theme.Emui", null, null);
        if (themeID == 0) {
            setTheme(R.style.NoActionBar);
        } else {
            if (Build.VERSION.SDK_INT >= 21
                    && BuildEx.VERSION.emuiApiLevel < 11) {
                setTheme(R.style.PrimaryColorThemeRed);
            }
            // 除VmallWapActivity外，其余Activity隐藏系统actionbar
            if ((!(this instanceof JallevioWapActivity))) {
                actionBar = getActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }
            }
            // actionBar is assigned only in the branch above, so for JallevioWapActivity it stays
            // null and neither the recoloring nor the Up setting below runs.
            if (BuildEx.VERSION.emuiApiLevel < 11) {
                if (actionBar != null) {
                    actionBar.setLogo(new ColorDrawable(0));
                    int titleId = Resources.getSystem().getIdentifier(
                        "action_bar_title", "id",
                            "android");
                    // Looks up the platform's own title view by its system id; when it is absent
                    // the title color is left unchanged.
                    TextView title = (TextView) findViewById(titleId);
                    if (title != null) {
                        title.setTextColor(getResources().getColor(R.color.time_title));
                    }
                    actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.white));
                }
            } else {
                if ((!(this instanceof JallevioWapActivity))) {
                    if (actionBar != null) {
                        actionBar.setDisplayHomeAsUpEnabled(true);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        actionBar = null;
        ActivityUtils.ActivityReleaseHW(this);
    }

    /**
     * 判断是否pad
     *
     * @return 是否为大屏设备
     */
    public boolean isPad() {
        // LARGE and XLARGE screen sizes both pass the >= test.
        return (getApplicationContext().getResources().getConfiguration().screenLayout
            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
