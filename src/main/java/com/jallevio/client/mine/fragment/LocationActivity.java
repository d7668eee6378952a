/*
 * Shows three location switches, each bound to a boolean key in the default
 * SharedPerformanceManager store. Each switch starts from its stored value, or false if the value
 * is absent, and every toggle writes straight back with no confirmation or server call. onCreate
 * fetches the store before initView, because the initial states and listeners read and write
 * through mSpManager. Titles and subtitles are scaled through FontUtils from base sizes 16 and 14,
 * each with the same second argument 2.
 */
package com.jallevio.client.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.uikit.hwswitch.widget.HwSwitch;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.mine.R;

import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.utils2.FontUtils;

public class LocationActivity extends BaseActivity {
    /**
     * Assigned in onCreate before initView and used by all three switch listeners for reads and
     * writes.
     */
    private SharedPerformanceManager mSpManager;

    private TextView tvLocTitle;

    private TextView tvLocDesc;

    private RelativeLayout rltInputLoc;

    private TextView tvInputLoc;

    private TextView tvInputLocSub;

    private HwSwitch switchInputLoc;

    private RelativeLayout rltFindLoc;

    private TextView tvFindLoc;

    private TextView tvFindLocSub;

    private HwSwitch switchFindLoc;

    private RelativeLayout rltNationalLoc;

    private TextView tvNationalLoc;

    private TextView tvNationalLocSub;

    private HwSwitch switchNationalLoc;

    private View topView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // This must come before initView, or the first switch's getBoolean2 call would dereference
        // null.
        mSpManager = SharedPerformanceManager.getDefaultInstance();
        initActionBar();
        initView();
    }

    private void initActionBar() {
        topView = findViewById(R.id.top_view);
        ViewUtils3.setViewHeightToStatusBar(this, topView);
        ViewUtils3.setTranslucentStatusBar(this, true);
        mJallevioActionBar = findViewById(R.id.actionbar);
        mJallevioActionBar.setLeftTitleSizeDp();
        // The title is set to empty, so the action bar shows only its controls.
        mJallevioActionBar.setTitle("");
        mJallevioActionBar
                .setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnItemClickListener() {
                    @Override
                    public void onClick(JallevioActionBar.ClickType type) {
                        if (type == JallevioActionBar.ClickType.LEFT_BTN) {
                            // Only the left button is handled; other click types do nothing.
                            backHandle();
                        }
                    }

                });
    }

    private void initNationalView() {
        rltNationalLoc = findViewById(R.id.national_loc_rlt);
        tvNationalLoc = findViewById(R.id.national_loc_tv);
        FontUtils.setTextSizeScaledWithMax(tvNationalLoc, 16, 2);
        tvNationalLocSub = findViewById(R.id.national_loc_sub_tv);
        FontUtils.setTextSizeScaledWithMax(tvNationalLocSub, 14, 2);
        switchNationalLoc = findViewById(R.id.national_loc_switch);
        // Reads key "firstShowNationalDialog", which defaults to false.
        switchNationalLoc.setChecked(mSpManager.getBoolean2("firstShowNationalDialog", false));
        switchNationalLoc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle persists immediately, and turning the switch off writes false rather
                // than removing the key.
                mSpManager.putBoolean("firstShowNationalDialog", isChecked);
            }
        });
    }

    private void initView() {
        tvLocTitle = findViewById(R.id.loc_title);
        FontUtils.setTextSizeScaledWithMax(tvLocTitle, 16, 2);
        tvLocDesc = findViewById(R.id.loc_desc);
        FontUtils.setTextSizeScaledWithMax(tvLocDesc, 14, 2);
        rltInputLoc = findViewById(R.id.input_loc_rlt);
        tvInputLoc = findViewById(R.id.input_loc_tv);
        FontUtils.setTextSizeScaledWithMax(tvInputLoc, 16, 2);
        tvInputLocSub = findViewById(R.id.input_loc_sub_tv);
        FontUtils.setTextSizeScaledWithMax(tvInputLocSub, 14, 2);
        switchInputLoc = findViewById(R.id.input_loc_switch);
        // Reads key "firstShowDialog", and its listener writes back to the same key.
        switchInputLoc.setChecked(mSpManager.getBoolean2("firstShowDialog", false));
        switchInputLoc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSpManager.putBoolean("firstShowDialog", isChecked);
            }
        });
        rltFindLoc = findViewById(R.id.find_loc_rlt);
        tvFindLoc = findViewById(R.id.find_loc_tv);
        FontUtils.setTextSizeScaledWithMax(tvFindLoc, 16, 2);
        tvFindLocSub = findViewById(R.id.find_loc_sub_tv);
        FontUtils.setTextSizeScaledWithMax(tvFindLocSub, 14, 2);
        switchFindLoc = findViewById(R.id.find_loc_switch);
        // The key "firstShowfindDialog" is case-sensitive. Changing its spelling here or in the
        // listener would split reads from writes.
        switchFindLoc.setChecked(mSpManager.getBoolean2("firstShowfindDialog", false));
        switchFindLoc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSpManager.putBoolean("firstShowfindDialog", isChecked);
            }
        });
        // This must run before the padding block below, because it assigns rltNationalLoc.
        initNationalView();
        // Only when the app id is 2 do the description and the three rows get extra horizontal
        // padding.
        if (2 == JallevioFrameworkApplication.getInstance().getAppId()) {
            ViewUtils3.addHorizontalPadding(tvLocDesc);
            ViewUtils3.addHorizontalPadding(rltInputLoc);
            ViewUtils3.addHorizontalPadding(rltFindLoc);
            ViewUtils3.addHorizontalPadding(rltNationalLoc);
        }
    }
}
