/*
 * Drives sign-in through a HuaweiApiClient. getAccessToken either signs in and fetches a push
 * token when the client is already connected, or starts a connection whose callbacks from
 * getConnectionCallbacks later do the same. A silent sign-in yields an access token that feeds the
 * protocol check. That check signs the protocol when needed and re-queries it when the stored
 * query time is over a day old. The client, auth service, listener and mType are instance state
 * set by earlier calls. getAccessToken must therefore run before signOutAfterLoginOut, and release
 * drops the activity and context references.
 */
package com.jallevio.client.common.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.hms.utils.HMSPackageManager;
import com.huawei.jallevio.data.manager.InitManager;
import com.jallevio.client.framework.base.BaseHttpManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccessService;
import unnamed.AppConfig;
import unnamed.Logger2;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.ProtocolQueryTask;
import unnamed.ProtocolSignTask;
import unnamed.SignCallback;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.UserStateChecker;

/**
 * 华为帐号的管理类
 */
public class AccessManager implements AccessService {
    /**
     * isHwidSupport requires the installed HMS version code to be strictly greater than this
     * value.
     */
    private static final int HWID_MINI_VERSION = 20503000;
    private static final String TAG = "AccessManager";

    /**
     * 查询华币时类型
     */
    public static final int TYPE_QUERY_HCOIN = 1;

    /**
     * Cleared by release; getPushTokenAsyn, queryProtocol and signProtocol skip their work when it
     * is null.
     */
    private Context mContext;
    // huawei api client.
    private HuaweiApiClient huaweiApiClient;

    // huawei id auth service
    private HuaweiIdAuthService hwIdAuthService;

    /**
     * Holds the persisted keys query_time, sign_result, need_sign_protocol,
     * need_sign_privacy_statement and get_accesstoken.
     */
    private SharedPerformanceManager sharedPerformanceManager;

    // activity
    private Activity mActivity;

    // callback listener
    private AccessService.OnAfterSignListener onAfterSignListener;

    // the type
    private int mType;

    /**
     * AccessManager构造函数
     *
     * @param context  context
     * @param activity activity
     */
    public AccessManager(Context context, Activity activity) {
        Logger2.LOG.info(TAG, "AccessManager");
        this.mContext = context;
        this.mActivity = activity;
        sharedPerformanceManager = SharedPerformanceManager.getInstance(this.mContext);
    }

    /**
     * Runs the token fetch as a TaskExecutor task. A non-empty token is stored encrypted under
     * "pushToken" and recorded through InitManager. An empty token or an ApiException leaves the
     * stored state unchanged.
     */
    private void getPushTokenAsyn() {
        Logger2.LOG.info(TAG, "getPushTokenAsyn");
        if (mContext == null) {
            return;
        }
        Logger2.LOG.info(TAG, "异步接口获取push token");
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String appId = AppConfig.getAppId(); // this is app id.
                try {
                    // get push token
                    String pushToken = HmsInstanceId.getInstance(mContext.getApplicationContext())
                            .getToken(appId, "HCM");
                    if (!TextUtils.isEmpty(pushToken)) {
                        SharedPerformanceManager.getInstance(mContext).putEncryptedString("pushToken", pushToken);
                        InitManager.getInstance(mContext).recordUnlistedPushToken("1");
                    }
                } catch (ApiException e) {
                    Logger2.LOG.error(TAG, "getPushTokenAsyn ApiException" + e.toString());
                }
            }
        });
    }

    /**
     * True when more than 86,400,000 ms (24 hours) have passed since the stored query_time. With
     * nothing stored, the default of 0 makes it true. Example: a value stored 1,000 ms ago gives
     * false.
     */
    private boolean overOneday() {
        Logger2.LOG.info(TAG, "overOneday");
        long queryTiemFromSp = sharedPerformanceManager.getEncryptLong("query_time", 0L);
        return System.currentTimeMillis() - queryTiemFromSp > 86400000L;
    }

    /**
     * Re-queries only when sign_result is already true and the last query is over a day old; an
     * unsigned user is handled by signProtocol instead.
     */
    private void queryProtocol(final String accessToken) {
        Logger2.LOG.info(TAG, "queryProtocol");
        if (overOneday() && (sharedPerformanceManager.getBoolean2("sign_result", false))) {
            if (mContext != null) {
                BaseHttpManager.startThread(new ProtocolQueryTask(mContext, accessToken));
            }
        }
    }

    /**
     * hwIdAuthService exists only after signUp has run, so before that this is a no-op. Completion
     * is only logged, whatever its outcome.
     */
    private void signOut() {
        Logger2.LOG.info(TAG, "signOut");
        if (mActivity != null && hwIdAuthService != null) {
            Task<Void> task = hwIdAuthService.signOut();
            task.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    Logger2.LOG.info(TAG, "signOut  onComplete");
                }
            });
        }
    }

    /**
     * When signing finishes, the callback calls queryProtocol, which still queries only if
     * sign_result is true and a day has passed.
     */
    private void signProtocol(final String accessToken) {
        Logger2.LOG.info(TAG, "signProtocol");
        if (mContext != null) {
            BaseHttpManager.startThread(new ProtocolSignTask(mContext, accessToken,
                    new SignCallback() {
                        @Override
                        public void signOver() {
                            // query whether have been signed
                            queryProtocol(accessToken);
                        }
                    }));
        }
    }

    /**
     * Asks for the wallet-info query scope plus an access token, then tries silent sign-in. On
     * success with a non-null id, the access token goes to checkSignProtocol before
     * onAfterSignListener is notified.
     */
    private void signUp() {
        Logger2.LOG.info(TAG, "signUp");
        if (mActivity != null && huaweiApiClient != null) {
            List<Scope> list = new ArrayList<>();
            list.add(HuaweiPay.SCOPE_IAP_QUERY_WALLETINFO);
            // create the desc config for the auth
            HuaweiIdAuthParams authParams =
                    new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                            .setScopeList(list).setAccessToken().createParams();
            hwIdAuthService = HuaweiIdAuthManager.getService(mActivity, authParams);
            // silent sign in to get the AuthHuaweiId
            Task<AuthHuaweiId> task = hwIdAuthService.silentSignIn();
            task.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
                @Override
                public void onSuccess(AuthHuaweiId authHuaweiId) {
                    if (authHuaweiId != null) {
                        String accessToken = authHuaweiId.getAccessToken();
                        checkSignProtocol(accessToken);
                        if (onAfterSignListener != null) {
                            Logger2.LOG.info(TAG, "onAfterSignListener!=null");
                            onAfterSignListener.onSuccess();
                        }
                    }
                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    if (exception instanceof ApiException) {
                        ApiException apiException = (ApiException) exception;
                        Logger2.LOG.info(TAG, "signUp addOnFailureListener " + apiException.getStatusCode());
                        // Status 2002 leads to sign-out and a client disconnect; any other
                        // ApiException code only clears get_accesstoken. Failures that are not
                        // ApiException are ignored.
                        if (apiException.getStatusCode() != 2002) {
                            sharedPerformanceManager.putBoolean("get_accesstoken", false);
                        } else {
                            Logger2.LOG.info(TAG, "up sign need auth");
                            signOut();
                            huaweiApiClient.disconnect();
                        }
                    }
                }
            });
        }
    }

    /**
     * check sign protocol
     *
     * @param accessToken the get accesstoken
     */
    public void checkSignProtocol(String accessToken) {
        Logger2.LOG.info(TAG, "checkSignProtocol");
        // An empty token stops the whole check. Otherwise the query runs first, then signProtocol
        // runs unless sign_result is true and neither need_sign_protocol nor
        // need_sign_privacy_statement is set. Example: sign_result true with need_sign_protocol
        // true still signs.
        if (StringUtils.isEmpty(accessToken)) {
            return;
        }
        // Whether have been signed
        queryProtocol(accessToken);
        boolean isSigned = sharedPerformanceManager.getBoolean2("sign_result", false);
        boolean isPrivacyStatementBeSigned = sharedPerformanceManager.getBoolean2("need_sign_protocol", false) || sharedPerformanceManager.getBoolean2("need_sign_privacy_statement", false);
        // If have been signed.
        if (isSigned && !isPrivacyStatementBeSigned) {
            return;
        } else {
            // Not signed,call this method(signProtocol)
            signProtocol(accessToken);
        }
    }

    @Override
    public void getAccessToken(HuaweiApiClient huaweiApiClient, boolean isSessionMode) {
        Logger2.LOG.info(TAG, "getAccessToken");
        // When access is disabled, nothing is stored, not even the client.
        if (UserStateChecker.isAccessDisabled()) {
            return;
        }

        // Stored so that signUp, signOutAfterLoginOut and the connection callbacks all use this
        // client.
        this.huaweiApiClient = huaweiApiClient;
        if (this.huaweiApiClient.isConnected()) {
            Logger2.LOG.info(TAG, "up has connect");
            // When connected, sign-in happens only in session mode, but the push token is always
            // fetched. When not connected, the client connects with the activity, and onConnected
            // then signs in regardless of isSessionMode.
            if (isSessionMode) {
                signUp();
            }
            getPushTokenAsyn();
        } else {
            Logger2.LOG.info(TAG, "up not connect");
            if (mActivity != null) {
                this.huaweiApiClient.connect(mActivity);
            }
        }
    }

    @Override
    public void getAccessToken(HuaweiApiClient huaweiApiClient, boolean isSessionMode, int type) {
        Logger2.LOG.info(TAG, "getAccessToken");
        if (UserStateChecker.isAccessDisabled()) {
            return;
        }
        // Kept for the connection-failure handler, which compares it with TYPE_QUERY_HCOIN.
        this.mType = type;
        getAccessToken(huaweiApiClient, isSessionMode);
    }

    @Override
    public HuaweiApiClient.ConnectionCallbacks getConnectionCallbacks() {
        Logger2.LOG.info(TAG, "getConnectionCallbacks");
        return new HuaweiApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected() {
                Logger2.LOG.info(TAG, "up onConnect success");
                // Always signs in, unlike the already-connected path in getAccessToken, which
                // checks isSessionMode.
                signUp();
                getPushTokenAsyn();
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void onConnectionSuspended(int errorCode) {
                Logger2.LOG.info(TAG, "HuaweiApiClient 连接断开");
                // Reconnects only while the activity is alive and a client is held; isDestroyed
                // needs API 17, hence the annotation.
                if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing() || huaweiApiClient == null) {
                    return;
                }
                huaweiApiClient.connect(mActivity);
            }
        };
    }

    @Override
    public HuaweiApiClient.OnConnectionFailedListener getConnectionFailedListener() {
        Logger2.LOG.info(TAG, "getConnectionFailedListener");
        return new HuaweiApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                // User-resolvable errors are resolved on the main thread with request code 1000.
                // Any other error, or a null result, only clears get_accesstoken.
                if (connectionResult != null && HuaweiApiAvailability.getInstance()
                        .isUserResolvableError(
                                connectionResult.getErrorCode())) {
                    Logger2.LOG.error(TAG, "up onConnectionFailed:id=" + connectionResult.getErrorCode() + "===" + "=" +
                            connectionResult.toString());
                    final int errorCode = connectionResult.getErrorCode();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Error code 2 during a coin query is left unresolved; every other
                            // resolvable code is resolved only while an activity is still held.
                            if (2 == errorCode
                                    && TYPE_QUERY_HCOIN == mType) {
                                return;
                            }

                            if (mActivity != null) {
                                HuaweiApiAvailability.getInstance()
                                        .resolveError(mActivity, errorCode,
                                                1000);
                            } else {
                                Logger2.LOG.error(TAG, "mActivity = null");
                            }
                        }
                    });
                } else {
                    sharedPerformanceManager.putBoolean("get_accesstoken", false);
                }
            }
        };
    }

    public AccessService.OnAfterSignListener getOnAfterSignListener() {
        Logger2.LOG.info(TAG, "getOnAfterSignListener");
        return onAfterSignListener;
    }

    @Override
    public boolean isHwidSupport() {
        Logger2.LOG.info(TAG, "isHwidSupport");
        // The comparison is strict, so a version code equal to HWID_MINI_VERSION returns false.
        // mContext must still be set here, so call this before release.
        HMSPackageManager manager = HMSPackageManager.getInstance(mContext.getApplicationContext());
        int versionCode = manager.getHmsVersionCode();
        Logger2.LOG.info(TAG, "versionCode" + versionCode);
        return versionCode > HWID_MINI_VERSION;
    }

    @Override
    public void release() {
        Logger2.LOG.info(TAG, "release");
        // Only these two references are cleared; the client, the auth service and the listener
        // stay.
        mActivity = null;
        mContext = null;
    }

    @Override
    public void setOnAfterSignListener(AccessService.OnAfterSignListener onAfterSignListener) {
        Logger2.LOG.info(TAG, "setOnAfterSignListener");
        this.onAfterSignListener = onAfterSignListener;
    }

    @Override
    public void signOutAfterLoginOut() {
        Logger2.LOG.info(TAG, "signOutAfterLoginOut");
        if (UserStateChecker.isAccessDisabled()) {
            return;
        }
        // huaweiApiClient is assigned only by getAccessToken, which must have run first. Sign-out
        // is skipped while the client is disconnected.
        if (huaweiApiClient.isConnected()) {
            signOut();
        }
    }
}
