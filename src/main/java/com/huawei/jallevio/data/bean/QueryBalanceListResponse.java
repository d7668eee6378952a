package com.huawei.jallevio.data.bean;

import java.util.List;
import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * QueryBalanceListResponse：字段为调用方读写的服务端 JSON 字段
 */
public class QueryBalanceListResponse extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String type;

    private int count;

    private List<BalanceListBean> balanceList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<BalanceListBean> getBalanceList() {
        return balanceList;
    }

    public void setBalanceList(List<BalanceListBean> balanceList) {
        this.balanceList = balanceList;
    }

    /**
     * BalanceListBean
     */
    public static class BalanceListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /** What the balance changed for, as the server words it. */
        private String description;

        /** When it changed, as the server formats it. */
        private String changeTime;

        /** The change, signed: positive when the balance grew. */
        private java.math.BigDecimal amount;

        public String getDescription() {
            return description;
        }

        public String getChangeTime() {
            return changeTime;
        }

        public java.math.BigDecimal getAmount() {
            return amount;
        }
    }
}
