/*
 * Gson target for both the system and the activity message list replies: a success flag, an unread
 * marker and one page of messages.
 */
package com.jallevio.client.messageCenter.entities;

import com.huawei.jallevio.data.bean.MsgModelWithStyle;

import java.util.List;

public class SystemMessageEntity {
    /**
     * 是否查询成功
     */
    private boolean success;
    /**
     * 是否有未读的新消息
     */
    private String hasUnreadMsg;
    /**
     * 列表集合
     */
    private List<MsgModelWithStyle> messageList;

    public boolean isSuccess() {
        return success;
    }

    /**
     * This is a String here, whereas MessageUpdateEntity keeps the same-named value as an int. The
     * JSON text is returned as is.
     */
    public String obtainHasUnreadMsg() {
        return hasUnreadMsg;
    }

    public List<MsgModelWithStyle> obtainMessageList() {
        return messageList;
    }

    public void setHasUnreadMsg(String hasUnreadMsg) {
        this.hasUnreadMsg = hasUnreadMsg;
    }

    public void setMessageList(List<MsgModelWithStyle> messageList) {
        this.messageList = messageList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
