/*
 * Holds only an installmentFlag int, which reads 0 until set. The same field also appears in
 * InstallmentInfo.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * InstallmentInfosBean：字段为调用方读写的服务端 JSON 字段
 */
public class InstallmentInfosBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int installmentFlag;

    public int getInstallmentFlag() {
        return installmentFlag;
    }

    public void setInstallmentFlag(int installmentFlag) {
        this.installmentFlag = installmentFlag;
    }
}
