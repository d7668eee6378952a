package com.jallevio.client.address.inter;

import com.huawei.jallevio.data.bean.ShoppingConfigEntity;

import com.jallevio.client.framework.mvpbase.IPresenter;

/**
 * 地址列表的PresenterInterface
 *
 */
public interface IAddressListPresenter extends IPresenter<IAddressListView, IAddressModel> {
    /**
     * 获取收货地址列表
     */
    void getAddressList();

    /**
     * 删除收货地址
     *
     * @param entity 需要删除的地址信息
     */
    void deleteAddress(ShoppingConfigEntity entity);

    /**
     * 设置默认收货地址
     *
     * @param entity 需要设为默认的地址
     */
    void setDefaultAddress(ShoppingConfigEntity entity);

    /**
     * 刷新地址列表数据
     */
    void refreshData();

    /**
     * 页面创建
     */
    void onCreate();

    /**
     * 页面销毁
     */
    void onDestroy();
}
