package com.jallevio.client.rn.router;

/**
 * 跳转到原生页面或
 * 其他RN页面
 */
public interface IRnRouter {
    /**
     * 执行路由跳转
     *
     * @param url 页面路径
     */
    void navigation(String url);
}
