package com.huawei.zhixuan.vmalldata.network.response;

/**
 * Common base of the server answers of this library: whether the request succeeded.
 */
public class BaseResponse {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
