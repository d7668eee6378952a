/*
 * Bundles the seckill data for one event: a list of SeckillInfo entries, a single SeckillInfoNew,
 * a SeckillServerTimeEntity and a title picture string. Each is set and read through plain
 * accessors with no checks, so every getter returns null until its setter has run.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.home.entities.SeckillServerTimeEntity;

import com.jallevio.client.common.entities.EventEntity;

import java.util.List;

public class SeckillInfoEventEntity extends EventEntity {
    private SeckillInfoNew newSeckillInfo;
    private List<SeckillInfo> seckillList;
    /**
     * Stored as passed; no comparison with the entries' start or end strings happens in this
     * class.
     */
    private SeckillServerTimeEntity timeEntity;
    private String titlePic;

    public SeckillInfoNew obtainNewSeckillInfo() {
        return this.newSeckillInfo;
    }

    public List<SeckillInfo> obtainSeckillList() {
        return this.seckillList;
    }

    public SeckillServerTimeEntity obtainTimeEntity() {
        return this.timeEntity;
    }

    public String obtainTitlePic() {
        return this.titlePic;
    }

    public void setNewSeckillInfo(SeckillInfoNew newSeckillInfo) {
        this.newSeckillInfo = newSeckillInfo;
    }

    public void setSeckillList(List<SeckillInfo> seckillList) {
        this.seckillList = seckillList;
    }

    public void setTimeEntity(SeckillServerTimeEntity timeEntity) {
        this.timeEntity = timeEntity;
    }

    public void setTitlePic(String titlePic) {
        this.titlePic = titlePic;
    }
}
