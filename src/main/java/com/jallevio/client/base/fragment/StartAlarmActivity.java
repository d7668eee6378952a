/*
 * Shows a sale reminder for one alarm and wakes the device while it is up. onCreate wires the
 * views, adds the wake-up window flags and a wake lock, starts AlarmSevice and schedules
 * clearFlagsRunnable. It then parses the "alarm" intent extra into an AlarmEntity that fills the
 * goods name and time text. A tap on either button stops the service, removes the alarmHelper
 * entry keyed by SKU id or goods id depending on the intent action, may open the product, and
 * finishes. The wake lock is released by the delayed runnable or in onPause, and onDestroy cancels
 * the runnable and stops the service again.
 */
package com.jallevio.client.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.jallevio.client.R;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.base.TransparentActivity;
import com.jallevio.client.common.entities.AlarmEntity;
import com.jallevio.client.service.AlarmSevice;

import java.text.MessageFormat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.jallevio.client.service.parses.AlarmParse;
import com.jallevio.client.framework.utils.ActivityUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * Alarm screen that reminds the user of a product sale.
 */
@Route(path = "/common/alarm")
public class StartAlarmActivity extends TransparentActivity implements View.OnClickListener {
    /**
     * AspectJ static parts describing onCreate and onDestroy; built once in the static initializer
     * and handed to PageMonitorAspect at the start of each lifecycle method.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private static JoinPoint.StaticPart onDestroyJoinPoint = null;

    /**
     * Assigned in onCreate; onClick calls remove on it with the SKU id or goods id of the shown
     * alarm.
     */
    private SharedPerformanceManager alarmHelper = null;

    /**
     * Set to this in onCreate before initViews, which needs it to build and start the service
     * intent.
     */
    private Context context = null;

    private Button goBuyButton = null;

    private Button giveUpButton = null;

    private TextView alarmTimeView = null;

    private TextView goodsNameView = null;

    /**
     * Result of getIntent, read again in onClick to compare its action.
     */
    private Intent alarmIntent = null;

    /**
     * Null until the "alarm" extra parses; while it is null, onClick skips the removal and
     * navigation steps but still finishes.
     */
    private AlarmEntity alarmEntity = null;

    private String alarmText;

    /**
     * Created once in acquireWakeLock and reused; released by clearFlagsRunnable or onPause,
     * whichever runs first while it is held.
     */
    private PowerManager.WakeLock mWakeLock;

    /**
     * Bound to the looper of the thread that constructs the activity, the main thread, so
     * clearFlagsRunnable can change the window.
     */
    private Handler handler = new Handler();

    /**
     * Replaced with a new explicit AlarmSevice intent by both initViews and stopAlarmService.
     */
    private Intent intent;

    static {
        initJoinPoints();
    }

    public StartAlarmActivity() {
        LogManager.Companion.info("StartAlarmActivity", "StartAlarmActivity");
    }

    /**
     * Binds both buttons to this activity's onClick and looks up the two text views that
     * loadIntentData fills, so it must run first. A failed service start is only logged, so the
     * screen still appears. The 60000 ms post drops the screen flags and wake lock 60 seconds
     * after creation even if the user never taps.
     */
    private void initViews() {
        LogManager.Companion.info("StartAlarmActivity", "init");

        giveUpButton = findViewById(R.id.giveup);
        giveUpButton.setOnClickListener(this);
        goBuyButton = findViewById(R.id.go_buy);
        goBuyButton.setOnClickListener(this);

        goodsNameView = findViewById(R.id.goods_name);
        alarmTimeView = findViewById(R.id.alarm_time);
        acquireWakeLock();

        intent = new Intent();
        intent.setClass(context, AlarmSevice.class);
        try {
            context.startService(intent);
        } catch (Exception e) {
            LogManager.Companion.info("intentToStart", "startService error");
        }
        handler.postDelayed(clearFlagsRunnable, 60000L);
    }

    /**
     * An empty or missing extra, or a null parse result, leaves the layout's default text and
     * alarmEntity null. When isRemindBegin is true a fixed string is shown; otherwise
     * MessageFormat substitutes getLeftTime() for the {0} argument of the start_sell pattern. Any
     * exception is logged and swallowed, so a bad extra never stops the screen from opening.
     */
    private void loadIntentData() {
        LogManager.Companion.info("StartAlarmActivity", "getIntentData");
        try {
            alarmIntent = getIntent();
            if (alarmIntent != null) {
                String alarmStr = alarmIntent.getStringExtra("alarm");
                LogManager.Companion.info("StartAlarmActivity", "alarmStr " + alarmStr);
                if (!BaseUtils.isEmpty(alarmStr)) {
                    alarmEntity = AlarmParse.getAlarmParse(alarmStr);
                    if (alarmEntity != null) {
                        if (alarmEntity.isRemindBegin()) {
                            alarmTimeView.setText(R.string.remind_sell);
                        } else {
                            alarmText = MessageFormat.format(context.getString(R.string.start_sell), alarmEntity.getLeftTime());
                            alarmTimeView.setText(alarmText);
                        }
                        goodsNameView.setText(alarmEntity.getGoodsName());
                    }
                }
            }
        } catch (RuntimeException e) {
            LogManager.Companion.error("StartAlarmActivity", "error" + e.getMessage());
        } catch (Exception e) {
            LogManager.Companion.error("StartAlarmActivity", "error iscom.jallevio.client.base.fragment.StartAlarmActivity.getIntentData");
        }
    }

    /**
     * Called on each button tap and again in onDestroy; stopping a service that is not running has
     * no effect.
     */
    private void stopAlarmService(){
        LogManager.Companion.info("StartAlarmActivity", "stopAndReleasePlayer");
        intent = new Intent();
        intent.setClass(context, AlarmSevice.class);
        context.stopService(intent);
    }

    // Drops the wake-up window flags and the wake lock once the delay has passed.
    private Runnable clearFlagsRunnable = new Runnable() {
        @Override
        public void run() {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

            // The isHeld check skips a lock that onPause already released, since releasing an
            // unheld wake lock throws.
            if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
    };

    /**
     * Adds the flags that turn the screen on, keep it on, show the window over the keyguard and
     * dismiss it; clearFlagsRunnable removes the same four.
     */
    private void acquireWakeLock() {
        LogManager.Companion.info("StartAlarmActivity", "walkLock");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // If the power service is not a PowerManager, only the window flags are applied and no
        // wake lock is taken.
        if (getApplicationContext().getSystemService(Context.POWER_SERVICE) instanceof PowerManager) {
            PowerManager pm =
                    (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);

            if (mWakeLock == null) {
                mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                        getClass().getSimpleName());
            }

            // Wake locks are reference counted by default, so acquiring only when not held keeps a
            // single release enough to free it.
            if (!mWakeLock.isHeld()) {
                mWakeLock.acquire();
                LogManager.Companion.info("StartAlarmActivity", "acquire");
            }
        }
    }

    @Override
    public Intent getIntent() {
        LogManager.Companion.info("StartAlarmActivity", "getIntent");
        return new SafeIntent(super.getIntent());
    }

    @Override
    public void onClick(View view) {
        LogManager.Companion.info("StartAlarmActivity", "onClick");
        switch (view.getId()) {
            case R.id.giveup:
                try {
                    stopAlarmService();
                    // Without an alarm there is nothing to cancel; break still reaches finish().
                    if (alarmEntity == null) {
                        break;
                    }

                    // Alarms with the remind action are keyed by SKU id and all others by goods
                    // id; go_buy uses the same split.
                    if ("com.jallevio.product.remind.alarm".equals(alarmIntent.getAction())) {
                        alarmHelper.remove(alarmEntity.obtainGoodsSkuId());
                    } else {
                        alarmHelper.remove(alarmEntity.obtainGoodsId());
                    }
                } catch (RuntimeException e) {
                    LogManager.Companion.error("StartAlarmActivity", "error" + e.getMessage());
                } catch (Exception e) {
                    LogManager.Companion.error("StartAlarmActivity", "Exception: giveup com.jallevio.client.base.fragment.StartAlarmActivity.onClick");
                }
                break;
            case R.id.go_buy:
                try {
                    stopAlarmService();
                    if (alarmEntity == null)
                        break;
                    // For the remind action: remove by SKU id, open product detail with goods id,
                    // SKU id and SKU code, and break past the URL path below.
                    if (alarmIntent.getAction() != null) {
                        if (alarmIntent.getAction().equals("com.jallevio.product.remind.alarm")) {
                            alarmHelper.remove(alarmEntity.obtainGoodsSkuId());
                            PageUtils.startProductDetail(context,alarmEntity.obtainGoodsId(),alarmEntity.obtainGoodsSkuId(),alarmEntity.getGoodsSkuCode(), false);
                            break;
                        }
                    }
                    // Any other action, including a null one, removes by goods id and opens the
                    // goods URL only when it is non-empty.
                    alarmHelper.remove(alarmEntity.obtainGoodsId());
                    String url = alarmEntity.getGoodsUrl();
                    if (!BaseUtils.isEmpty(url)) {
                        PageUtils.startActivityByPrdUrlDefault(context, url);
                    }
                } catch (Exception e) {
                    LogManager.Companion.error("StartAlarmActivity", "Exception: go_buy com.jallevio.client.base.fragment.StartAlarmActivity.onClick");
                }
                break;
            default:
                return;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The aspect callback runs before super.onCreate, with savedInstanceState as the join
        // point argument.
        PageMonitorAspect.aspectOf().beforeBaseBlankActivityOnCreate(Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState));
        LogManager.Companion.info("StartAlarmActivity", "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_content);
        // context and alarmHelper must be set before initViews and before any click can arrive.
        context = this;
        alarmHelper = SharedPerformanceManager.getInstance(this);
        // Touches outside the window do not close it, so only the buttons finish the reminder.
        setFinishOnTouchOutside(false);
        initViews();
        loadIntentData();
    }

    @Override
    public void onDestroy() {
        PageMonitorAspect.aspectOf().beforeBaseBlankActivityOnDestroy(Factory.makeJP(onDestroyJoinPoint, this, this));
        LogManager.Companion.info("StartAlarmActivity", "onDestroy");
        super.onDestroy();
        LogManager.Companion.info("StartAlarmActivity", "onDestroy");
        // Cancels the pending 60-second runnable so it never changes the window of a destroyed
        // activity.
        handler.removeCallbacks(clearFlagsRunnable);
        stopAlarmService();
        ActivityUtils.fixInputMethodManagerLeak(this);
    }

    @Override
    public void onPause() {
        LogManager.Companion.info("StartAlarmActivity", "onPause");
        super.onPause();
        HiAnalyticsControl.pauseAnalytics(this);
        // Releases the wake lock once the screen leaves the foreground; onResume does not acquire
        // it again, while the window flags stay until clearFlagsRunnable runs.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
            LogManager.Companion.info("StartAlarmActivity", "onPause  release");
        }

        LogManager.Companion.info("StartAlarmActivity", "onPause");
    }

    @Override
    public void onResume() {
        LogManager.Companion.info("StartAlarmActivity", "onResume");
        super.onResume();
        HiAnalyticsControl.resumeAnalytics(this);
        LogManager.Companion.info("StartAlarmActivity", "onResume");
    }

    @Override
    public void onStop() {
        LogManager.Companion.info("StartAlarmActivity", "onStop");
        super.onStop();
        LogManager.Companion.info("StartAlarmActivity", "onStop");
    }

    private static void initJoinPoints() {
        // Runs from the static block when the class loads, before any instance calls onCreate or
        // onDestroy.
        Factory factory = new Factory("StartAlarmActivity.java", StartAlarmActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.base.fragment.StartAlarmActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 0);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.base.fragment.StartAlarmActivity", "", "", "", "void"), 0);
    }
}
