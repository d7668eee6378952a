/*
 * Response event carrying the description text of the carefullychose attribute.
 */
package com.jallevio.client.category.entities;

import com.jallevio.client.common.entities.ResponseBean;

/**
 * <carefullychose属性获取返回事件>
 */
public class RemarkEventEntity extends ResponseBean {

    /**
     * This fixed id keeps serialized instances compatible; changing it breaks their
     * deserialization.
     */
    private static final long serialVersionUID = 6330812456984112471L;

    /**
     * carefullychose 属性的描述
     */
    private String remarkData;

    public String obtainRemarkData() {
        return remarkData;
    }

    public void setRemarkData(String remarkData) {
        this.remarkData = remarkData;
    }

}
