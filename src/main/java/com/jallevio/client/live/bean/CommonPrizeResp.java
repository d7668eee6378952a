/*
 * Read-only result of a live prize draw, with getters only and no setters.
 */
package com.jallevio.client.live.bean;

import com.jallevio.client.common.entities.ResponseBean;

/**
 * CommonPrizeResp  直播抽奖结果：是否中奖、奖品类型与名称、提示语、剩余抽奖次数
 */
public class CommonPrizeResp extends ResponseBean {
    /**
     * A fixed serialVersionUID keeps the serialized form stable while fields stay the same.
     */
    private static final long serialVersionUID = 1L;
    private String type;
    private String name;
    private String appPrizeTip;
    private String appNotPrizeTip;
    private int limit;

    /**
     * Returns the inherited isSuccess flag unchanged, under a get-style name.
     */
    public boolean getSuccess() {
        return isSuccess();
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getAppPrizeTip() {
        return appPrizeTip;
    }

    public String getAppNotPrizeTip() {
        return appNotPrizeTip;
    }

    public int getLimit() {
        return limit;
    }
}
