package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * UserAddressList: the answer of queryUserAddressList.json, the user's delivery addresses under data
 */
public class UserAddressList extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private UserAddressData data;

    public UserAddressData getData() {
        return data;
    }

    public void setData(UserAddressData data) {
        this.data = data;
    }
}
