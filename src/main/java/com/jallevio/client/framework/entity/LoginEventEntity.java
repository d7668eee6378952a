/*
 * Event payload extending EventEntity that carries an event flag given at construction, plus an
 * optional page number and url read through obtain methods.
 */
package com.jallevio.client.framework.entity;

import com.jallevio.client.common.entities.EventEntity;

public class LoginEventEntity extends EventEntity {
    private int eventFlag;
    /**
     * pageNum stays 0 and url stays null until their setters are called.
     */
    private int pageNum;

    private String url;

    public LoginEventEntity(int eventFlag) {
        this.eventFlag = eventFlag;
    }

    public int obtainEventFlag() {
        return eventFlag;
    }

    public int obtainPageNum() {
        return pageNum;
    }

    public String obtainUrl() {
        return url;
    }

    public void setEventFlag(int eventFlag) {
        this.eventFlag = eventFlag;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
