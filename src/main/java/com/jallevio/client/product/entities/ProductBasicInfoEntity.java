/*
 * Carries the basic information of one product from a query: its id, shop name, SKU list and SKU
 * attribute values, related products, and a set of display and sharing options. It extends
 * ProductInfoBaseEntity, so the success flag, the server message and the requested product id and
 * SKU code live in the parent. The two-argument constructor fills the request fields so a result
 * can be matched to its request. Most options are int flags or strings stored as given, and
 * isDisplayTime is the only method that derives a value, turning the delivery-time string into a
 * boolean.
 */
package com.jallevio.client.product.entities;

import com.huawei.jallevio.data.bean.PrdDetailRecycleNew;

import java.util.ArrayList;

/**
 * 商品基础信息实体类
 */
public class ProductBasicInfoEntity extends ProductInfoBaseEntity {

    /**
     * 序列化uid
     */
    private static final long serialVersionUID = 6434407757810886618L;

    /**
     * Text for an error dialog, set through setMsg and kept apart from the inherited info field.
     */
    private String msg;

    /**
     * 商品Id
     */
    private String prdId;

    /**
     * The list fields are returned as the same objects, so a caller that edits a returned list
     * changes this entity.
     */
    private ArrayList<RelatedProductNew> relatedProductList;

    private String shopName;

    /**
     * 是否有白条
     * 1有，0无
     */
    private int isHBKPrd;
    /**
     * 商品类型
     * */
    
    private int productType;

    private ArrayList<SkuAttrValue> skuAttrValueList;

    private ArrayList<SkuInfo> skuList;
    /**
     * A string flag read by isDisplayTime, which treats only the exact text "1" as on.
     */
    private String isDisplayDeliverytime;
    /**每用户限购数量
     * */
    private int limitedQuantity;
    /** 是否有分享赚钱 */
    private int hasShareMoney;
    /** 分享赚钱标题 */
    private String shareMoneyTitle;
    /** 分享赚钱会员标签 */
    private String shareMoneyMem;
    /**
     * 是否是新评论数据
     */
    private int isNewRemark;
    
    /**
     * Share text kept apart from shareMoneyTitle, which belongs to the share-money feature.
     */
    private String shareTitle;
    private String shareContent;
    /** h5直播URL*/
    private String liveUrl;


    /**
     * 是否虚拟商品
     */
    private int isVirtual = 0;

    /**
     * vmall配送费活动配置
     */
    private String jallevioDeliverFeeConfig;

    /**
     * Null until setPrdDetailReyConfig is called.
     */
    private PrdDetailRecycleNew prdDetailReyConfig;

    /**
     * 商品基础信息实体类构造器
     */
    public ProductBasicInfoEntity() {

    }

    /**
     * 商品基础信息实体类构造器
     */
    public ProductBasicInfoEntity(String requestPrdId, String requestSkuCode) {
        // requestPrdId and requestSkuCode are protected fields of the parent, so this does the
        // same as calling setRequest with the two values.
        this.requestPrdId = requestPrdId;
        this.requestSkuCode = requestSkuCode;
    }



    public int getHasShareMoney() {
        return hasShareMoney;
    }

    /**
     * Returns the raw string, while isDisplayTime gives its boolean reading.
     */
    public String getIsDisplayDeliverytime() {
        return isDisplayDeliverytime;
    }

    /**
     * 判断商品是否有白条
     * 
     * @return 是否有白条 1有，0无
     */
    public int getIsHBKPrd() {
        return isHBKPrd;
    }

    public int getIsNewRemark() {
        return isNewRemark;
    }
    
    /**
     * Returns 0 until set, because the field is a primitive int.
     */
    public int getLimitedQuantity() {
		return limitedQuantity;
	}
    
    public String getLiveUrl() {
		return liveUrl;
	}

    /**
     * 获取错误弹出框的信息
     * 
     * @return 错误弹出框信息
     */
    public String getMsg() {
        return msg;
    }

    /**
     * 获取商品Id
     * 
     * @return 商品Id
     */
    public String getPrdId() {
        return prdId;
    }

    /**
     * Returns the same field as obtainProductType, and both methods exist side by side.
     */
    public int getProductType() {
		return productType;
	}
    
    public String getShareContent() {
		return shareContent;
	}
    public String getShareMoneyMem() {
        return shareMoneyMem;
    }

    public String getShareMoneyTitle() {
        return shareMoneyTitle;
    }
    
    public String getShareTitle() {
		return shareTitle;
	}

    /**
     * 获取商店名称
     * 
     * @return 店铺的名称
     */
    public String getShopName() {
        return shopName;
    }

    public String getJallevioDeliverFeeConfig() {
        return jallevioDeliverFeeConfig;
    }

    /**
     * Calling equals on the literal makes a null field give false instead of throwing. "1" gives
     * true, while "0", "true" or an empty string give false.
     */
    public boolean isDisplayTime() {
        return "1".equals(isDisplayDeliverytime);
    }

    /**
     * Returns 0 unless setIsVirtual has changed it, because the field starts at 0.
     */
    public int obtainIsVirtual() {
        return isVirtual;
    }
    public PrdDetailRecycleNew obtainPrdDetailReyConfig() {
        return prdDetailReyConfig;
    }
    public int obtainProductType() {
		return productType;
	}

    /**
     * 获取商品的关联商品信息列表
     * 
     * @return 商品的关联商品信息列表
     */
    public ArrayList<RelatedProductNew> obtainRelatedProductList() {
        // Null until setRelatedProductList is called.
        return relatedProductList;
    }

    /**
     * 获取商品的sku属性列表
     * 
     * @return 商品的SKU的属性列表
     */
    public ArrayList<SkuAttrValue> obtainSkuAttrValueList() {
        return skuAttrValueList;
    }

    /**
     * 获取商品的sku列表
     * 
     * @return 商品的sku列表
     */
    public ArrayList<SkuInfo> obtainSkuList() {
        return skuList;
    }

    public void setHasShareMoney(int hasShareMoney) {
        this.hasShareMoney = hasShareMoney;
    }

    /**
     * Any string is accepted, and only "1" later makes isDisplayTime true.
     */
    public void setIsDisplayDeliverytime(String isDisplayDeliverytime) {
        this.isDisplayDeliverytime = isDisplayDeliverytime;
    }

    /**
     * 设置商品是否有白条标志
     * 
     * @param isHBKPrd_ int值
     */
    public void setIsHBKPrd(int isHBKPrd_) {
        this.isHBKPrd = isHBKPrd_;
    }

    public void setIsNewRemark(int isNewRemark) {
        this.isNewRemark = isNewRemark;
    }

    public void setIsVirtual(int isVirtual) {
        this.isVirtual = isVirtual;
    }

    public void setLimitedQuantity(int limitedQuantity) {
		this.limitedQuantity = limitedQuantity;
	}
    
    /**
     * Stored as given, with no URL check.
     */
    public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

    /**
     * 设置错误弹出框的信息
     * 
     * @param msg_ String 错误弹出框的信息
     */
    public void setMsg(String msg_) {
        this.msg = msg_;
    }

    public void setPrdDetailReyConfig(PrdDetailRecycleNew prdDetailReyConfig) {
        this.prdDetailReyConfig = prdDetailReyConfig;
    }

    /**
     * 设置商品Id
     * 
     * @param prdId_ String 商品Id
     */
    public void setPrdId(String prdId_) {
        this.prdId = prdId_;
    }

    /**
     * Also changes what obtainProductType returns, because both read productType.
     */
    public void setProductType(int productType) {
		this.productType = productType;
	}

    /**
     * 设置商品的关联商品信息列表
     * 
     * @param relatedProductList_ ArrayList<RelatedProductNew>的值
     */
    public void setRelatedProductList(ArrayList<RelatedProductNew> relatedProductList_) {
        this.relatedProductList = relatedProductList_;
    }

    public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}
    public void setShareMoneyMem(String shareMoneyMem) {
        this.shareMoneyMem = shareMoneyMem;
    }

    public void setShareMoneyTitle(String shareMoneyTitle) {
        this.shareMoneyTitle = shareMoneyTitle;
    }
    
    public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

    /**
     * 设置商店的名称
     * 
     * @param shopName_ String 商店的名称
     */
    public void setShopName(String shopName_) {
        this.shopName = shopName_;
    }

    /**
     * 设置商品的SKU的属性列表
     * 
     * @param skuAttrValueList_ ArrayList<SkuAttrValue>的值
     */
    public void setSkuAttrValueList(ArrayList<SkuAttrValue> skuAttrValueList_) {
        this.skuAttrValueList = skuAttrValueList_;
    }

    /**
     * 设置商品的sku列表
     * 
     * @param skuList_ ArrayList<SkuInfo>的值
     */
    public void setSkuList(ArrayList<SkuInfo> skuList_) {
        this.skuList = skuList_;
    }

    /**
     * The parameter name differs from the field, but the value is stored unchanged.
     */
    public void setJallevioDeliverFeeConfig(String configData) {
        this.jallevioDeliverFeeConfig = configData;
    }
}
