package com.jallevio.client.framework.service.component.in.pullup;

import android.content.Context;

import com.jallevio.client.framework.service.callback.RnCallback;
import com.jallevio.client.framework.service.component.IComponent;

/**
 * 外拉组件对外暴露接口
 *
 */
public interface IComponentPullUp extends IComponent
{

    /**
     * 三方跳转唤起第三方应用
     * @param applicationContext 上下文数据
     * @param params VSDK端传过来的数据
     * @param callback 回调
     */
    void jumpOtherApp(Context applicationContext, PullUpParams params, RnCallback callback);

    /**
     * 跳转小程序三方跳转
     * @param applicationContext 上下文数据
     * @param param VSDK端传过来的数据
     * @param callback 回调
     */
    void jumpMiniProgram(Context applicationContext, PullUpParams param, RnCallback callback);

    /**
     * 释放外拉组建资源
     */
    void releaseResource();

    /**
     * pad Render 期间进行尺寸适配
     * @param applicationContext 上下文数据
     */
    void adapterPad(Context applicationContext);

    /**
     * 启动外部浏览器
     * @param applicationContext 上下文数据
     * @param params VSDK端传过来的数据
     * @param rnCallback 回调
     */
    void jumpBrowser(Context applicationContext, PullUpParams params, RnCallback rnCallback);
}
