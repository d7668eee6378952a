package com.jallevio.client.framework.bean;

import java.util.List;

/**
 * Argument of the web page's clear cache call: the urls whose cache goes.
 */
public class ClearCacheBean {
    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
