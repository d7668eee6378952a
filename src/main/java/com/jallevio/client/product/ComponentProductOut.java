/*
 * Static entry points that forward login actions to the login component found through the router,
 * and open the home page. The component is looked up lazily and cached in loginComponent. Each
 * login method calls getLoginComponent before using the cache, so the cache is filled first. If
 * the router returns nothing that implements IComponentLogin, these calls do nothing.
 */
package com.jallevio.client.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.jallevio.client.framework.login.ILoginCallback;
import com.jallevio.client.framework.login.LoginUtils;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.login.IComponentLogin;

public class ComponentProductOut {

    public static IComponentLogin loginComponent = null;

    /**
     * A failed lookup leaves the cache null, so the lookup is tried again on the next call.
     */
    public static IComponentLogin getLoginComponent() {
        if (loginComponent == null) {
            IComponent component = VMRouter.navigation("/component_login/login");
            if (component instanceof IComponentLogin) {
                loginComponent = (IComponentLogin) component;
            }

        }
        return loginComponent;
    }

    public static void loginWithWebView(Context activity, int requestCode, WebView webView, String url) {
        if (getLoginComponent() != null) {
            loginComponent.login2(activity, requestCode, webView, url);
        }
    }

    /**
     * 登录
     */
    public static void nativeLogin(Context context, int requestCode) {
        if (getLoginComponent() != null) {
            loginComponent.nativeLogin2(context, requestCode);
        }
    }

    /**
     * 跳转账户设置页面
     */
    public static void openAccountSetPage(Activity activity, int requestCode) {
        if (getLoginComponent() != null) {
            loginComponent.toAccountSetPage2(activity, requestCode);
        }
    }

    /**
     * 跳转主页面
     */
    public static void navigateHomeWithIntent(Context context, Intent intent){
        // Copies the intent's flags, and its extras when they are not null, onto a postcard for
        // "/home/main".
        VMPostcard postcard = new VMPostcard("/home/main");
        postcard.addFlag(intent.getFlags());
        if(intent.getExtras()!=null){
            postcard.with(intent.getExtras());
        }
        VMRouter.navigation(context, postcard);
    }

    public static Boolean loginWithCallback(Context context, ILoginCallback iLoginCallback) {
        return LoginUtils.checkLoginStatus(context, iLoginCallback);
    }

    public static boolean isLoggedIn(Context context) {
        // A null login status counts as false; a non-null status means checkLoginStatus runs twice
        // with a null callback.
        return loginWithCallback(context, null) == null ? false : loginWithCallback(context, null);
    }
}
