/*
 * Serializable holder for one guide entry shown as a button, carrying display text and picture, a
 * link, and string pairs for click reporting; ContentBaseEntity lists these as topAds and
 * TopContentInfo lists them as typeInfo.
 */
package com.jallevio.client.discover.entities;

import java.io.Serializable;
import java.util.HashMap;

public class ButtonGuide implements Serializable {
    private static final long serialVersionUID = 1L;
    private String picPath;
    private String title;
    private String url;
    /**
     * The getter returns the stored map itself, so callers see and can change the same instance
     * the setter was given.
     */
    private HashMap<String, String> reportClickToBI;
    /**
     * Not in the answer: 1 marks a guide made from the channel's top ads.
     */
    private int topAdsType;

    public int getTopAdsType() {
        return topAdsType;
    }

    /**
     * Nothing here limits the value, and it stays 0 unless this setter is called.
     */
    public void setTopAdsType(int topAdsType) {
        this.topAdsType = topAdsType;
    }

    public String getPicPath() {
        return picPath;
    }

    public HashMap<String, String> getReportClickToBI() {
        return reportClickToBI;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setReportClickToBI(HashMap<String, String> reportClickToBI) {
        this.reportClickToBI = reportClickToBI;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
