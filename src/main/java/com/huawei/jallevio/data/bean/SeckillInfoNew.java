/*
 * Describes a seckill block by a type string, raw start and end time strings and a list of
 * SeckillPrd items. Unlike SeckillInfo it has no id or flags and extends no base class.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

public class SeckillInfoNew {
    private String endTime;
    private List<SeckillPrd> seckillPrdList;
    private String startTime;
    private String type;

    public String obtainEndTime() {
        return this.endTime;
    }

    /**
     * Returns the stored list itself, so edits by the caller show up here.
     */
    public List<SeckillPrd> obtainSeckillPrdList() {
        return this.seckillPrdList;
    }

    public String obtainStartTime() {
        return this.startTime;
    }

    public String obtainType() {
        return this.type;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSeckillPrdList(List<SeckillPrd> seckillPrdList) {
        this.seckillPrdList = seckillPrdList;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
