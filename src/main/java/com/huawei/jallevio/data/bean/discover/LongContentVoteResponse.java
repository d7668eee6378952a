package com.huawei.jallevio.data.bean.discover;

import com.jallevio.client.framework.base.ResponseBean;

import java.io.Serializable;

/**
 * LongContentVoteResponse：字段为调用方读写的服务端 JSON 字段
 */
public class LongContentVoteResponse extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String voteChoiceResultInfoList;

    public String getVoteChoiceResultInfoList() {
        return voteChoiceResultInfoList;
    }

    public void setVoteChoiceResultInfoList(String voteChoiceResultInfoList) {
        this.voteChoiceResultInfoList = voteChoiceResultInfoList;
    }
}
