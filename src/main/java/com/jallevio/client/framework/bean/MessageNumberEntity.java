/*
 * Holds four per-category message counts and a success flag, and derives an unread total from
 * them. The total is not kept in step with the counts: each call to getUnreadMsgNum recomputes it
 * from the four counts and writes it back into unreadMsgNum, so the count setters must run before
 * that getter for the total to reflect them.
 */
package com.jallevio.client.framework.bean;

/**
 * MessageNumberEntity
 *
 */
public class MessageNumberEntity {
    private int activityMsgNum;
    private int interactMsgnum;
    private int logisticsMsgNum;
    private int ntfMsgNum;
    /**
     * Only meaningful after getUnreadMsgNum has run; until then it holds the default 0 or whatever
     * setUnreadMsgNum last stored.
     */
    private int unreadMsgNum;
    private boolean success;

    /**
     * getActivityMsgNum
     *
     * @return int
     */
    public int getActivityMsgNum() {
        return this.activityMsgNum;
    }

    /**
     * getInteractMsgnum
     *
     * @return int
     */
    public int getInteractMsgnum() {
        return this.interactMsgnum;
    }

    /**
     * getLogisticsMsgNum
     *
     * @return int
     */
    public int getLogisticsMsgNum() {
        return this.logisticsMsgNum;
    }

    /**
     * getNtfMsgNum
     *
     * @return int
     */
    public int getNtfMsgNum() {
        return this.ntfMsgNum;
    }

    /**
     * getUnreadMsgNum
     *
     * @return int
     */
    public int getUnreadMsgNum() {
        // Sums activity, interact, logistics and notification counts, e.g. 2 + 0 + 1 + 3 gives 6;
        // int addition wraps to a negative value if the sum exceeds Integer.MAX_VALUE.
        this.unreadMsgNum = this.activityMsgNum + this.interactMsgnum + this.logisticsMsgNum + this.ntfMsgNum;
        return this.unreadMsgNum;
    }

    /**
     * isSuccess
     *
     * @return boolean
     */
    public boolean isSuccess() {
        return this.success;
    }

    /**
     * setActivityMsgNum
     *
     * @param activityMsgNum
     */
    public void setActivityMsgNum(int activityMsgNum) {
        this.activityMsgNum = activityMsgNum;
    }

    /**
     * setInteractMsgnum
     *
     * @param interactMsgnum
     */
    public void setInteractMsgnum(int interactMsgnum) {
        this.interactMsgnum = interactMsgnum;
    }

    /**
     * setLogisticsMsgNum
     *
     * @param logisticsMsgNum
     */
    public void setLogisticsMsgNum(int logisticsMsgNum) {
        this.logisticsMsgNum = logisticsMsgNum;
    }

    /**
     * setNtfMsgNum
     *
     * @param ntfMsgNum
     */
    public void setNtfMsgNum(int ntfMsgNum) {
        this.ntfMsgNum = ntfMsgNum;
    }

    /**
     * setSuccess
     *
     * @param success
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * setUnreadMsgNum
     *
     * @param unreadMsgNum
     */
    public void setUnreadMsgNum(int unreadMsgNum) {
        // A value stored here is overwritten by the next getUnreadMsgNum call, which recomputes
        // the sum.
        this.unreadMsgNum = unreadMsgNum;
    }
}
