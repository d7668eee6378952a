package com.huawei.jallevio.data.bean;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogManager;

public class ShopRecommendationBean implements Serializable {
    private static final long serialVersionUID = 8513090814676609883L;

    @SerializedName("type")
    private String type;

    @SerializedName("title")
    private String title;

    @SerializedName("mobileUrl")
    private String mobileUrl;

    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("h5Url")
    private String h5Url;

    private static final String TAG = "ShopRecommendationBean";

    /**
     * Parses the bean from the value stored under a key of a JSON object.
     *
     * @param json JSON object text
     * @param key key of the value to parse
     * @return the parsed bean, or null if the data is malformed
     */
    public ShopRecommendationBean objectFromData(String json, String key) {

        try {
            JSONObject jsonObject = new JSONObject(json);

            // The value under the key is read as a string and then parsed by Gson. A missing key
            // or malformed text ends in the null return below.
            return new Gson().fromJson(jsonObject.getString(key), ShopRecommendationBean.class);
        } catch (JSONException | JsonSyntaxException e) {
            LogManager.getLogger().logError(TAG, "Recommendation format error ");
            return null;
        }
    }

    /**
     * Unlike the text getters, this returns null rather than an empty value when no image URL is
     * set.
     */
    public Uri getImageUrl() {
        return imgUrl == null ? null : Uri.parse(imgUrl);
    }

    /**
     * The text getters fall back to "" when the field is null.
     */
    public String getRecommendPrdType() {
        return type == null ? "" : type;
    }

    public String getRecommendPrdTitle() {
        return title == null ? "" : title;
    }

    public String getRecommendPrdMobileUrl() {
        return mobileUrl == null ? "" : mobileUrl;
    }


}
