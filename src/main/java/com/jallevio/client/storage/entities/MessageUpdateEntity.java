/*
 * Receives the reply to an unread message check as a success flag and the int hasUnreadMsg, which
 * is stored and returned without interpretation; unknown JSON properties are ignored.
 */
package com.jallevio.client.storage.entities;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageUpdateEntity {

    private boolean success;
    private int hasUnreadMsg;

    public int getHasUnreadMsg() {
        return hasUnreadMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setHasUnreadMsg(int hasUnreadMsg) {
        this.hasUnreadMsg = hasUnreadMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
