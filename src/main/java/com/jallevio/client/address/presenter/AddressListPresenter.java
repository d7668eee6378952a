/*
 * Drives the address list page: getAddressList fetches the list and hands it to the view, while
 * delete and set-default each send one change and then reload the list so the page shows the
 * server's state. Answers are dropped once the view is detached, which onDestroy also does.
 */
package com.jallevio.client.address.presenter;

import androidx.annotation.NonNull;

import com.huawei.jallevio.data.bean.ShoppingConfigEntity;
import com.huawei.jallevio.data.bean.ShoppingConfigRespEntity;
import com.jallevio.client.address.inter.IAddressListPresenter;
import com.jallevio.client.address.inter.IAddressListView;
import com.jallevio.client.address.inter.IAddressModel;
import com.jallevio.client.address.manager.AddressModel;
import com.jallevio.client.framework.mvpbase.IPresenter;

import unnamed.RequestCallback;

/**
 * 地址列表的Presenter: loads the list from the model and reloads it after a delete or a new
 * default; each outcome goes to the view while one is attached.
 */
public class AddressListPresenter implements IAddressListPresenter {
    private final IAddressModel model;

    /**
     * Null before attachView and after detachView or onDestroy; every callback checks it before
     * touching the view.
     */
    private IAddressListView view;

    public AddressListPresenter(IAddressModel model) {
        this.model = model;
    }

    public AddressListPresenter() {
        this(new AddressModel());
    }

    @Override
    public IPresenter attachView(@NonNull IAddressListView view) {
        this.view = view;
        return this;
    }

    @Override
    public void detachView() {
        view = null;
    }

    /**
     * Nothing is set up on create; the first load comes from getAddressList or refreshData.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
        detachView();
    }

    @Override
    public void refreshData() {
        // A refresh is a full reload of the list, with the same success and failure paths as the
        // first load.
        getAddressList();
    }

    @Override
    public void getAddressList() {
        model.getAddressList(new RequestCallback<ShoppingConfigRespEntity>() {
            @Override
            public void onSuccess(ShoppingConfigRespEntity result) {
                if (view == null) {
                    return;
                }
                // An answer that is missing or marked unsuccessful is treated the same as a
                // network failure.
                if (result == null || !result.isSuccess()) {
                    view.onGetAddressListFail();
                    return;
                }
                // The rows are handed over before the success call, so the view already holds the
                // new list when it is told the load succeeded.
                view.updateList(result.getShoppingConfg());
                view.onGetAddressListSuccess();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (view != null) {
                    view.onGetAddressListFail();
                }
            }
        });
    }

    @Override
    public void deleteAddress(ShoppingConfigEntity entity) {
        // A null entity sends nothing, and no callback reaches the view.
        if (entity == null) {
            return;
        }
        model.deleteAddress(entity, new RequestCallback<ShoppingConfigRespEntity>() {
            @Override
            public void onSuccess(ShoppingConfigRespEntity result) {
                if (view == null) {
                    return;
                }
                if (result != null && result.isSuccess()) {
                    view.onDeleteAddressSuccess();
                    // The list is reloaded only after a successful delete; a refused or failed one
                    // leaves the shown list as it was.
                    getAddressList();
                } else {
                    view.onDeleteAddressFail();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (view != null) {
                    view.onDeleteAddressFail();
                }
            }
        });
    }

    @Override
    public void setDefaultAddress(ShoppingConfigEntity entity) {
        if (entity == null) {
            return;
        }
        // The flag is always true here: this path only makes an address the default and does not
        // clear the flag.
        model.setDefaultAddress(entity.getId(), true, new RequestCallback<ShoppingConfigRespEntity>() {
            @Override
            public void onSuccess(ShoppingConfigRespEntity result) {
                if (view == null) {
                    return;
                }
                if (result != null && result.isSuccess()) {
                    view.onSetDefaultAddressSuccess();
                } else {
                    view.onSetDefaultAddressFail();
                }
                // the list shows the server's default either way (a failed tap unchecks again)
                getAddressList();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // After a network failure the list is reloaded too, but only while a view is
                // attached.
                if (view != null) {
                    view.onSetDefaultAddressFail();
                    getAddressList();
                }
            }
        });
    }
}
