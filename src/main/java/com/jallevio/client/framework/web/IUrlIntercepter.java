package com.jallevio.client.framework.web;

/**
 * WebView 拦截Url接口
 */
public interface IUrlIntercepter {
    /**
     * 拦截Url
     *
     * @param url 要拦截的URL
     * @return true 表示拦截，false 表示不拦截，底层WebView交由上层WebView处理
     */
    boolean interceptUrl(String url);

    /**
     * 获取拦截TAG
     *
     * @return 拦截TAG
     */
    String getTag();

    /**
     * 当Url加载
     *
     * @param url 加载的URL
     */
    void onUrlLoaded(String url);
}
