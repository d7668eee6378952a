/*
 * Lazily created singleton that checks whether the account-auth SDK can sign in silently and
 * whether that account matches the uid saved locally. signInSilently builds auth parameters from
 * the host's scope list, starts a silent sign-in task, and reports a single boolean to the
 * AuthCallback from either the success or the failure listener. The stored uid is read from
 * encrypted shared preferences under the key "uid".
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import android.content.Context;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.List;

/**
 * 登录管理类
 *
 */
public class NativeLoginManager {
    /**
     * The application context is held, not an activity, so the singleton does not pin a UI
     * component.
     */
    public Context context = AppGlobals.getApplication();

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance.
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

    public static volatile NativeLoginManager instance;

    /**
     * 静默登录
     */
    public void signInSilently(AuthCallback callback) {
        List<Scope> list = HostUtils.getAllScopeList();
        // The request asks for an access token, uid and authorization code along with every scope
        // the host lists.
        HuaweiIdAuthParams params = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setAccessToken()
                .setScopeList(list)
                .setUid()
                .setAuthorizationCode()
                .createParams();
        // silentSignIn runs asynchronously; the result arrives only through the listeners added
        // below.
        Task<AuthHuaweiId> task = HuaweiIdAuthManager.getService(context, params).silentSignIn();
        // 静默登录回调
        task.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(final AuthHuaweiId result) {
                if (result != null) {
                    LogManager.LogFacade.i("NativeLoginManager", "have login");
                    // 获取本地保存的uid
                    String huaweiUid = SharedPerformanceManager.getInstance(
                                    NativeLoginManager.this.context)
                            .getEncryptString("uid", "");
                    // Logged in counts only when the SDK uid equals the saved uid; a different
                    // account reports false.
                    callback.onLoginStatus(huaweiUid.equals(result.getUid()));
                } else {
                    LogManager.LogFacade.i("NativeLoginManager", "have not login");
                    callback.onLoginStatus(false);
                }
            }
        });
        // 失败回调
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only ApiException carries a status code worth logging; other failures are logged
                // without one.
                if (e instanceof ApiException) {
                    LogManager.LogFacade.i("NativeLoginManager", "silent singin error " + ((ApiException) e).getStatusCode());
                }
                LogManager.LogFacade.i("NativeLoginManager", "have not login");
                // Any failure is reported to the caller as not logged in.
                callback.onLoginStatus(false);
            }
        });
    }

}
