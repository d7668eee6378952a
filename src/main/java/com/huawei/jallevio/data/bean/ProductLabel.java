/*
 * Describes one label category: its code, its display name, an image given as a separate path and
 * name, the label entries under it and a selection flag.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * ProductLabel：字段为调用方读写的服务端 JSON 字段
 */
public class ProductLabel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The content list is held by reference and may be null, so callers must check it before
     * iterating.
     */
    private List<LabelContent> labelContentList;

    /**
     * select defaults to false, so a label whose flag was never set reports unselected; setSelect
     * changes only this object and leaves other labels in a list untouched.
     */
    private boolean select;

    private String category;

    private String categoryName;

    private String categoryPhotoPath;

    private String categoryPhotoName;

    public List<LabelContent> getLabelContentList() {
        return labelContentList;
    }

    public void setLabelContentList(List<LabelContent> labelContentList) {
        this.labelContentList = labelContentList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryPhotoPath() {
        return categoryPhotoPath;
    }

    public void setCategoryPhotoPath(String categoryPhotoPath) {
        this.categoryPhotoPath = categoryPhotoPath;
    }

    public String getCategoryPhotoName() {
        return categoryPhotoName;
    }

    public void setCategoryPhotoName(String categoryPhotoName) {
        this.categoryPhotoName = categoryPhotoName;
    }
}
