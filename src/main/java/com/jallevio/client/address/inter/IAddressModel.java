package com.jallevio.client.address.inter;

import com.huawei.jallevio.data.bean.ShoppingConfigEntity;

import unnamed.RequestCallback;

/**
 * 地址对象的ModelInterface
 *
 */
public interface IAddressModel {
    /**
     * 获取收货地址列表
     *
     * @param callback 回调
     */
    void getAddressList(RequestCallback callback);

    /**
     * 删除收货地址
     *
     * @param address  需要删除的收货地址
     * @param callback 回调
     */
    void deleteAddress(ShoppingConfigEntity address, RequestCallback callback);

    /**
     * 设置默认收货地址
     *
     * @param addressId 需要设置为默认的收货地址ID
     * @param isDefault 是否设置为默认
     * @param callback  回调
     */
    void setDefaultAddress(String addressId, boolean isDefault, RequestCallback callback);

    /**
     * 创建收货地址
     *
     * @param address  新增的收货地址
     * @param callback 回调
     */
    void createAddress(ShoppingConfigEntity address, RequestCallback callback);

    /**
     * 编辑收货地址
     *
     * @param address  需要编辑的收货地址
     * @param callback 回调
     */
    void updateAddress(ShoppingConfigEntity address, RequestCallback callback);
}
