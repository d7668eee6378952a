/*
 * Describes one gift: its id, its SKU id and an image path, all strings read from JSON with
 * unknown keys ignored.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.ResponseBean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GiftInfo extends ResponseBean {

    private static final long serialVersionUID = -1988120755819171113L;

    // 赠品id
    private String giftId;
    // 赠品SKUid
    private String giftSkuId;
    // 图片URL
    private String imgPath;
    
    /**
     * Ids stay strings, unlike the int ids in ExtendInfo, so compare them as text.
     */
    public String getGiftId() {
        return giftId;
    }

    public String getGiftSkuId() {
        return giftSkuId;
    }

    /**
     * Null when the response has no image path.
     */
    public String getImgPath() {
        return imgPath;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftSkuId(String giftSkuId) {
        this.giftSkuId = giftSkuId;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

}
