/*
 * Groups four message kinds on top of ResponseBean. Logistics and notification messages share the
 * SysMessageVO type, while activity and interaction each have their own type; each field stays
 * null until its setter runs.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

public class QueryMsgByTypeResp extends ResponseBean {
    
    private static final long serialVersionUID = 5327242013406791217L;
    
    /**
     * 物流信息
     */
    private SysMessageVO logisticsMsg;
    
    /**
     * 通知信息
     */
    private SysMessageVO ntfMsg;
    
    /**
     * 活动信息
     */
    private ActivityMsgVO activityMsg;
    
    /**
     * 互动信息
     */
    private InteractMsgVO interactMsg;

    /**
     * Static accessor for the private serial id; it returns the constant and needs no instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public ActivityMsgVO getActivityMsg() {
        return activityMsg;
    }

    public InteractMsgVO getInteractMsg() {
        return interactMsg;
    }

    public SysMessageVO getLogisticsMsg() {
        return logisticsMsg;
    }

    public SysMessageVO getNtfMsg() {
        return ntfMsg;
    }

    public void setActivityMsg(final ActivityMsgVO activityMsg) {
        this.activityMsg = activityMsg;
    }

    public void setInteractMsg(final InteractMsgVO interactMsg) {
        this.interactMsg = interactMsg;
    }

    public void setLogisticsMsg(final SysMessageVO logisticsMsg) {
        this.logisticsMsg = logisticsMsg;
    }

    public void setNtfMsg(final SysMessageVO ntfMsg) {
        this.ntfMsg = ntfMsg;
    }
}
