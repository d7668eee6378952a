/*
 * Describes one product image as three Strings: a url, plus a photoPath and a photoName that are
 * kept apart. No method joins path and name or falls back from one form to the other, so callers
 * choose which to use and handle nulls.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * ProductImageBean：字段为调用方读写的服务端 JSON 字段
 */
public class ProductImageBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;

    private String photoPath;

    private String photoName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }
}
