/*
 * Holds one system notice as three strings: an id, a title and an order number.
 */
package com.jallevio.client.home.entities;

public class NoticeInfo {
    String noticeId;
    String title;
    /**
     * Stored as text, so comparing two values as strings puts "10" before "9".
     */
    String orderNum;

    public String getNoticeId() {
        return noticeId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getTitle() {
        return title;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Debug string that quotes each field, e.g. NoticeInfo{noticeId='1', title='T',
        // orderNum='2'}.
        return "NoticeInfo{" +
                "noticeId='" + noticeId + '\'' +
                ", title='" + title + '\'' +
                ", orderNum='" + orderNum + '\'' +
                '}';
    }
}
