/*
 * Serves as an EventBus event telling listeners whether a title bar should be shown, optionally
 * carrying a request number and result text. It is posted either as is or through sendResult.
 */
package com.jallevio.client.storage.entities;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论全部滑动后，标题栏显示事件实体
 *
 */
public class AllEvaluateTitleShowEventEntity {
    private int request;
    private String result;
    private boolean isShow;

    /**
     * request starts at 0 and result at null until they are set.
     */
    public AllEvaluateTitleShowEventEntity(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * 获取请求
     *
     * @return 获取请求
     */
    public int getRequest() {
        return request;
    }

    /**
     * 获取结果
     *
     * @return 获取结果
     */
    public String getResult() {
        return result;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * 设置结果并发送此事件
     *
     * @param result 结果
     */
    public void sendResult(String result) {
        // The result is stored before posting, because subscribers receive this same object and
        // read the result from it.
        setResult(result);
        sendToTarget();
    }

    /**
     * 通过EventBus发送此事件
     */
    public void sendToTarget() {
        EventBus.getDefault().post(this);
    }

    /**
     * 设置请求
     */
    public void setRequest(int request) {
        this.request = request;
    }

    /**
     * 设置结果
     */
    public void setResult(String result) {
        this.result = result;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }
}
