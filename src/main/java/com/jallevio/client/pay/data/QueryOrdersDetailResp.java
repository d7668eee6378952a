/*
 * Serializable response bean with a success flag, a code string and a list of UserOrderVO details,
 * all exposed through plain getters and setters.
 */
package com.jallevio.client.pay.data;

import java.io.Serializable;
import java.util.List;

/**
 * QueryOrdersDetailResp 响应
 */
public class QueryOrdersDetailResp implements Serializable{
    /**
     * Kept fixed so serialized instances still deserialize after compatible changes to the class.
     */
    private static final long serialVersionUID = 9154766975431141995L;

    private boolean success;

    private String code;

    private List<UserOrderVO> orderDetailList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns null until the list is set.
     */
    public List<UserOrderVO> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<UserOrderVO> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }
}
