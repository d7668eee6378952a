/*
 * Holds a shop's four rating values, three double scores and a float star ranking, as Gson maps
 * them from keys of the same names. Each starts at -1, so a key missing from the JSON reads back
 * as -1 instead of 0.
 */
package com.huawei.jallevio.data.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogManager;

public class ShopDSRVo implements Serializable {
    /**
     * Equals the -1 that every score field starts at and that ShopBaseInfoResp returns when this
     * block is absent.
     */
    public static final int DEFAULT_VISIBLE_THRESHOLD = -1;
    private static final String TAG = "ShopDSRVo";
    private static final long serialVersionUID = -5956414371525968180L;
    @SerializedName("commentScore")
    private double commentScore = -1.0D;
    @SerializedName("logisticsCommentScore")
    private double logisticsCommentScore = -1.0D;
    @SerializedName("postSalesServiceScore")
    private double postSalesServiceScore = -1.0D;
    @SerializedName("starRanking")
    private float starRanking = -1.0F;

    /**
     * Does not use this instance. It returns a fresh ShopDSRVo built from the string under key, or
     * logs and returns null when the JSON is malformed, the key is missing or Gson rejects the
     * value.
     */
    public ShopDSRVo objectFromData(String json, String key) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return new Gson().fromJson(jsonObject.getString(key), ShopDSRVo.class);
        } catch (JSONException e) {
            LogManager.Logger.e("ShopDSRVo", "ShopDSRVo format error ");
            return null;
        } catch (JsonSyntaxException e) {
            LogManager.Logger.e("ShopDSRVo", "ShopDSRVo format error ");
        }
        return null;
    }

    public double getCommentScore() {
        return this.commentScore;
    }

    public double getLogisticsCommentScore() {
        return this.logisticsCommentScore;
    }

    public double getPostSalesServiceScore() {
        return this.postSalesServiceScore;
    }

    public float getStarRanking() {
        return this.starRanking;
    }

    public void setCommentScore(double commentScore) {
        this.commentScore = commentScore;
    }

    public void setLogisticsCommentScore(double logisticsCommentScore) {
        this.logisticsCommentScore = logisticsCommentScore;
    }

    public void setPostSalesServiceScore(double postSalesServiceScore) {
        this.postSalesServiceScore = postSalesServiceScore;
    }

    public void setStarRanking(float starRanking) {
        this.starRanking = starRanking;
    }
}
