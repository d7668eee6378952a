/*
 * Carries one remark payload as a single string; nothing here parses its contents.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.ResponseBean;

public class RemarkEventEntity extends ResponseBean {

    private static final long serialVersionUID = 6330812456984112471L;
    /**
     * Null until set or when the response lacks the key.
     */
    private String remarkData;

    public String getRemarkData() {
        return remarkData;
    }

    public void setRemarkData(String remarkData) {
        this.remarkData = remarkData;
    }

}
