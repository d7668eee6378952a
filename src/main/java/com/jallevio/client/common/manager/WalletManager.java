/*
 * Singleton that queries or opens the user's wallet through the HuaweiPay API. getWalletInfo sets
 * the mode and takes the API client from a JallevioWapActivity. connectTms then requests an access
 * token through AccessManager. Once signing succeeds on a connected client, dealWallet either
 * queries the hcoin balance and posts an HcoinEntity on EventBus, or launches the wallet screen
 * from a cached pending intent. The instance holds one Activity, client and AccessManager at a
 * time, and getInstance swaps them when a different Activity arrives.
 */
package com.jallevio.client.common.manager;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.text.TextUtils;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.entity.pay.HwWalletInfoRequest;
import com.huawei.hms.support.api.pay.GetWalletUiIntentResult;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.HwWalletInfoResult;
import com.huawei.jallevio.data.bean.HcoinEntity;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.jallevio.client.base.fragment.JallevioWapActivity;
import com.android.logmaker.LogMaker;
import com.jallevio.client.login.HwidLoginChecker;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钱包接入管理类
 *
 */
public class WalletManager {
    private final String TAG = getClass().getName();
    private static final String MERCHANTID = "YOUR_MERCHANT_ID";
    private static final String HCOIN_FLAG = "hcoin";
    /**
     * Shared by all callers, and it holds the Activity from the latest getInstance call.
     */
    private static WalletManager instance;
    public static final int TYPE_QUERY_HCOIN = 1;
    public static final int TYPE_HCOIN_INTENT = 2;
    /**
     * Cached across calls and across Activity changes in getInstance; only release clears it, by
     * dropping the whole instance.
     */
    private GetWalletUiIntentResult mWalletUiIntentResult;
    private AccessManager accessManager;
    private Activity mActivity;
    /**
     * Any value other than TYPE_QUERY_HCOIN, not just TYPE_HCOIN_INTENT, makes dealWallet open the
     * wallet screen.
     */
    private int mType = TYPE_QUERY_HCOIN;
    /**
     * Null until getWalletInfo takes it from a JallevioWapActivity, and set back to null when
     * getInstance switches Activity.
     */
    private HuaweiApiClient huaweiApiClient;

    private WalletManager(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void connect() {
        // Does nothing until getWalletInfo has taken the client from a JallevioWapActivity, and
        // nothing once the activity is finishing.
        if (mActivity != null && !mActivity.isFinishing() && huaweiApiClient != null) {
            huaweiApiClient.connect(mActivity);
        }
    }

    public void disconnect() {
        // Same guard as connect: with no client or a finishing activity, nothing is called.
        if (mActivity != null && !mActivity.isFinishing() && huaweiApiClient != null) {
            huaweiApiClient.disconnect();
        }
    }
    /**
     * 单例
     *
     * @param mActivity
     * @return
     */
    public static WalletManager getInstance(Activity mActivity) {
        // Later calls return the existing instance, bound to their Activity argument.
        if (instance == null) {
            instance = new WalletManager(mActivity);
        } else if (instance.mActivity != mActivity) {
            // A new Activity drops the AccessManager and client built for the old one, so the next
            // getWalletInfo rebuilds both. mType and the cached wallet intent are kept, and
            // passing the same Activity changes nothing.
            instance.mActivity = mActivity;
            instance.accessManager = null;
            instance.huaweiApiClient = null;
        }
        return instance;
    }

    public void getWalletInfo(int mType) {
        // mType is stored before the activity check, so it changes even when the activity is not a
        // JallevioWapActivity and nothing else runs.
        this.mType = mType;
        if(mActivity != null && mActivity instanceof JallevioWapActivity){
            huaweiApiClient = ((JallevioWapActivity)mActivity).getHuaweiApiClient();
            connectTms();
        }
    }

    public void connectTms() {
        if (accessManager == null) {
            // Built once per Activity, and rebuilt after getInstance clears it on an Activity
            // change.
            accessManager = new AccessManager(mActivity, mActivity);
        }
        // The listener is registered before the token request starts. On success, the wallet step
        // runs only if the client is already connected; otherwise nothing happens.
        accessManager.setOnAfterSignListener(new AccessManager.OnAfterSignListener() {
            @Override
            public void onSuccess() {
                if(huaweiApiClient.isConnected()){
                    dealWallet();
                }
            }

            @Override
            public void onFailue() {
            }
        });
        // The flag is true only when HwidLoginChecker reports a login and
        // accessManager.isHwidSupport() also holds. It is passed on together with mType.
        boolean isLoginSy = HwidLoginChecker.isHwidLogin(mActivity) && accessManager.isHwidSupport();
        accessManager.getAccessToken(huaweiApiClient, isLoginSy, mType);
    }

    /**
     * 钱包操作
     */
    private void dealWallet() {
        if (mType == TYPE_QUERY_HCOIN) {
            toQueryWalletInfo();
        } else {
            getWalletUiIntent();
        }
    }

    /**
     * 查询 hcoin 数量
     */
    private void toQueryWalletInfo() {
        HwWalletInfoRequest request = new HwWalletInfoRequest();
        request.setMerchantId(MERCHANTID);
        request.setQueryFlag(HCOIN_FLAG);
        PendingResult<HwWalletInfoResult> result = HuaweiPay.HuaweiPayApi.queryWalletInfo(huaweiApiClient, request);
        result.setResultCallback(new ResultCallback<HwWalletInfoResult>() {
            @Override
            public void onResult(HwWalletInfoResult hwWalletInfoResult) {
                // A null result or an empty result string posts HcoinEntity(null), so a listener
                // still receives an event.
                if (hwWalletInfoResult != null && !TextUtils.isEmpty(hwWalletInfoResult.getResult())) {
                    String resultInfo = hwWalletInfoResult.getResult();
                    try {
                       JSONObject jsonObject = NBSJSONObjectInstrumentation.init(resultInfo);
                        // JSON without the hcoin key posts nothing. For example, {"hcoin":"30"}
                        // posts HcoinEntity("30"). A parse error is logged and posts nothing
                        // either.
                        if (jsonObject.has(HCOIN_FLAG)) {
                            String hcoin = jsonObject.getString(HCOIN_FLAG);
                            HcoinEntity hcoinEntity = new HcoinEntity(hcoin);
                            EventBus.getDefault().post(hcoinEntity);
                            LogMaker.debug(TAG, HCOIN_FLAG + hcoin);
                        }
                    } catch (JSONException e) {
                        LogMaker.error(TAG, e.getMessage());
                    }
                } else {
                    HcoinEntity hcoinEntity = new HcoinEntity(null);
                    EventBus.getDefault().post(hcoinEntity);
                }

            }
        });
    }

    /**
     * 拉起钱包
     */
    public void getWalletUiIntent() {
        // A pending intent fetched once is reused for later launches, and the request below runs
        // only while none is cached.
        if(mWalletUiIntentResult != null){
            toWalletIntent();
        }else{
            PendingResult<GetWalletUiIntentResult> result =
                    HuaweiPay.HuaweiPayApi.getWalletUiIntent(huaweiApiClient, 0);
            result.setResultCallback(new ResultCallback<GetWalletUiIntentResult>() {

                @Override
                public void onResult(GetWalletUiIntentResult getWalletUiIntentResult) {
                    // Only a result that has a pending intent is cached and launched; any other
                    // result ends the call silently.
                    if (getWalletUiIntentResult != null && getWalletUiIntentResult.getPindingIntent() != null) {
                        mWalletUiIntentResult = getWalletUiIntentResult;
                        toWalletIntent();
                    }
                }
            });
        }

    }

    private void toWalletIntent() {
        LogMaker.debug(TAG, "getWalletUiIntent " + mWalletUiIntentResult.getPindingIntent());
        PendingIntent pendingIntent = mWalletUiIntentResult.getPindingIntent();
        try {
            // Uses request code 0 with no fill-in intent, so the result returns to mActivity's
            // onActivityResult.
            mActivity.startIntentSenderForResult(pendingIntent.getIntentSender(), 0, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            LogMaker.error(TAG, e.getMessage());
        }
    }

    /**
     * 释放变量: the screen that took the instance calls this, after disconnect, when it is destroyed,
     * so the singleton no longer keeps that Activity.
     */
    public void release() {
        // The next getInstance builds a fresh manager with no cached client, AccessManager or
        // wallet intent.
        instance = null;
    }
}
