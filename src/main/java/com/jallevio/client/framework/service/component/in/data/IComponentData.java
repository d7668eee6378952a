package com.jallevio.client.framework.service.component.in.data;

import android.app.Activity;
import android.content.Context;

import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.service.component.IComponent;

import java.util.List;

/**
 * ComponentData desc
 */
public interface IComponentData extends IComponent {

    /**
     * This is the only member that takes an Activity. The config queries below hand back their
     * results through a listener or callback, not a return value.
     */
    void initAppRestart(Activity activity);

    /**
     * 获取推荐功能配置
     *
     * @param context 上下文
     * @param listener 监听器
     */
    void getRecommendConfig(Context context, final CallBackListener<Boolean> listener);

    /**
     * 获取配置项或设置字段取值
     *
     * @param keys 要获取的key
     * @param callback 接口
     */
    void getSystemConfigValue(List<String> keys, Callback callback);

}
