/*
 * Holds the total like count for a live activity, on top of the ResponseBean fields; the boxed
 * Integer is null until set.
 */
package com.jallevio.client.live.bean;

import com.jallevio.client.common.entities.ResponseBean;

/**
 * LiveActivityThumbsUpResp  点赞数
 */
public class LiveActivityThumbsUpResp extends ResponseBean {
    private static final long serialVersionUID = -4162059162284231416L;
    private Integer allThumbsUpNum;

    public Integer getAllThumbsUpNum() {
        return this.allThumbsUpNum;
    }

    public void setAllThumbsUpNum(Integer allThumbsUpNum) {
        this.allThumbsUpNum = allThumbsUpNum;
    }
}
