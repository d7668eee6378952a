/*
 * Cart event carrying a request code and a result string, posted on the default EventBus.
 */
package com.jallevio.client.storage.entities;

import org.greenrobot.eventbus.EventBus;

public class CartEventEntity {
    private String result;
    private int request;

    public CartEventEntity(int request) {
        this.request = request;
    }

    public int getRequest() {
        return request;
    }

    public String getResult() {
        return result;
    }

    /**
     * Set the result before posting, as subscribers read it from this same object.
     */
    public void sendToTarget() {
        EventBus bus = EventBus.getDefault();
        bus.post(this);
    }

    public void setRequest(int request) {
        this.request = request;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
