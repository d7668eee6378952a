/*
 * Holds a system message page: a list of messages plus three independent ints for unread count,
 * unread indicator and total rows.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

public class SysMessageVO implements Serializable {
    
    private static final long serialVersionUID = 247524853442438690L;
    
    /**
     * Set on its own; nothing derives it from the list or keeps it in step with hasUnreadMsg.
     */
    private int unReadCount;
    
    private int hasUnreadMsg;
    
    /**
     * Independent of the list size; a page can hold fewer messages than this total.
     */
    private int totalRow;
    
    private List<SysMessage> sysMessageList;
    
    public int getHasUnreadMsg() {
        return hasUnreadMsg;
    }
    
    public List<SysMessage> getSysMessageList() {
        return sysMessageList;
    }
    
    public int getTotalRow() {
        return totalRow;
    }
    
    public int getUnReadCount() {
        return unReadCount;
    }
    
    public void setHasUnreadMsg(int hasUnreadMsg) {
        this.hasUnreadMsg = hasUnreadMsg;
    }
    
    public void setSysMessageList(List<SysMessage> sysMessageList) {
        this.sysMessageList = sysMessageList;
    }
    
    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }
    
    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
