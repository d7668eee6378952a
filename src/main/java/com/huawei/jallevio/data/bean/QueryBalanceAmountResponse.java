/*
 * Carries a balance amount as a BigDecimal, which keeps exact decimal digits; it is null until
 * set, and equals also weighs scale, so 1.0 and 1.00 differ unless compared with compareTo.
 */
package com.huawei.jallevio.data.bean;

import java.math.BigDecimal;
import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * QueryBalanceAmountResponse：字段为调用方读写的服务端 JSON 字段
 */
public class QueryBalanceAmountResponse extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private BigDecimal balanceAmount;

    public BigDecimal getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(BigDecimal balanceAmount) {
        this.balanceAmount = balanceAmount;
    }
}
