/*
 * Extends ResponseBean with one list of VoteChoiceResultInfo entries. The list is stored and
 * returned by reference and is null until set, so readers check for null before iterating.
 */
package com.huawei.jallevio.data.bean.discover;

import java.util.List;
import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * LongContentVoteResponse：字段为调用方读写的服务端 JSON 字段
 */
public class LongContentVoteResponse extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<VoteChoiceResultInfo> voteChoiceResultInfoList;

    public List<VoteChoiceResultInfo> getVoteChoiceResultInfoList() {
        return voteChoiceResultInfoList;
    }

    public void setVoteChoiceResultInfoList(List<VoteChoiceResultInfo> voteChoiceResultInfoList) {
        this.voteChoiceResultInfoList = voteChoiceResultInfoList;
    }
}
