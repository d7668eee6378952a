package com.jallevio.client.framework.inter;

/**
 * 单独拉起的浏览器页面退出使用
 */
public interface ISingleWebActivity {

    /**
     * 退出Page页面
     */
    void finishPage();
}
