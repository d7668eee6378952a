/*
 * Gives screens ready-to-use shop values from a Gson-mapped response that holds a ShopBaseInfoVo
 * block, a ShopDSRVo score block and two lists. Every getter first checks its block for null and
 * falls back to a fixed value: "", 0, null, a new empty list, or -1 for scores. Otherwise it
 * forwards to the block's own getter.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.store.honor.entities.Shop;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.huawei.jallevio.data.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils2;
import unnamed.LogManager;

public class ShopBaseInfoResp implements Serializable {
    private static final int MAX_FOLLOWER_COUNT = 10000;
    private static final String TAG = "ShopBaseInfoResp";
    private static final long serialVersionUID = -5641614161269887038L;
    @SerializedName("shopBaseInfoVo")
    private ShopBaseInfoVo shopBaseInfoVo;
    @SerializedName("shopDSRVo")
    private ShopDSRVo shopDSRVo;
    @SerializedName("promotionWordList")
    private List<ShopPromotionWordBean> shopPromotionWordBean;
    @SerializedName("recommendationSlotList")
    private List<ShopRecommendationBean> shopRecommendationBean;

    /**
     * Returns "" when the block is missing or the count is 0 or below. Below 10000 it uses the
     * shop_followers plural resource, with the count both picking the plural form and filling the
     * text. From 10000 up it divides by 10000, or by 1000 when AppUtils2.isEnglishLanguage() is
     * true, keeping two decimals with rounding mode 4 (half up): 12345 gives 1.23, or 12.35 in
     * English. Locale.ROOT keeps the separator a dot.
     */
    public String getFollowerCountText(Context context) {
        if ((this.shopBaseInfoVo == null) || (this.shopBaseInfoVo.getFollowerCount() <= 0)) {
            return "";
        }
        int followerCount = this.shopBaseInfoVo.getFollowerCount();
        if (followerCount < 10000) {
            return context.getResources().getQuantityString(R.plurals.shop_followers, followerCount, new Object[] {followerCount});
        }
        BigDecimal divisor = new BigDecimal(10000.0D);
        if (AppUtils2.isEnglishLanguage()) {
            divisor = new BigDecimal(1000.0D);
        }
        return String.format(Locale.ROOT, context.getResources().getString(R.string.shop_followers_ten_thousand), new BigDecimal(followerCount).divide(divisor, 2, 4));
    }

    /**
     * Returns null rather than an empty Uri when there is no block or no avatar; getShopAvatar
     * never returns null, so the emptiness test also covers an absent avatar.
     */
    public Uri getShopIconUrl() {
        if ((this.shopBaseInfoVo != null) && (!TextUtils.isEmpty(this.shopBaseInfoVo.getShopAvatar()))) {
            return Uri.parse(this.shopBaseInfoVo.getShopAvatar());
        }
        return null;
    }

    /**
     * Does not read or change this instance. It parses json, takes the value under key as a string
     * and lets Gson build a fresh ShopBaseInfoResp. A malformed document, a missing key (org.json
     * getString throws) or a value Gson rejects is logged and yields null, so callers must check
     * the result.
     */
    public ShopBaseInfoResp objectFromData(String json, String key) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return new Gson().fromJson(jsonObject.getString(key), ShopBaseInfoResp.class);
        } catch (JSONException e) {
            LogManager.Logger.e("ShopBaseInfoResp", "Shop info format error ");
            return null;
        } catch (JsonSyntaxException e) {
            LogManager.Logger.e("ShopBaseInfoResp", "Shop info format error ");
        }
        return null;
    }

    public boolean displayToConsumer() {
        return (this.shopBaseInfoVo != null) && (this.shopBaseInfoVo.getDisplayToCustomer() == 1);
    }

    public String getBackgroundImgUrl() {
        if (this.shopBaseInfoVo == null) {
            return null;
        }
        return this.shopBaseInfoVo.getBackgroundImgUrl();
    }

    public String getCarrierCode() {
        if (this.shopBaseInfoVo == null) {
            return "";
        }
        return this.shopBaseInfoVo.getCarrierCode();
    }

    /**
     * Score getters return -1 when the score block is absent; ShopDSRVo also starts each score at
     * -1, so one value stands for both a missing block and a missing field.
     */
    public double getCommentScore() {
        if (this.shopDSRVo == null) {
            return -1.0D;
        }
        return this.shopDSRVo.getCommentScore();
    }

    public double getLogisticsScore() {
        if (this.shopDSRVo == null) {
            return -1.0D;
        }
        return this.shopDSRVo.getLogisticsCommentScore();
    }

    /**
     * Returns a new empty list when the JSON lacked the key, so callers can iterate without a null
     * check; otherwise it returns the stored list itself, and edits to that list reach this
     * object.
     */
    public List<ShopPromotionWordBean> getPromotionWordList() {
        if (this.shopPromotionWordBean == null) {
            return new ArrayList<>();
        }
        return this.shopPromotionWordBean;
    }

    public int getRecommendationSlotConfig() {
        if (this.shopBaseInfoVo == null) {
            return 0;
        }
        return this.shopBaseInfoVo.getRecommendationSlotConfig();
    }

    public List<ShopRecommendationBean> getRecommendationSlotList() {
        if (this.shopRecommendationBean == null) {
            return new ArrayList<>();
        }
        return this.shopRecommendationBean;
    }

    public double getServiceScore() {
        if (this.shopDSRVo == null) {
            return -1.0D;
        }
        return this.shopDSRVo.getPostSalesServiceScore();
    }

    public String getShopEntryName() {
        if (this.shopBaseInfoVo == null) {
            return "";
        }
        return this.shopBaseInfoVo.getShopEntryName();
    }

    public String getShopMobileUrl() {
        if (this.shopBaseInfoVo == null) {
            return "";
        }
        return this.shopBaseInfoVo.getShopMobileUrl();
    }

    public String getShopName() {
        if (this.shopBaseInfoVo == null) {
            return "";
        }
        return this.shopBaseInfoVo.getShopName();
    }

    public float getstarRanking() {
        if (this.shopDSRVo == null) {
            return -1.0F;
        }
        return this.shopDSRVo.getStarRanking();
    }

    public boolean isSelfOperate() {
        return (this.shopBaseInfoVo != null) && (this.shopBaseInfoVo.getConsignment() == 0);
    }

    public boolean shopInfoVisible() {
        return (this.shopBaseInfoVo != null) && (displayToConsumer());
    }
}
