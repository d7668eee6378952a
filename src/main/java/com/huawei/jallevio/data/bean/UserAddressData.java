/*
 * Wraps the list of UserAddress entries; the list is stored and returned as the same reference, so
 * a caller's changes to it show up here too.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.product.entities.UserAddress;
import java.io.Serializable;
import java.util.List;

/**
 * UserAddressData：字段为调用方读写的服务端 JSON 字段
 */
public class UserAddressData implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<UserAddress> userAddressList;

    public List<UserAddress> getUserAddressList() {
        return userAddressList;
    }

    public void setUserAddressList(List<UserAddress> userAddressList) {
        this.userAddressList = userAddressList;
    }
}
