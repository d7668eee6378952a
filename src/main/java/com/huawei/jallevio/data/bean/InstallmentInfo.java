/*
 * Holds three ints for an installment entry: type, installmentFlag and num, each 0 until set.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * InstallmentInfo：字段为调用方读写的服务端 JSON 字段
 */
public class InstallmentInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int type;

    /**
     * Shares its name and int type with the single field of InstallmentInfosBean.
     */
    private int installmentFlag;

    private int num;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getInstallmentFlag() {
        return installmentFlag;
    }

    public void setInstallmentFlag(int installmentFlag) {
        this.installmentFlag = installmentFlag;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
