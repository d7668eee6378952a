/*
 * Checks whether the device account matches the locally stored user by using the account SDK's
 * silent sign-in. A lazily created singleton holds the application context. checkSilentLogin
 * builds the auth parameters, starts silentSignIn and reports the outcome to ILoginCallback from
 * the task's success or failure listener, so the result arrives asynchronously.
 */
package com.jallevio.client.framework.login;

import android.content.Context;

import com.android.logmaker.LogMaker;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.HostUtils;

import java.util.List;

/**
 * 华为account sdk包装
 */
public class NativeLoginManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public volatile static NativeLoginManager instance;
    public Context appContext;

    private NativeLoginManager(){
        appContext = BaseApplication.getApplication();
    }

    /**
     * Only the first caller to find the field null inside the lock creates the instance; later
     * calls return it without locking.
     */
    public static NativeLoginManager getInstance() {
        if (instance == null) {
            synchronized (NativeLoginManager.class) {
                if (instance == null) {
                    instance = new NativeLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     *  静默登录，通过回调返回账号是否与本地登录用户一致
     */
    public  void checkSilentLogin(final ILoginCallback loginCallback){
        // 创建登录请求
        List<Scope> scopeList = HostUtils.getDefaultScopes();
        // Asks for an access token, the default scope list, the uid and an authorization code.
        HuaweiIdAuthParams mAuthParam = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setAccessToken().setScopeList(scopeList).setUid().setAuthorizationCode().createParams();
        // 调用getService接口生成service对象
        HuaweiIdAuthService service = HuaweiIdAuthManager.getService(appContext, mAuthParam);
        // 调用静默登录接口
        Task<AuthHuaweiId> task = service.silentSignIn();
        // The callback must not be null, because both listeners call it without a check. A
        // returned account reports true only when its uid equals the stored encrypted "uid"; a
        // null account reports false.
        task.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId huaweiId) {
                // 处理成功请求，包括Account返回的"HuaweiId"数据。
                if(huaweiId != null){
                    LogMaker.Companion.info("NativeLoginManager","have login");
                    String uid = SharedPerformanceManager.getInstance(appContext).getEncryptString("uid","");
                    loginCallback.onLoginResult(uid.equals(huaweiId.getUid()));
                } else {
                    LogMaker.Companion.info("NativeLoginManager","have not login");
                    loginCallback.onLoginResult(false);
                }
            }
        });
        // Any failure, whether or not it is an ApiException with a status code, reports false.
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    LogMaker.Companion.info("NativeLoginManager","silent singin error " + apiException.getStatusCode());
                }
                LogMaker.Companion.info("NativeLoginManager","have not login");
                loginCallback.onLoginResult(false);
            }
        });
    }
}
