/*
 * Shows and edits the message notification settings: a notification switch, a sound switch that
 * depends on it, and a quiet period picked with four hour and minute pickers in a bottom dialog.
 * Choices are stored in SharedPerformanceManager under integer keys, where 0 means on and 1 means off, and
 * onCreate rebuilds the screen from those keys. setNotifyEnabled drives both the sound row and the
 * time row, while updateSoundEnabled drives only the time row and writes its flag only while
 * notifications are on. initTimeDialog builds the dialog's view once, getTimeDialog wraps it in a
 * Dialog on first use, and showTimeDialog reloads the stored times each time it opens.
 */
package com.jallevio.client.message.fragment;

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
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.mine.R;
import com.jallevio.client.mine.view.NumberPickerView;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.text.MessageFormat;
import java.util.Calendar;

import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

/**
 * 消息通知设置页面.
 */
@Route(path = "/message/setting")
public class MessNotifyActivity extends BaseActivity implements View.OnClickListener {
    public TextView timeTitleView;

    /**
     * Rows for notifications, the quiet period and sound. initViews looks them up, so they are
     * null until it runs.
     */
    public RelativeLayout notifyLayout, timeLayout, soundLayout;
    public View timeDialogView;
    public Dialog timeDialog;

    public HwSwitch notifySwitch;
    public HwSwitch soundSwitch;

    public TextView timeContentView;
    public TextView soundTitleView;

    /**
     * Copies of the stored "notify_flag" and "notify_sound_flag" values: 0 means enabled and 1
     * means disabled, matching what setNotifyEnabled and updateSoundEnabled write.
     */
    public int notifyFlag = 0;
    public int soundFlag = 0;

    public NumberPickerView startHourPicker, startMinutePicker, endHourPicker, endMinutePicker;

    public Button okButton;
    public Button cancelButton;

    public View topView;
    public SharedPerformanceManager settings;
    public LayoutInflater layoutInflater;
    public Context context;
    public View firstDividerLine;
    public View secondDividerLine;

    /**
     * Holds the last text built from the silent_time template. It is only assigned when the period
     * ends before it starts.
     */
    public String silentTimeText;

    /**
     * Shared by both switches and told apart by view id. For the notification switch, the stored
     * sound flag is read again first, so turning notifications back on restores the sound switch
     * to its last saved state.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener =
        new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.getId() == R.id.notifyswitch) {
                    soundFlag = settings.getEncryptInt("notify_sound_flag", 0);
                    setNotifyEnabled(isChecked);
                } else if (buttonView.getId() == R.id.soundswitch) {
                    updateSoundEnabled(isChecked);
                }
            }
        };

    /**
     * Builds the Dialog on first call and reuses it after that, so timeDialogView must already
     * exist from initTimeDialog. The window sits at the bottom, spans the full width once the
     * decor padding is cleared, and is not closed by touches outside it.
     */
    public final Dialog getTimeDialog() {
        if (timeDialog == null) {
            // The ring-view adjustment is applied only for screen type 2, the same check onCreate
            // uses before initRingLayout.
            if (JallevioFrameworkApplication.getInstance().getScreenType() == 2) {
                ViewUtils.addHorizontalPadding(timeDialogView);
            }
            timeDialog = new Dialog(this, R.style.style_dialog);
            timeDialog.setContentView(timeDialogView);
            Window window = timeDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            timeDialog.setCanceledOnTouchOutside(false);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        return timeDialog;
    }

    /**
     * Needs settings and context set first. It reads the stored times and writes the summary
     * through updateTimeText, so onCreate calls it after both are assigned.
     */
    public final void initTimeDialog() {
        layoutInflater = getLayoutInflater();
        timeDialogView = layoutInflater.inflate(R.layout.mess_dialog, null);
        startHourPicker = timeDialogView.findViewById(R.id.starttime_hour);
        startMinutePicker = timeDialogView.findViewById(R.id.starttime_minute);
        endHourPicker = timeDialogView.findViewById(R.id.endtime_hour);
        endMinutePicker = timeDialogView.findViewById(R.id.endtime_minute);
        cancelButton = timeDialogView.findViewById(R.id.time_cancel);
        okButton = timeDialogView.findViewById(R.id.time_ok);
        // The current-time value passed here is replaced at once by the stored values set just
        // below.
        setupPicker(startHourPicker, 0, 23, Calendar.getInstance().get(Calendar.HOUR));
        setupPicker(startMinutePicker, 0, 59, Calendar.getInstance().get(Calendar.MINUTE));
        setupPicker(endHourPicker, 0, 23, Calendar.getInstance().get(Calendar.HOUR));
        setupPicker(endMinutePicker, 0, 59, Calendar.getInstance().get(Calendar.MINUTE));

        // Defaults used when nothing is stored are 23:00 to 08:59, and they must match those in
        // showTimeDialog and updateTimeText's call.
        startHourPicker.setValue(settings.getEncryptInt("start_time_hour", 23));
        startMinutePicker.setValue(settings.getEncryptInt("start_time_minute", 0));
        endHourPicker.setValue(settings.getEncryptInt("end_time_hour", 8));
        endMinutePicker.setValue(settings.getEncryptInt("end_time_minute", 59));

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        updateTimeText(settings.getEncryptInt("start_time_hour", 23), settings.getEncryptInt("start_time_minute", 0),
            settings.getEncryptInt("end_time_hour", 8), settings.getEncryptInt("end_time_minute", 59));
    }

    /**
     * Builds zero-padded labels, one per value in the range. For 0..23 the array has 24 entries,
     * "00" to "23", with label index i - minValue.
     */
    public final void setupPicker(NumberPickerView picker, int minValue, int maxValue, int currentValue) {
        String[] displayedValues = new String[maxValue - minValue + 1];
        for (int i = minValue; i <= maxValue; i++) {
            displayedValues[i - minValue] = String.format("%02d", i);
        }
        picker.setMinValue(minValue);
        picker.setDisplayedValues(displayedValues);
        picker.setMaxValue(maxValue);
        picker.setValue(currentValue);
    }

    /**
     * Chooses the summary by comparing start and end. For the default 23:00 to 08:59, 23 > 8, so
     * both times go into the silent_time template. For 09:30 to 18:00, the plain form "09:30
     * -18:00" is shown. Equal start and end times also take the plain form.
     */
    public final void updateTimeText(int startHour, int startMinute, int endHour, int endMinute) {
        // End before start: the period is shown with the silent_time template.
        if (startHour > endHour || (startHour == endHour && endMinute < startMinute)) {
            silentTimeText =
                MessageFormat.format(context.getResources().getString(R.string.silent_time),
                    String.format("%02d", startHour) + ":" + String.format("%02d", startMinute),
                    String.format("%02d", endHour) + ":" + String.format("%02d", endMinute));
            timeContentView.setText(silentTimeText);
        } else {
            timeContentView
                .setText(String.format("%02d", startHour) + ":" + String.format("%02d", startMinute)
                    + " -" + String.format("%02d", endHour) + ":" + String.format("%02d", endMinute));
        }
    }

    /**
     * Persists the sound choice (0 on, 1 off) only when notify_flag is 0. This keeps the saved
     * sound choice when setNotifyEnabled turns the sound switch off while disabling notifications.
     * Whatever is stored, it dims the time title and summary to 0.3 and turns clicks on or off.
     */
    public final void updateSoundEnabled(boolean enable) {
        if (enable) {
            if (settings.getEncryptInt("notify_flag", 0) == 0) {
                settings.putEncryptedInt(0, "notify_sound_flag");
            }
            timeTitleView.setAlpha(1);
            timeContentView.setAlpha(1);
            timeLayout.setClickable(true);
            timeTitleView.setClickable(true);
        } else {
            if (settings.getEncryptInt("notify_flag", 0) == 0) {
                settings.putEncryptedInt(1, "notify_sound_flag");
            }
            timeTitleView.setAlpha((float) 0.3);
            timeContentView.setAlpha((float) 0.3);
            timeLayout.setClickable(false);
            timeTitleView.setClickable(false);
        }
    }

    /**
     * Flips the switch and applies the new state directly. If the switch's listener also fires, it
     * calls updateSoundEnabled with the same value, so the result is the same.
     */
    public final void toggleSound() {
        boolean wasChecked = soundSwitch.isChecked();
        soundSwitch.setChecked(!wasChecked);
        updateSoundEnabled(!wasChecked);
    }

    /**
     * Resets the pickers to the stored values each time it opens, so values left by a cancelled
     * edit are thrown away.
     */
    public final void showTimeDialog() {
        getTimeDialog().show();
        startHourPicker.setValue(settings.getEncryptInt("start_time_hour", 23));
        startMinutePicker.setValue(settings.getEncryptInt("start_time_minute", 0));
        endHourPicker.setValue(settings.getEncryptInt("end_time_hour", 8));
        endMinutePicker.setValue(settings.getEncryptInt("end_time_minute", 59));
    }

    public final void initActionBar(String title) {
        mJallevioActionBar = findViewById(R.id.actionbar);
        if (mJallevioActionBar == null) {
            return;
        }

        mJallevioActionBar.setTitle(title);
        // Every action bar item click, whatever its type, goes to backHandle.
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType type) {
                backHandle();
            }
        });
    }

    /**
     * Used only for screen type 2. Divider margins are set to 24dp at the start and 8dp at the
     * end, and only when the dividers sit in a LinearLayout.
     */
    public final void initRingLayout() {
        ViewUtils.addHorizontalPadding(notifyLayout);
        if (firstDividerLine.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) firstDividerLine.getLayoutParams();
            layoutParams.setMargins(UIUtils.dpToPx(this, 24), 0, UIUtils.dpToPx(this, 8), 0);
            firstDividerLine.setLayoutParams(layoutParams);
        }
        if (secondDividerLine.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) secondDividerLine.getLayoutParams();
            layoutParams.setMargins(UIUtils.dpToPx(this, 24), 0, UIUtils.dpToPx(this, 8), 0);
            secondDividerLine.setLayoutParams(layoutParams);
        }
        ViewUtils.addHorizontalPadding(soundLayout);
        ViewUtils.addHorizontalPadding(timeLayout);
    }

    public final void initViews() {
        firstDividerLine = findViewById(R.id.line1);
        secondDividerLine = findViewById(R.id.line2);
        soundLayout = findViewById(R.id.setsoundnotify);
        soundTitleView = findViewById(R.id.setsoundtv);
        timeLayout = findViewById(R.id.timelayout);
        timeTitleView = findViewById(R.id.timetitle);
        notifyLayout = findViewById(R.id.setnotify);
        timeContentView = findViewById(R.id.timecontent);
        notifySwitch = findViewById(R.id.notifyswitch);
        soundSwitch = findViewById(R.id.soundswitch);
        topView = findViewById(R.id.top_view);
        // The notification row is registered as a click target here, in addition to both switches'
        // change listener.
        notifySwitch.setOnCheckedChangeListener(checkedChangeListener);
        notifyLayout.setOnClickListener(this);
        soundSwitch.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Writes notify_flag before changing any switch. When disabling, notify_flag is already 1 by
     * the time soundSwitch is unchecked, so updateSoundEnabled, if reached through the listener,
     * does not overwrite the saved sound flag. When enabling, the sound switch and time row follow
     * the soundFlag field, which callers read from preferences first.
     */
    public final void setNotifyEnabled(boolean enable) {
        if (enable) {
            settings.putEncryptedInt(0, "notify_flag");
            notifySwitch.setChecked(true);
            soundTitleView.setAlpha(1);
            soundSwitch.setEnabled(true);
            soundLayout.setEnabled(true);
            if (soundFlag == 0) {
                soundSwitch.setChecked(true);
                timeTitleView.setAlpha(1);
                timeContentView.setAlpha(1);
                timeLayout.setClickable(true);
                timeTitleView.setClickable(true);
            } else {
                soundSwitch.setChecked(false);
                timeTitleView.setAlpha((float) 0.3);
                timeContentView.setAlpha((float) 0.3);
                timeLayout.setClickable(false);
                timeTitleView.setClickable(false);
            }
        } else {
            settings.putEncryptedInt(1, "notify_flag");
            notifySwitch.setChecked(false);
            soundTitleView.setAlpha(0.3f);
            soundSwitch.setChecked(false);
            soundSwitch.setEnabled(false);
            soundLayout.setEnabled(false);
            timeTitleView.setAlpha((float) 0.3);
            timeContentView.setAlpha((float) 0.3);
            timeLayout.setClickable(false);
            timeTitleView.setClickable(false);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // OK saves all four picker values, refreshes the summary from the same values, and then
        // closes the dialog. Cancel only closes it, leaving the stored times as they were.
        if (viewId == R.id.time_ok) {
            settings.putEncryptedInt(startHourPicker.getValue(), "start_time_hour");
            settings.putEncryptedInt(startMinutePicker.getValue(), "start_time_minute");
            settings.putEncryptedInt(endHourPicker.getValue(), "end_time_hour");
            settings.putEncryptedInt(endMinutePicker.getValue(), "end_time_minute");
            updateTimeText(startHourPicker.getValue(), startMinutePicker.getValue(),
                endHourPicker.getValue(), endMinutePicker.getValue());
            getTimeDialog().dismiss();
        } else if (viewId == R.id.time_cancel) {
            getTimeDialog().dismiss();
        } else if (viewId == R.id.setnotify) {
            // Reads the stored sound flag again before toggling, for the same reason as the switch
            // listener.
            soundFlag = settings.getEncryptInt("notify_sound_flag", 0);
            setNotifyEnabled(!notifySwitch.isChecked());
        } else if (viewId == R.id.timelayout || viewId == R.id.timetitle) {
            showTimeDialog();
        } else if (viewId == R.id.setsoundnotify) {
            toggleSound();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messnotify);
        // initViews runs before settings and context are assigned. Only listener registration
        // happens here, and the listeners use settings only when they fire later.
        initViews();
        context = this;
        settings = SharedPerformanceManager.getInstance(MessNotifyActivity.this);
        ViewUtils.setViewHeightToStatusBar(MessNotifyActivity.this, topView);
        topView.setVisibility(View.VISIBLE);
        initActionBar(MessNotifyActivity.this.getString(R.string.messnotify));
        if (JallevioFrameworkApplication.getInstance().getScreenType() == 2) {
            initRingLayout();
        }
        notifyFlag = settings.getEncryptInt("notify_flag", 0);
        soundFlag = settings.getEncryptInt("notify_sound_flag", 0);
        // Applies the stored state to the switches. Then initTimeDialog fills in the pickers and
        // summary, and it needs settings and context, which are already set at this point.
        setNotifyEnabled(notifyFlag == 0);
        initTimeDialog();
        ViewUtils.setActivityLightStatusBar(this, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes the page without any further handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the pause to HiAnalyticsControl, paired with the onResume call below.
        HiAnalyticsControl.pauseAnalytics(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        HiAnalyticsControl.resumeAnalytics(this);
    }
}
