package com.jallevio.client.base.entities;

import org.greenrobot.eventbus.EventBus;

public class AllEvaluateTitleShowEventEntity {
    /**
     * request and result stay 0 and null until they are set.
     */
    private int request;
    private String result;
    private boolean isShow;

    /**
     * set is show title
     * @param isShow boolean
     */
    public AllEvaluateTitleShowEventEntity(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * get request
     * @return int
     */
    public int getRequest() {
        return this.request;
    }

    /**
     * get result
     * @return String
     */
    public String getResult() {
        return this.result;
    }

    /**
     * get is show title
     * @return boolean
     */
    public boolean isShow() {
        return this.isShow;
    }

    /**
     * send content from this event to target
     * @param result String
     */
    public void sendResult(String result) {
        // The result must be stored before posting, because subscribers read it from this same
        // instance.
        this.setResult(result);
        this.sendToTarget();
    }

    /**
     * post this event to the default EventBus
     */
    public void sendToTarget() {
        // Posts this object itself, not a copy. Later setter calls change what subscribers holding
        // the reference see.
        EventBus.getDefault().post(this);
    }

    /**
     * set request
     * @param request int
     */
    public void setRequest(int request) {
        this.request = request;
    }

    /**
     * set result
     * @param result String
     */
    public void setResult(String result) {
        this.result = result;
    }

    /**
     * set is show title
     * @param isShow boolean
     */
    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }
}
