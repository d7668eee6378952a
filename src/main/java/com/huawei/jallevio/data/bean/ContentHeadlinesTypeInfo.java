/*
 * One headline type entry with a long id, an icon URL and a name; id defaults to 0 and the strings
 * to null until they are set.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * ContentHeadlinesTypeInfo：字段为调用方读写的服务端 JSON 字段
 */
public class ContentHeadlinesTypeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;

    private String iconUrl;

    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
