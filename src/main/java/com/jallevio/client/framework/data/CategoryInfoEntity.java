/*
 * Holds one category node for display: a name, an int type, a categoryUrl, child categories that
 * form a tree, and an image given either as a relative picUrl or as a photoPath plus photoName.
 * The overloaded constructors each fill a different subset of fields and leave the rest null or
 * zero. obtainPicUrl decides at read time which image form to use. flowId and traceId are stored
 * and returned unchanged.
 */
package com.jallevio.client.framework.data;

import android.text.TextUtils;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

import com.jallevio.client.framework.utils.BaseImageUtils;

/**
 * 分类实体类
 *
 */
public class CategoryInfoEntity extends ResponseBean {
    private static final long serialVersionUID = 5064728669166608367L;
    private int type;
    private String id;
    private String name;
    private String photoPath;
    private String photoName;
    private String picUrl;
    private String value;
    private String categoryUrl;
    /**
     * A new entity starts unfocused until setFocused(true) is called.
     */
    private boolean isFocused = false;
    /**
     * Children of the same type; this stays null when a constructor without a list is used.
     * obtainSubCategorys returns this same list object, so changes made through it alter this
     * entity's children.
     */
    private List<CategoryInfoEntity> subCategorys;
    private String skuCode;

    private String flowId;
    private String traceId;

    public CategoryInfoEntity(){

    }

    /**
     * Photo-path form: picUrl stays null, so obtainPicUrl builds the URL from photoPath and
     * photoName.
     */
    public CategoryInfoEntity(String name, String photoName, String photoPath, String skuCode, String flowId, String traceId) {
        this.name = name;
        this.photoName = photoName;
        this.photoPath = photoPath;
        this.skuCode = skuCode;
        this.flowId = flowId;
        this.traceId = traceId;
    }

    /**
     * Relative-URL form: obtainPicUrl later prefixes picUrl with the image root path.
     */
    public CategoryInfoEntity(String name, String picUrl, String skuCode, String flowId, String traceId) {
        this.name = name;
        this.picUrl = picUrl;
        this.skuCode = skuCode;
        this.flowId = flowId;
        this.traceId = traceId;
    }

    public CategoryInfoEntity(String name, int type, String picUrl, String categoryUrl) {
        this.name = name;
        this.type = type;
        this.picUrl = picUrl;
        this.categoryUrl = categoryUrl;
    }

    /**
     * Node that only groups children; it has no image fields, so obtainPicUrl falls back to
     * buildImageUrl with null parts.
     */
    public CategoryInfoEntity(String name, int type, List<CategoryInfoEntity> subCategorys) {
        this.name = name;
        this.type = type;
        this.subCategorys = subCategorys;
    }

    public CategoryInfoEntity(String name, int type, String picUrl, String categoryUrl, List<CategoryInfoEntity> subCategorys) {
        this.name = name;
        this.type = type;
        this.picUrl = picUrl;
        this.categoryUrl = categoryUrl;
        this.subCategorys = subCategorys;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String obtainId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String obtainName() {
        return name;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String obtainValue() {
        return value;
    }

    public void setFocused(boolean isFocused) {
        this.isFocused = isFocused;
    }

    public boolean isFocused() {
        return isFocused;
    }

    public void setCategoryUrl(String categoryUrl) {
        this.categoryUrl = categoryUrl;
    }

    public String obtainCategoryUrl() {
        return categoryUrl;
    }

    public void setSubCategorys(List<CategoryInfoEntity> subCategorys) {
        this.subCategorys = subCategorys;
    }

    public List<CategoryInfoEntity> obtainSubCategorys() {
        return subCategorys;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int obtainType() {
        return type;
    }

    /**
     * A non-empty picUrl wins and is appended to BaseImageUtils.getRootPath(), so picUrl "a/b.png"
     * gives root + "a/b.png". A null or "" picUrl counts as empty for TextUtils.isEmpty. In that
     * case the URL comes from photoPath and photoName, with an empty middle argument.
     */
    public String obtainPicUrl() {
        if(!TextUtils.isEmpty(picUrl)){
            return BaseImageUtils.getRootPath() + picUrl;
        }else{
            return BaseImageUtils.buildImageUrl(photoPath, "", photoName);
        }
    }

    /**
     * Stores the raw relative value; the root path is added only when obtainPicUrl reads it.
     */
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getTraceId() {
        return traceId;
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

}
