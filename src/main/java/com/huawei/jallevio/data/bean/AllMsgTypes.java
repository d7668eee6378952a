/*
 * Response bean, built on ResponseBean, that groups the four message categories into one result.
 * These are activity, interaction, logistics and notification messages. Logistics and notification
 * share the SystemMessageEntity type, so only the field used tells them apart.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.messageCenter.entities.SystemMessageEntity;

import com.jallevio.client.common.entities.ResponseBean;

public class AllMsgTypes extends ResponseBean {
    /**
     * A fixed serialVersionUID keeps serialized responses compatible while the fields stay the
     * same.
     */
    private static final long serialVersionUID = 3528412941927757437L;
    private ActivityMsgVO activityMsg;
    private InteractMsgVO interactMsg;
    /**
     * A category that was never set stays null, so callers should check each getter's result
     * before use.
     */
    private SystemMessageEntity logisticsMsg;
    private SystemMessageEntity ntfMsg;

    public ActivityMsgVO getActivityMsg() {
        return this.activityMsg;
    }

    public InteractMsgVO getInteractMsg() {
        return this.interactMsg;
    }

    public SystemMessageEntity getLogisticsMsg() {
        return this.logisticsMsg;
    }

    public SystemMessageEntity getNtfMsg() {
        return this.ntfMsg;
    }

    public void setActivityMsg(ActivityMsgVO activityMsgVO) {
        this.activityMsg = activityMsgVO;
    }

    public void setInteractMsg(InteractMsgVO interactMsgVO) {
        this.interactMsg = interactMsgVO;
    }

    public void setLogisticsMsg(SystemMessageEntity systemMessageEntity) {
        this.logisticsMsg = systemMessageEntity;
    }

    public void setNtfMsg(SystemMessageEntity systemMessageEntity) {
        this.ntfMsg = systemMessageEntity;
    }
}
