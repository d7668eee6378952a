/*
 * Receives WeChat payment results: onCreate, or onNewIntent when the activity is reused, passes
 * the intent to IWXAPI, which then calls onResp. onResp forwards the error code through WXUtil
 * unless a result was sent within the last three seconds, which it tracks with a timestamp in
 * SharedPerformanceManager, and then it closes.
 */
package com.jallevio.vshop.wxapi;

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

import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

/**
 * 微信支付结果回调
 */
public class WXPayEntryActivity extends SafeActivity implements IWXAPIEventHandler {

    /**
     * 距上次发送结果超过三秒时才允许再次发送
     *
     * @return true 表示可以发送结果
     */
    public final boolean canSendWxResult() {
        LogManager.Companion.info("WXPayEntry", "canWxSendResult");
        // A missing timestamp defaults to 0, so the first result ever is always sent.
        long wxSendTime = SharedPerformanceManager.getInstance(this).getEncryptLong("weixin_send_result_time", 0L);
        return System.currentTimeMillis() - wxSendTime >= 3000;

    }

    /**
     * 回调处理类
     */
    public IWXAPI wxApi;

    @Override
    public Intent getIntent() {
        return new SafeIntent(super.getIntent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        LogManager.Companion.info("WXPayEntry", "enter create");
        try {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            wxApi = WXAPIFactory.createWXAPI(this, AppIdsConstants.getClientId());
            wxApi.handleIntent(getIntent(), this);
        } catch (IllegalStateException e) {
            LogManager.Companion.error("WXPayEntry", "enter exception");
        }
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        LogManager.Companion.info("WXPayEntry", "onNewIntent");
        // wxApi stays null if its creation in onCreate threw, and in that case the new intent is
        // ignored.
        if (wxApi != null) {
            wxApi.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResult) {
        LogManager.Companion.info("WXPayEntry", "resp" + baseResult.errCode);
        if (canSendWxResult()) {
            WXUtil.sendWXResult(87, baseResult.errCode, null);
        }
        // The timestamp is stored even when sending was skipped, so each result restarts the
        // window: results at 0 s, 2 s and 4 s send only the first one, because 4 s is just 2 s
        // after the stored 2 s.
        SharedPerformanceManager.getInstance(this).putEncryptedLong(System.currentTimeMillis(), "weixin_send_result_time");
        finish();
    }
}
