/*
 * Holds one clickable region of an image as a plain data bean: a position, a size, the picture's
 * dimensions and two link targets. Each value is set and read through a matching getter and
 * setter, with no checks or conversion.
 */
package com.jallevio.client.live.bean;

public class HotArea {
    /**
     * Link string kept alongside wapLink; the bean stores both and leaves the choice between them
     * to callers.
     */
    private String appLink;
    /**
     * The two int fields default to 0 when never set, while the String fields default to null.
     */
    private int floor;
    /**
     * Geometry is kept as Strings exactly as assigned. Nothing here parses them, so a caller doing
     * arithmetic must convert them and handle null or non-numeric text.
     */
    private String height;
    /**
     * Each coordinate and size has a plain form and a ForUOM form. They are independent fields,
     * and setting one never updates the other.
     */
    private String heightForUOM;
    private int id;
    private String name;
    /**
     * picHeight and picWidth are separate from height and width, so a region's size and its
     * picture's size can differ.
     */
    private String picHeight;
    private String picWidth;
    private String startPointX;
    private String startPointXForUOM;
    private String startPointY;
    private String startPointYForUOM;
    private String wapLink;
    private String width;
    private String widthForUOM;

    public String getAppLink() {
        return this.appLink;
    }

    public int getFloor() {
        return this.floor;
    }

    public String getHeight() {
        return this.height;
    }

    public String getHeightForUOM() {
        return this.heightForUOM;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getPicHeight() {
        return this.picHeight;
    }

    public String getPicWidth() {
        return this.picWidth;
    }

    public String getStartPointX() {
        return this.startPointX;
    }

    public String getStartPointXForUOM() {
        return this.startPointXForUOM;
    }

    public String getStartPointY() {
        return this.startPointY;
    }

    public String getStartPointYForUOM() {
        return this.startPointYForUOM;
    }

    public String getWapLink() {
        return this.wapLink;
    }

    public String getWidth() {
        return this.width;
    }

    public String getWidthForUOM() {
        return this.widthForUOM;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHeightForUOM(String heightForUOM) {
        this.heightForUOM = heightForUOM;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicHeight(String picHeight) {
        this.picHeight = picHeight;
    }

    public void setPicWidth(String picWidth) {
        this.picWidth = picWidth;
    }

    public void setStartPointX(String startPointX) {
        this.startPointX = startPointX;
    }

    public void setStartPointXForUOM(String startPointXForUOM) {
        this.startPointXForUOM = startPointXForUOM;
    }

    public void setStartPointY(String startPointY) {
        this.startPointY = startPointY;
    }

    public void setStartPointYForUOM(String startPointYForUOM) {
        this.startPointYForUOM = startPointYForUOM;
    }

    public void setWapLink(String wapLink) {
        this.wapLink = wapLink;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setWidthForUOM(String widthForUOM) {
        this.widthForUOM = widthForUOM;
    }
}
