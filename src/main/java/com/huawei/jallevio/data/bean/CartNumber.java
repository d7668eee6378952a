/*
 * Response carrying one int count, num, on top of the ResponseBean status fields; num reads 0 if
 * it is never set.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * CartNumber：字段为调用方读写的服务端 JSON 字段
 */
public class CartNumber extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
