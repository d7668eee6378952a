/*
 * Plain holder for a success flag and an unread message count, which read as false and 0 until
 * their setters run.
 */
package com.huawei.jallevio.data.bean;

public class MessageNumberEntity
{
    private boolean success;
    
    private int unreadMsgNum;
    
    public boolean isSuccess()
    {
        return success;
    }
    
    public void setSuccess(boolean success)
    {
        this.success = success;
    }
    
    public int getUnreadMsgNum()
    {
        return unreadMsgNum;
    }
    
    public void setUnreadMsgNum(int unreadMsgNum)
    {
        this.unreadMsgNum = unreadMsgNum;
    }
}
