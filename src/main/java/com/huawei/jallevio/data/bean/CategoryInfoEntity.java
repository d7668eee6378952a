/*
 * Response bean for a category node that can hold child nodes of the same type, so nodes form a
 * tree through subCategorys. The constructors fill different subsets of fields: name, type and
 * URLs for plain categories, or name, picture data and SKU, flow and trace identifiers for
 * product-like entries. obtainPicUrl resolves the image address by preferring picUrl and falling
 * back to photoPath and photoName through ImageUtils, and isFocused keeps a selection flag on the
 * node itself.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import android.content.Context;
import android.text.TextUtils;

import com.jallevio.client.utils.cache.ImageUtils;

import java.util.List;

public class CategoryInfoEntity
    extends ResponseBean
{
    private String name = null;
    
    private String value;
    
    private String id;
    
    private int type;
    
    private String picUrl;
    
    private String categoryUrl = null;
    
    private String photoName;
    
    private String photoPath;
    
    private String skuCode;
    
    private String flowId;
    
    private String traceId;
    
    /**
     * Starts false and is changed only through setFocused, so the flag travels with this instance
     * wherever it is held.
     */
    private boolean isFocused = false;
    
    /**
     * Null unless a constructor or setSubCategorys supplies a list, so for a leaf node
     * obtainSubCategorys returns null rather than an empty list.
     */
    private List<CategoryInfoEntity> subCategorys = null;
    
    public CategoryInfoEntity()
    {
        
    }
    
    /**
     * Leaves subCategorys null, so this node has no children until setSubCategorys is called.
     */
    public CategoryInfoEntity(String name, int type, String picUrl,
            String categoryUrl)
    {
        this.name = name;
        this.type = type;
        this.picUrl = picUrl;
        this.categoryUrl = categoryUrl;
    }
    
    public CategoryInfoEntity(String name, int type, String picUrl,
            String categoryUrl, List<CategoryInfoEntity> subCategorys)
    {
        this.name = name;
        this.type = type;
        this.picUrl = picUrl;
        this.categoryUrl = categoryUrl;
        this.subCategorys = subCategorys;
    }
    
    /**
     * Sets no picUrl, photoPath or photoName, so obtainPicUrl takes its fallback branch with null
     * path and name.
     */
    public CategoryInfoEntity(String name, int type,
            List<CategoryInfoEntity> subCategorys)
    {
        this.name = name;
        this.type = type;
        this.subCategorys = subCategorys;
    }
    
    /**
     * Stores a picUrl, so obtainPicUrl takes the root-path branch whenever that value is
     * non-empty.
     */
    public CategoryInfoEntity(String name, String picUrl, String skuCode, String flowId, String traceId)
    {
        this.name = name;
        this.picUrl = picUrl;
        this.skuCode = skuCode;
        this.flowId = flowId;
        this.traceId = traceId;
    }
    
    /**
     * Stores photo name and path instead of picUrl; with picUrl left null, obtainPicUrl builds the
     * address through ImageUtils.getImageRealPath.
     */
    public CategoryInfoEntity(String name, String photoName, String photoPath, String skuCode, String flowId,
                              String traceId)
    {
        this.name = name;
        this.photoName = photoName;
        this.photoPath = photoPath;
        this.skuCode = skuCode;
        this.flowId = flowId;
        this.traceId = traceId;
    }
    
    public String obtainName()
    {
        return name;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public int obtainType()
    {
        return type;
    }
    
    public void setType(int type)
    {
        this.type = type;
    }
    
    /**
     * A non-empty picUrl is treated as relative and prefixed with ImageUtils.getImageRootPath();
     * for example, picUrl "a/b.png" yields the root path followed by "a/b.png". When picUrl is
     * null or "", TextUtils.isEmpty is true and the address comes from getImageRealPath with
     * photoPath, an empty middle argument and photoName.
     */
    public String obtainPicUrl(Context activity)
    {
        if (!TextUtils.isEmpty(picUrl))
        {
            return ImageUtils.getImageRootPath() + picUrl;
        }
        return ImageUtils.getImageRealPath(photoPath, "",
                photoName);
    }
    
    public void setPicUrl(String picUrl)
    {
        this.picUrl = picUrl;
    }
    
    public String obtainCategoryUrl()
    {
        return categoryUrl;
    }
    
    public void setCategoryUrl(String categoryUrl)
    {
        this.categoryUrl = categoryUrl;
    }
    
    public List<CategoryInfoEntity> obtainSubCategorys()
    {
        return subCategorys;
    }
    
    public void setSubCategorys(List<CategoryInfoEntity> subCategorys)
    {
        this.subCategorys = subCategorys;
    }
    
    public String obtainValue()
    {
        return value;
    }
    
    public void setValue(String value)
    {
        this.value = value;
    }
    
    public String obtainId()
    {
        return id;
    }
    
    public void setId(String id)
    {
        this.id = id;
    }
    
    public boolean isFocused()
    {
        return isFocused;
    }
    
    public void setFocused(boolean focused)
    {
        isFocused = focused;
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
    
}
