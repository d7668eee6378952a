package com.jallevio.client.framework.service.component.in.monitor;

import android.content.Context;

import com.jallevio.client.framework.service.component.IComponent;

import java.util.Map;

/**
 * Every method here returns nothing. apmsReport takes String values, while
 * hmiReportAppServerLoadType takes Object values.
 */
public interface IComponentMonitor extends IComponent {
    /**
     * HMI 数据检测
     * @param context Context
     * @param obj 用于解析的json字符串
     */
    void dataReport(Context context, String obj);

    /**
     * HMI 上报AppServer加载类型,主页面WebView加载的URL
     * @param context Context
     * @param obj 用于解析的json字符串
     */
    void hmiReportAppServerLoadType(Context context, Map<String, Object> obj);

    /**
     * 上报APM数据
     *
     * @param params 参数
     */
    void apmsReport(final Map<String, String> params);
}
