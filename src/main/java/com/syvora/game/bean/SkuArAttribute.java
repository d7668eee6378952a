/*
 * Carries an SKU's AR height, length and width as text parsed from JSON with Gson. The two parse
 * paths match those of the display attribute class: the static factory falls back to an empty
 * instance, and objectFromData returns null on failure. Getters turn missing values into empty
 * strings.
 */
package com.syvora.game.bean;

import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuArAttribute implements Serializable {

  private static final long serialVersionUID = -768846482438252229L;

  /**
   * The JSON key "sbomHeight" feeds the field sbomHigh, so only the annotation value decides what
   * parsing reads.
   */
  @SerializedName("sbomHeight")
  private String sbomHigh;

  @SerializedName("sbomLength")
  private String sbomLength;

  @SerializedName("sbomWidth")
  private String sbomWidth;

  /**
   * json字符串转SkuArAttribute，字符串为空或解析失败时返回空对象
   */
  public static SkuArAttribute getSkuArAttributeFromString(String arAttribute) {
    if (TextUtils.isEmpty(arAttribute)) {
      return new SkuArAttribute();
    }

    Gson gson;
    try {
      gson = new Gson();
      return gson.fromJson(arAttribute, SkuArAttribute.class);
    } catch (JsonSyntaxException | ClassCastException e) {
      // Failures are logged with a fixed message and produce an instance with all dimensions
      // unset.
      LogMaker.Companion.error("SkuArAttribute", "getSkuArAttributeFromString failed. ");
    }
    return new SkuArAttribute();
  }

  /**
   * 从json字符串中取出dataKey对应的值并解析为实例，解析失败时返回null
   */
  public SkuArAttribute objectFromData(String dataStr, String dataKey) {
    try {
      JSONObject jsonObject = new JSONObject(dataStr);
      Gson gson = new Gson();
      // dataKey must name a value holding the nested JSON text; a missing key raises
      // JSONException, a bad nested text raises JsonSyntaxException, and both lead to null.
      return gson.fromJson(jsonObject.getString(dataKey), SkuArAttribute.class);
    } catch (JSONException | JsonSyntaxException e) {
      LogMaker.Companion.error("SkuArAttribute", "sbom ar attribute parse failed. ");
    }
    return null;
  }

  public String getSbomHigh() {
    // Dimensions stay as text; null becomes "" so callers can use isEmpty without a null check.
    return sbomHigh == null ? "" : sbomHigh;
  }

  public String getSbomLength() {
    return sbomLength == null ? "" : sbomLength;
  }

  public String getSbomWidth() {
    return sbomWidth == null ? "" : sbomWidth;
  }

  public void setSbomHigh(String sbomHigh) {
    this.sbomHigh = sbomHigh;
  }

  public void setSbomLength(String sbomLength) {
    this.sbomLength = sbomLength;
  }

  public void setSbomWidth(String sbomWidth) {
    this.sbomWidth = sbomWidth;
  }
}
