/*
 * Response holding a list of consultation entries plus a total count and four per-category counts.
 * The counts and the list are fixed at construction because they have no setters; only type can
 * change afterwards.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

public class QueryConsultationInfoResp extends ResponseBean {
    
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -8771085062759503305L;
    
    /**
     * 咨询及回复信息列表
     */
    private List<ConsultationInfo> consultationInfos;
    
    /**
     * 总咨询数量
     */
    private long allConsultationSum;
    
    /**
     * 商品咨询数量
     */
    private long productConsultationSum;
    
    /**
     * 支付咨询数量
     */
    private long paymentConsultationSum;
    
    /**
     * 配送咨询数量
     */
    private long distributionConsultationSum;
    
    /**
     * 售后咨询数量
     */
    private long afterSaleConsultationSum;
    
    /**
     * Neither constructor sets this; it stays 0 until setType is called.
     */
    private int type;
    
    /**
     * Leaves the list null and every count at 0.
     */
    public QueryConsultationInfoResp() {
        super();
    }

    /**
     * Stores the list by reference and each count as given. Nothing checks that the category
     * counts add up to the total: product 2, payment 1, distribution 0 and after-sale 1 with a
     * total of 5 is accepted unchanged.
     */
    public QueryConsultationInfoResp(final List<ConsultationInfo> consultationInfos,
            final long allConsultationSum,
            final long productConsultationSum, final long paymentConsultationSum,
            final long distributionConsultationSum, final long afterSaleConsultationSum) {
        super();
        this.consultationInfos = consultationInfos;
        this.allConsultationSum = allConsultationSum;
        this.productConsultationSum = productConsultationSum;
        this.paymentConsultationSum = paymentConsultationSum;
        this.distributionConsultationSum = distributionConsultationSum;
        this.afterSaleConsultationSum = afterSaleConsultationSum;
    }

    public long getAfterSaleConsultationSum() {
        return afterSaleConsultationSum;
    }

    public long getAllConsultationSum() {
        return allConsultationSum;
    }

    public List<ConsultationInfo> getConsultationInfos() {
        return consultationInfos;
    }

    public long getDistributionConsultationSum() {
        return distributionConsultationSum;
    }

    public long getPaymentConsultationSum() {
        return paymentConsultationSum;
    }

    public long getProductConsultationSum() {
        return productConsultationSum;
    }

    public int getType() {
        return type;
    }

    public void setType(final int type) {
        this.type = type;
    }

}
