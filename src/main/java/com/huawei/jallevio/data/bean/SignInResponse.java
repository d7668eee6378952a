/*
 * Carries a sign-in reward on top of ResponseBean as two pairs of type and value: rewardType with
 * rewardValue, and relateRewardType with relateRewardValue. All four are ints with plain accessors
 * and read 0 when absent, so a zero cannot be told apart from a missing value. What each type
 * number means is not defined here.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * SignInResponse：字段为调用方读写的服务端 JSON 字段
 */
public class SignInResponse extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int rewardType;

    private int relateRewardType;

    private int rewardValue;

    private int relateRewardValue;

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

    public int getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(int rewardValue) {
        this.rewardValue = rewardValue;
    }

    public int getRelateRewardValue() {
        return relateRewardValue;
    }

    public void setRelateRewardValue(int relateRewardValue) {
        this.relateRewardValue = relateRewardValue;
    }
}
