/*
 * Callback contract that hands a parsed ResponseBean to its receiver.
 */
package com.jallevio.client.service.callback;

import com.jallevio.client.storage.entities.ResponseBean;

public interface ITaskDataCallBack {
    void postResult(ResponseBean data);
}
