/*
 * Describes one menu entry: its link URL and link type, title and subtitle, icon path, location
 * type and position.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * MenuInfo：字段为调用方读写的服务端 JSON 字段
 */
public class MenuInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String linkUrl;

    /**
     * An int that reads 0 until set. The class stores any value without checking it.
     */
    private int linkType;

    private String title;

    private String subTitle;

    private String iconPath;

    /**
     * Reads 0 until set.
     */
    private int locationType;

    /**
     * Defaults to 0. This class does no ordering, so callers sort entries by this value if they
     * need an order.
     */
    private int position;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
