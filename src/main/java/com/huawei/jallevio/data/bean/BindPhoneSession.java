package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * BindPhoneSession：字段为调用方读写的服务端 JSON 字段
 */
public class BindPhoneSession extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public BindPhoneSession() {
    }

    /**
     * A session made on the client: whether the session is still good.
     */
    public BindPhoneSession(boolean success) {
        setSuccess(success);
    }
}
