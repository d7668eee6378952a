/*
 * Serializable body of the agreement version response. AgreementVersionRequest treats an errorCode
 * of 0 as success, and PrivacyManager caches versionInfo and maps its entries by agreement type.
 */
package com.jallevio.client.privacy.entities;

import com.huawei.jallevio.data.bean.SignInfoBean;

import java.io.Serializable;
import java.util.List;

public class AgreementVersionRes implements Serializable {

    private static final long serialVersionUID = 3012464660775191580L;

    private int errorCode;
    private List<SignInfoBean> versionInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public List<SignInfoBean> getVersionInfo() {
        return versionInfo;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setVersionInfo(List<SignInfoBean> versionInfo) {
        this.versionInfo = versionInfo;
    }
}
