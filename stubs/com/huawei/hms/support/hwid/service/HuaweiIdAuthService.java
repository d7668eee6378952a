/*
 * Stand-in for the HMS account kit's sign-in service (com.huawei.hms.support.hwid.service.
 * HuaweiIdAuthService, Huawei SDK, not served). No account service runs here and no account is
 * signed in: silent sign-in fails with status 2002 (the user must sign in), which sends the app to
 * its own sign-in flow; sign-out always succeeds.
 */
package com.huawei.hms.support.hwid.service;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.feature.service.AuthService;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService implements AuthService {
    /** Status code of a silent sign-in that needs the user to sign in first. */
    public static final int SIGN_IN_REQUIRED = 2002;

    private final Context context;

    private final HuaweiIdAuthParams params;

    public HuaweiIdAuthService(Context context, HuaweiIdAuthParams params) {
        this.context = context;
        this.params = params;
    }

    public Task<AuthHuaweiId> silentSignIn() {
        TaskCompletionSource<AuthHuaweiId> source = new TaskCompletionSource<>();
        source.setException(new ApiException(new Status(SIGN_IN_REQUIRED, "not signed in")));
        return source.getTask();
    }

    @Override
    public Task<Void> signOut() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
