/*
 * Returns a list of frequent questions together with an int type and an int count, on top of the
 * ResponseBean result state.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * QueryFrequentyQuestionsResp：字段为调用方读写的服务端 JSON 字段
 */
public class QueryFrequentyQuestionsResp extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int type;

    /**
     * count is stored apart from the list and nothing keeps the two in step, so count may differ
     * from frequentyQuestions.size(); both ints default to 0.
     */
    private int count;

    private List<FrequentyQuestions> frequentyQuestions;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<FrequentyQuestions> getFrequentyQuestions() {
        return frequentyQuestions;
    }

    public void setFrequentyQuestions(List<FrequentyQuestions> frequentyQuestions) {
        this.frequentyQuestions = frequentyQuestions;
    }
}
