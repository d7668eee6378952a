/*
 * Login event carrying a flag, an optional URL and a page number, annotated so Jackson ignores
 * unknown JSON fields.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.EventEntity;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginEventEntity extends EventEntity {
    private int eventFlag;
    private String url;
    /**
     * pageNum stays 0 until setPageNum is called.
     */
    private int pageNum;

    public LoginEventEntity(int eventFlag) {
        super();
        this.eventFlag = eventFlag;
    }

    public void logOutNew(String url){
        // url is set first so whatever sendToTarget dispatches to sees it; eventFlag and pageNum
        // keep their earlier values.
        this.setUrl(url);
        sendToTarget();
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

    /**
     * @param eventFlag
     *            {@link #eventFlag}
     */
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
