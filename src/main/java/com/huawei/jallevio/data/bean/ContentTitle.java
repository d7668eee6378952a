/*
 * Wraps one title string, set by the constructor; the field is also public, so it can be changed
 * directly.
 */
package com.huawei.jallevio.data.bean;

public class ContentTitle {
    public String getTitle() {
        return title;
    }

    public String title;

    public ContentTitle(String title) {
        this.title = title;
    }
}
