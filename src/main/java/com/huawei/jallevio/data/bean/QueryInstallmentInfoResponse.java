/*
 * Carries a list of installment info entries over the inherited ResponseBean state; the list is
 * stored and returned by reference, so edits made through the getter change this response, and it
 * is null until set.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * QueryInstallmentInfoResponse：字段为调用方读写的服务端 JSON 字段
 */
public class QueryInstallmentInfoResponse extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<InstallmentInfo> installmentInfos;

    public List<InstallmentInfo> getInstallmentInfos() {
        return installmentInfos;
    }

    public void setInstallmentInfos(List<InstallmentInfo> installmentInfos) {
        this.installmentInfos = installmentInfos;
    }
}
