package com.huawei.vmall.data.bean;

import com.huawei.jallevio.data.bean.AddressInfo;

/**
 * success defaults to false, so an unset instance reads as a failure, and addressInfo may then be
 * null.
 */
public class DefaultMapLocation {

    // 子信息
    private AddressInfo addressInfo;

    /**
     * 是否成功
     */
    private boolean success;

    /**
     * 子信息
     *
     * @return 子信息
     */
    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    /**
     * 是否成功
     *
     * @return 是否成功
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * 子信息
     *
     * @param addressInfo 详细地址信息
     */
    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    /**
     * 是否成功
     *
     * @param success 是否成功
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }
}
