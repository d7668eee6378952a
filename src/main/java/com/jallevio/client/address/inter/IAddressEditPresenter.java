package com.jallevio.client.address.inter;

import com.huawei.jallevio.data.bean.ShoppingConfigEntity;

import com.jallevio.client.framework.mvpbase.IPresenter;

/**
 * 地址编辑的PresenterInterface
 *
 */
public interface IAddressEditPresenter extends IPresenter<IAddressEditView, IAddressModel> {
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
