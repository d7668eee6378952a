/*
 * Gson target shared by the unread-query and status-update replies. UnReadMsgRunnable saves
 * hasUnreadMsg to preferences. A default instance reads success false and 0.
 */
package com.jallevio.client.messageCenter.entities;

public class MessageUpdateEntity {
    private boolean success;
    private int hasUnreadMsg;

    public boolean isSuccess() {
        return success;
    }

    public int obtainHasUnreadMsg() {
        return hasUnreadMsg;
    }

    public void setHasUnreadMsg(int hasUnreadMsg) {
        this.hasUnreadMsg = hasUnreadMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
