package com.huawei.jallevio.data.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogManager;

public class ShopPromotionWordBean implements Serializable {
    private static final long serialVersionUID = -2805561163657657506L;

    @SerializedName("type")
    private String type;

    @SerializedName("title")
    private String title;

    @SerializedName("mobileUrl")
    private String mobileUrl;

    @SerializedName("h5Url")
    private String h5Url;


    private static final String TAG = "ShopPromotionWordBean";


    /**
     * Parses the bean from the value stored under a key of a JSON object.
     *
     * @param json JSON object text
     * @param key key of the value to parse
     * @return the parsed bean, or null if the data is malformed
     */
    public ShopPromotionWordBean objectFromData(String json, String key) {

        try {
            JSONObject jsonObject = new JSONObject(json);

            // The value under the key is read as a string and parsed a second time by Gson. A
            // missing key throws JSONException, which leads to the null return below.
            return new Gson().fromJson(jsonObject.getString(key), ShopPromotionWordBean.class);
        } catch (JSONException | JsonSyntaxException e) {
            LogManager.getLogger().logError(TAG, "Promotion format error ");
            return null;
        }
    }


    /**
     * Text getters return "" instead of null, so callers can use the result without a null check.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getMobileUrl() {
        return mobileUrl == null ? "" : mobileUrl;
    }
}
