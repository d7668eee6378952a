/*
 * Title entry for a top content header, adding a description title, a description and a more url
 * to ContentTitle. The one-argument constructor leaves these three null, the four-argument one
 * sets them all, and none can change afterwards.
 */
package com.jallevio.client.discover.entities;

public class TopContentTitle extends ContentTitle {

    private String descTitle;
    private String description;
    private String moreUrl;

    public TopContentTitle(String title) {
        super(title);
    }

    public TopContentTitle(String title, String descTitle,
                           String description, String moreUrl) {
        super(title);
        this.descTitle = descTitle;
        this.description = description;
        this.moreUrl = moreUrl;
    }

    public String getDescTitle() {
        return descTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getMoreUrl() {
        return moreUrl;
    }
}
