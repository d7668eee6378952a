package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * BaseConsultationInfo: a question about a product as it is posted (PublishConsultationRunnable)
 * and listed (ConsultationInfo adds the answer).
 */
public class BaseConsultationInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 1 product, 2 payment, 3 delivery, 4 after-sale. */
    private int consultationType;

    private String content;

    private long productId;

    private String productName;

    public BaseConsultationInfo() {
    }

    public BaseConsultationInfo(int consultationType, String content, long productId, String productName) {
        this.consultationType = consultationType;
        this.content = content;
        this.productId = productId;
        this.productName = productName;
    }

    public int getConsultationType() {
        return consultationType;
    }

    public String getContent() {
        return content;
    }
}
