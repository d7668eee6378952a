/*
 * Carries a queue answer: an int flag saying whether the user is queued and the sign string that
 * must be passed on when the order is placed.
 */
package com.jallevio.client.product.entities;

/**
 * 是否排队数据类
 *
 */
public class YYIsQueue  {

    /**
     * isqueue : 1 1是排队，0否排队
     */

    private int isqueue;
    /**
     * queueSign : 用户请求队列时需传递该参数到下单
     */

    private String queueSign;

    public void setIsqueue(int isqueue) {
        this.isqueue = isqueue;
    }

    public void setQueueSign(String queueSign) {
        this.queueSign = queueSign;
    }

    public int getIsqueue() {
        return isqueue;
    }

    public String getQueueSign() {
        return queueSign;
    }
}
