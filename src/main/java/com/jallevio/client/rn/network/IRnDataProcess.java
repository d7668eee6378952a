package com.jallevio.client.rn.network;

import java.util.Map;

/**
 * Rn页面网络使用接口类
 *
 */

public interface IRnDataProcess {
    /**
     * 处理 rn 下发的缓存事件
     * @param url url
     * @param id id
     * @param version version
     * @return 处理结果
     */
    boolean dealCacheEvent(String url, String id,String version);

    /**
     * 处理 rn 下发的缓存事件并回调结果
     * @param id id
     * @param url url
     * @param version version
     * @param params 参数
     * @param callBack 回调
     * @return 处理结果
     */
    boolean dealCacheEvent(String id, String url, String version, Map params, IRnNetwork.IRnNetworkCallback callBack);

    /**
     * rn 网络 成功回调
     */
    void onSuccess2Host(Map<String, Object> header, boolean isData, String code, String resultData);

    /**
     * 修改statusBar Text Color
     * @param isDark true: black
     * @param bgColor bgColor
     */
    void onChangeStateBar(boolean isDark, String bgColor);

    /**
     * 预加载前，校验数据缓存失效
     */
    void setPreLoadCacheInValid();
}
