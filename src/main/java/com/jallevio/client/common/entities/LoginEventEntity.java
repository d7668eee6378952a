/*
 * EventEntity subtype carrying an event flag fixed at construction, plus an optional page number
 * and url.
 */
package com.jallevio.client.common.entities;

/**
 * 检测跳转查看
 */
public class LoginEventEntity extends EventEntity {

    private int pageNum;

    private String url;

    private int eventFlag;

    public LoginEventEntity(int eventFlag) {
        this.eventFlag = eventFlag;
    }

    public int obtainEventFlag() {
        return eventFlag;
    }

    public void setEventFlag(int eventFlag) {
        this.eventFlag = eventFlag;
    }

    public int obtainPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String obtainUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Stores receiveUrl before calling the inherited sendToTarget, so the url is already on this
     * object when it is dispatched.
     */
    public void logOutNew(String receiveUrl) {
        setUrl(receiveUrl);
        sendToTarget();


    }


}
