/*
 * Declares the message component's contract on top of IComponent. It covers a pad-layout
 * adjustment, a home-page route returning VMRouteResponse, a notify dialog with a close callback,
 * resource release, and a notification-switch query.
 */
package com.jallevio.client.framework.service.component.in.message;

import android.content.Context;

import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.callback.CloseCallBack;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

/**
 * 资讯通知模块组件暴露出的接口
 */
public interface IComponentMessage extends IComponent{
    /**
     * Pad布局适配<br>
     * context树为页面context
     *
     * @param activity 调用页面的context
     */
    public void adapterPad(Context activity);

    /**
     * 资讯通知的页面
     * context树为根context
     */
    VMRouteResponse toHomePage(Context activity, Map<String, String> params);

    void openMessageNotifyDialog(Context context, String smsEmail, CloseCallBack callback);


    void releaseResource();
    
    /**
     * The switch value is delivered as a String through the callback instead of being returned.
     */
    void getNotificationSwitch(Context context, final CallBackListener<String> callback);
}
