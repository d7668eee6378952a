package com.jallevio.client.address.inter;

import com.huawei.jallevio.data.bean.ShoppingConfigEntity;

import java.util.List;

import com.jallevio.client.framework.mvpbase.IView;

/**
 * 地址列表的Interface
 *
 */
public interface IAddressListView extends IView<IAddressListPresenter> {
    /**
     * 获取地址列表成功
     */
    void onGetAddressListSuccess();

    /**
     * 获取地址列表失败
     */
    void onGetAddressListFail();

    /**
     * 删除地址成功
     */
    void onDeleteAddressSuccess();

    /**
     * 删除地址失败
     */
    void onDeleteAddressFail();

    /**
     * 设置默认地址成功
     */
    void onSetDefaultAddressSuccess();

    /**
     * 设置默认地址失败
     */
    void onSetDefaultAddressFail();

    /**
     * 更新地址列表
     *
     * @param addressList 地址列表
     */
    void updateList(List<ShoppingConfigEntity> addressList);
}
