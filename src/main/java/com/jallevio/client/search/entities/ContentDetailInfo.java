/*
 * Detail-type content result: ContentInfo's shared fields plus a view count and a longer
 * description, used as the element type of SearchContentEntity's detail list.
 */
package com.jallevio.client.search.entities;

public class ContentDetailInfo extends ContentInfo {
    /**
     * 详情浏览量
     */
    private Integer readCount;
    /**
     * 详细描述
     */
    private String subtitle;

    /**
     * Boxed Integer, so this returns null when the count was never set.
     */
    public Integer getReadCount() {
        return readCount;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

}
