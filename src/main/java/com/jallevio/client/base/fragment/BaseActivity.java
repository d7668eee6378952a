/*
 * Base Activity that chooses a theme before the framework's own onCreate runs, then styles and
 * hides the platform action bar. The theme depends on whether the system Theme.Emui style exists
 * and on the EMUI API level. Subclasses inherit view fields that xUtils @ViewInject can fill, a
 * typed findView helper, a tablet check and lifecycle logging. The Up (home) item finishes the
 * activity. onDestroy detaches the custom action bar listener and drops the view references.
 */
package com.jallevio.client.base.fragment;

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

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.jallevio.client.R;
import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils.BuildEx;
import com.jallevio.client.utils.ActivityUtils;
import com.jallevio.client.view.JallevioActionBar;

import org.xutils.view.annotation.ViewInject;

/**
 * 程序Activity基类
 *
 */
@NBSInstrumented
public class BaseActivity extends Activity {
    /**
     * Uses getClass(), so logs from subclasses carry the subclass name.
     */
    private final String TAG = getClass().getName();
    private Context mContext;
    /**
     * 通用title
     */
    @ViewInject(R.id.actionbar)
    protected JallevioActionBar mJallevioActionBar;

    /**
     * 通用网络错误通知栏
     */
    @ViewInject(R.id.honor_channel_network_error)
    protected TextView mNetworkErrorAlert;
    /**
     * 通用服务器错误通知栏
     */
    @ViewInject(R.id.honor_channel_server_error)
    protected RelativeLayout mServerErrorAlert;

    /**
     * actionbar左上角
     */
    protected ActionBar mActionBar;


    @Override
    @SuppressLint("NewApi")
    protected void onCreate(final Bundle savedInstanceState) {
        LogMaker.debug(TAG, "onCreate() verson = 22");
        mContext = this;
        // getIdentifier returns 0 when the resource is missing, so 0 means there is no Theme.Emui
        // style and the light app theme is used; when it exists, only EMUI API levels below 11 get
        // the platform bar recolored here.
        int themeID = getResources().getIdentifier("androidhwext:style/Theme.Emui", null, null);
        if (themeID == 0) {
            setTheme(R.style.ActivityTheme_Light);
        } else {
            if (BuildEx.VERSION.emuiApiLevel < 11) {
                mActionBar = getActionBar();
                if (mActionBar != null) {
                    mActionBar.setLogo(new ColorDrawable(0));
                    int titleId = Resources.getSystem().getIdentifier(
                        "action_bar_title", "id",
                            "android");
                    TextView title = findViewById(titleId);
                    if (title != null) {
                        title.setTextColor(mContext.getResources().getColor(R.color.time_title));
                    }
                    mActionBar.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.white));
                }
            }
        }
        // 设置主题颜色为红色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && BuildEx.VERSION.emuiApiLevel < 11) {
            setTheme(R.style.PrimaryColorThemeRed);
        }
        // Whatever the theme, an existing platform action bar gets a transparent logo and an Up
        // arrow, then is hidden.
        mActionBar = getActionBar();
        if (mActionBar != null) {
            mActionBar.setLogo(new ColorDrawable(0));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mActionBar.setHomeAsUpIndicator(R.drawable.back_black);
            }
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.hide();
        }
        // Runs only after every setTheme call above.
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        LogMaker.debug(TAG, "onSaveInstanceState()");
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void initComponets() {

    }


    /**
     * 简化findViewById()
     *
     * @param <T> view的类型
     * @param id  view的id
     * @return view
     */
    @SuppressWarnings("unchecked")
    protected final <T extends View> T findView(final int id) {
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the result is assigned, and an id not in the layout yields null.
        return (T) super.findViewById(id);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item,this);
        // The Up arrow closes the activity, yet the item is still passed to super and super's
        // result is returned; the NBS enter and exit calls bracket all of this.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        boolean isSuper =  super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return isSuper;
    }

    /**
     * onPause
     */
    @Override
    protected void onPause() {
        super.onPause();
        LogMaker.debug(TAG, "onPause()");
    }

    /**
     * onResume
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogMaker.debug(TAG, "onResume()");
    }

    /**
     * onStop
     */
    @Override
    protected void onStop() {
        super.onStop();
        LogMaker.debug(TAG, "onStop()");
    }

    /**
     * onDestroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogMaker.debug(TAG, "onDestroy()");
        // Clearing the listener and nulling the views lets them be collected even if something
        // still holds this activity.
        ActivityUtils.ActivityReleaseHW(this);
        if (mJallevioActionBar != null) {
            mJallevioActionBar.setOnJallevioActionBarItemClickListener(null);
            mJallevioActionBar = null;
        }
        mServerErrorAlert = null;
        mNetworkErrorAlert = null;
        mActionBar = null;
    }

    /**
     * 判断是否pad
     */
    public boolean isPad() {
        // Keeps only the size bits of screenLayout; LARGE and XLARGE both compare at or above
        // LARGE, so both count as a pad.
        return (getApplicationContext().getResources().getConfiguration().screenLayout
            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
