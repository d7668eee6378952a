package com.jallevio.client.activity;

import com.jallevio.client.JallevioApplication;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.service.Logger;
import com.jallevio.client.service.MessageCenterManager;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.storage.loader.ImageLoader;
import com.jallevio.client.storage.entities.HonorAdsEntity;
import com.jallevio.client.storage.entities.SplashAdsEntity;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.Utils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 开机引导页
 */
@ContentView(R.layout.splash_activity)
public class SplashActivity extends Activity implements View.OnClickListener {

    /**
     * 广告图跳转链接
     */
    private String adPrdUrl;
    /**
     * 广告图显示时间5
     */
    private final int initialSeconds = 5;
    /**
     * 倒计时递减的秒数
     */
    int countdownSeconds = initialSeconds;
    /**
     * 广告组件容器
     */
    @ViewInject(R.id.adContainer)
    RelativeLayout adContainer;
    /**
     * 跳过广告按钮
     */
    @ViewInject(R.id.skipButton)
    TextView skipButton;

    private String adPicUrl;

    private HashMap<String, String> reportParams;

    /**
     * Message code posted only by onTick; handleMessage ignores every other code.
     */
    int flagCode = 153;

    private Callback.Cancelable adCallback = null;


    /**
     * 退出来源，按返回键退出时上报
     */
    int exitSource = 0;

    /**
     * 超时设置
     */
    private final int timeoutMillis = 8000;

    /**
     * 倒计时间隔
     */
    private final int intervalMillis = 1000;

    /**
     * CountDownTimer
     */
    CountDownTimer countdownTimer = new CountDownTimer(timeoutMillis, intervalMillis) {

        /**
         * Callback fired on regular interval.
         * 计时每流逝一个 countDownInterval 的时间会调用一次
         *
         * @param millisUntilFinished The amount of time until finished.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (handler != null) {
                handler.sendEmptyMessage(flagCode);
            }
        }

        /**
         * Callback fired when the time is up.
         * 计时完毕时触发
         */
        @Override
        public void onFinish() {
            exitSource = 2;
            // Timeout path: exitSource 2 makes the back-key handler skip its report.
            countdownSeconds = 0;
            finish();
        }
    };


    /**
     * Finishes the current activity. It is important to call this method as
     * soon as the activity is no longer needed. The system <em>will not</em>
     * immediately destroy the activity's instance (and its onDestroy() method
     * will not be called) but only at some later time of its choosing; the
     * activity can, however, instantly disappear for the user.
     */
    @Override
    public void finish() {
        // Cancels the ad image load and drops queued tick messages. Nulling handler makes any
        // later onTick skip posting.
        if (adCallback != null) {
            adCallback.cancel();
        }
        overridePendingTransition(0, 0);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.finish();
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击设备广告图
            case R.id.adContainer:
                Log.d("SplashActivity", "prdUrl --" + adPrdUrl);
                // Without a link the tap is ignored and the splash keeps counting down.
                if (TextUtils.isEmpty(adPrdUrl)) {
                    Logger.d("SplashActivity", "onClick: will do nothing because AdPrdUrl = null!");
                    break;
                }

                UIUtils.startActivityByPrdUrl(this, adPrdUrl);
                Utils.adsDataReport(this,reportParams);
                finish(); // 点击设备广告图按钮
                break;
            case R.id.skipButton:
                finish();   // 点击跳过按钮
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // 设置隐去状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        countdownTimer.start();

        // A non-empty stored uid means logged in, so unread messages are fetched. Otherwise
        // hasUnread is reset to 0.
        if (!SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getString("uid", "").isEmpty()) {
            Logger.e("SplashActivity", "//---enter app,User has login");
            MessageCenterManager messageCenterManager = new MessageCenterManager(this);
            messageCenterManager.getMessageData(messageCenterManager.initurlUnreadMap(), 6);
        } else {
            SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).saveInt(0, "hasUnread");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the cleanup from finish() because the activity can be destroyed without finish()
        // running.
        if (adCallback != null) {
            adCallback.cancel();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

         /*
         * 活动销毁前，取消 EventBus 注册
         */
        EventBus.getDefault().unregister(this);
        Utils.fixInputMethodManagerLeak(this);

    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == flagCode) {
                // Decrements once; the assignment stores the already-decremented value.
                countdownSeconds = --countdownSeconds;
                skipButton.setText(String.valueOf(countdownSeconds));
            }
        }
    };

    /**
     * @param event 开机广告的数据实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HonorAdsEntity event) {
        Log.d("SplashActivity", "onEvent.HonorAdsEntity = " +
                event.getAdPicUrl());
        // A null event or a missing picture URL reports source 2 and closes the splash at once.
        if (event == null || event.getAdPicUrl() == null) {
            EventBus.getDefault().post(new SplashAdsEntity(2));
            finish();
        } else {
            Log.d("SplashActivity", "initData = " + adPicUrl);
            // Only the first event that has a picture URL is used; later events are ignored.
            if (adPicUrl == null) {
                adPicUrl = event.getAdPicUrl();
                adPrdUrl = event.getAdPrdUrl();
                String encodeAdPicUrl = Utils.encode(adPicUrl,
                        "UTF-8");
                // Cancels any earlier load so only one request targets adContainer.
                if (adCallback != null) {
                    adCallback.cancel();
                }
                // exitSource is 0 before an ad arrives, 1 once its image load starts, and 2 after
                // a timeout.
                exitSource = 1;
                adCallback = ImageLoader.loadBackground(adContainer, encodeAdPicUrl,
                        new Callback.CommonCallback<Drawable>() {
                            @Override
                            public void onSuccess(Drawable drawable) {

                            }

                            @Override
                            public void onError(Throwable throwable, boolean isOnCallback) {

                            }

                            @Override
                            public void onCancelled(Callback.CancelledException
                                                            e) {

                            }

                            @Override
                            public void onFinished() {

                            }
                        });
                reportParams = event.getReportClickToBI();
            }
        }
    }

    /**
     * 返回键：取消倒计时，上报退出来源后关闭页面
     *
     * @param keyCode keyEvent to check
     * @param event   keyEvent
     * @return result of the default handling
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                // Reports how the user left unless the timer already finished.
                if (exitSource != 2) {
                    EventBus.getDefault().post(new SplashAdsEntity
                            (exitSource));
                }
                finish();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
