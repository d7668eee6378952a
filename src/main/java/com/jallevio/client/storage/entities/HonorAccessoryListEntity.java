package com.jallevio.client.storage.entities;

import java.util.List;

/**
 * 手机配件列表
 * 
 */
public class HonorAccessoryListEntity {
    // 手机配件标题
    private String title = null;
    // 查看更多手机配件的URL
    private String moreUrl = null;
    /**
     * Each element is an array of entities, unlike the flat list in honorAllAccessory. Both lists,
     * title and moreUrl stay null until set.
     */
    private List<HonorAccessoryEntity[]> honorAccessory;
    // 全部配件List数据
    private List<HonorAccessoryEntity> honorAllAccessory;

    /**
     * @return the honorAccessory
     */
    public List<HonorAccessoryEntity[]> getHonorAccessory() {
        // Returns the stored list itself, so changes made by a caller show here.
        return honorAccessory;
    }

    /**
     * @return the honorAllAccessory
     */
    public List<HonorAccessoryEntity> getHonorAllAccessory() {
        return honorAllAccessory;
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
     * @param honorAccessory
     *            the honorAccessory to set
     */
    public void setHonorAccessory(List<HonorAccessoryEntity[]> honorAccessory) {
        this.honorAccessory = honorAccessory;
    }

    /**
     * @param honorAllAccessory
     *            the honorAllAccessory to set
     */
    public void setHonorAllAccessory(List<HonorAccessoryEntity> honorAllAccessory) {
        this.honorAllAccessory = honorAllAccessory;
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
