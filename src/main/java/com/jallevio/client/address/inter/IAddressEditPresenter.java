package com.jallevio.client.address.inter;

import com.huawei.jallevio.data.bean.ShoppingConfigEntity;

import unnamed.BasePresenter;

/**
 * 地址编辑的PresenterInterface
 *
 */
public interface IAddressEditPresenter extends BasePresenter<IAddressEditView, IAddressModel> {
    /**
     * 新增收货地址
     *
     * @param entity 实体
     */
    void createAddress(ShoppingConfigEntity entity);

    /**
     * 修改收货地址
     *
     * @param entity 实体
     */
    void updateAddress(ShoppingConfigEntity entity);
}
