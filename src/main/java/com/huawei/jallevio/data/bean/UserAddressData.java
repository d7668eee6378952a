package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * UserAddressData：字段为调用方读写的服务端 JSON 字段
 */
public class UserAddressData implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Object> userAddressList;

    public List<Object> getUserAddressList() {
        return userAddressList;
    }

    public void setUserAddressList(List<Object> userAddressList) {
        this.userAddressList = userAddressList;
    }
}
