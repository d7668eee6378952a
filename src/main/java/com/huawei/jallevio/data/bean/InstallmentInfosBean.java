package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * InstallmentInfosBean：字段为调用方读写的服务端 JSON 字段
 */
public class InstallmentInfosBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String installmentFlag;

    public String getInstallmentFlag() {
        return installmentFlag;
    }

    public void setInstallmentFlag(String installmentFlag) {
        this.installmentFlag = installmentFlag;
    }
}
