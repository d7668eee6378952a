/*
 * Cart quantity change message that carries an int request code and a string result and is posted
 * to the default EventBus.
 */
package com.jallevio.client.framework.bean;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车数量变化info
 *
 */
public class CartEventEntity {
    private int request;
    private String result;

    /**
     * 构造函数
     *
     * @param request 购物车数量变化请求
     */
    public CartEventEntity(int request) {
        this.request = request;
    }

    /**
     * 设置购物车数量变化结果并发送
     *
     * @param result 购物车数量变化结果
     */
    public void sendResult(String result) {
        // The result is set before posting so subscribers see it. The same instance is posted, so
        // later changes are visible to any subscriber still holding it.
        setResult(result);
        sendToTarget();
    }

    public String getResult() {
        return result;
    }

    public int obtainRequest() {
        return request;
    }

    /**
     * 发送购物车数量变化消息的方法
     */
    public void sendToTarget() {
        EventBus.getDefault().post(this);
    }

    public void setRequest(int request) {
        this.request = request;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
