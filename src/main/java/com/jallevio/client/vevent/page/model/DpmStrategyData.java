/*
 * Serializable holder that pairs a page id with its pop strategies, both plain strings that stay
 * null until set.
 */
package com.jallevio.client.vevent.page.model;

import java.io.Serializable;

/**
 * RN端页面弹窗策略数据类
 */

public class DpmStrategyData implements Serializable {
    /**
     * 序列id
     */
    private static final long serialVersionUID = 5510622271689465965L;

    /**
     * 当前页面id
     */
    private String pageId;

    /**
     * 弹窗策略
     */
    private String popStrategies;
    /**
     * 获取当前pageId
     * @return pageId
     */
    public String getPageId() {
        return pageId;
    }

    /**
     * 弹窗策略
     */
    public String getPopStrategies() {
        // Returns the raw string given to the setter; nothing here parses the strategies.
        return popStrategies;
    }

    /**
     * 设置pageId
     * @param pageId
     */
    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * 弹窗策略
     * @param popStrategies 弹窗策略
     */
    public void setPopStrategies(String popStrategies) {
        this.popStrategies = popStrategies;
    }
}
