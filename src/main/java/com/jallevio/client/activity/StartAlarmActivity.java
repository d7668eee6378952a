/*
 * Shows a full-screen product alarm that turns the screen on over the keyguard, holds a wake lock
 * and runs AlarmSevice while it is open. onCreate calls startAlarm before initView because
 * startAlarm injects the views that initView fills from the alarm extra parsed by AlarmParse. A
 * task posted for 60 seconds later drops the wake lock and the window flags, and onPause also
 * releases the lock. Both buttons stop the service, delete the stored reminder keyed by SKU id or
 * goods id depending on the intent action, and finish; go_buy also opens the product first.
 */
package com.jallevio.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.service.AlarmSevice;
import com.jallevio.client.service.parses.AlarmParse;
import com.jallevio.client.storage.entities.AlarmEntity;
import com.jallevio.client.utils.ActivityUtils;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.Utils;

import java.text.MessageFormat;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.alarm_content)
public class StartAlarmActivity extends Activity implements View.OnClickListener {
    @ViewInject(R.id.goods_name)
    private TextView goodsNameView;

    @ViewInject(R.id.alarm_time)
    private TextView alarmTimeView;

    @ViewInject(R.id.giveup)
    private Button giveUpButton;

    @ViewInject(R.id.go_buy)
    private Button goBuyButton;

    /**
     * Undoes acquireWakelock: clears the same four window flags and releases the lock if it is
     * still held. It is posted 60000 ms (one minute) after startAlarm and cancelled in onDestroy.
     */
    private Runnable releaseWakeLockTask = new Runnable() {

        @Override
        public void run() {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            if (wakeLock != null && wakeLock.isHeld())
                wakeLock.release();
        }
    };

    private AlarmEntity alarm;

    private String alarmTime;

    private Context context;

    private PowerManager.WakeLock wakeLock;

    private Intent intent;

    private Intent alamService;

    /**
     * Reminder store whose entries are deleted by goods or SKU id when either button is pressed.
     */
    private SharedPerformanceManager orderManager;

    private Handler handler = new Handler();

    /**
     * Injection must come before the listeners are set, because it fills the button fields. The
     * service intent names an explicit class, so the component, not the action string, selects
     * AlarmSevice.
     */
    private void startAlarm() {
        x.view().inject(this);

        giveUpButton.setOnClickListener(this);
        goBuyButton.setOnClickListener(this);
        acquireWakelock();
        alamService = new Intent("android.intent.alarm.service");
        alamService.setClass(context, AlarmSevice.class);
        context.startService(alamService);
        handler.postDelayed(releaseWakeLockTask, 60000L);
    }

    /**
     * Parses the alarm extra and writes the goods name plus a time line built from the start_sell
     * string, in which MessageFormat replaces any {0} placeholder with getLeftTime(). An empty
     * extra or a null parse result leaves alarm null, which the buttons treat as a plain finish;
     * an exception is only logged.
     */
    private void initView() {

        try {
            intent = getIntent();
            if (null != intent) {
                String alarmStr = intent.getStringExtra("alarm");
                if (!Utils.isEmpty(alarmStr)) {
                    alarm = AlarmParse.getAlarmParse(alarmStr);
                    if (null != alarm) {
                        alarmTime = context.getString(R.string.start_sell);
                        alarmTime = MessageFormat.format(alarmTime, alarm.getLeftTime());
                        alarmTimeView.setText(alarmTime);
                        goodsNameView.setText(alarm.getGoodsName());
                    }
                }
            }

        } catch (Exception e) {
            Logger.e("StartAlarmActivity", "error is" + e.toString());
        }
    }

    /**
     * Builds an Intent for the same component as startAlarm. stopService matches by component, so
     * a new Intent stops the running service, and a second call simply finds nothing to stop.
     */
    private void stopAlarm() {
        alamService = new Intent("android.intent.alarm.service");
        alamService.setClass(context, AlarmSevice.class);
        context.stopService(alamService);

    }

    /**
     * The lock is created once and reused. The isHeld check keeps repeated calls from acquiring it
     * twice, which with default reference counting would need two releases.
     */
    private void acquireWakelock() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        PowerManager powerManager = (PowerManager) this.getApplicationContext()
                .getSystemService(Context.POWER_SERVICE);
        if (wakeLock == null)
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, this
                    .getClass().getSimpleName());
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
            Logger.i("StartAlarmActivity", "acquire");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        orderManager = SharedPerformanceManager.newInstance(this);
        // Touches outside the window do not dismiss the alarm.
        setFinishOnTouchOutside(false);

        // The order matters: startAlarm injects the views that initView writes to.
        startAlarm();
        initView();
        HiAnalyticsControl.onEvent(context, "loadpage events", "StartAlarmActivity.this");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.i("StartAlarmActivity", "onDestroy");
        // Drops the pending release task so it cannot run after destruction, and stops the service
        // again in case no button was pressed.
        handler.removeCallbacks(releaseWakeLockTask);
        stopAlarm();
        ActivityUtils.ActivityReleaseHW(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HiAnalyticsControl.onResume(this);
        Logger.i("StartAlarmActivity", "onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.i("StartAlarmActivity", "onStop");
    }

    @Override
    protected void onPause() {
        super.onPause();
        HiAnalyticsControl.onPause(this);
        HiAnalyticsControl.onReport(context);
        // The wake lock is released as soon as the activity pauses, but the window flags stay
        // until releaseWakeLockTask runs.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            Logger.i("StartAlarmActivity", "onPause  release");
        }
        Logger.i("StartAlarmActivity", "onPause");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.giveup:
                try {
                    stopAlarm();
                    // Without a parsed alarm there is nothing to delete; break leaves the switch,
                    // so the finish call below is skipped rather than repeated.
                    if (alarm == null) {
                        finish();
                        break;
                    }
                    // The product remind action keys the stored reminder by SKU id; any other
                    // action, including none, keys it by goods id.
                    if ("com.jallevio.product.remind.alarm".equals(intent.getAction())) {
                        orderManager.deleteValue(alarm.obtainGoodsSkuId());
                    } else {
                        orderManager.deleteValue(alarm.obtainGoodsId());
                    }
                } catch (Exception e) {
                    Logger.e("StartAlarmActivity", "Exception: " + e.toString());
                }
                finish();
                break;
            case R.id.go_buy:

                try {
                    stopAlarm();

                    if (alarm == null) {
                        finish();
                        break;
                    }
                    // Uses the same keying as give up. The remind action opens the product by
                    // goods id, SKU id and SKU code, and other alarms open their goods URL when it
                    // is not empty. Errors are logged and the activity still finishes.
                    if (intent.getAction() != null && intent.getAction().equals("com.jallevio.product.remind.alarm")) {
                        orderManager.deleteValue(alarm.obtainGoodsSkuId());
                        UIUtils.startActivityByPrdId(
                                context,
                                alarm.obtainGoodsId(),
                                alarm.obtainGoodsSkuId(),
                                alarm.getGoodsSkuCode()
                        );
                    } else {
                        orderManager.deleteValue(alarm.obtainGoodsId());
                        String url = alarm.getGoodsUrl();
                        if (!Utils.isEmpty(url)) {
                            UIUtils.startActivityByPrdUrl(context, url);
                        }

                    }
                } catch (Exception e) {
                    Logger.e("StartAlarmActivity", "Exception: " + e.toString());
                }
                finish();
                break;
            default:
                break;
        }

    }

}
