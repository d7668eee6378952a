/*
 * Holds the fields shared by both content result kinds: creation time, detail link, id, picture
 * link and title, each with a getter and setter. ContentDetailInfo and ContentGoodInfo extend it
 * and add their own fields.
 */
package com.jallevio.client.search.entities;

public class ContentInfo {
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 详情链接
     */
    private String detailUrl;
    /**
     * 数据id
     */
    private int id;
    /**
     * 图片链接
     */
    private String photoPath;
    /**
     * 标题
     */
    private String title;

    /**
     * The time is kept as a plain String; no date parsing or format check happens here.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    /**
     * Primitive int, so this reads 0 when the id was never set.
     */
    public int getId() {
        return id;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
