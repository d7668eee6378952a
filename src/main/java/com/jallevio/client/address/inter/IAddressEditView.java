/*
 * Callbacks that the address edit presenter uses to report bad input, the result of a create or
 * update, and short messages to show.
 */
package com.jallevio.client.address.inter;

import androidx.annotation.StringRes;

import com.jallevio.client.framework.mvpbase.IView;

/**
 * 地址编辑的Interface
 *
 */
public interface IAddressEditView extends IView<IAddressEditPresenter> {
    /**
     * 输入了非法内容
     */
    void onInputInvalid();

    /**
     * 创建地址成功
     */
    void onCreateAddressSuccess();

    /**
     * 创建地址失败
     *
     * @param message 失败的描述文字
     */
    void onCreateAddressFail(String message);

    /**
     * 修改地址成功
     */
    void onUpdateAddressSuccess();

    /**
     * 修改地址失败
     */
    void onUpdateAddressFail();

    /**
     * Shows a short message taken from a string resource.
     */
    void showToast(@StringRes int strRes);
}
