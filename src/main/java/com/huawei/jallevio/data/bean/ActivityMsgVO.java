/*
 * Serializable page of activity messages, with counters for the total and unread items. It is
 * reached through AllMsgTypes.getActivityMsg.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

public class ActivityMsgVO implements Serializable {
    private static final long serialVersionUID = -2332149103751424144L;
    /**
     * The list is stored and returned by reference, so the caller and this bean share one list.
     * Serialization succeeds only if the concrete list type is itself Serializable.
     */
    private List<ActivityMessage> activityMessageList;
    private int hasUnreadMsg;
    private int totalRow;
    private int unReadCount;

    public List<ActivityMessage> getActivityMessageList() {
        return this.activityMessageList;
    }

    public int getHasUnreadMsg() {
        return this.hasUnreadMsg;
    }

    public int getTotalRow() {
        return this.totalRow;
    }

    public int getUnReadCount() {
        return this.unReadCount;
    }

    public void setActivityMessageList(List<ActivityMessage> activityMessageList) {
        this.activityMessageList = activityMessageList;
    }

    public void setHasUnreadMsg(int hasUnreadMsg) {
        this.hasUnreadMsg = hasUnreadMsg;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
