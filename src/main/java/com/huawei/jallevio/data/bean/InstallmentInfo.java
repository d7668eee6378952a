package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * InstallmentInfo：字段为调用方读写的服务端 JSON 字段
 */
public class InstallmentInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String type;

    private String installmentFlag;

    private String num;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInstallmentFlag() {
        return installmentFlag;
    }

    public void setInstallmentFlag(String installmentFlag) {
        this.installmentFlag = installmentFlag;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
