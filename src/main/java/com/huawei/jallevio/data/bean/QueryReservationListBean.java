/*
 * Response holding one page number and that page's reservation records, with plain getters and
 * setters on top of ResponseBean.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

/**
 * 我的预约列表信息
 */
public class QueryReservationListBean extends ResponseBean{
    private static final long serialVersionUID = 1845846765300150251L;
    
    /**
     * Defaults to 0 when never set.
     */
    private int pageNo;
    
    private List<ReservationRecordBean> reservationRecords;

    public int getPageNo() {
        return pageNo;
    }

    public List<ReservationRecordBean> getReservationRecords() {
        return reservationRecords;
    }

    public void setPageNo(final int pageNo) {
        this.pageNo = pageNo;
    }

    public void setReservationRecords(final List<ReservationRecordBean> reservationRecords) {
        this.reservationRecords = reservationRecords;
    }
}
