/*
 * Settings screen for push notifications: a main switch, a sound switch that depends on it, and a
 * quiet-time range. Both switches are stored as ints where 0 means on and 1 means off, under
 * "notify_flag" and "notify_sound_flag", and the range is stored as four hour and minute ints.
 * updateNotifyState writes the main flag and enables or dims the dependent controls, while
 * updateSoundState writes the sound flag only when notifications are on. The range is edited in a
 * bottom dialog with four pickers, built once in initTimePickers; OK saves the values and
 * refreshes the label.
 */
package com.jallevio.client.login.fragment;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.BaseActivity;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.common.util.CommonUtils2;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.view.NumberPickerView;
import com.jallevio.client.view.JallevioActionBar;
import com.jallevio.client.view.JallevioSwitch;

import java.text.MessageFormat;
import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 消息通知设置界面类
 */
@ContentView(R.layout.messnotify)
@NBSInstrumented
public class MessNotifyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 0 means on and 1 means off, the same encoding as the "notify_flag" preference.
     */
    private int notifyFlag;//推送通知开关
    /**
     * 0 means sound on and 1 means off; read again from prefs before every main-switch change.
     */
    private int soundFlag;//通知静音开关
    private SharedPerformanceManager prefs;
    private Context context;
    @ViewInject(R.id.notifyswitch)
    private JallevioSwitch notifySwitchView;
    @ViewInject(R.id.soundswitch)
    private JallevioSwitch soundSwitchView;
    @ViewInject(R.id.setsoundnotify)
    private RelativeLayout soundNotifyLayout;
    @ViewInject(R.id.setsoundtv)
    private TextView soundTextView;
    @ViewInject(R.id.timelayout)
    private RelativeLayout timeLayout;
    @ViewInject(R.id.timecontent)
    private TextView timeText;
    @ViewInject(R.id.timetitle)
    private TextView timeTitle;
    private String timeRangeText;
    private LayoutInflater inflater;
    private View dialogView;
    private NumberPickerView startHourPicker;
    private NumberPickerView startMinutePicker;
    private NumberPickerView endHourPicker;
    private NumberPickerView endMinutePicker;
    private Button cancelBtn;
    private Button okBtn;
    private Dialog timeDialog;
    @ViewInject(R.id.top_view)
    private View topView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        context = this;
        prefs = SharedPerformanceManager.newInstance(this);
        //对android4.4版本及4.4以上版本设置状态栏透明处理
        CommonUtils2.setTranslucentStatusBar(this, topView);
        topView.setVisibility(View.VISIBLE);
        mActionBar.hide();
        String title = getString(R.string.messnotify);
        setupActionBar(title);
        // 读取推送默认设置开关状态, 默认为开
        notifyFlag = prefs.getInt("notify_flag", 0);
        soundFlag = prefs.getInt("notify_sound_flag", 0);
        // The stored int becomes the switch state: 0 gives true. The call also writes the flag
        // back and sets which controls are enabled.
        updateNotifyState(0 == notifyFlag);
        HiAnalyticsControl.onEvent(context, "loadpage events", getString(R.string.messnotify));
        // 通知时间弹框效果
        initTimePickers();
        CommonUtils2.setStatusBarLightMode(this, true);
        NBSTraceEngine.exitMethod();
    }

    @Event(type = CompoundButton.OnCheckedChangeListener.class, value = R.id.notifyswitch)
    private void notifySwitch(CompoundButton buttonView, boolean isChecked) {
        // soundFlag is reloaded because updateSoundState may have changed the preference since
        // onCreate, and updateNotifyState uses it to restore the sound switch.
        soundFlag = prefs.getInt("notify_sound_flag", 0);
        updateNotifyState(isChecked);
    }

    /**
     * A tap on the whole row flips the main switch by passing the inverse of its current state.
     */
    @Event(R.id.setnotifycation)
    private void notifySwitch(View view) {
        soundFlag = prefs.getInt("notify_sound_flag", 0);
        updateNotifyState(!notifySwitchView.isChecked());
    }

    /**
     * 更新通知开关状态: 打开时按通知声音开关状态更新相关控件, 关闭时禁用通知声音相关控件
     *
     * @param isChecked 通知开关状态
     */
    private void updateNotifyState(boolean isChecked) {
        // When on, stores 0 and enables the sound controls. The time row is active only when
        // soundFlag is 0; otherwise it is dimmed to 0.3 alpha and made unclickable.
        if (isChecked) {
            prefs.saveInt(0, "notify_flag");
            notifySwitchView.setChecked(true);
            soundTextView.setAlpha(1f);
            soundSwitchView.setClickable(true);
            soundNotifyLayout.setClickable(true);
            if (0 == soundFlag) {
                soundSwitchView.setChecked(true);
                timeTitle.setAlpha(1f);
                timeText.setAlpha(1f);
                timeLayout.setClickable(true);
                timeTitle.setClickable(true);
            } else {
                soundSwitchView.setChecked(false);
                timeTitle.setAlpha(0.3f);
                timeText.setAlpha(0.3f);
                timeLayout.setClickable(false);
                timeTitle.setClickable(false);
            }
        } else {
            // When off, stores 1 and dims and disables every dependent control.
            // "notify_sound_flag" is left as it is, so switching notifications back on restores
            // the earlier sound choice.
            prefs.saveInt(1, "notify_flag");
            notifySwitchView.setChecked(false);
            soundTextView.setAlpha(0.3f);
            soundSwitchView.setChecked(false);
            soundSwitchView.setClickable(false);
            soundNotifyLayout.setClickable(false);
            timeTitle.setAlpha(0.3f);
            timeText.setAlpha(0.3f);
            timeLayout.setClickable(false);
            timeTitle.setClickable(false);
        }

    }

    @Event(type = CompoundButton.OnCheckedChangeListener.class, value = R.id.soundswitch)
    private void soundSwitch(CompoundButton buttonView, boolean isChecked) {
        updateSoundState(isChecked);
    }

    @Event(R.id.setsoundnotify)
    private void soundSwitch(View view) {
        // The switch is flipped by hand first, and the new state is then applied as if the switch
        // itself had been tapped.
        boolean isChecked = soundSwitchView.isChecked();
        soundSwitchView.setChecked(!isChecked);
        updateSoundState(!isChecked);
    }

    /**
     * 更新通知声音开关状态
     *
     * @param isChecked 通知声音开关状态
     */
    private void updateSoundState(boolean isChecked) {
        if (isChecked) {
            // The sound preference is written only while "notify_flag" is 0. With notifications
            // off, the time row still changes appearance, but nothing is stored.
            if (0 == prefs.getInt("notify_flag", 0)) {
                prefs.saveInt(0, "notify_sound_flag");
            }
            timeTitle.setAlpha(1f);
            timeText.setAlpha(1f);
            timeLayout.setClickable(true);
            timeTitle.setClickable(true);
        } else {
            if (0 == prefs.getInt("notify_flag", 0)) {
                prefs.saveInt(1, "notify_sound_flag");
            }
            timeTitle.setAlpha(0.3f);
            timeText.setAlpha(0.3f);
            timeLayout.setClickable(false);
            timeTitle.setClickable(false);
        }
    }

    /**
     * @Title: initTimePickers
     * @Description: 初始化时间选择对话框
     */
    private void initTimePickers() {
        inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.mess_dialog, null);
        startHourPicker = (NumberPickerView) dialogView.findViewById(R.id.starttime_hour);
        startMinutePicker = (NumberPickerView) dialogView.findViewById(R.id.starttime_minute);
        endHourPicker = (NumberPickerView) dialogView
                .findViewById(R.id.endtime_hour);
        endMinutePicker = (NumberPickerView) dialogView.findViewById(R.id.endtime_minute);
        cancelBtn = (Button) dialogView.findViewById(R.id.time_cancel);
        okBtn = (Button) dialogView.findViewById(R.id.time_ok);
        // Each picker is first set to the current time, and this value is replaced right away by
        // the stored values below.
        setupPicker(startHourPicker, 0, 23, Calendar.getInstance().get(Calendar.HOUR));
        setupPicker(startMinutePicker, 0, 59, Calendar.getInstance().get(Calendar.MINUTE));
        setupPicker(endHourPicker, 0, 23, Calendar.getInstance().get(Calendar.HOUR));
        setupPicker(endMinutePicker, 0, 59, Calendar.getInstance().get(Calendar.MINUTE));
        // 初始未设置响应通知时间时为 23:00-08:59
        startHourPicker.setValue(prefs.getInt("start_time_hour", 23));
        startMinutePicker.setValue(prefs.getInt("start_time_minute", 0));
        endHourPicker.setValue(prefs.getInt("end_time_hour", 8));
        endMinutePicker.setValue(prefs.getInt("end_time_minute", 59));
        cancelBtn.setOnClickListener(MessNotifyActivity.this);
        okBtn.setOnClickListener(MessNotifyActivity.this);
        // 更新
        showTimeRange(prefs.getInt("start_time_hour", 23),
                prefs.getInt("start_time_minute", 0),
                prefs.getInt("end_time_hour", 8),
                prefs.getInt("end_time_minute", 59));
    }

    /**
     * 设置选择器格式
     *
     * @param picker 选择器对象
     * @param min    开始显示值
     * @param max    最后显示值
     */
    private void setupPicker(NumberPickerView picker, int min, int max, int defalutValue) {
        // Builds max - min + 1 two-digit labels offset by min: for hours 0..23 that is 24 entries,
        // "00" through "23".
        String[] mDisplayValues = new String[max - min + 1];
        for (int index = min; index <= max; index += 1) {
            mDisplayValues[index - min] = String.format("%02d", index);
        }
        picker.setMinValue(min);
        picker.setDisplayedValues(mDisplayValues);
        picker.setMaxValue(max);
        picker.setValue(defalutValue);
    }

    private Dialog getTimeDialog() {
        // The dialog is created only once and reuses dialogView. It sits at the bottom at full
        // width with no decor padding, and a touch outside it does not close it.
        if (null == timeDialog) {
            timeDialog = new Dialog(MessNotifyActivity.this, R.style.style_dialog);
            timeDialog.setContentView(dialogView);
            Window dialogWindow = timeDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            timeDialog.setCanceledOnTouchOutside(false);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        return timeDialog;
    }

    @Event({R.id.timelayout, R.id.timecontent})
    private void timesetClick(View view) {
        // The pickers are reset to the stored values each time the dialog opens, so a change left
        // by cancel does not reappear.
        getTimeDialog().show();
        // 更新
        startHourPicker.setValue(prefs.getInt("start_time_hour", 23));
        startMinutePicker.setValue(prefs.getInt("start_time_minute", 0));
        endHourPicker.setValue(prefs.getInt("end_time_hour", 8));
        endMinutePicker.setValue(prefs.getInt("end_time_minute", 59));
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        switch (id) {
            // OK saves the four values and refreshes the label, then falls through to the
            // time_cancel case with no break, so both buttons close the dialog but only OK stores
            // anything.
            case R.id.time_ok:
                prefs.saveInt(startHourPicker.getValue(), "start_time_hour");
                prefs.saveInt(startMinutePicker.getValue(), "start_time_minute");
                prefs.saveInt(endHourPicker.getValue(), "end_time_hour");
                prefs.saveInt(endMinutePicker.getValue(), "end_time_minute");
                showTimeRange(startHourPicker.getValue(), startMinutePicker.getValue(),
                        endHourPicker.getValue(), endMinutePicker.getValue());
            case R.id.time_cancel:

                getTimeDialog().dismiss();

                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        boolean onOptionsItemSelected;
        switch (item.getItemId()) {
            // The home item closes the screen and reports the event as handled; every other item
            // goes to super.
            case android.R.id.home:
                finish();
                onOptionsItemSelected = true;
                break;
            default:
                onOptionsItemSelected = super.onOptionsItemSelected(item);
                break;
        }
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelected;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Analytics resume and pause are paired across onResume and onPause.
        HiAnalyticsControl.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HiAnalyticsControl.onPause(this);
    }

    /**
     * 提示信息显示通知免打扰起始时间
     */
    private void showTimeRange(int starthour, int startminute, int endhour, int endminute) {
        // A start later than the end, by hour or by minute within the same hour, is treated as a
        // range that wraps past midnight and formatted through the silent_time template. For
        // example, 23:00 to 08:59 takes this branch because 23 > 8. An equal start and end goes to
        // the plain branch.
        if ((starthour > endhour)
                || ((starthour == endhour) && (endminute < startminute))) {
            timeRangeText = MessageFormat.format(context.getResources()
                    .getString(R.string.silent_time),
                    String.format("%02d", starthour) + ":"
                            + String.format("%02d", startminute),
                    String.format("%02d", endhour) + ":"
                            + String.format("%02d", endminute));
            timeText.setText(timeRangeText);

        } else {
            // Plain form: 09:05 to 17:30 shows "09:05 -17:30".
            timeText.setText(String.format("%02d", starthour) + ":"
                    + String.format("%02d", startminute) + " -"
                    + String.format("%02d", endhour) + ":"
                    + String.format("%02d", endminute));
        }

    }

    /**
     * 动态设置ActionBar
     *
     * @param title 标题文本
     */
    private void setupActionBar(String title) {
        if (null != mJallevioActionBar) {
            mJallevioActionBar.setTitle(title);
            mJallevioActionBar
                    .setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnActionBarItemClickListener() {

                        @Override
                        public void onClick(JallevioActionBar.ClickType clickType) {
                            // Every click type goes back, unlike the feedback screen, which reacts
                            // only to the left button.
                            onBackPressed();
                        }
                    });

        }
    }

    /**
     * These lifecycle overrides only report to the instrumentation agent around the call to super.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
