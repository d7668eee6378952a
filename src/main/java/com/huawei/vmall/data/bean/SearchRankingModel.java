package com.huawei.vmall.data.bean;

/**
 * SearchRankingModel
 * 搜索热词数据
 */
public class SearchRankingModel {

    /**
     * 搜索热词标题
     */
    private String title;

    /**
     * 搜索热词协议地址
     */
    private String openURL;
    /**
     * wap协议地址
     */
    private String wapOpenURL;

    /**
     * web协议地址
     */
    private String webOpenURL;

    /**
     * 图片地址
     */
    private String photoURL;

    /**
     * 获取打开协议
     * @return 打开协议
     */
    public String getOpenURL() {
        // openURL, wapOpenURL and webOpenURL are held independently; nothing here falls back from
        // one to another when one is null.
        return openURL;
    }

    /**
     * 获取图片地址
     * @return 图片地址
     */
    public String getPhotoUrl() {
        // The field is spelled photoURL while both accessors use PhotoUrl; anything mapping by
        // field name sees photoURL.
        return photoURL;
    }

    /**
     * 获取搜索热词标题
     * @return 搜索热词标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 获取wap协议
     * @return 协议
     */
    public String getWapOpenURL() {
        return wapOpenURL;
    }

    /**
     * 获取web协议
     * @return 协议
     */
    public String getWebOpenURL() {
        return webOpenURL;
    }

    /**
     * 设置打开协议
     * @param openURL OpenURL
     */
    public void setOpenURL(String openURL) {
        this.openURL = openURL;
    }

    /**
     * 设置图片地址
     * @param photoUrl 图片地址
     */
    public void setPhotoUrl(String photoUrl) {
        this.photoURL = photoUrl;
    }

    /**
     * 设置搜索热词标题
     * @param title 搜索热词标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置wap协议地址
     * @param wapOpenURL WapOpenURL
     */
    public void setWapOpenURL(String wapOpenURL) {
        this.wapOpenURL = wapOpenURL;
    }

    /**
     * 设置web协议地址
     * @param webOpenURL WebOpenURL
     */
    public void setWebOpenURL(String webOpenURL) {
        this.webOpenURL = webOpenURL;
    }
}
