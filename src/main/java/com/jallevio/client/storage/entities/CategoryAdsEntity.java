/*
 * Holds the category-page ad list and a success flag; each CategoryAds entry gives a category
 * name, a picture URL and a target URL.
 */
package com.jallevio.client.storage.entities;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 全品类购类目广告实体类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryAdsEntity implements Serializable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    /**
     * Null unless the JSON supplies adList, so check it before iterating.
     */
    private List<CategoryAds> adList;
    private boolean success;

    public List<CategoryAds> getAdList() {
        return adList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAdList(List<CategoryAds> adList) {
        this.adList = adList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested so Jackson can create it without an outer instance; unknown keys are skipped
     * here as well.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CategoryAds {
        private String categoryName;
        private String gotoURL;
        private String picURL;

        public String getCategoryName() {
            return categoryName;
        }

        public String getGotoURL() {
            return gotoURL;
        }

        public String getPicURL() {
            return picURL;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setGotoURL(String gotoURL) {
            this.gotoURL = gotoURL;
        }

        public void setPicURL(String picURL) {
            this.picURL = picURL;
        }

    }

}
