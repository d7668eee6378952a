/*
 * Login callback: gets a ResponseBean on success, or a method name and an error message on
 * failure.
 */
package com.jallevio.client.framework.callback;

import com.jallevio.client.common.entities.ResponseBean;

/**
 * ILiteLoginCallBack.
 */

public interface ILiteLoginCallBack {
    void postResult(ResponseBean bean);

    void onError(String method, String errormsg);
}
