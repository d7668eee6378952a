/*
 * Response body, built on ResponseBean, that carries a page of interaction messages, the total row
 * count, an unread flag and an unread count.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

public class GetInteractMsgReq extends ResponseBean {
    private static final long serialVersionUID = 6977658820053862350L;

    /**
     * Stored as int but exposed as Integer; the constructor unboxes its argument, so passing null
     * throws NullPointerException.
     */
    private int hasUnreadMsg;

    private List<InteractMessage> interactMessageList;

    private int totalRow;

    /**
     * Not set by either constructor; it stays 0 until setUnReadCount is called.
     */
    private int unReadCount;

    public GetInteractMsgReq() {
    }

    public GetInteractMsgReq(Integer hasUnreadMsg2, int totalRow2, List<InteractMessage> interactMessageList2) {
        hasUnreadMsg = hasUnreadMsg2;
        totalRow = totalRow2;
        interactMessageList = interactMessageList2;
    }

    public Integer getHasUnreadMsg() {
        return hasUnreadMsg;
    }

    public List<InteractMessage> getInteractMessageList() {
        return interactMessageList;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount2) {
        unReadCount = unReadCount2;
    }
}
