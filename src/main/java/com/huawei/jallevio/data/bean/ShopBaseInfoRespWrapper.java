/*
 * Holds the ShopBaseInfoResp that Gson maps from a response's data key. objectFromData builds a
 * new wrapper from the string under a given key of a JSON document, and getShopBaseInfoResp hands
 * out the inner object, which stays null when data was absent.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.store.honor.entities.Shop;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.jallevio.client.common.entities.ResponseBean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogManager;

public class ShopBaseInfoRespWrapper extends ResponseBean {
    private static final String TAG = "ShopBaseInfoRespWrapper";
    private static final long serialVersionUID = 6686745482314925253L;
    @SerializedName("data")
    private ShopBaseInfoResp data;

    /**
     * Ignores this instance; any org.json or Gson parse failure, including a missing key, is
     * logged and returns null.
     */
    public ShopBaseInfoRespWrapper objectFromData(String json, String key) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return new Gson().fromJson(jsonObject.getString(key), ShopBaseInfoRespWrapper.class);
        } catch (JSONException e) {
            LogManager.Logger.e("ShopBaseInfoRespWrapper", "Shop info format error ");
            return null;
        } catch (JsonSyntaxException e) {
            LogManager.Logger.e("ShopBaseInfoRespWrapper", "Shop info format error ");
        }
        return null;
    }

    public ShopBaseInfoResp getShopBaseInfoResp() {
        return this.data;
    }
}
