/*
 * Adds a single reservation info object to the fields inherited from BaseEopResponse; the getter
 * returns null until the setter runs.
 */
package com.huawei.jallevio.data.bean.product;

/**
 * 查询单品是否在预约抢购期。返回预约抢购信息
 *
 */
public class QueryReservationActivityInfoResp extends BaseEopResponse {
    private ReservationInfoVO reservationInfo;
    public ReservationInfoVO getReservationInfo() {
        return reservationInfo;
    }

    public void setReservationInfo(ReservationInfoVO reservationInfo) {
        this.reservationInfo = reservationInfo;
    }

}
