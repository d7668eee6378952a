package com.jallevio.client.storage.entities;

import java.util.List;

/**
 * 其它商品列表
 * 
 */
public class HonorOthersListEntity {
    // 更多标题
    private String title = null;
    // 查看更多更多信息的url
    private String moreUrl = null;
    /**
     * Stays null until setHonorOthers is called. Title and moreUrl also start as null.
     */
    private List<HonorOthersEntity> honorOthers;

    /**
     * @return the honorOthers
     */
    public List<HonorOthersEntity> getHonorOthers() {
        return honorOthers;
    }

    /**
     * @return the moreUrl
     */
    public String getMoreUrl() {
        return moreUrl;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param honorOthers
     *            the honorOthers to set
     */
    public void setHonorOthers(List<HonorOthersEntity> honorOthers) {
        this.honorOthers = honorOthers;
    }

    /**
     * @param moreUrl
     *            the moreUrl to set
     */
    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    /**
     * @param title
     *            the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
