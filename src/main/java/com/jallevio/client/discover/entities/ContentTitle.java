/*
 * Title fixed at construction and kept protected for subclasses such as TopContentTitle.
 */
package com.jallevio.client.discover.entities;

public class ContentTitle {

    protected String title;

    public ContentTitle(String title) {
        super();
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
