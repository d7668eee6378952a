/*
 * Shows and saves message notification settings: a master notification switch, a sound switch
 * under it, and a silent time range picked in a bottom dialog. Each choice is stored as an
 * encrypted int in SharedPerformanceManager; for the two flags 0 means on and 1 means off, and the
 * range is kept as four separate hour and minute keys. onCreate reads the saved flags and calls
 * updateNotifyState, which enables or dims the sound and time rows to match. Later changes arrive
 * through the shared switch listener and onClick, which call updateNotifyState, updateSoundState
 * and the dialog methods. preferences and context must be set before initDialog runs, and the
 * dialog is built once and reused.
 */
package com.jallevio.client.setting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.uikit.hwswitch.widget.HwSwitch;
import com.jallevio.client.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.mine.view.NumberPickerView;

import java.text.MessageFormat;
import java.util.Calendar;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.Logger2;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

/**
 * 消息通知
 */
@Route(path = "/message/setting")
public class MessNotifyActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MessNotifyActivity";
    private RelativeLayout notifyLayout;
    private TextView timeContent;
    private HwSwitch notifySwitch;
    private HwSwitch soundSwitch;
    private Context context;
    /**
     * Saved notify_flag as read in onCreate (0 on, 1 off); it is only used there to pick the
     * starting switch state.
     */
    private int notifyFlag;
    /**
     * Cached notify_sound_flag (0 on, 1 off). updateSoundState writes the preference but not this
     * field, so callers reload it before calling updateNotifyState.
     */
    private int notifySoundFlag;
    private RelativeLayout timeLayout;
    private RelativeLayout soundLayout;
    private SharedPerformanceManager preferences;
    private LayoutInflater layoutInflater;
    private TextView soundTitle;
    private TextView timeTitle;
    private View topView;
    /**
     * Holds the last text built by the cross-midnight branches of showTimeRange; a same-day range
     * leaves it unchanged.
     */
    private String silentTimeText;
    private View line1;
    private View line2;
    private View timeDialogView;
    private NumberPickerView startHourPicker;
    private NumberPickerView startMinutePicker;
    private NumberPickerView endHourPicker;
    private NumberPickerView endMinutePicker;
    private Button cancelButton;
    private Button okButton;
    /**
     * Built lazily by createTimeDialog and kept for the life of the activity.
     */
    private Dialog timeDialog;
    /**
     * One listener serves both switches and tells them apart by view id.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.getId() == R.id.notifyswitch) {
                        // Reloads the sound flag because the user may have changed the sound
                        // switch since the field was last read, and updateNotifyState restores the
                        // sound switch from this value.
                        notifySoundFlag = preferences.getEncryptInt("notify_sound_flag", 0);
                        updateNotifyState(isChecked);
                    } else if (buttonView.getId() == R.id.soundswitch) {
                        updateSoundState(isChecked);
                    }
                }
            };

    public MessNotifyActivity() {
        Logger2.Companion.log(TAG, "MessNotifyActivity");
    }

    private void initViews() {
        Logger2.Companion.log(TAG, "initViews");
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        soundLayout = findViewById(R.id.setsoundnotify);
        soundTitle = findViewById(R.id.setsoundtv);
        timeLayout = findViewById(R.id.timelayout);
        timeTitle = findViewById(R.id.timetitle);
        notifyLayout = findViewById(R.id.setnotify);
        timeContent = findViewById(R.id.timecontent);
        notifySwitch = findViewById(R.id.notifyswitch);
        soundSwitch = findViewById(R.id.soundswitch);
        topView = findViewById(R.id.top_view);
        notifySwitch.setOnCheckedChangeListener(checkedChangeListener);
        notifyLayout.setOnClickListener(this);
        soundSwitch.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * A range whose end comes before its start crosses midnight and is shown through the
     * silent_time resource, with the two "HH:mm" times passed as arguments 0 and 1. For example,
     * 23:00 to 08:59 has 23 > 8, and 10:30 to 10:15 has equal hours with 15 < 30, so both take
     * that path. A same-day range such as 08:00 to 17:30 is shown directly as "08:00 -17:30".
     * Equal times such as 10:30 to 10:30 also count as same-day.
     */
    private void showTimeRange(int startHour, int startMinute, int endHour, int endMinute) {
        Logger2.Companion.log(TAG, "setTime");
        if (startHour > endHour) {
            silentTimeText = MessageFormat.format(this.context.getResources()
                    .getString(R.string.silent_time), String.format("%02d", startHour) + ":"
                    + String.format("%02d", startMinute), String.format("%02d", endHour) + ":"
                    + String.format("%02d", endMinute));
            timeContent.setText(silentTimeText);
        } else {
            // Equal hours fall through to the minute check, so 10:30 to 10:15 still counts as
            // crossing midnight.
            if (startHour == endHour && endMinute < startMinute) {
                silentTimeText = MessageFormat.format(this.context.getResources()
                        .getString(R.string.silent_time), String.format("%02d", startHour) + ":"
                        + String.format("%02d", startMinute), String.format("%02d", endHour) + ":"
                        + String.format("%02d", endMinute));
                timeContent.setText(silentTimeText);
            } else {
                timeContent.setText(String.format("%02d", startHour) + ":" + String.format("%02d",
                        startMinute) + " -" + String.format("%02d", endHour) + ":"
                        + String.format("%02d", endMinute));
            }
        }
    }

    /**
     * Builds one two-digit label per value from min to max, with value i stored at index i - min.
     * For 0..23 that gives 24 labels, "00" to "23", so the picker never shows an unpadded hour.
     */
    private void initNumberPicker(NumberPickerView numberPickerView, int min, int max, int default_num) {
        Logger2.Companion.log(TAG, "initNumberPicker");
        String values[] = new String[max - min + 1];
        for (int i = min; i <= max; i++) {
            values[i - min] = String.format("%02d", i);
        }
        numberPickerView.setMinValue(min);
        numberPickerView.setDisplayedValues(values);
        numberPickerView.setMaxValue(max);
        numberPickerView.setValue(default_num);

    }

    private void initActionBar(String title) {
        Logger2.Companion.log(TAG, "initActionBar");
        mJallevioActionBar = findViewById(R.id.actionbar);
        // A layout without the action bar leaves the screen untitled and without a back handler
        // instead of failing.
        if (null == mJallevioActionBar) {
            return;
        }
        mJallevioActionBar.setTitle(title);
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                backHandle();
            }
        });
    }

    /**
     * Turning notifications on restores the sound switch from notifySoundFlag. Turning them off
     * forces sound off and dims and locks the time row, while the saved sound choice is kept for
     * later.
     */
    private void updateNotifyState(boolean isChecked) {
        Logger2.Companion.log(TAG, "changeCheckedByNotify");
        if (isChecked) {
            // Writes notify_flag before changing the sound switch. If that change reaches
            // updateSoundState through the listener, the sound preference is then written only
            // while notifications are on.
            preferences.putEncryptedInt(0, "notify_flag");
            notifySwitch.setChecked(true);
            soundTitle.setAlpha(1.0F);

            soundSwitch.setEnabled(true);
            soundLayout.setEnabled(true);

            // Unlike the sound switch, the time row's dimming and clickability are not set by a
            // listener here, so both branches update them directly.
            if (notifySoundFlag == 0) {
                soundSwitch.setChecked(true);
                timeTitle.setAlpha(1.0F);
                timeContent.setAlpha(1.0F);
                timeLayout.setClickable(true);
                timeTitle.setClickable(true);
            } else {
                soundSwitch.setChecked(false);
                timeTitle.setAlpha(0.3F);
                timeContent.setAlpha(0.3F);
                timeLayout.setClickable(false);
                timeTitle.setClickable(false);
            }
        } else {
            // Setting the flag to 1 first means that when the sound switch is unchecked below,
            // updateSoundState sees notifications off and leaves notify_sound_flag alone, so the
            // user's sound choice survives.
            preferences.putEncryptedInt(1, "notify_flag");
            notifySwitch.setChecked(false);
            soundTitle.setAlpha(0.3F);
            soundSwitch.setChecked(false);
            soundSwitch.setEnabled(false);
            soundLayout.setEnabled(false);
            timeTitle.setAlpha(0.3F);
            timeContent.setAlpha(0.3F);
            timeLayout.setClickable(false);
            timeTitle.setClickable(false);
        }
    }

    /**
     * Only called for screen type 2. It pads the rows and sets the divider margins to 24dp at the
     * start and 8dp at the end, converted to pixels for this display.
     */
    private void initRingLayout() {
        Logger2.Companion.log(TAG, "initRingLayout");
        ViewUtils.addHorizontalPadding(notifyLayout);
        int margin24 = UIUtils.dpToPx(MessNotifyActivity.this, 24.0F);
        int margins8 = UIUtils.dpToPx(MessNotifyActivity.this, 8.0F);
        // The margins are changed only when the divider sits in a LinearLayout; other parent types
        // keep their layout margins.
        if (line1.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams marginsParams = (LinearLayout.LayoutParams) line1.
                    getLayoutParams();
            marginsParams.setMargins(margin24, 0, margins8, 0);
            line1.setLayoutParams(marginsParams);
        }
        if (line2.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams marginsParams = (LinearLayout.LayoutParams) line2.
                    getLayoutParams();
            marginsParams.setMargins(margin24, 0, margins8, 0);
            line2.setLayoutParams(marginsParams);
        }
        ViewUtils.addHorizontalPadding(soundLayout);
        ViewUtils.addHorizontalPadding(timeLayout);
    }

    /**
     * The sound flag is saved only while notifications are on, because updateNotifyState also
     * unchecks this switch when notifications are turned off. The time row is enabled or dimmed
     * whatever the notification state.
     */
    private void updateSoundState(boolean isChecked) {
        Logger2.Companion.log(TAG, "setmSoundSwitch");
        if (isChecked) {
            if (preferences.getEncryptInt("notify_flag", 0) == 0) {
                preferences.putEncryptedInt(0, "notify_sound_flag");
            }
            timeTitle.setAlpha(1.0F);
            timeContent.setAlpha(1.0F);
            timeLayout.setClickable(true);
            timeTitle.setClickable(true);
        } else {
            if (preferences.getEncryptInt("notify_flag", 0) == 0) {
                preferences.putEncryptedInt(1, "notify_sound_flag");
            }
            timeTitle.setAlpha(0.3F);
            timeContent.setAlpha(0.3F);
            timeLayout.setClickable(false);
            timeTitle.setClickable(false);
        }
    }

    /**
     * Sets the switch and calls updateSoundState directly. If the listener also fires, the second
     * run writes the same values, so the result is the same.
     */
    private void toggleSoundSwitch() {
        Logger2.Companion.log(TAG, "soundSwitch");
        boolean isChecked = soundSwitch.isChecked();
        soundSwitch.setChecked(!isChecked);
        updateSoundState(!isChecked);
    }

    /***
     * initDialog
     */
    private void initDialog() {
        Logger2.Companion.log(TAG, "initDialog");
        layoutInflater = getLayoutInflater();
        // The dialog view is inflated once here and reused by createTimeDialog, so this must run
        // before any dialog is shown or dismissed.
        timeDialogView = layoutInflater.inflate(R.layout.mess_dialog, null);
        startHourPicker = timeDialogView.findViewById(R.id.starttime_hour);
        startMinutePicker = timeDialogView.findViewById(R.id.starttime_minute);
        endHourPicker = timeDialogView.findViewById(R.id.endtime_hour);
        endMinutePicker = timeDialogView.findViewById(R.id.endtime_minute);
        cancelButton = timeDialogView.findViewById(R.id.time_cancel);
        okButton = timeDialogView.findViewById(R.id.time_ok);
        //获取日历的一个实例，里面包含了当前的年月日
        Calendar calendar = Calendar.getInstance();
        // Calendar.HOUR gives the hour on the 12-hour clock, 0 to 11. These starting values are
        // replaced just below by the saved range.
        initNumberPicker(startHourPicker, 0, 23, calendar.get(Calendar.HOUR));
        initNumberPicker(startMinutePicker, 0, 59, calendar.get(Calendar.MINUTE));
        initNumberPicker(endHourPicker, 0, 23, calendar.get(Calendar.HOUR));
        initNumberPicker(endMinutePicker, 0, 59, calendar.get(Calendar.MINUTE));

        // With nothing saved, the range defaults to 23:00 through 08:59. These defaults must match
        // those in showTimeDialog and in the showTimeRange call below.
        startHourPicker.setValue(preferences.getEncryptInt("start_time_hour", 23));
        startMinutePicker.setValue(preferences.getEncryptInt("start_time_minute", 0));
        endHourPicker.setValue(preferences.getEncryptInt("end_time_hour", 8));
        endMinutePicker.setValue(preferences.getEncryptInt("end_time_minute", 59));
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // Fills the summary text from the saved values, which needs context to be set already.
        showTimeRange(preferences.getEncryptInt("start_time_hour", 23),
                preferences.getEncryptInt("start_time_minute", 0),
                preferences.getEncryptInt("end_time_hour", 8),
                preferences.getEncryptInt("end_time_minute", 59));
    }

    /***
     * createTimeDialog
     */
    private Dialog createTimeDialog() {
        Logger2.Companion.log(TAG, "createTimeDialog");
        // Later calls return the same dialog, so onClick can call this just to dismiss it.
        if (null == timeDialog) {
            if (2 == JallevioFrameworkApplication.getInstance().getScreenType()) {
                // Padding is added to the dialog view only on screen type 2, matching
                // initRingLayout.
                ViewUtils.addHorizontalPadding(timeDialogView);
            }
            timeDialog = new Dialog(this, R.style.style_dialog);
            timeDialog.setContentView(timeDialogView);
            Window window = timeDialog.getWindow();
            //让对话框显示在底部
            window.setGravity(Gravity.BOTTOM);
            //点击空白处不可取消
            timeDialog.setCanceledOnTouchOutside(false);
            // Removing the decor padding, together with the full-width attributes below, lets the
            // bottom sheet reach both screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            //获取window的LayoutParams
            WindowManager.LayoutParams attributes = window.getAttributes();
            //一定要重新设置, 才能撑满全屏
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            //设置window的高度
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //将LayoutParams重新设置给Window
            window.setAttributes(attributes);

        }
        return timeDialog;

    }

    /**
     * Resets the pickers to the saved range each time, so values scrolled before a cancel do not
     * show up the next time the dialog opens.
     */
    private void showTimeDialog() {
        Logger2.Companion.log(TAG, "timeSetClick");
        createTimeDialog().show();
        startHourPicker.setValue(preferences.getEncryptInt("start_time_hour", 23));
        startMinutePicker.setValue(preferences.getEncryptInt("start_time_minute", 0));
        endHourPicker.setValue(preferences.getEncryptInt("end_time_hour", 8));
        endMinutePicker.setValue(preferences.getEncryptInt("end_time_minute", 59));
    }


    @Override
    public void onClick(View v) {
        Logger2.Companion.log(TAG, "onClick");
        switch (v.getId()) {
            case R.id.time_ok:
                // OK saves the four picker values and then redraws the summary from those same
                // values. Cancel only dismisses, leaving the preferences unchanged.
                preferences.putEncryptedInt(startHourPicker.getValue(), "start_time_hour");
                preferences.putEncryptedInt(startMinutePicker.getValue(), "start_time_minute");
                preferences.putEncryptedInt(endHourPicker.getValue(), "end_time_hour");
                preferences.putEncryptedInt(endMinutePicker.getValue(), "end_time_minute");
                showTimeRange(startHourPicker.getValue(),
                        startMinutePicker.getValue(),
                        endHourPicker.getValue(),
                        endMinutePicker.getValue());
                createTimeDialog().dismiss();
                break;

            case R.id.time_cancel:
                createTimeDialog().dismiss();
                break;

            case R.id.setnotify:
                // Reloads the sound flag, for the same reason as the switch listener, before
                // toggling the master state. The row click flips whatever the switch currently
                // shows.
                notifySoundFlag = preferences.getEncryptInt("notify_sound_flag", 0);

                updateNotifyState(!notifySwitch.isChecked());
                break;

            case R.id.timelayout:
            // updateNotifyState and updateSoundState switch these views' clickability, so they
            // open the dialog only while notifications and sound are both on.
            case R.id.timetitle:
                showTimeDialog();
                break;

            case R.id.setsoundnotify:
                toggleSoundSwitch();
                break;

            default:
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.Companion.log(TAG, "onCreate");
        // preferences is assigned after initViews attaches the switch listeners, so no switch may
        // change state before that assignment. context and preferences must both be set before
        // updateNotifyState and initDialog run.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messnotify);
        initViews();
        context = this;
        preferences = SharedPerformanceManager.getInstance(this);
        ViewUtils.setViewHeightToStatusBar(this, topView);
        topView.setVisibility(View.VISIBLE);
        initActionBar(getString(R.string.messnotify));
        // Screen type 2 gets the extra padding and margin layout from initRingLayout.
        if (2 == JallevioFrameworkApplication.getInstance().getScreenType()) {
            initRingLayout();
        }

        notifyFlag = preferences.getEncryptInt("notify_flag", 0);
        notifySoundFlag = preferences.getEncryptInt("notify_sound_flag", 0);
        // A missing notify_flag reads as 0, so notifications and sound both start on for a new
        // install.
        updateNotifyState(notifyFlag == 0);

        initDialog();

        ViewUtils.setActivityLightStatusBar(this, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger2.Companion.log(TAG, "onOptionsItemSelected");
        // The system Up button closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        Logger2.Companion.log(TAG, "onPause");
        super.onPause();
        // Analytics are paused and resumed with the activity's visible lifetime.
        HiAnalyticsControl.pauseAnalytics(this);
    }

    @Override
    public void onResume() {
        Logger2.Companion.log(TAG, "onResume");
        super.onResume();
        HiAnalyticsControl.resumeAnalytics(this);
    }
}
