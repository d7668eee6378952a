package com.jallevio.client.live;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jallevio.client.framework.login.LoginUtils;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.login.IComponentLogin;

/**
 * LIVE组件对外接口
 */
public class ComponentLiveOut {
    /**
     * Cached login component, looked up on first use.
     */
    public static IComponentLogin componentLogin;

    public static IComponentLogin getComponentLogin() {
        // The lookup repeats on every call until the router returns an IComponentLogin, because a
        // result of another type is not cached.
        if (componentLogin == null) {
            IComponent component = VMRouter.navigation("/component_login/login");
            if (component instanceof IComponentLogin) {
                componentLogin = (IComponentLogin) component;
            }
        }
        return componentLogin;
    }

    /**
     * 统一登录
     *
     * @param context     context
     * @param requestCode requestCode
     */
    public static void nativeLogin(Context context, int requestCode) {
        // When no login component is available, the call does nothing.
        if (getComponentLogin() != null) {
            componentLogin.nativeLogin2(context, requestCode);
        }
    }


    /**
     * 打开账号设置
     *
     * @param activity    activity
     * @param requestCode requestCode
     */
    public static void toAccountSetPage(Activity activity, int requestCode) {
        if (getComponentLogin() != null) {
            componentLogin.toAccountSetPage2(activity, requestCode);
        }
    }

    /**
     * 打开 WEB页面以及资讯Content页面  open web page and the content page of information .
     *
     * @param activity    activity
     * @param mBundle     mBundle
     * @param requestCode requestCode
     */
    public static void openSinglePage(Activity activity, Bundle mBundle, int requestCode) {
        VMPostcard vmPostcard = new VMPostcard("/commonh5/singlepage");
        // The postcard takes the caller's bundle as the same object.
        vmPostcard.mBundle = mBundle;
        VMRouter.navigation(activity, vmPostcard, requestCode);
    }

    /**
     * 是否登陆
     * @param context context
     * @return true/false:表示已/未登录
     */
    public static boolean isLoggedIn(Context context) {
        // Delegates to LoginUtils.
        return LoginUtils.isLoggedIn(context);
    }
}
