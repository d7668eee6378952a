/*
 * Manages one HMS client connection for an activity: silent Huawei ID sign-in, fetching the push
 * token, and sign-out, behind IAccessManager. connect2 stores the client. If it is already
 * connected, it signs in (when asked) and fetches the token at once. Otherwise it calls connect,
 * and the callbacks from getConnectionCallbacks do both steps in onConnected. Sign-in results
 * reach afterSignListener. Failed sign-ins and unresolvable connection errors write
 * "get_accesstoken" = false to shared preferences. release clears activity and context, which
 * turns the later UI and token steps into no-ops.
 */
package com.jallevio.client.mine.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.android.logmaker.LogMaker;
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
import com.huawei.hms.support.feature.service.AuthService;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.hms.utils.HMSPackageManager;
import com.huawei.jallevio.data.init.InitManager;
import com.jallevio.client.framework.constant.AppIdsConstants;
import com.jallevio.client.framework.inter.IAccessManager;
import com.jallevio.client.framework.login.LoginUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.HostUtils;
import com.jallevio.client.framework.utils2.LiteSDKUtils;
import com.jallevio.client.mine.worker.LastInThreadPool;

import java.util.List;

/**
 * AccessManager
 */
public class AccessManager implements IAccessManager {
    /**
     * Set by connect2 and read by the connection callbacks and sign-in code. disconnect2 expects
     * connect2 to have stored a client before it is called.
     */
    public HuaweiApiClient apiClient;

    /**
     * Needed to connect, sign in, sign out and show the resolution dialog. When it is null, each
     * of those steps is skipped or only logged.
     */
    public Activity activity;

    /**
     * Also used to look up the HMS version and for the push-token request, which returns early
     * once release has set this to null.
     */
    public Context context;

    /**
     * Replaced on every signInSilently call and stays null until the first one, so signOut does
     * nothing before any sign-in has started.
     */
    public HuaweiIdAuthService authService;

    /**
     * Stores the "get_accesstoken" flag, which the failure paths set to false.
     */
    public SharedPerformanceManager sharedPerformanceManager;

    /**
     * Told how the silent sign-in that getAccessToken starts ends (the wallet waits for it).
     */
    public AfterSignListener afterSignListener;

    /**
     * Hears the end of a silent sign-in.
     */
    public interface AfterSignListener {
        /**
         * Called only from the success listener of the silentSignIn task.
         */
        void onSuccess();

        /**
         * Called on every sign-in failure, before the status-specific handling in
         * handleSignInFailure runs.
         */
        void onFailue();
    }

    /**
     * The listener is read when the sign-in task finishes rather than when it starts, so setting
     * it just after getAccessToken still catches that result.
     */
    public void setOnAfterSignListener(AfterSignListener listener) {
        this.afterSignListener = listener;
    }

    /**
     * Whether the account service signs in silently: the same HMS version check as isConnected.
     */
    public boolean isHwidSupport() {
        return isConnected();
    }

    /**
     * Connects the client for the wallet (type names what the caller will query) and, with
     * isSessionMode, signs in silently; afterSignListener hears the outcome.
     */
    public void getAccessToken(HuaweiApiClient apiClient, boolean isSessionMode, int type) {
        // type is not passed on, so this behaves exactly like connect2 with isSessionMode as the
        // sign-in flag. When the client is not yet connected, onConnected signs in whatever the
        // flag is.
        connect2(apiClient, isSessionMode);
    }

    /**
     * AccessManager
     *
     * @param context  context
     * @param activity activity
     */
    public AccessManager(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        // One preferences instance is taken up front so the failure callbacks can write to it
        // without needing context, which release may later clear.
        this.sharedPerformanceManager = SharedPerformanceManager.getInstance(context);
    }

    @Override
    public void connect2(HuaweiApiClient apiClient, boolean isSupport) {
        // In a lite session nothing is stored and no connection is attempted, so apiClient keeps
        // its previous value.
        if (LiteSDKUtils.isLiteSessionNeeded()) {
            return;
        }
        // Stored before the connection check so that the callbacks and later sign-in or sign-out
        // calls act on this same client.
        this.apiClient = apiClient;
        if (apiClient.isConnected()) {
            LogMaker.Companion.info(AccessManager.class.getSimpleName(), "up has connect");
            if (isSupport) {
                signInSilently();
            }
            // The push token is requested on this path even when isSupport is false.
            requestPushToken();
        } else {
            LogMaker.Companion.info(AccessManager.class.getSimpleName(), "up not connect");
            // With no activity the client is left unconnected, and neither sign-in nor the token
            // request happens.
            if (activity != null) {
                this.apiClient.connect(activity);
            }
        }
    }

    @Override
    public void disconnect2() {
        if (LiteSDKUtils.isLiteSessionNeeded()) {
            return;
        }
        // Only signs out of the account service; the client itself stays connected.
        if (apiClient.isConnected()) {
            signOut();
        }
    }

    @Override
    public boolean isConnected() {
        // Comparison is strictly greater-than: a version code of 20503000 returns false and
        // 20503001 returns true.
        int versionCode = HMSPackageManager.getInstance(context.getApplicationContext()).getHmsVersionCode();
        LogMaker.Companion.info(AccessManager.class.getSimpleName(), "versionCode" + versionCode);
        if (versionCode > 20503000) {
            return true;
        } else {
            return false;
        }
    }

    public final void requestPushToken() {
        // Returns early once release has run, because the worker needs a context.
        if (context == null) {
            return;
        }
        LogMaker.Companion.info(AccessManager.class.getSimpleName(), "异步接口获取push token");
        // LastInThreadPool runs these requests one at a time, in the order they are submitted, off
        // the calling thread, because getToken blocks.
        LastInThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String appId = AppIdsConstants.getAppKey();
                String token;
                try {
                    // The context is read again when the task runs. If release ran in the
                    // meantime, this throws the NullPointerException caught below.
                    token = HmsInstanceId.getInstance(AccessManager.getContext(AccessManager.this).getApplicationContext())
                            .getToken(appId, "HCM");
                    // An empty token is neither stored nor reported.
                    if (!TextUtils.isEmpty(token)) {
                        LoginUtils.setRefreshToken(token);
                        InitManager.getInstance(AccessManager.getContext(AccessManager.this)).reportPushToken("1");
                    }
                } catch (ApiException e) {
                    LogMaker.Companion.error(AccessManager.class.getSimpleName(), "getPushTokenAsyn ApiException");
                } catch (NullPointerException e) {
                    LogMaker.Companion.error(AccessManager.class.getSimpleName(), "getPushTokenAsyn NullPointerException");
                }
            }
        });
    }

    public final void signOut() {
        // Needs an authService created by an earlier signInSilently; before that, nothing happens.
        if (activity != null && authService != null) {
            Task<Void> signOutTask = authService.signOut();

            // 异步接口处理登出回调数据
            signOutTask.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    LogMaker.Companion.info(AccessManager.class.getSimpleName(), "signOut  onComplete");
                }
            });
        }
    }

    public final void signInSilently() {
        if (activity != null && apiClient != null) {
            // Requests the default host scopes plus an access token, a UID and an authorization
            // code in a single silent sign-in.
            List<Scope> scopeList = HostUtils.getDefaultScopes();
            HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                    .setScopeList(scopeList)
                    .setAccessToken()
                    .setUid()
                    .setAuthorizationCode()
                    .createParams();
            // 调用getService接口，获取华为帐号登录授权服务
            authService = HuaweiIdAuthManager.getService(activity, authParams);

            // 调用silentSignIn接口，实现静默登录
            Task<AuthHuaweiId> authHuaweiIdTask = authService.silentSignIn();
            // The success and failure listeners are both attached to this same task, so exactly
            // one of the two listener methods runs for it.
            authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
                @Override
                public void onSuccess(AuthHuaweiId authHuaweiId) {
                    if (afterSignListener != null) {
                        afterSignListener.onSuccess();
                    }
                }
            });
            handleSignInFailure(authHuaweiIdTask);
        }
    }

    @Override
    public void release() {
        // apiClient and authService are kept, so later callbacks can still reach them but skip
        // every step that needs activity or context.
        activity = null;
        context = null;
    }

    @Override
    public HuaweiApiClient.OnConnectionFailedListener getConnectionFailedListener() {
        return new HuaweiApiClient.OnConnectionFailedListener() {
            /** 连接或者授权失败 */
            @Override
            public void onConnectionFailed(ConnectionResult result) {
                // Only errors the user can resolve lead to the dialog. A null result, or any other
                // code, instead sets "get_accesstoken" to false.
                if (result != null && HuaweiApiAvailability.getInstance().isUserResolvableError(result.getErrorCode())) {
                    LogMaker.Companion
                            .error(AccessManager.class.getSimpleName(), "up onConnectionFailed:id="
                                    + result.getErrorCode() + "====");
                    int errorCode = result.getErrorCode();
                    showResolveErrorOf(AccessManager.this, errorCode);
                } else {
                    AccessManager.getSharedPerformanceManager(AccessManager.this).putBoolean(
                            "get_accesstoken", false);
                }
            }
        };
    }

    @Override
    public HuaweiApiClient.ConnectionCallbacks getConnectionCallbacks() {
        return new HuaweiApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected() {
                LogMaker.Companion.info(AccessManager.class.getSimpleName(), "up onConnect success");
                // Signs in here unconditionally, unlike the already-connected branch of connect2,
                // which checks its flag first.
                signInSilentlyOf(AccessManager.this);
                requestPushTokenOf(AccessManager.this);
            }

            @Override
            @RequiresApi (api = 17)
            public void onConnectionSuspended(int errorCode) {
                LogMaker.Companion.info(AccessManager.class.getSimpleName(), "HuaweiApiClient 连接断开");
                // Reconnects only while the activity is alive; Activity.isDestroyed needs API 17,
                // which the annotation records.
                if (getActivity(AccessManager.this) != null && !getActivity(AccessManager.this).isDestroyed()
                        && !getActivity(AccessManager.this).isFinishing()) {
                    if (getApiClient(AccessManager.this) != null) {
                        getApiClient(AccessManager.this).connect(getActivity(AccessManager.this));
                    }
                }
            }
        };
    }

    /**
     * On an ApiException, status 2002 leads to sign-out and disconnecting the client, while every
     * other status sets "get_accesstoken" to false. Any other exception only notifies the
     * listener.
     */
    public final void handleSignInFailure(Task<AuthHuaweiId> authHuaweiIdTask) {
        authHuaweiIdTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (afterSignListener != null) {
                    afterSignListener.onFailue();
                }
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    LogMaker.Companion
                            .info(AccessManager.class.getSimpleName(), "signUp addOnFailureListener " + apiException.getStatusCode());
                    if (apiException.getStatusCode() != 2002) {
                        getSharedPerformanceManager(AccessManager.this).putBoolean("get_accesstoken",
                                false);
                    } else {
                        LogMaker.Companion.info(AccessManager.class.getSimpleName(), "up sign need auth");
                        signOutOf(AccessManager.this);
                        getApiClient(AccessManager.this).disconnect();
                    }
                }
            }
        });
    }

    /**
     * These static accessors give the anonymous listener classes access to this instance's fields
     * and methods.
     */
    public static SharedPerformanceManager getSharedPerformanceManager(AccessManager accessManager) {
        return accessManager.sharedPerformanceManager;
    }

    public static HuaweiApiClient getApiClient(AccessManager accessManager) {
        return accessManager.apiClient;
    }

    public static void signInSilentlyOf(AccessManager accessManager) {
        accessManager.signInSilently();
    }

    public static void signOutOf(AccessManager accessManager) {
        accessManager.signOut();
    }

    public final void showResolveError(final int errorCode) {
        // Posted to the main looper because resolveError shows UI, and the connection-failure
        // callback can arrive on another thread. Code 2 returns without a dialog.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (2 == errorCode) {
                    return;
                }
                // activity is read when the runnable runs, so a release between posting and
                // running only logs. 1000 is the request code that resolveError passes back to the
                // activity.
                if (activity != null) {
                    HuaweiApiAvailability.getInstance()
                            .resolveError(activity, errorCode, 1000);
                } else {
                    LogMaker.Companion.error(AccessManager.class.getSimpleName(), "mActivity = null");
                }
            }
        });
    }

    public static void showResolveErrorOf(AccessManager accessManager, int errorCode) {
        accessManager.showResolveError(errorCode);
    }

    public static Activity getActivity(AccessManager accessManager) {
        return accessManager.activity;
    }

    public static Context getContext(AccessManager activity) {
        return activity.context;
    }

    public static void requestPushTokenOf(AccessManager accessManager) {
        accessManager.requestPushToken();
    }
}
