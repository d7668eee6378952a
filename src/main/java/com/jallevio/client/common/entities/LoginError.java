/*
 * Event holding the page a login error relates to; currentPage stays 0 until set.
 */
package com.jallevio.client.common.entities;

/**
 * 登录错误事件
 */
public class LoginError {

    int currentPage; //当前页面

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
