/*
 * Wraps a location lookup result, an Addr value and a success flag, and is Serializable so it can
 * be passed or stored as one object.
 */
package com.jallevio.client.product.entities;

import com.huawei.jallevio.data.bean.Addr;

import java.io.Serializable;

/**
 * 定位返回解析
 */
public class LocationAddr implements Serializable {
    /**
     * 序列化uid
     */
    private static final long serialVersionUID = -6526156795871553138L;
    /**
     * Set independently of success, so a true flag does not guarantee a non-null address.
     */
    private Addr address;
    private boolean success;

    /**
     * 定位数据
     */
    public Addr getAddress() {
        return address;
    }

    /**
     * 是否成功
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * 定位数据
     */
    public void setAddress(Addr address) {
        this.address = address;
    }

    /**
     * 是否成功
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }
}
