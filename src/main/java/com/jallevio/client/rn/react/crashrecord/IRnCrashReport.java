package com.jallevio.client.rn.react.crashrecord;

import android.content.Context;

import java.util.Map;

/**
 * 上报信息回调接口
 */
public interface IRnCrashReport {
    /**
     * 开启上报
     *
     * @param enable 是否开启
     */
    void enableCrashCollection(boolean enable);


    /**
     * 日志上报
     *
     * @param priority 日志级别
     * @param msg      日志内容
     */
    void log(int priority, String msg);

    /**
     * 异常上报
     *
     * @param context 上下文环境
     * @param map     上报数据
     */
    void report(Context context, Map<String, String> map);

    /**
     * 自定义key
     *
     * @param key   key
     * @param value value
     */
    void setCustomKey(String key, String value);

    /**
     * 记录用户ID
     *
     * @param icnId ID
     */
    void setUserId(String icnId);

    /**
     * 测试上报
     *
     * @param context 上下文环境
     */
    void testIt(Context context);

}
