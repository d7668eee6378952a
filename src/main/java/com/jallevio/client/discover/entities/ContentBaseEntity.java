/*
 * Serializable payload of a content response that groups three independent lists: top content
 * sections, good-stuff sections and top ads as ButtonGuide entries. ContentEntity wraps it as its
 * data field. Each list stays null unless set, and each getter returns the stored list itself.
 */
package com.jallevio.client.discover.entities;

import java.io.Serializable;
import java.util.List;

public class ContentBaseEntity implements Serializable {

    private static final long serialVersionUID = -5956099892979180732L;
    private List<TopContentInfo> topContent;
    private List<GoodStuffInfo> goodStuffContent;
    private List<ButtonGuide> topAds;

    public ContentBaseEntity() {
        super();
    }

    public List<GoodStuffInfo> getGoodStuffContent() {
        return goodStuffContent;
    }

    public List<ButtonGuide> getTopAds() {
        return topAds;
    }

    public List<TopContentInfo> getTopContent() {
        return topContent;
    }

    public void setGoodStuffContent(List<GoodStuffInfo> goodStuffContent) {
        this.goodStuffContent = goodStuffContent;
    }

    public void setTopAds(List<ButtonGuide> topAds) {
        this.topAds = topAds;
    }

    public void setTopContent(List<TopContentInfo> topContent) {
        this.topContent = topContent;
    }
}
