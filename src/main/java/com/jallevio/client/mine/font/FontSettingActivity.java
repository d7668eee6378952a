/*
 * Display settings screen with three controls: a switch that makes text follow the system font
 * size, a row that opens the font size screen, and three theme rows. The switch position is
 * compared against the value read from "sp_font_system" at start. Turning the switch on, or
 * leaving with a difference, opens a confirmation dialog. Confirming stores the choice, writes 0
 * to "sp_font_size" and restarts the app after 500 ms. Theme rows write "theme_mode" immediately.
 * When the effective dark state changes, they notify RnNotifyJsUtils and VEventSend and call
 * onAppExit.
 */
package com.jallevio.client.mine.font;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.uikit.phone.hwswitch.widget.HwSwitch;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.rn.RnNotifyJsUtils;
import com.jallevio.client.framework.rn.vapi.VEventSend;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.mine.R;

import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.JallevioDialogHelper;
import unnamed.ViewUtils3;

public class FontSettingActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout syncSystemLayout;

    private RelativeLayout sizeLayout;

    private LinearLayout themeDisplayLayout;
    private TextView themeDisplayTitle;
    private ImageView followSystemIcon;
    private ImageView darkModeIcon;
    private ImageView lightModeIcon;

    /**
     * Current switch position; it differs from savedFontSystem while a switch change is
     * unconfirmed.
     */
    private boolean fontSystemSwitch;

    /**
     * Read once in initView and never updated, so isFontSwitchChanged always compares against the
     * start-up value.
     */
    private boolean savedFontSystem;

    private SharedPerformanceManager preferences;

    private Dialog dialog;

    private HwSwitch syncSwitch;

    /**
     * Remembers which message the open dialog carries, so releaseDialog can rebuild the same
     * dialog after a configuration change.
     */
    private boolean dialogSwitchOn;

    /**
     * Starts at -1, which matches no mode, so the first selectThemeMode call from initView always
     * draws the icons instead of returning early.
     */
    private int themeMode = -1;

    private TextView sizeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_setting);
        JallevioFrameworkApplication.getInstance2().onActivityStarted2(this);
        // Must be assigned before initView, which reads both the switch state and the theme mode
        // from it.
        preferences = SharedPerformanceManager.getInstance(this);
        initStatusBar();
        initView();
        // Runs after initView, because the two rows it pads are only looked up there; any earlier
        // and both fields would still be null.
        initRingLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JallevioFrameworkApplication.getInstance2().onActivityResumed2(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the theme section shows or hides according to
        // ViewUtils3.isDarkModeConfigEnabled() at that moment.
        updateThemeDisplayVisibility();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds an open dialog under the new configuration, keeping the same message.
        releaseDialog();
    }

    private void applyTextStyles() {
        FontUtils.setTextSizeScaledWithMax((TextView) findViewById(R.id.afs_sync_system_tv), 16F, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) findViewById(R.id.afs_sync_tips_tv), 14F, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) findViewById(R.id.tv_jallevio_font), 14F, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) findViewById(R.id.tv_theme_follow_system), 16F, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) findViewById(R.id.tv_theme_dark_mode), 16F, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) findViewById(R.id.tv_theme_light_mode), 16F, 2.0F);
        // Also assigns themeDisplayTitle and sizeText. updateThemeDisplayVisibility and
        // updateSizeRowState depend on these fields, so both must run after this method.
        themeDisplayTitle = findViewById(R.id.tv_title_theme_display);
        FontUtils.setTextSizeScaledWithMax(themeDisplayTitle, 14F, 2.0F);
        sizeText = findViewById(R.id.afs_size_tv);
        FontUtils.setTextSizeScaledWithMax(sizeText, 16F, 2.0F);
    }

    private void initView() {
        // Defaults to false when the key is absent, so the switch starts off on a fresh install.
        savedFontSystem = preferences.getBoolean2("sp_font_system", false);
        fontSystemSwitch = savedFontSystem;
        syncSwitch = (HwSwitch) findView(R.id.afs_sync_switch);
        // The state is set before the listener is attached, so restoring the saved value does not
        // open a dialog.
        syncSwitch.setChecked(savedFontSystem);
        // Every toggle recolors the size row. The dialog opens only when the new position both
        // differs from the saved one and is on. Turning the switch off from a saved on just
        // records the change, and the dialog comes on leaving. Example: saved false, the user
        // turns it on, and the "open" dialog appears. Cancel sets the switch back to false, which
        // re-enters this listener; the position now equals the saved one, so it returns.
        syncSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                fontSystemSwitch = isChecked;
                updateSizeRowState(isChecked);
                if (!isFontSwitchChanged()) {
                    return;
                }
                if (isChecked) {
                    showFontSwitchDialog(true);
                }
            }
        });
        syncSystemLayout = findViewById(R.id.afs_sync_system_rlt);
        sizeLayout = findViewById(R.id.afs_size_rlt);
        sizeLayout.setOnClickListener(this);
        themeDisplayLayout = findViewById(R.id.ll_theme_display);
        followSystemIcon = findViewById(R.id.iv_theme_follow_system);
        darkModeIcon = findViewById(R.id.iv_theme_dark_mode);
        lightModeIcon = findViewById(R.id.iv_theme_light_mode);
        RelativeLayout followRow = findViewById(R.id.rl_theme_follow_system);
        RelativeLayout darkRow = findViewById(R.id.rl_theme_dark_mode);
        RelativeLayout lightRow = findViewById(R.id.rl_theme_light_mode);
        followRow.setOnClickListener(this);
        darkRow.setOnClickListener(this);
        lightRow.setOnClickListener(this);
        applyTextStyles();
        // Needed explicitly because the listener was not attached when the switch was set. It
        // comes after applyTextStyles, since updateSizeRowState returns early while sizeText is
        // null.
        updateSizeRowState(savedFontSystem);
        // Defaults to 0 (follow system). Passing notify as false only draws the icons at start-up,
        // without writing or broadcasting.
        int savedThemeMode = preferences.getEncryptInt("theme_mode", 0);
        selectThemeMode(savedThemeMode, false);
    }

    private boolean isFontSwitchChanged() {
        return fontSystemSwitch != savedFontSystem;
    }

    /**
     * Writes the switch value and resets the size level to 0, the standard level FontSizeActivity
     * reads from "sp_font_size". It then restarts the app after 500 ms so the new sizes take
     * effect.
     */
    private void saveFontSystemSwitch(boolean isChecked) {
        updateSizeRowState(isChecked);
        preferences.putBoolean("sp_font_system", isChecked);
        preferences.putEncryptedInt(0, "sp_font_size");
        AppUtils.restartDelayed(this, 500L);
    }

    private void updateThemeDisplayVisibility() {
        if (ViewUtils3.isDarkModeConfigEnabled()) {
            themeDisplayTitle.setVisibility(View.VISIBLE);
            themeDisplayLayout.setVisibility(View.VISIBLE);
        } else {
            themeDisplayTitle.setVisibility(View.GONE);
            themeDisplayLayout.setVisibility(View.GONE);
        }
    }

    private void updateSizeRowState(boolean isChecked) {
        // Returns without changes if called before applyTextStyles has found the views.
        if (sizeLayout == null || sizeText == null) {
            return;
        }
        // While the switch is on, the size row is disabled and its label uses color_c15; otherwise
        // the row is enabled and uses color_c11.
        sizeLayout.setEnabled(!isChecked);
        if (isChecked) {
            sizeText.setTextColor(getResources().getColor(R.color.color_c15));
        } else {
            sizeText.setTextColor(getResources().getColor(R.color.color_c11));
        }
    }

    // mode: 0 follows the system, 1 dark, 2 light
    private void selectThemeMode(int mode, boolean notify) {
        // Tapping the mode already shown does nothing, so it neither rewrites the preference nor
        // broadcasts.
        if (mode == themeMode) {
            return;
        }
        followSystemIcon.setImageResource(mode == 0 ? R.drawable.cbtn_check_on_normal_one : R.drawable.cbtn_check_off_normal_one);
        darkModeIcon.setImageResource(mode == 1 ? R.drawable.cbtn_check_on_normal_one : R.drawable.cbtn_check_off_normal_one);
        lightModeIcon.setImageResource(mode == 2 ? R.drawable.cbtn_check_on_normal_one : R.drawable.cbtn_check_off_normal_one);
        if (notify) {
            // isDarkMode is read before and after the write. Notifications and onAppExit happen
            // only when its result differs across the write, not on every mode change.
            boolean beforeDarkMode = ViewUtils3.isDarkMode();
            preferences.putEncryptedInt(mode, "theme_mode");
            boolean afterDarkMode = ViewUtils3.isDarkMode();
            if (beforeDarkMode != afterDarkMode) {
                RnNotifyJsUtils.getInstance().notifyColorModeChange(afterDarkMode);
                VEventSend.getInstance().emitColorModeChange(afterDarkMode);
                JallevioFrameworkApplication.getInstance2().onAppExit();
            }
        }
        // Recorded last, so the early-return check compares against the most recently applied
        // mode.
        themeMode = mode;
    }

    @Override
    public void onBackPressed() {
        // An unsaved switch change shows the "close" dialog instead of leaving; confirming it
        // stores false and restarts.
        if (isFontSwitchChanged()) {
            showFontSwitchDialog(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * isChecked chooses both the message and the value stored on confirm. Confirm saves and
     * restarts. Cancel closes the dialog, and for the "open" case it turns the switch back off,
     * clearing the pending change through the listener.
     */
    private void showFontSwitchDialog(final boolean isChecked) {
        this.dialogSwitchOn = isChecked;
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_no_title_view_setting, null);
        TextView tips = contentView.findViewById(R.id.dialog_message);
        if (isChecked) {
            tips.setText(getString(R.string.font_switch_open));
        } else {
            tips.setText(getString(R.string.font_switch_close));
        }
        tips.setLineSpacing(0.0F, 1.0F);
        FontUtils.setTextSizeScaledWithMax(tips, 16F, 2.0F);
        // The listeners use FontSettingActivity.this.dialog because their parameter shadows the
        // field. Both buttons null the field, so releaseDialog later sees no open dialog.
        dialog = JallevioDialogHelper.showFullScreenAgreementDialog(this, contentView,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveFontSystemSwitch(isChecked);
                        FontSettingActivity.this.dialog.dismiss();
                        FontSettingActivity.this.dialog = null;
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FontSettingActivity.this.dialog.dismiss();
                        FontSettingActivity.this.dialog = null;
                        if (isChecked) {
                            syncSwitch.setChecked(false);
                        }
                    }
                }, mActivityDialogOnDismissListener);
    }

    @Override
    public void onClick(View v) {
        // Every row passes the activity's hashCode as the key, so all rows share one 600 ms repeat
        // check.
        if (BaseUtils.isRepeatClick(600L, hashCode())) {
            return;
        }
        int id = v.getId();
        if (R.id.afs_size_rlt == id) {
            VMRouter.navigation(this, new VMPostcard("/mine/fontSize"));
        } else if (R.id.rl_theme_follow_system == id) {
            selectThemeMode(0, true);
        } else if (R.id.rl_theme_dark_mode == id) {
            selectThemeMode(1, true);
        } else if (R.id.rl_theme_light_mode == id) {
            selectThemeMode(2, true);
        }
    }

    private void releaseDialog() {
        // Only a showing dialog is rebuilt. The field is nulled before showFontSwitchDialog
        // reassigns it to the new dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            showFontSwitchDialog(this.dialogSwitchOn);
        }
    }

    private void initRingLayout() {
        // Extra horizontal padding is added to the two rows only when getAppId() returns 2.
        if (2 == JallevioFrameworkApplication.getInstance2().getAppId()) {
            ViewUtils3.addHorizontalPadding(syncSystemLayout);
            ViewUtils3.addHorizontalPadding(sizeLayout);
        }
    }

    private void initStatusBar() {
        ViewUtils3.setViewHeightToStatusBar(this, findViewById(R.id.afs_top_view));
        ViewUtils3.setStatusBarDarkIcons(this, true);
        mJallevioActionBar = findViewById(R.id.afs_actionbar);
        mJallevioActionBar.showLeftButton();
        mJallevioActionBar.setTitle(R.string.show_setting);
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {

            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                if (clickType != JallevioActionBar.ClickType.LEFT_BTN) {
                    return;
                }
                // Follows the same rule as onBackPressed, but leaves through backHandle rather
                // than super.onBackPressed.
                if (isFontSwitchChanged()) {
                    showFontSwitchDialog(false);
                } else {
                    backHandle();
                }
            }
        });
    }
}
