/*
 * Declares the login component's contract on top of IComponent. It covers starting login through a
 * WebView, natively or in the background, opening account and real-name pages with a request code,
 * receiving results through afterLogin and afterRealNameLogin, and querying state such as isLogin
 * and isHaveLoginFailed.
 */
package com.jallevio.client.framework.service.component.in.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

public interface IComponentLogin extends IComponent {
    void login2(Context context, int requestCode, WebView webView, String uRlAndParamStr);

    void nativeLogin2(Context context, int requestCode);

    void toAccountSetPage2(Activity activity, int requestCode);

    void toRealNameVerifyPage2(Activity activity, int requestCode);

    void nativeLoginWithoutEop(Context context, final int requestCode);

    void toRealNameVerifyPage(final Activity context);

    void backgroundForceLogin(Context context, int callKey);

    /**
     * Unlike the other account-page launchers, which return nothing, this one takes its options as
     * a string map and returns a VMRouteResponse.
     */
    VMRouteResponse toHwidAccountSetPage(Context context, Map<String, String> param);

    void loginOut2(Context context);

    void afterRealNameLogin(final int result, final Intent data);

    boolean isLogin();

    void afterLogin(int result, Intent data);

    void toAccountDetailPage(final Activity context);

    void clearUserInfo();

    void backgroundLogin(Context context);

    boolean isHaveLoginFailed();

    void verifyLoginSec(final Activity context);

    void checkAccountToggle(Context context, final int rCode);

    void configDialog(final Activity context);

    void verifyAccount(Activity context, Callback callBack);

    void verifyAccountResult(final Activity context, final int resultCode, final Intent data);
    
    /**
     * The user info comes back through the listener, not as a return value.
     */
    void queryUserInfo(final CallBackListener<Object> callBack);

    void getRealNameCode(Activity context, String showHintEnable, final CallBackListener<String> callBack);
}
