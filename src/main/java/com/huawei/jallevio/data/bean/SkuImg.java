/*
 * Turns two lists of ProductImageBean entries for one SKU into lists of image URLs.
 * getImgNormalList and getImgWepList each build a fresh list on every call, taking an entry's own
 * URL when it has one and otherwise composing a URL with BaseImageUtils.buildImageUrl from the
 * photo path, a size token and the photo name. The bean-list getters create empty lists on first
 * call, so after they run, the URL builders find an empty list rather than null.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;

import com.jallevio.client.framework.utils.BaseImageUtils;

/**
 * 商品图片
 */
public class SkuImg extends ResponseBean {
    private static final long serialVersionUID = -4071291088046955399L;

    private String skuId;

    private boolean isExistNormalPoster;

    private boolean isExistWepPoster;

    private ArrayList<ProductImageBean> imgBeanNormalList;

    private ArrayList<ProductImageBean> imgBeanWepList;

    /**
     * A public field, false by default, that no method in this class reads or writes; it is
     * separate from the two isExist poster flags.
     */
    public boolean hasPoster = false;

    public ArrayList<String> getImgNormalList() {
        ArrayList<String> imgNormalList = new ArrayList<String>();
        // When BaseUtils.isListEmpty reports the source empty, the method returns the new empty
        // list without looping.
        if (!BaseUtils.isListEmpty(imgBeanNormalList)) {
            int imgBeanNormalListSize = imgBeanNormalList.size();
            for (int i = 0; i < imgBeanNormalListSize; i++) {
                // An entry whose URL BaseUtils.isBlankString reports as blank gets a URL built
                // from its photo path and name with the 428_428_ token; any other entry's URL is
                // used unchanged. For example, entries [blank url, url "u"] give [built URL, "u"],
                // one string for each entry in the same order.
                if (BaseUtils.isBlankString(imgBeanNormalList.get(i).getUrl())) {
                    imgNormalList.add(
                        BaseImageUtils.buildImageUrl(imgBeanNormalList.get(i).getPhotoPath(), "428_428_",
                            imgBeanNormalList.get(i).getPhotoName()));
                } else {
                    imgNormalList.add(imgBeanNormalList.get(i).getUrl());
                }
            }
        }
        return imgNormalList;
    }

    public ArrayList<String> getImgWepList() {
        ArrayList<String> imgWepList = new ArrayList<String>();
        if (!BaseUtils.isListEmpty(imgBeanWepList)) {
            int imgBeanWepListSize = imgBeanWepList.size();
            for (int i = 0; i < imgBeanWepListSize; i++) {
                // Follows the same rule as the normal list but builds with the 800_800_ token, so
                // one entry can give different URLs in the two lists.
                if (BaseUtils.isBlankString(imgBeanWepList.get(i).getUrl())) {
                    imgWepList.add(BaseImageUtils.buildImageUrl(imgBeanWepList.get(i).getPhotoPath(),
                        "800_800_", imgBeanWepList.get(i).getPhotoName()));
                } else {
                    imgWepList.add(imgBeanWepList.get(i).getUrl());
                }
            }
        }
        return imgWepList;
    }

    public ArrayList<ProductImageBean> getImgBeanNormalList() {
        // Creates the list and stores it in the field, so items a caller adds to the returned list
        // feed later getImgNormalList calls; getImgBeanWepList does the same for the wep list.
        if (imgBeanNormalList == null) {
            imgBeanNormalList = new ArrayList<ProductImageBean>();
        }
        return imgBeanNormalList;
    }

    public ArrayList<ProductImageBean> getImgBeanWepList() {
        if (imgBeanWepList == null) {
            imgBeanWepList = new ArrayList<ProductImageBean>();
        }
        return imgBeanWepList;
    }

    public String getSkuId() {
        return skuId;
    }

    public boolean isExistNormalPoster() {
        return isExistNormalPoster;
    }

    public boolean isExistWepPoster() {
        return isExistWepPoster;
    }

    public void setExistNormalPoster(boolean existNormalPoster) {
        isExistNormalPoster = existNormalPoster;
    }

    public void setExistWepPoster(boolean existWepPoster) {
        isExistWepPoster = existWepPoster;
    }

    public void setImgBeanNormalList(ArrayList<ProductImageBean> imgBeanNormalList) {
        this.imgBeanNormalList = imgBeanNormalList;
    }

    public void setImgBeanWepList(ArrayList<ProductImageBean> imgBeanWepList) {
        this.imgBeanWepList = imgBeanWepList;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
