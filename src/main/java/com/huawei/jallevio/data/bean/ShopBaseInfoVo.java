/*
 * Carries a shop's basic settings as Gson maps them from JSON keys of the same names: texts, URLs,
 * and int flags and counts. It is package-private, so only classes in this package, such as
 * ShopBaseInfoResp, can use it. Most string getters turn null into "" so callers can test with
 * isEmpty alone; getBackgroundImgUrl is the exception. An absent int key reads as 0.
 */
package com.huawei.jallevio.data.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogManager;

class ShopBaseInfoVo implements Serializable {
    private static final String TAG = "ShopBaseInfoVo";
    private static final long serialVersionUID = -5385265165236680159L;
    @SerializedName("backgroundImgUrl")
    private String backgroundImgUrl;
    @SerializedName("carrierCode")
    private String carrierCode;
    @SerializedName("consignment")
    private int consignment;
    @SerializedName("displayToCustomer")
    private int displayToCustomer;
    @SerializedName("followerCount")
    private int followerCount;
    @SerializedName("promotionWordConfig")
    private int promotionWordConfig;
    @SerializedName("recommendationSlotConfig")
    private int recommendationSlotConfig;
    @SerializedName("shopAvatar")
    private String shopAvatar;
    @SerializedName("shopEntryName")
    private String shopEntryName;
    @SerializedName("shopH5Url")
    private String shopH5Url;
    @SerializedName("shopIntroduction")
    private String shopIntroduction;
    @SerializedName("shopMobileUrl")
    private String shopMobileUrl;
    @SerializedName("shopName")
    private String shopName;

    /**
     * Does not touch this instance. It parses json, reads the value under key as a string and
     * returns a fresh instance from Gson. On an org.json error (bad JSON or a missing key) or a
     * Gson syntax error it logs and returns null.
     */
    public ShopBaseInfoVo objectFromData(String json, String key) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return new Gson().fromJson(jsonObject.getString(key), ShopBaseInfoVo.class);
        } catch (JSONException e) {
            LogManager.Logger.e("ShopBaseInfoVo", "ShopBaseInfoVo format error ");
            return null;
        } catch (JsonSyntaxException e) {
            LogManager.Logger.e("ShopBaseInfoVo", "ShopBaseInfoVo format error ");
        }
        return null;
    }

    /**
     * Creates an instance with every string null and every int 0; the getters below replace those
     * null strings with "".
     */
    public ShopBaseInfoVo() {
    }

    /**
     * Unlike the other string getters this returns the raw field, so a null passes through
     * ShopBaseInfoResp.getBackgroundImgUrl to its caller.
     */
    public String getBackgroundImgUrl() {
        return this.backgroundImgUrl;
    }

    public String getCarrierCode() {
        if (this.carrierCode == null) {
            return "";
        }
        return this.carrierCode;
    }

    /**
     * ShopBaseInfoResp.isSelfOperate treats 0 here as true, including when the key was absent.
     */
    public int getConsignment() {
        return this.consignment;
    }

    /**
     * ShopBaseInfoResp.displayToConsumer treats only 1 as true; 0, which an absent key gives, and
     * any other number mean false.
     */
    public int getDisplayToCustomer() {
        return this.displayToCustomer;
    }

    /**
     * ShopBaseInfoResp.getFollowerCountText shows nothing for 0 or below and switches to a
     * divided, two-decimal form from 10000 up.
     */
    public int getFollowerCount() {
        return this.followerCount;
    }

    public int getPromotionWordConfig() {
        return this.promotionWordConfig;
    }

    public int getRecommendationSlotConfig() {
        return this.recommendationSlotConfig;
    }

    /**
     * Never null; ShopBaseInfoResp.getShopIconUrl relies on that when it tests the result with
     * TextUtils.isEmpty before Uri.parse.
     */
    public String getShopAvatar() {
        if (this.shopAvatar == null) {
            return "";
        }
        return this.shopAvatar;
    }

    public String getShopEntryName() {
        if (this.shopEntryName == null) {
            return "";
        }
        return this.shopEntryName;
    }

    public String getShopH5Url() {
        if (this.shopH5Url == null) {
            return "";
        }
        return this.shopH5Url;
    }

    public String getShopIntroduction() {
        if (this.shopIntroduction == null) {
            return "";
        }
        return this.shopIntroduction;
    }

    public String getShopMobileUrl() {
        if (this.shopMobileUrl == null) {
            return "";
        }
        return this.shopMobileUrl;
    }

    public String getShopName() {
        if (this.shopName == null) {
            return "";
        }
        return this.shopName;
    }

    public void setBackgroundImgUrl(String backgroundImgUrl) {
        this.backgroundImgUrl = backgroundImgUrl;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public void setConsignment(int consignment) {
        this.consignment = consignment;
    }

    public void setDisplayToCustomer(int displayToCustomer) {
        this.displayToCustomer = displayToCustomer;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public void setPromotionWordConfig(int promotionWordConfig) {
        this.promotionWordConfig = promotionWordConfig;
    }

    public void setRecommendationSlotConfig(int recommendationSlotConfig) {
        this.recommendationSlotConfig = recommendationSlotConfig;
    }

    public void setShopAvatar(String shopAvatar) {
        this.shopAvatar = shopAvatar;
    }

    public void setShopEntryName(String shopEntryName) {
        this.shopEntryName = shopEntryName;
    }

    public void setShopH5Url(String shopH5Url) {
        this.shopH5Url = shopH5Url;
    }

    public void setShopIntroduction(String shopIntroduction) {
        this.shopIntroduction = shopIntroduction;
    }

    public void setShopMobileUrl(String shopMobileUrl) {
        this.shopMobileUrl = shopMobileUrl;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
