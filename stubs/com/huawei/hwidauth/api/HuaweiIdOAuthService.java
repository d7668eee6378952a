// Stand-in for the HwID auth SDK com.huawei.hwidauth.api.HuaweiIdOAuthService: OAuth sign-in and the
// account manager page run in the HwID web sign-in, which a plain host can't reach. The parameters are
// checked; then, on the main thread, a sign-in answers "not signed in" (STATUS_NOT_SIGNED_IN, no
// code) and the account manager page answers the same status.
package com.huawei.hwidauth.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class HuaweiIdOAuthService {
    public static final int STATUS_NOT_SIGNED_IN = -1;

    private static final String NOT_SIGNED_IN = "not signed in: HwID sign-in is not available";

    public static void signOAuth(Activity activity, String clientId, String[] scopes, String redirectUri,
            String state, String codeVerifier, ResultCallBack<SignInResult> callBack) throws ParmaInvalidException {
        checkParams(activity, clientId, callBack);
        answer(callBack, new SignInResult(new Status(STATUS_NOT_SIGNED_IN, NOT_SIGNED_IN), null));
    }

    public static void signOAuth(Activity activity, String clientId, String redirectUri, String[] scopes,
            String oauthParam, String deviceInfo, String accessToken, boolean isSilent,
            ResultCallBack<SignInResult> callBack) throws ParmaInvalidException {
        checkParams(activity, clientId, callBack);
        answer(callBack, new SignInResult(new Status(STATUS_NOT_SIGNED_IN, NOT_SIGNED_IN), null));
    }

    public static void openAccountManager(Activity activity, String accessToken, String clientId,
            ResultCallBack<SignOutResult> callBack) {
        if (activity != null && callBack != null) {
            answer(callBack, new SignOutResult(new Status(STATUS_NOT_SIGNED_IN, NOT_SIGNED_IN)));
        }
    }

    private static void checkParams(Activity activity, String clientId, ResultCallBack<?> callBack)
            throws ParmaInvalidException {
        if (activity == null || TextUtils.isEmpty(clientId) || callBack == null) {
            throw new ParmaInvalidException("activity, clientId and callBack are required");
        }
    }

    private static <T> void answer(final ResultCallBack<T> callBack, final T result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onResult(result);
            }
        });
    }
}
