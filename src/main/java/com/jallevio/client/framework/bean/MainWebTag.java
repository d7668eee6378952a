package com.jallevio.client.framework.bean;

/**
 * Event naming a band of a main-tab web page (by the tab's position tag, top and bottom in dp) in which
 * the page keeps its own swipes.
 */
public class MainWebTag {
    private String tag;
    private int top;
    private int bottom;

    public String getTag() {
        return tag;
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }
}
