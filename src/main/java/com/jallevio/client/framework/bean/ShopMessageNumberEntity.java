/*
 * Bean with a message string and a notice count; noticeNum starts at 0, so an answer without a
 * count reads as no notices.
 */
package com.jallevio.client.framework.bean;

/**
 * Answer of the shop chat notice count request (mc/ichat/getUserHisSessionNoticeNum).
 */
public class ShopMessageNumberEntity {
    private String msg;
    private int noticeNum;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getNoticeNum() {
        return noticeNum;
    }

    public void setNoticeNum(int noticeNum) {
        this.noticeNum = noticeNum;
    }
}
