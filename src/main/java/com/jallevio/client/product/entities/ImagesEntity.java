/*
 * Carries one image record, made of an id plus large and small image strings, on top of the shared
 * response bean; each accessor only stores or returns its field.
 */
package com.jallevio.client.product.entities;

import com.jallevio.client.common.entities.ResponseBean;

/**
 * 图片
 */
public class ImagesEntity extends ResponseBean {
    private String id;

    /**
     * Large and small are separate strings, and neither is derived from the other.
     */
    private String large;

    private String small;

    /** id **/
    public String getId() {
        return id;
    }

    /** 大图 **/
    public String getLarge() {
        return large;
    }

    /** 小图 **/
    public String getSmall() {
        return small;
    }

    /** id **/
    public void setId(String id) {
        this.id = id;
    }

    /** 大图 **/
    public void setLarge(String large) {
        this.large = large;
    }

    /** 小图 **/
    public void setSmall(String small) {
        this.small = small;
    }

}
