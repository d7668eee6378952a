/*
 * Product category entry, which can nest sub categories of the same type to form a tree. Instances
 * are filled either through constructors with name, type, picture and category URL, or field by
 * field through setters. The image address is not stored ready-made by obtainPicUrl. It is
 * assembled on each call from photoPath and photoName with ImageUtils, so those two fields must be
 * set for a usable address. isFocused is UI click state and starts as false.
 */
package com.jallevio.client.category.entities;

import android.content.Context;

import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.utils.cache.ImageUtils;

import java.util.List;

/**
 * <商品分类>
 */
public class CategoryInfoEntity extends ResponseBean {
    private String id;// 分类id

    private String name; // 分类名称

    private int type;

    private String value;

    private boolean isFocused = false; // 是否被点击

    private String categoryUrl; // 所在分类url

    /**
     * 图片访问所需部分信息
     */
    private String photoPath;

    /**
     * 图片访问所需部分信息
     */
    private String photoName;

    private String picUrl;

    /**
     * 子分类列表
     */
    private List<CategoryInfoEntity> subCategorys;

    /**
     * Leaves every field at its default so it can be filled through the setters.
     */
    public CategoryInfoEntity() {

    }

    /**
     * id, value, photoPath, photoName and subCategorys stay null with this constructor, so
     * obtainPicUrl gets null parts unless the photo fields are set later.
     */
    public CategoryInfoEntity(String name, int type, String picUrl, String categoryUrl) {
        this.name = name;
        this.type = type;
        this.picUrl = picUrl;
        this.categoryUrl = categoryUrl;
    }

    /**
     * The given list is stored by reference. Later changes to it show up in obtainSubCategorys.
     */
    public CategoryInfoEntity(String name, int type, String picUrl, String categoryUrl, List<CategoryInfoEntity> subCategorys) {
        this.name = name;
        this.type = type;
        this.picUrl = picUrl;
        this.categoryUrl = categoryUrl;
        this.subCategorys = subCategorys;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public boolean isFocused() {
        return isFocused;
    }

    public String obtainCategoryUrl() {
        return categoryUrl;
    }

    public String obtainId() {
        return id;
    }

    public String obtainName() {
        return name;
    }

    /**
     * 由photoPath和photoName拼出图片地址
     * 
     * @param context
     *            未使用
     * @return String
     */
    public String obtainPicUrl(Context context) {
        // The address is rebuilt on every call and not cached, so changes to photoPath or
        // photoName take effect immediately.
        return ImageUtils.getImageRealPath(photoPath, "", photoName);
    }

    public List<CategoryInfoEntity> obtainSubCategorys() {
        return subCategorys;
    }

    public int obtainType() {
        return type;
    }

    public String obtainValue() {
        return value;
    }

    public void setCategoryUrl(String categoryUrl) {
        this.categoryUrl = categoryUrl;
    }

    public void setFocused(boolean isFocused) {
        this.isFocused = isFocused;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSubCategorys(List<CategoryInfoEntity> subCategorys) {
        this.subCategorys = subCategorys;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
