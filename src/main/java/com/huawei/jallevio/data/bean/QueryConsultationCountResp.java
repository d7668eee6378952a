/*
 * Adds one count to ResponseBean. Only the constructor sets it, and the no-argument form leaves it
 * at 0.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

public class QueryConsultationCountResp extends ResponseBean {
    
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -2130354480019295403L;
    
    /**
     * 用户未读咨询总数
     */
    private long consultationSum;
    
    public QueryConsultationCountResp() {
        super();
    }
    
    public QueryConsultationCountResp(final long consultationSum) {
        super();
        this.consultationSum = consultationSum;
    }
    
    public long getConsultationSum() {
        return consultationSum;
    }
}
