package com.jallevio.client.framework.callback;

import com.jallevio.client.common.entities.ResponseBean;

/**
 * call back.
 */
public interface ITaskDataCallBack {

    /**
     * post result.
     *
     * @param bean bean
     */
    void postResult(ResponseBean bean);

    /**
     * Failure is signalled without any detail, unlike postResult.
     */
    void onError();

}
