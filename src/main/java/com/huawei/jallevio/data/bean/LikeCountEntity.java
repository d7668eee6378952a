/*
 * Extends ResponseBean with a fromWhere int and two maps keyed by String.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;
import java.util.Map;

/**
 * LikeCountEntity：字段为调用方读写的服务端 JSON 字段
 */
public class LikeCountEntity extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int fromWhere;

    /**
     * The map values are strings, so a caller needing a number must parse each value before doing
     * arithmetic.
     */
    private Map<String, String> votesMap;

    /**
     * The values are boxed Booleans, so get on an absent key returns null rather than false.
     * Unboxing that result directly throws NullPointerException.
     */
    private Map<String, Boolean> userVotesMap;

    public int getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(int fromWhere) {
        this.fromWhere = fromWhere;
    }

    public Map<String, String> getVotesMap() {
        return votesMap;
    }

    public void setVotesMap(Map<String, String> votesMap) {
        this.votesMap = votesMap;
    }

    public Map<String, Boolean> getUserVotesMap() {
        return userVotesMap;
    }

    public void setUserVotesMap(Map<String, Boolean> userVotesMap) {
        this.userVotesMap = userVotesMap;
    }
}
