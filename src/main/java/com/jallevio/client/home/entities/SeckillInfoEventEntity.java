/*
 * Carries the flash-sale payload: the product list, a title image URL and a server-time entity.
 * The time entity is null after parsing until SeckillTimeRunnable attaches one and posts the same
 * object again.
 */
package com.jallevio.client.home.entities;

import com.jallevio.client.common.entities.EventEntity;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 限时抢购集合数.
 */
public class SeckillInfoEventEntity extends EventEntity {

    @JsonProperty("seckillList")
    private List<SeckillInfo> seckillList;

    private String titlePic;

    /**
     * Null means server time has not been fetched yet, and HomeManager checks this to decide
     * whether to request it.
     */
    private SeckillServerTimeEntity timeEntity;

    /**
     * 获取秒杀的商品数据集合.
     *
     * @return 秒杀的商品数据集合
     */
    public List<SeckillInfo> obtainSeckillList() {
        return seckillList;
    }

    /**
     * 获取秒杀的时间实体.
     *
     * @return 秒杀的时间实体
     */
    public SeckillServerTimeEntity obtainTimeEntity() {
        return timeEntity;
    }

    /**获取秒杀的整图url.
     * @return 秒杀的整图url
     */
    public String obtainTitlePic() {
        return titlePic;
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
