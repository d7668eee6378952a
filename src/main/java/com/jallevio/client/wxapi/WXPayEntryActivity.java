/*
 * Receives WeChat payment callbacks, but only when the stored preference enables WeChat Pay;
 * otherwise it opens the splash screen and closes. When enabled, onCreate and onNewIntent pass the
 * current intent to the WeChat API, which calls back onResp. onResp forwards the result code
 * through WXUtil unless another result was recorded under the same preference key less than 3
 * seconds earlier, then closes.
 */
package com.jallevio.client.wxapi;

import com.jallevio.client.framework.constant.AppIdsConstants;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.secure.android.common.activity.SafeActivity;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jallevio.client.R;
import com.jallevio.client.pay.wxpay.WXUtil;
import com.jallevio.client.splash.fragment.SplashActivity;

import unnamed.Logger2;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

/**
 * 微信支付结果
 *
 */
public class WXPayEntryActivity extends SafeActivity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";

    /**
     * Stays null when WeChat Pay is disabled, and handleWxIntent then does nothing.
     */
    public IWXAPI wxApi;

    /**
     * 使用SafeIntent包装当前Intent
     */
    @Override
    public Intent getIntent() {
        return new SafeIntent(super.getIntent());
    }

    /**
     * onCreate
     *
     * @param savedInstanceState bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // The flag decides between handling the callback here and redirecting to the splash
        // screen.
        boolean isWxPayEnabled = SharedPerformanceManager.getInstance(this).isWxPayEnabled();
        if (isWxPayEnabled) {
            try {
                wxApi = WXAPIFactory.createWXAPI(this, AppIdsConstants.getClientId());
                handleWxIntent();
            } catch (Exception e) {
                Logger2.instance.error(TAG, "SuperFuzz");
            }
        } else {
            goToSplash();
        }
    }

    /**
     * 处理新的微信回调Intent
     *
     * @param intent ret
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that handleWxIntent, which reads getIntent, handles this
        // callback rather than the first one.
        setIntent(intent);
        handleWxIntent();
    }

    /**
     * onResp
     *
     * @param arg0 BaseResp
     */
    @Override
    public void onResp(BaseResp arg0) {
        int errCode = arg0.errCode;
        Logger2.instance.info(TAG, "resp = " + arg0.errCode);

        // A stored time of 10,000 ms and a current time of 12,000 ms gives 2,000, so nothing is
        // sent. At 13,000 ms the result is sent. With no stored time, the default of 0 lets the
        // result through.
        if (isResultExpired()) {
            WXUtil.sendWXResult(87, errCode, null);
        }

        // The time is written whether or not the result was forwarded, so every response restarts
        // the 3-second window.
        SharedPerformanceManager.getInstance(this).putEncryptedLong(System.currentTimeMillis(), "weixin_send_result_time");
        finish();
    }

    /**
     * onReq
     *
     * @param arg0 BaseReq
     */
    @Override
    public void onReq(BaseReq arg0) {
    }

    public final boolean isResultExpired() {
        long time = SharedPerformanceManager.getInstance(this).getEncryptLong("weixin_send_result_time", 0L);
        return System.currentTimeMillis() - time >= 3000L;
    }

    public final void handleWxIntent() {
        if (wxApi == null) {
            return;
        }

        // A false result means the intent was not a WeChat callback, so the activity closes
        // instead of waiting for onResp.
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    public final void goToSplash() {
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }
}
