/*
 * Mutable event holding a type code plus a web page's url and title. The constructor needs only
 * the type; url and title stay null until they are set.
 */
package com.jallevio.client.framework.bean;

/**
 * Page state of a web page (title received, url) posted to its activity.
 */
public class BasePageEvent {
    private int eventType;
    private String currentURL;
    private String title;

    public BasePageEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getCurrentURL() {
        return currentURL;
    }

    public void setCurrentURL(String currentURL) {
        this.currentURL = currentURL;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
