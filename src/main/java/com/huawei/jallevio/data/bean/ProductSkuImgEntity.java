/*
 * Extends the base product info entity with a poster list, video info and a SKU image list. All
 * three are read through getters, and the lists are held by reference.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.product.entities.ProductInfoBaseEntity;

import java.util.ArrayList;

/**
 * 商品图片返回对象
 * 
 */
public class ProductSkuImgEntity extends ProductInfoBaseEntity
{
    /**
     * Fixed serialization id; changing it breaks reading of instances stored earlier.
     */
    private static final long serialVersionUID = 6240115229035512576L;
    
    private ArrayList<Poster> poster;
    private PrdVideoInfo prdVideo;
    private ArrayList<SkuImg> skuImgList;
    
    public ArrayList<Poster> getPoster()
    {
        return poster;
    }
    
    public PrdVideoInfo getPrdVideo()
    {
        return prdVideo;
    }
    
    public ArrayList<SkuImg> getSkuImgList()
    {
        return skuImgList;
    }
    
    public void setPrdVideo(PrdVideoInfo prdVideo)
    {
        this.prdVideo = prdVideo;
    }
    
    public void setSkuImgList(ArrayList<SkuImg> skuImgList)
    {
        this.skuImgList = skuImgList;
    }
}
