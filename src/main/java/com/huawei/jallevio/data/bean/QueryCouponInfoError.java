/*
 * A ResponseBean with no fields of its own; the boolean constructor passes its value to the
 * inherited setSuccess, while the no-argument one leaves the base class default.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * QueryCouponInfoError：字段为调用方读写的服务端 JSON 字段
 */
public class QueryCouponInfoError extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public QueryCouponInfoError() {
    }

    public QueryCouponInfoError(boolean success) {
        setSuccess(success);
    }
}
