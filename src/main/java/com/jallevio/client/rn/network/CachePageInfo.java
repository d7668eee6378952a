package com.jallevio.client.rn.network;

/**
 * 预加载的保存类
 *
 */
public class CachePageInfo {

    /**
     * Fields stay mutable through setters, so a cached entry can be updated in place instead of
     * replaced.
     */
    private String pageId; //来源字段
    private String info;   //保存的数据类，网络请求返回到数据
    private String pageAlias;   // 页面标识

    /**
     * 构造方法，初始化local cache
     * @param pageId 页面id
     * @param info 页面描述
     * @param pageAlias 页面别名
     */
    public CachePageInfo(String pageId, String info, String pageAlias) {
        // No validation happens here; null ids, data or alias are stored as given.
        this.pageId = pageId;
        this.info = info;
        this.pageAlias = pageAlias;
    }

    /**
     * get当前数据
     * @return info描述数据
     */
    public String getInfo() {
        return info;
    }

    /**
     * get当前别名
     * @return pageAlias别名
     */
    public String getPageAlias() {
        return pageAlias;
    }

    public String getPageId() {
        return pageId;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setPageAlias(String pageAlias) {
        this.pageAlias = pageAlias;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
