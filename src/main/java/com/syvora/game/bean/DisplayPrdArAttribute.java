/*
 * Holds a product's AR display attributes, which Gson fills from JSON through the @SerializedName
 * keys. The static factory parses a whole JSON text and falls back to an all-null instance on
 * empty or bad input. objectFromData first reads a nested JSON string stored under a key, then
 * parses it, returning null on failure. getArDisplayPosition turns the stored comma-separated text
 * into ints, and getArDisplayType reports a missing type as 0.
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

public class DisplayPrdArAttribute implements Serializable {

  private static final long serialVersionUID = 8701686428398638689L;

  @SerializedName("rsVersion")
  private String rsVersion;
  @SerializedName("arDisplayPositionDesc")
  private String arDisplayPositionDesc;
  @SerializedName("arDisplayType")
  private Integer arDisplayType;
  @SerializedName("arDisplayPosition")
  private String arDisplayPosition;
  @SerializedName("arDisplayTypeDesc")
  private String arDisplayTypeDesc;

  /**
   * 将json字符串解析为DisplayPrdArAttribute，字符串为空或解析失败时返回空对象
   *
   * @param object json字符串
   * @return 解析得到的实例
   */
  public static DisplayPrdArAttribute getDisplayPrdArAttributeFromString(String object) {
    // Null or empty input skips Gson and yields an instance whose fields are all null, so this
    // path does not hand callers null.
    if (TextUtils.isEmpty(object)) {
      return new DisplayPrdArAttribute();
    }

    Gson gson;
    try {
      gson = new Gson();
      return gson.fromJson(object, DisplayPrdArAttribute.class);
    } catch (JsonSyntaxException | ClassCastException e) {
      // Only a fixed message is logged; the exception details are dropped, and control falls
      // through to the empty instance below.
      LogMaker.Companion.error("DisplayPrdArAttribute", "getDisplayPrdArAttributeFromString failed. ");
    }
    return new DisplayPrdArAttribute();
  }

  /**
   * 将逗号分隔的排版位置解析为整型数组
   *
   * @return 位置数组，未设置时为空数组
   */
  public int[] getArDisplayPosition() {
    if (TextUtils.isEmpty(arDisplayPosition)) {
      return new int[0];
    }
    // Pieces are parsed as decimal ints, e.g. "1,3,5" gives {1, 3, 5}. split drops trailing empty
    // pieces, so "1,2," gives {1, 2}. A piece such as " 3" or "" (from ",1") makes
    // Integer.parseInt throw NumberFormatException, which is not caught here.
    String[] tmp = arDisplayPosition.split(",");
    int[] position = new int[tmp.length];
    for (int i = 0; i < tmp.length; i++) {
      position[i] = Integer.parseInt(tmp[i]);
    }
    return position;
  }

  /**
   * 从json字符串中取出dataKey对应的值并解析为实例
   *
   * @param dataStr json字符串
   * @param dataKey 要读取的键
   * @return 创建的实例，解析失败时为null
   */
  public DisplayPrdArAttribute objectFromData(String dataStr, String dataKey) {
    try {
      // The fields of this instance are not read or changed; the result is always a fresh object
      // or null. A malformed outer JSON text or a missing dataKey throws JSONException, which is
      // caught below.
      JSONObject jsonObject = new JSONObject(dataStr);

      Gson gson = new Gson();
      return gson
          .fromJson(jsonObject.getString(dataKey), DisplayPrdArAttribute.class);
    } catch (JSONException | JsonSyntaxException e) {
      LogMaker.Companion.error("DisplayPrdArAttribute", "display product ar attribute parse failed. ");
    }
    return null;
  }

  public String getArDisplayPositionDesc() {
    return arDisplayPositionDesc;
  }

  public int getArDisplayType() {
    // The field is boxed so that JSON without arDisplayType leaves it null, and that case is
    // reported as 0.
    return arDisplayType == null ? 0 : arDisplayType;
  }

  public String getArDisplayTypeDesc() {
    return arDisplayTypeDesc;
  }

  public void setArDisplayPosition(String arDisplayPosition) {
    this.arDisplayPosition = arDisplayPosition;
  }

  public void setArDisplayPositionDesc(String arDisplayPositionDesc) {
    this.arDisplayPositionDesc = arDisplayPositionDesc;
  }

  public void setArDisplayType(Integer arDisplayType) {
    this.arDisplayType = arDisplayType;
  }

  public void setArDisplayTypeDesc(String arDisplayTypeDesc) {
    this.arDisplayTypeDesc = arDisplayTypeDesc;
  }

  public String getRsVersion() {
    return rsVersion;
  }

  public void setRsVersion(String rsVersion) {
    this.rsVersion = rsVersion;
  }
}
