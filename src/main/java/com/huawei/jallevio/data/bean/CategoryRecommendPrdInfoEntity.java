/*
 * Describes one recommended product in a category as eight independent strings: display name, SKU
 * code and abbreviation, a picture, photo name and path, and flow and trace ids. Each value is
 * stored as given, and no field is derived from another.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * CategoryRecommendPrdInfoEntity：字段为调用方读写的服务端 JSON 字段
 */
public class CategoryRecommendPrdInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String displayName;

    private String skuAbbr;

    /**
     * custPic is separate from photoName and photoPath, so setting one leaves the others
     * unchanged.
     */
    private String custPic;

    private String skuCode;

    /**
     * flowId and traceId sit beside the product fields without being computed from them; each
     * changes only through its own setter.
     */
    private String flowId;

    private String traceId;

    private String photoName;

    private String photoPath;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getSkuAbbr() {
        return skuAbbr;
    }

    public void setSkuAbbr(String skuAbbr) {
        this.skuAbbr = skuAbbr;
    }

    public String getCustPic() {
        return custPic;
    }

    public void setCustPic(String custPic) {
        this.custPic = custPic;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
