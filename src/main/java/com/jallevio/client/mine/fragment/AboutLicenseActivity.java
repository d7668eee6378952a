/*
 * Shows the open-source license page. A web view, configured with the shared web client and JS
 * callback, loads a bundled HTML asset under an action bar whose left button goes back. The
 * status-bar colour and icon darkness follow the night-mode setting, and backToTop scrolls the
 * page to the top unless an activity dialog is showing.
 */
package com.jallevio.client.mine.fragment;

import android.os.Bundle;
import android.view.View;

import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.jscallback.callback.WebviewCallBack;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.mine.R;

import com.jallevio.client.framework.jscallback.BaseWebViewClient;
import unnamed.Logger2;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.web.WebViewUtils;

public class AboutLicenseActivity extends BaseActivity {
    public JallevioWebView wbView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_license);
        // Must run before the configurator below because it assigns wbView, which the configurator
        // and loadUrl use.
        initViews();

        // 启动配置
        WebViewUtils configurator = new WebViewUtils(this, wbView);
        configurator.setWebViewClient(new BaseWebViewClient(this));
        configurator.setJsCallback(new WebviewCallBack(this));
        configurator.setupWebView();
        wbView.loadUrl("file:///android_asset/open_source_license.html", true);

        // Night mode passes false to both status-bar icon calls below and day mode passes true, so
        // the icon darkness follows the theme.
        boolean isNight = ViewUtils3.isNightConfig(getResources().getConfiguration());
        ViewUtils3.setWindowStatusBarColor(this, com.jallevio.client.framework.R.color.color_c32);
        ViewUtils3.setTranslucentStatusBar(this, true);
        ViewUtils3.setMiuiStatusBarDarkMode(getWindow(), !isNight);
        ViewUtils3.setStatusBarDarkIcons(this, !isNight);
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // While an activity dialog is showing, only the base handling runs and the page keeps its
        // scroll position.
        if (!mActivityDialogIsShow) {
            if (wbView != null) {
                wbView.scrollTo(0, 0);
            }
        }
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        // The action bar must be assigned before initActionBar, which returns early on null.
        mJallevioActionBar = findViewById(R.id.actionbar);
        wbView = findViewById(R.id.singleWbView);
        initActionBar();
        final View topView = findViewById(R.id.top_view);
        ViewUtils3.setViewHeightToStatusBar(this,topView);
        topView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initActionBar() {
        if (mJallevioActionBar == null) {
            return;
        }
        // The title is a fixed literal, not a string resource, so it is not localized.
        mJallevioActionBar.setTitle("Open source license");
        mJallevioActionBar.setLeftTitleSizeDp();
        mJallevioActionBar
                .setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnItemClickListener() {
                    @Override
                    public void onClick(JallevioActionBar.ClickType clickType) {
                        // Only the left button is handled; other click types are ignored without
                        // logging.
                        if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                            Logger2.INSTANCE.i("BaseActivity", "ActionBar Click LEFT");
                            backHandle();
                        }
                    }
                });
    }

}
