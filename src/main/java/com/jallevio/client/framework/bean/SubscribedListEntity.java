/*
 * Holds a query result for the user's subscribed activities: a success flag, a total count and the
 * SubscribedListBean entries.
 */
package com.jallevio.client.framework.bean;

import java.util.List;

public class SubscribedListEntity {
    private boolean success;//true-查询成功  false-查询失败
    /**
     * Set independently of subscribedList; nothing here keeps it equal to the list's size.
     */
    private  int total;
    private List<SubscribedListBean> subscribedList;

    public List<SubscribedListBean> getSubscribedList() {
        return subscribedList;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSubscribedList(List<SubscribedListBean> subscribedList) {
        this.subscribedList = subscribedList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // A null list is printed as null; otherwise the list's own string form is appended.
        return "SubscribedListEntity{" +
                "success=" + success +
                ", total=" + total +
                ", subscribedList=" + subscribedList +
                '}';
    }
}
