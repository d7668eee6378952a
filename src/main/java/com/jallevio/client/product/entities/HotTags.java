/*
 * Holds one popular tag name and its count on top of the shared response bean; the accessors only
 * store and return the fields, and count stays 0 until set.
 */
package com.jallevio.client.product.entities;

import com.jallevio.client.common.entities.ResponseBean;

/**
 * 热门标签
 */
public class HotTags  extends ResponseBean{
    /*数量*/
    private int count;
    /*标签名*/
    private String tagName;

    /*数量*/
    public int getCount() {
        return count;
    }
    /*标签名*/
    public String getTagName() {
        return tagName;
    }
    /*数量*/
    public void setCount(int count) {
        this.count = count;
    }
    /*标签名*/
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
