/*
 * Two-way outcome callback: postResult hands over a ResponseBean, and onError signals failure
 * without carrying error details.
 */
package com.huawei.jallevio.data.callback;

import com.jallevio.client.common.entities.ResponseBean;

public interface ITaskDataCallBack {
    public void postResult(ResponseBean responseBean);

    public void onError();

}
