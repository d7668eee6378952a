/*
 * Carries a URL and a request code, and posts itself on the default EventBus.
 */
package com.jallevio.client.storage.entities;

import org.greenrobot.eventbus.EventBus;

public class Html5OpenEventEntity {
    private String url;
    private int request;

    public int getRequest() {
        return request;
    }

    public String obtainUrl() {
        return url;
    }

    public void sendToTarget() {
        EventBus.getDefault().post(this);
    }

    public void sendUrl(String url) {
        // The URL is set before posting so subscribers read the new value; request keeps whatever
        // was set earlier, 0 by default.
        this.setUrl(url);
        sendToTarget();
    }

    public void setRequest(int request) {
        this.request = request;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
