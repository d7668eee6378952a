/*
 * Sets up the theme and the system ActionBar for activities that draw their own injected action
 * bar. onCreate picks a theme depending on whether an EMUI theme resource exists and on the EMUI
 * SDK level. It then styles and hides the system bar, all before calling super.onCreate. The
 * @ViewInject fields are filled only when a subclass runs xUtils injection itself, as
 * AboutActivity does. onDestroy releases the activity through ActivityUtils and drops the view
 * references and the action bar listener.
 */
package com.jallevio.client.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.os.BuildEx;
import com.jallevio.client.R;
import com.jallevio.client.utils.ActivityUtils;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.view.JallevioActionBar;

import org.xutils.view.annotation.ViewInject;

public class BaseActivity extends Activity {

    /**
     * 上下文.
     */
    private Context context;

    /**
     * 标题栏对象.
     */
    @ViewInject(R.id.actionbar)
    protected JallevioActionBar actionBarView;

    /**
     * 错误显示的控件.
     */
    @ViewInject((R.id.honor_channel_server_error))
    protected RelativeLayout serverErrorView;

    /**
     * 错误显示的控件.
     */
    @ViewInject((R.id.honor_channel_network_error))
    protected TextView networkErrorView;

    /**
     * ActionBar对象.
     */
    protected ActionBar actionBar;

    /**
     * EMUI主题的资源ID,为0表示非EMUI主题.
     */
    protected int themeFlag = 0;

    /**
     * 简化findViewById的代码.
     *
     * @param id ID
     * @param <T> 类泛型
     * @return View
     */
    @SuppressWarnings("unchecked")
    protected final <T extends View> T findView(int id) {
        // The cast is unchecked, so a wrong T fails with ClassCastException where the result is
        // assigned.
        return (T) super.findViewById(id);
    }

    /**
     * 初始化数据方法.
     */
    public void onInitData() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.i("BaseActivity", "onCreate() verson = 22");
        context = this;
        // getIdentifier resolves the theme by name and returns 0 when the resource is absent.
        themeFlag = getResources().getIdentifier("androidhwext:style/Theme.Emui", null, null);
        if (themeFlag == 0) {
            this.setTheme(R.style.ActivityTheme_Light);
        } else if (BuildEx.VERSION.EMUI_SDK_INT < 11) {
            actionBar = getActionBar();
            actionBar.setLogo(new ColorDrawable(0));
            // The framework title view is found by name and may be missing, hence the null check.
            TextView actionTitle = findViewById(Resources.getSystem().getIdentifier("action_bar_title", "id", "android"));
            if (actionTitle != null) {
                actionTitle.setTextColor(context.getResources().getColor(R.color.time_title));
            }
            actionBar.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
        }
        // A later setTheme call is applied over an earlier one, so this can layer onto the light
        // theme set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && BuildEx.VERSION.EMUI_SDK_INT < 11) { // 5.0
            this.setTheme(R.style.PrimaryColorThemeRed);
        }
        // This runs on every path, so the chosen theme must supply an action bar, or the next line
        // would throw.
        actionBar = getActionBar();
        actionBar.setLogo(new ColorDrawable(0));
        // setHomeAsUpIndicator exists only from API 18.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            actionBar.setHomeAsUpIndicator(R.drawable.back_button_selector);
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Hidden because subclasses show the injected JallevioActionBar instead.
        actionBar.hide();
        // Called last so the themes set above are in place before the window is created.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.i("BaseActivity", "onDestroy()");
        ActivityUtils.ActivityReleaseHW(this);
        if (actionBarView != null) {
            // Dropping the listener releases the subclass callback that refers to the activity.
            actionBarView.setOnJallevioActionBarItemClickListener(null);
            actionBarView = null;
        }
        serverErrorView = null;
        networkErrorView = null;
        actionBar = null;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The system Up button closes the activity; the item still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.i("BaseActivity", "onPause()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.i("BaseActivity", "onResume()");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.i("BaseActivity", "onSaveInstanceState()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.i("BaseActivity", "onStop()");
    }

}
