/*
 * Names an image by a path and a file name held separately. Nothing here joins them, so callers
 * build any full address themselves.
 */
package com.huawei.jallevio.data.bean.product;

import java.io.Serializable;

/**
 * Photo：字段为调用方读写的服务端 JSON 字段
 */
public class Photo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String path;

    private String name;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
