package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.base.ResponseBean;

import java.io.Serializable;

/**
 * QueryFrequentyQuestionsResp：字段为调用方读写的服务端 JSON 字段
 */
public class QueryFrequentyQuestionsResp extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int type;

    private String count;

    private String frequentyQuestions;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getFrequentyQuestions() {
        return frequentyQuestions;
    }

    public void setFrequentyQuestions(String frequentyQuestions) {
        this.frequentyQuestions = frequentyQuestions;
    }
}
