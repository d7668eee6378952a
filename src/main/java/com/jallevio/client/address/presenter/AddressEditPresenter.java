/*
 * Saves an address from the edit form: create and update first validate the entity, stop at the
 * first invalid field with a toast and onInputInvalid, and otherwise hand the entity to the model.
 * Each server answer reaches the view only while one is attached, and a network failure and an
 * unsuccessful answer both end as a failure call.
 */
package com.jallevio.client.address.presenter;

import androidx.annotation.NonNull;

import com.huawei.jallevio.data.bean.ShoppingConfigEntity;
import com.huawei.jallevio.data.bean.ShoppingConfigRespEntity;
import com.jallevio.client.address.R;
import com.jallevio.client.address.inter.IAddressEditPresenter;
import com.jallevio.client.address.inter.IAddressEditView;
import com.jallevio.client.address.inter.IAddressModel;
import com.jallevio.client.address.manager.AddressModel;
import com.jallevio.client.address.utils.InfoValidUtils;
import com.jallevio.client.framework.mvpbase.IPresenter;

import unnamed.RequestCallback;

/**
 * 地址编辑的Presenter: checks the fields (InfoValidUtils) and sends a valid address to the model;
 * an invalid one is answered with its message and onInputInvalid, and the server's answer goes
 * to the view.
 */
public class AddressEditPresenter implements IAddressEditPresenter {
    /**
     * Given by the caller, or an AddressModel when the no-argument constructor is used.
     */
    private final IAddressModel model;

    /**
     * Null until attachView and again after detachView; answers that arrive while it is null are
     * dropped.
     */
    private IAddressEditView view;

    public AddressEditPresenter(IAddressModel model) {
        this.model = model;
    }

    public AddressEditPresenter() {
        this(new AddressModel());
    }

    @Override
    public IPresenter attachView(@NonNull IAddressEditView view) {
        this.view = view;
        return this;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void createAddress(ShoppingConfigEntity entity) {
        if (!checkInput(entity)) {
            return;
        }
        model.createAddress(entity, new RequestCallback<ShoppingConfigRespEntity>() {
            @Override
            public void onSuccess(ShoppingConfigRespEntity result) {
                // The answer arrives later, possibly after the page detached, so the view is
                // checked again here.
                if (view == null) {
                    return;
                }
                if (result != null && result.isSuccess()) {
                    view.onCreateAddressSuccess();
                } else {
                    // A refused save passes the server's message to the view, and null when no
                    // answer was parsed, so the view must cope with a null message.
                    view.onCreateAddressFail(result == null ? null : result.getMsg());
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // Network failures ignore the error code and message and report failure with no
                // message.
                if (view != null) {
                    view.onCreateAddressFail(null);
                }
            }
        });
    }

    @Override
    public void updateAddress(ShoppingConfigEntity entity) {
        if (!checkInput(entity)) {
            return;
        }
        model.updateAddress(entity, new RequestCallback<ShoppingConfigRespEntity>() {
            @Override
            public void onSuccess(ShoppingConfigRespEntity result) {
                if (view == null) {
                    return;
                }
                if (result != null && result.isSuccess()) {
                    view.onUpdateAddressSuccess();
                } else {
                    // Unlike create, an update failure carries no message, whether the server
                    // refused it or no answer was parsed.
                    view.onUpdateAddressFail();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (view != null) {
                    view.onUpdateAddressFail();
                }
            }
        });
    }

    /**
     * The first invalid field, in the order of the form, is told to the view.
     */
    private boolean checkInput(ShoppingConfigEntity entity) {
        int message = InfoValidUtils.checkAddress(entity);
        // 0 means every field passed; any other value is the string resource of the first failed
        // field, which is then shown as the toast.
        if (message == 0) {
            return true;
        }
        if (view != null) {
            view.showToast(message);
            view.onInputInvalid();
        }
        return false;
    }
}
