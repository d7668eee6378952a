/*
 * Describes one picture by its address and size, both kept as Strings. The size is not parsed
 * here, so the caller parses it for any numeric use.
 */
package com.huawei.jallevio.data.bean.discover;

import java.io.Serializable;

/**
 * PictureDetail：字段为调用方读写的服务端 JSON 字段
 */
public class PictureDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private String pictureSize;

    private String pictureUrl;

    public String getPictureSize() {
        return pictureSize;
    }

    public void setPictureSize(String pictureSize) {
        this.pictureSize = pictureSize;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
