/*
 * Holds one lottery activity tied to a live stream: its code and name, its start and end times,
 * the level range it covers and its list of prizes. It is a plain serializable holder whose
 * getters and setters only read and write fields, with no checks or logic.
 */
package com.huawei.jallevio.data.bean.live;

import java.io.Serializable;
import java.util.List;

public class LiveRelatedPrizeInfo implements Serializable {

    /**
     * Fixed serialization version; changing it makes instances serialized before the change fail
     * to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 7822816018072186400L;

    /**
     * 最大等级
     */
    private int maxLevel;

    /**
     * 最小等级
     */
    private int minLevel;

    /**
     * 抽奖活动编码
     */
    private String prizeActivityCode;

    /**
     * 抽奖活动结束时间
     */
    private Long prizeActivityEndTime;

    /**
     * 抽奖活动名称
     */
    private String prizeActivityName;

    /**
     * 抽奖活动开始时间
     */
    private Long prizeActivityStartTime;

    /**
     * 奖品信息合集
     */
    private List<PrizeInfo> prizeList;

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getMinLevel() {
        return minLevel;
    }

    public String getPrizeActivityCode() {
        return prizeActivityCode;
    }

    /**
     * Returns a boxed Long, so the value is null when never set, unlike the int levels, which
     * default to 0; unbox only after a null check.
     */
    public Long getPrizeActivityEndTime() {
        return prizeActivityEndTime;
    }

    public String getPrizeActivityName() {
        return prizeActivityName;
    }

    public Long getPrizeActivityStartTime() {
        return prizeActivityStartTime;
    }

    public List<PrizeInfo> getPrizeList() {
        return prizeList;
    }

    /**
     * Nothing ties maxLevel to minLevel, so a max below the min is stored as given.
     */
    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public void setMinLevel(int minLevel) {
        this.minLevel = minLevel;
    }

    public void setPrizeActivityCode(String prizeActivityCode) {
        this.prizeActivityCode = prizeActivityCode;
    }

    public void setPrizeActivityEndTime(Long prizeActivityEndTime) {
        this.prizeActivityEndTime = prizeActivityEndTime;
    }

    public void setPrizeActivityName(String prizeActivityName) {
        this.prizeActivityName = prizeActivityName;
    }

    public void setPrizeActivityStartTime(Long prizeActivityStartTime) {
        this.prizeActivityStartTime = prizeActivityStartTime;
    }

    public void setPrizeList(List<PrizeInfo> prizeList) {
        this.prizeList = prizeList;
    }
}
