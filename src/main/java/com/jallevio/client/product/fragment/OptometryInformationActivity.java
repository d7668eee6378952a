/*
 * A screen for eyesight information, with a custom action bar, a status bar styled to match, and a
 * bottom button that closes it. onCreate must set the layout first; then initActionBar and
 * initView look up views from it and wire up click handling. The action bar sends back taps to
 * backHandle and title taps to showAboutOptometryInfoPopWindow, while the activity itself handles
 * the bottom button.
 */
package com.jallevio.client.product.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.product.R;

import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 视力信息界面
 */

public class OptometryInformationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 视力信息按钮
     */
    public Button bottomButton;

    /**
     * 视力信息列表
     */
    public LinearLayout attrLayout;
    public View topView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initActionBar and initView, because their findViewById calls only see
        // views from the inflated layout.
        setContentView(R.layout.activity_optometry_information);
        initActionBar();
        initView();
        Logger2.INSTANCE.info("OptometryInformationActivity","onCreate");
        initData();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    public final void initData() {
    }
    /**
     * init ActionBar and set style
     */
    public final void initActionBar() {
        mJallevioActionBar = findViewById(R.id.actionbar);
        mJallevioActionBar.setVisibility(View.VISIBLE);
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                // The left button goes back, and the title, which carries the help icon set below,
                // triggers showAboutOptometryInfoPopWindow; any other click type is only logged.
                if (clickType == JallevioActionBar.ClickType.LEFT_BTN) {
                    backHandle();
                } else if (clickType == JallevioActionBar.ClickType.TITLE_CLK) {
                    showAboutOptometryInfoPopWindow();
                }else {
                    Logger2.INSTANCE.info("OptometryInformationActivity","-------xyz JallevioActionBar onClick else---");
                }
            }
        });
        mJallevioActionBar.setTitleWithIcon(R.string.optometry_information_text, R.drawable.ic_eval_help_nor);
    }

    public final void initView() {
        topView = findViewById(R.id.top_view);
        // Sizes the top spacer view and makes the status bar translucent white with dark text, so
        // content draws under it while the status icons stay readable.
        com.jallevio.client.framework.utils2.ViewUtils.setViewHeightToStatusBar(this, topView);
        com.jallevio.client.framework.utils2.ViewUtils.setActivityStatusBarTranslucent(this, true);
        com.jallevio.client.framework.utils2.ViewUtils.setStatusBarColor(this, R.color.jallevio_white);
        com.jallevio.client.framework.utils2.ViewUtils.setLightStatusBar(getWindow(), true);
        com.jallevio.client.framework.utils2.ViewUtils.setActivityLightStatusBar(this, true);
        bottomButton = findViewById(R.id.optometry_info_bottom_btn);
        com.jallevio.client.framework.utils2.ViewUtils.addHorizontalPadding(bottomButton);
        bottomButton.setOnClickListener(this);
        attrLayout = findViewById(R.id.optometry_info_attr_llayout);
        com.jallevio.client.framework.utils2.ViewUtils.addHorizontalPadding(attrLayout);
        final int theme500 = 2;
        boolean isThemeChange =
                theme500 == JallevioFrameworkApplication.getInstance().getAppId();
        // Under that theme the button gets 24dp of horizontal and 6dp of vertical padding,
        // converted to pixels for the current screen density.
        if (isThemeChange) {
            //2: 表示渲染的是Theme-500 皮肤
            ViewUtils.setViewPaddingsCompat(bottomButton, BaseUtils.dpToPx(this, 24.0F),
                    BaseUtils.dpToPx(this, 6.0F), BaseUtils.dpToPx(this, 24.0F), BaseUtils.dpToPx(this, 6.0F));
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that BaseUtils.isRepeatClick reports as too soon after the previous one, so
        // a double tap cannot run the handler twice.
        if (BaseUtils.isRepeatClick(500L, 17)) {
            return;
        }
        int id = v.getId();
        if (R.id.optometry_info_bottom_btn == id) {
            finish();
        }
    }

    public final void showAboutOptometryInfoPopWindow() {
            Logger2.INSTANCE.debug("OptometryInformationActivity", "-------xyz showAboutOptometryInfoPopWindow----------");
    }
}
