/*
 * Keeps one process-wide wallet helper, rebound to whichever activity last asked for it, that
 * either fetches the user's coin balance or opens the wallet screen. getWalletInfo takes the API
 * client and AccessManager from the activity when it implements AccessProvider, then connectTms
 * registers a sign-in listener and requests an access token. When signing succeeds and the client
 * is connected, dealWallet uses mType to choose between the balance query and the wallet UI
 * intent. The balance is posted as an HcoinEntity on the default EventBus, while the wallet intent
 * is cached and launched on the UI thread.
 */
package com.jallevio.client.mine.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.text.TextUtils;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.entity.pay.HwWalletInfoRequest;
import com.huawei.hms.support.api.pay.GetWalletUiIntentResult;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.HwWalletInfoResult;
import com.huawei.jallevio.data.bean.HcoinEntity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import com.jallevio.client.mine.util.AccessManager;
import unnamed.AccessProvider;
import unnamed.AccountUtils;
import unnamed.LoginUtils;
import unnamed.LoginChecker;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 钱包manager类
 *
 */
public class WalletManager {

    //连点间隔锁
    public static final int REPEAT_CLICK_LOCK = 812;
    /**
     * The type that selects the balance query in dealWallet; any other value passed to
     * getWalletInfo opens the wallet UI instead.
     */
    public static final int TYPE_QUERY_HCOIN = 1;
    private static final String HCOIN_FLAG = "hcoin";
    private static final String MERCHANTID = "YOUR_MERCHANT_ID";
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile WalletManager instance;
    private final String TAG = getClass().getName();
    /**
     * Written by each getWalletInfo call and read later inside the sign-in callback, so the most
     * recent call decides which path runs.
     */
    private int mType = TYPE_QUERY_HCOIN;
    private HuaweiApiClient huaweiApiClient;
    private AccessManager accessManager;
    private Activity mActivity;
    /**
     * Cached after the first usable result and reused by later calls, even after getInstance
     * switches activity, because only release drops the whole instance.
     */
    private GetWalletUiIntentResult mWalletUiIntentResult;

    private WalletManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * getInstance
     *
     * @param activity activity
     * @return instance
     */
    public static WalletManager getInstance(Activity activity) {
        if (instance == null) {
            synchronized (WalletManager.class) {
                if (instance == null) {
                    instance = new WalletManager(activity);
                }
            }
        }
        // A different activity drops the client and access manager taken from the old one; until
        // getWalletInfo runs again, connect and disconnect do nothing because huaweiApiClient is
        // null.
        if (instance.mActivity != activity) {
            instance.mActivity = activity;
            instance.accessManager = null;
            instance.huaweiApiClient = null;
        }
        return instance;
    }

    /**
     * huaweiApiClient disconnect
     */
    public void disconnect() {
        if (LoginChecker.isVisitorMode()) {
            return;
        }
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (huaweiApiClient != null) {
            huaweiApiClient.disconnect();
        }
    }

    /**
     * huaweiApiClient connect
     */
    public void connect() {
        if (LoginChecker.isVisitorMode()) {
            return;
        }
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (huaweiApiClient != null) {
            huaweiApiClient.connect(mActivity);
        }
    }

    /**
     * 根据不同类型，去请求不同的钱包接口
     *
     * @param type type
     */
    public void getWalletInfo(int type) {
        Logger2.LOGGER.i("AccessManager", "getWalletInfo");
        if (LoginChecker.isVisitorMode()) {
            return;
        }

        // Stored before any check on the activity, so a call from an activity without
        // AccessProvider still changes the type for the next sign-in callback.
        mType = type;
        if (mActivity != null && mActivity instanceof AccessProvider) {
            huaweiApiClient = ((AccessProvider) mActivity).getHuaweiApiClient();
            accessManager = ((AccessProvider) mActivity).getAccessManager();
            connectTms();
        }
    }

    /**
     * 请求 tms
     */
    private void connectTms() {
        if (accessManager == null) {
            return;
        }
        // The listener is replaced on every call; onSuccess does nothing if the client is not yet
        // connected, so that request is dropped without a retry.
        accessManager.setOnAfterSignListener(new AccessManager.AfterSignListener() {
            @Override
            public void onSuccess() {
                if (huaweiApiClient.isConnected()) {
                    dealWallet();
                }
            }

            public void onFailue() {
                Logger2.LOGGER.i(TAG, "com.jallevio.client.framework.inter.IAccessManager.setOnAfterSignListener#onFailue");
            }
        });
        // True only when a user is logged in and the access manager reports support; visitors and
        // logged-out users request the token without it.
        boolean hwIdSupport = LoginUtils.isUserLoggedIn(mActivity) && accessManager.isHwidSupport();
        accessManager.getAccessToken(huaweiApiClient, hwIdSupport, mType);
    }

    /**
     * 处理钱包信息
     */
    private void dealWallet() {
        // Repeated calls within the lock interval, and runs under an automated monkey test, are
        // ignored.
        if (BaseUtils.isRepeatClickDefault(REPEAT_CLICK_LOCK) || ActivityManager.isUserAMonkey()) {
            return;
        }
        if (mType == TYPE_QUERY_HCOIN) {
            toQueryWalletInfo();
        } else {
            getWalletUiIntent();
        }
    }

    /**
     * getWalletUiIntent
     */
    private void getWalletUiIntent() {
        if (mWalletUiIntentResult != null) {
            toWalletIntent();
        } else {
            HuaweiPay.HuaweiPayApi.getWalletUiIntent(huaweiApiClient, 0).setResultCallback(new ResultCallback<GetWalletUiIntentResult>() {
                @Override
                public void onResult(GetWalletUiIntentResult result) {
                    // A result without a pending intent is not cached, so the next call asks the
                    // API again.
                    if (result == null || result.getPindingIntent() == null) {
                        return;
                    }
                    mWalletUiIntentResult = result;
                    toWalletIntent();
                }
            });
        }
    }

    /**
     * 查询钱包 HwWalletInfoRequest
     */
    private void toQueryWalletInfo() {
        HwWalletInfoRequest request = new HwWalletInfoRequest();
        //必传，开发者自己的商户号
        request.setMerchantId(MERCHANTID);
        //查询哪些数据根据不同的需求传入不同的值
        request.setQueryFlag(HCOIN_FLAG);
        HuaweiPay.HuaweiPayApi.queryWalletInfo(huaweiApiClient, request).setResultCallback(new ResultCallback<HwWalletInfoResult>() {
            @Override
            public void onResult(HwWalletInfoResult result) {
                // An empty or missing result still posts an empty HcoinEntity so subscribers get
                // an event; valid JSON without the hcoin key posts nothing.
                if (result != null && !TextUtils.isEmpty(result.getResult())) {
                    String jsonMessage = result.getResult();
                    try {
                        JSONObject jsonObject = new JSONObject(jsonMessage);
                        if (jsonObject.has(HCOIN_FLAG)) {
                            String hCoin = jsonObject.getString(HCOIN_FLAG);
                            HcoinEntity hcoinEntity = new HcoinEntity();
                            hcoinEntity.setHcoin(hCoin);
                            EventBus.getDefault().post(hcoinEntity);
                            Logger2.LOGGER.i(TAG, "hcoin" + hCoin);
                        }
                    } catch (JSONException e) {
                        Logger2.LOGGER.e(TAG, e.getMessage());
                    }
                } else {
                    HcoinEntity hcoinEntity = new HcoinEntity();
                    EventBus.getDefault().post(hcoinEntity);
                }
            }
        });
    }

    /**
     * 跳转到钱包
     */
    private void toWalletIntent() {
        // Callers reach this only after mWalletUiIntentResult is set, so logging it before the
        // activity check cannot hit null.
        Logger2.LOGGER.i(TAG, "getWalletUiIntent " + mWalletUiIntentResult.getPindingIntent());
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Checked again because the activity can finish between posting the runnable and
                // running it.
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                PendingIntent intent = mWalletUiIntentResult.getPindingIntent();
                try {
                    mActivity.startIntentSenderForResult(intent.getIntentSender(), 0, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    Logger2.LOGGER.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * 释放变量
     */
    public void release() {
        // Clearing the static reference makes the next getInstance build a fresh helper with no
        // cached intent.
        instance = null;
        mActivity = null;
    }
}
