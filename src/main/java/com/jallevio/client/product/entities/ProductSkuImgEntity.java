/*
 * Adds SKU image and video lists to the shared product result from ProductInfoBaseEntity, which
 * holds the success flag and the requested product id and SKU code. Both lists are kept and
 * returned as the same objects and stay null until set.
 */
package com.jallevio.client.product.entities;

import java.util.ArrayList;

/**
 * sku图片实体类
 */
public class ProductSkuImgEntity extends ProductInfoBaseEntity {

    /**
     * 序列化uid
     */
    private static final long serialVersionUID = 6240115229035512576L;
    
    /*sku的图片*/
    private ArrayList<SkuImg> skuImgList;
    
    /*sku的视频*/
    private ArrayList<VideoInfo> skuVideoList;

    /**
     * 获取sku图片
     * 
     * @return sku图片
     */
    public ArrayList<SkuImg> getSkuImgList() {
        return skuImgList;
    }

    /**
     * 获取sku视频
     * 
     * @return sku视频
     */
    public ArrayList<VideoInfo> getSkuVideoList() {
        return skuVideoList;
    }

    /**
     * 设置sku图片
     * 
     * @param skuImgList_ Sku图片列表
     */
    public void setSkuImgList(ArrayList<SkuImg> skuImgList_) {
        this.skuImgList = skuImgList_;
    }

    /**
     * 设置sku视频
     * 
     * @param skuVideoList_ Sku视频列表
     */
    public void setSkuVideoList(ArrayList<VideoInfo> skuVideoList_) {
        this.skuVideoList = skuVideoList_;
    }
}
