/*
 * Serializable record of one frequently asked question for a product. Every field is set once by
 * the constructor, with no setters after that.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class FrequentyQuestions implements Serializable {
    private static final long serialVersionUID = -7128966571558799222L;
    private int auditStatus;
    private long id;
    private int indexNumber;
    private long productId;
    private String question;
    private String reply;
    private int status;

    /**
     * Several neighbouring parameters share a type: id and productId are longs, question and reply
     * are Strings, status and auditStatus are ints. Swapping arguments within these pairs still
     * compiles and quietly stores the wrong values.
     */
    public FrequentyQuestions(long id, long productId, int indexNumber, String question, String reply, int status,
            int auditStatus) {
        this.id = id;
        this.productId = productId;
        this.indexNumber = indexNumber;
        this.question = question;
        this.reply = reply;
        this.status = status;
        this.auditStatus = auditStatus;
    }

    public int getAuditStatus() {
        return this.auditStatus;
    }

    public long getId() {
        return this.id;
    }

    public int getIndexNumber() {
        return this.indexNumber;
    }

    public long getProductId() {
        return this.productId;
    }

    public String getQuestion() {
        return this.question;
    }

    public String getReply() {
        return this.reply;
    }

    public int getStatus() {
        return this.status;
    }
}
