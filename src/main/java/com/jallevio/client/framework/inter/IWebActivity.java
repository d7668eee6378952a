package com.jallevio.client.framework.inter;

/**
 * 普通的WEB页面使用
 */
public interface IWebActivity {
    /**
     * jallevio web页面标题
     *
     * @return String
     */
    String getJallevioWebTitle();
}
