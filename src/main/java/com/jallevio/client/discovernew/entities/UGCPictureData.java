package com.jallevio.client.discovernew.entities;

/**
 * One uploaded picture of a UGC post, sent inside UGCContentDetail.
 */
public class UGCPictureData {
    private String pictureName;
    private String pictureUrl;
    private String pictureSize;

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPictureSize(String pictureSize) {
        this.pictureSize = pictureSize;
    }
}
