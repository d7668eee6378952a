package com.jallevio.client.service.jscallback;

public interface ILocationCallBack {

    /**
     * 获取定位失败的回调方法
     * @return 定位失败后的回调方法名
     */
    String getLocationFailCallback();

    /**
     * 获取定位参数
     * @return 定位参数
     */
    String getLocationParam();

    /**
     * 获取定位成功的回调方法
     * @return 定位成功后的回调方法名
     */
    String getLocationSuccCallback();
}
