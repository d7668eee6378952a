/*
 * Carries pre-order settings (a product id, two SBOM codes, a target page and a channel id) and
 * passes them between components as an Android Parcelable. It can be filled from a loose Map, from
 * a Parcel, or through setters; the Parcel constructor reads the five strings in exactly the order
 * writeToParcel writes them, and CREATOR hands the Parcel route to the platform.
 */
package com.jallevio.client.framework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import unnamed.LogManager;

/**
 * 预定配置
 */
public class PreOrderConfig implements Parcelable {
    private static final String TAG = "PreOrderConfig";
    /**
     * Required by Parcelable: the platform uses it to rebuild single instances and arrays when
     * unparcelling.
     */
    public static final Parcelable.Creator<PreOrderConfig> CREATOR = new Parcelable.Creator<PreOrderConfig>() {
        @Override
        public PreOrderConfig createFromParcel(Parcel parcel) {
            return new PreOrderConfig(parcel);
        }

        @Override
        public PreOrderConfig[] newArray(int i) {
            return new PreOrderConfig[i];
        }
    };
    private String prdId; // 预定使用的产品ID
    private String sbomCode;//渠道sbom

    private String choiceSbomCode;

    public String getChoiceSbomCode() {
        return choiceSbomCode;
    }

    public void setChoiceSbomCode(String choiceSbomCode) {
        this.choiceSbomCode = choiceSbomCode;
    }

    private String targetPage; // 目标页面
    private String channelId; // 渠道号

    /**
     * PreOrderConfig
     *
     * @param map
     */
    public PreOrderConfig(Map<String, Object> map) {
        // A null map throws NullPointerException on the first get, which is caught below and
        // leaves every field null.
        try {
            // Concatenation accepts any value type, e.g. an Integer 1001 becomes "1001", but a
            // missing key becomes the text "null" rather than null.
            this.prdId = "" + map.get("prdId");
            // The remaining fields are cast directly, so a non-String value throws
            // ClassCastException, a RuntimeException caught below; fields assigned before the
            // failure keep their values and later ones stay null.
            this.sbomCode = (String) map.get("sbomCode");
            this.choiceSbomCode = (String) map.get("choiceSbomCode");
            this.targetPage = (String) map.get("targetPage");
            this.channelId = (String) map.get("channelId");
        } catch (RuntimeException e) {
            LogManager.Logger.error(TAG, "PreOrderConfig error = " + e.getMessage());
        }

    }

    /**
     * PreOrderConfig
     */
    public PreOrderConfig() {

    }

    /**
     * PreOrderConfig
     *
     * @param parcel
     */
    public PreOrderConfig(Parcel parcel) {
        // Must read in the same order writeToParcel writes, since a Parcel has no field names;
        // swapping two lines would silently swap their values.
        this.prdId = parcel.readString();
        this.sbomCode = parcel.readString();
        this.choiceSbomCode = parcel.readString();
        this.targetPage = parcel.readString();
        this.channelId = parcel.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * getChannelId
     *
     * @return String
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * getPrdId
     *
     * @return String
     */
    public String getPrdId() {
        return prdId;
    }

    /**
     * getSbomCode
     *
     * @return String
     */
    public String getSbomCode() {
        return sbomCode;
    }

    /**
     * getTargetPage
     *
     * @return String
     */
    public String getTargetPage() {
        return targetPage;
    }

    /**
     * setChannelId
     *
     * @param channelId
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * setPrdId
     *
     * @param prdId
     */
    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    /**
     * setSbomCode
     *
     * @param sbomCode
     */
    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    /**
     * setTargetPage
     *
     * @param targetPage
     */
    public void setTargetPage(String targetPage) {
        this.targetPage = targetPage;
    }

    @Override
    public void writeToParcel(Parcel dest, int parcelableFlags) {
        dest.writeString(this.prdId);
        dest.writeString(this.sbomCode);
        dest.writeString(this.choiceSbomCode);
        dest.writeString(this.targetPage);
        dest.writeString(this.channelId);
    }
}
