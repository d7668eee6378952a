/*
 * Defines the abstract contract for a user-center section: loading data by login state, binding
 * views, switching between logged-in and logged-out UI, checking login, and releasing resources.
 */
package com.jallevio.client.mine.fragment;

import android.view.View;

public abstract class BasicUserCenterEvent {

    /**
     * 刷新用户登录类
     */
    public abstract void refreshHasLoginData(boolean isLogin, boolean isRefresh);

    /**
     * 初始化类
     */
    public abstract void initView(View view);

    /**
     * 刷新登录UI界面
     */
    public abstract void refreshHasLoginUI();

    /**
     * 刷新未登录UI界面
     */
    public abstract void refreshUnLogin();

    /**
     * 检测是否登录
     */
    public abstract boolean checkLogin(boolean needLogin);

    /**
     * 释放方法
     */
    public abstract void release();
}
