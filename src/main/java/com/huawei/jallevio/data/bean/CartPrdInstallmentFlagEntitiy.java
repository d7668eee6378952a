/*
 * Holds the list of InstallmentInfosBean entries for a cart product; the getter returns the stored
 * list itself, which is null until setInstallmentInfos runs.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * CartPrdInstallmentFlagEntitiy：字段为调用方读写的服务端 JSON 字段
 */
public class CartPrdInstallmentFlagEntitiy implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<InstallmentInfosBean> installmentInfos;

    public List<InstallmentInfosBean> getInstallmentInfos() {
        return installmentInfos;
    }

    public void setInstallmentInfos(List<InstallmentInfosBean> installmentInfos) {
        this.installmentInfos = installmentInfos;
    }
}
