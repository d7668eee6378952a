package com.jallevio.client.rn.network;

import java.util.Map;

/**
 * Rn页面网络使用接口类
 *
 */

public interface IRnNetwork {
    /**
     * 获取host
     * @return String host地址
     */
    String getHost();

    /**
     * 获取dap host
     * @return String host地址
     */
    String getDapHost();

    /**
     * 调用网络请求方法，rn页面网络请求
     * @param params 请求的网络参数
     * @param callback 传入请求结果的回调函数对象
     */
    void requestNetwork(Map<String, Object> params, IRnNetworkCallback callback);

    /**
     * 图片上传
     * @param params 上传的时的参数
     * @param iRnMediaCallbak 接口回调
     */
    void postUploadImage(Map<String, Object> params, IRnNetworkCallback iRnMediaCallbak);

    /**
     * 日志上报
     */
    void hmiLog(Map<String, Object> params, IRnNetworkCallback callBack);

    /**
     * 日志上报
     */
    void hmiLogForEventSpan(Map<String, Object> params, IRnNetworkCallback callBack);

    /**
     * 日志立即上报
     */
    void promptlyReport(Map<String, Object> params);

    /**
     * 批量上报
     * @param params 上报的参数
     * @param callback 网络请求回调
     */
    void batchReport(Map<String, Object> params, IRnNetworkCallback callback);

    /**
     * 关闭SSE网络请求
     * @param params 参数
     * @param callback 网络请求回调
     */
    void closeSSENetwork(Map<String, Object> params, IRnNetworkCallback callback);

    /**
     * 打开SSE网络请求
     * @param params 参数
     * @param callback 网络请求回调
     */
    void openSSENetwork(Map<String, Object> params, IRnNetworkCallback callback);
     /*
      @description 接口回调
     */
    public interface IRnNetworkCallback {
        /**
         * 网络请求成功的回调函数
         * @param result 网络请求的结果json string
         */
        void onNetworkSuccess(String result);
        /**
         * 网络请求失败的回调函数
         * @param errCode 网络请求的errCode
         * @param result 网络请求的结果 message ex
         */
        void onNetworkFailed(String errCode, String result);
    }
}
