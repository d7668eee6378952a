/*
 * Network type labels for feedback, each mapped to a lowercase string.
 */
package com.jallevio.client.framework.bean;

/**
 * FeedBackNetType
 *
 */
public enum FeedBackNetType {
    /**
     * 未知类型
     */
    UNKNOWN("unknown"),
    /**
     * 网络不存在，未连接网络
     */
    NONE("none"),
    /**
     * 其他网络类型
     */
    OTHER("other"),
    /**
     * 蜂窝数据
     */
    CELLULAR("cellular"),
    /**
     * wifi连接
     */
    WIFI("wifi"),
    /**
     * wimax连接
     */
    WIMAX("wimax"),
    /**
     * 以太网网络连接
     */
    ETHERNET("ethernet"),
    /**
     * 当前网络包含多种类型
     */
    MIXED("mixed"),
    /**
     * 蓝牙网络
     */
    BLUETOOTH("bluetooth");

    private final String mName;

    FeedBackNetType(String name) {
        mName = name;
    }

    /**
     * Returns the lowercase label, so WIFI prints as wifi, while name() and valueOf keep the
     * uppercase constant; valueOf("wifi") throws IllegalArgumentException.
     */
    @Override
    public String toString() {
        return mName;
    }
}
