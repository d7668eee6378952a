package com.jallevio.client.framework.router.component.login;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.jallevio.client.framework.router.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

/**
 * 登录组件
 */
public interface IComponentLogin extends IComponent {

    /** 页面 */
    /**
     * Hwid内部web页面
     */
    VMRouteResponse toHwidAccountSetPage(Context context, Map<String, String> params);

    /** 委托方法 */

    /**
     * 账号设置
     */
    void toAccountSetPage2(Activity context,int WHAT);

    /**
     * 实名认证
     */
    void toRealNameVerifyPage2(Activity activity, int WHAT);

    /**
     * 后台强制登录
     * @param context 上下文
     * @param what 调用层标识
     */
    void backgroundForceLogin(Context context, int what);

    /**
     * 后台登录
     * @param context 上下文
     */
    void backgroundLogin(Context context);

    /**
     * 登录
     *
     * @param context 上下文
     * @param what 调用层标识
     */
    void login2(Context context, int what, WebView webView, String fromActivity);

    /**
     * 登录
     * @param context 上下文
     * @param what 调用层标识
     */
    void nativeLogin2(Context context, int what);

    /**
     * 登录
     * @param context 上下文
     * @param what 调用层标识
     */
    void nativeLoginWithoutCas2(Context context, int what);

    /**
     * 主站登出
     */
    void loginOut2(Context context);
    /**
     * 是否非匿名登录
     * @return true-非匿名登录，false-匿名
     */
    boolean isLogin();
}
