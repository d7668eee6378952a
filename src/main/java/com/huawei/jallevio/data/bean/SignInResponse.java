package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.base.ResponseBean;

import java.io.Serializable;

/**
 * SignInResponse：字段为调用方读写的服务端 JSON 字段
 */
public class SignInResponse extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int rewardType;

    private int relateRewardType;

    private String rewardValue;

    private String relateRewardValue;

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getRelateRewardType() {
        return relateRewardType;
    }

    public void setRelateRewardType(int relateRewardType) {
        this.relateRewardType = relateRewardType;
    }

    public String getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }

    public String getRelateRewardValue() {
        return relateRewardValue;
    }

    public void setRelateRewardValue(String relateRewardValue) {
        this.relateRewardValue = relateRewardValue;
    }
}
