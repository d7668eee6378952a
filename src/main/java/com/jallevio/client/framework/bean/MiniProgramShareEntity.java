/*
 * Mutable holder for share content: a path and text fields, a Bitmap, prices as BigDecimal,
 * team-buy values and button identifiers, each set and read through plain accessors, with a short
 * toString covering path, title and description.
 */
package com.jallevio.client.framework.bean;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class MiniProgramShareEntity {

    private String path;
    private String title;
    private String description;
    private String sbomPath;
    private String proId;
    private String userName;
    /**
     * Holds an in-memory Bitmap next to the URL in pictureUrl; nothing here loads one from the
     * other.
     */
    private Bitmap bmp;
    /**
     * Gson maps the JSON key picture_url to this field instead of pictureUrl.
     */
    @SerializedName(value = "picture_url")
    private String pictureUrl;
    /**
     * Prices use BigDecimal, so decimal amounts keep their exact digits; both price fields are
     * null until set.
     */
    private BigDecimal price;
    /**
     * Gson maps the JSON key SKUCode, with that exact capitalisation, to this field.
     */
    @SerializedName(value = "SKUCode")
    private String skuCode;
    private BigDecimal teamBuyPrice;
    /**
     * An int that defaults to 0, unlike teamBuyPrice, which stays null until set.
     */
    private int teamBuyNumber;
    private String teamCode;
    private String webpageUrl;
    /**
     * A plain int that defaults to 0 when never set; this class defines no values for it.
     */
    private int miniprogramType;
    private String buttonId;
    private String buttonName;
    /**
     * The accessors keep the lowercase b as isbShared and setbShared.
     */
    private boolean bShared;

    public Bitmap getBmp() {
        return bmp;
    }

    public String getButtonId() {
        return buttonId;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getDescription() {
        return description;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public String getPath() {
        return path;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getProId() {
        return proId;
    }

    public String getSbomPath() {
        return sbomPath;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public int getTeamBuyNumber() {
        return teamBuyNumber;
    }

    public BigDecimal getTeamBuyPrice() {
        return teamBuyPrice;
    }

    public String getTeamCode() {
        return teamCode;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public boolean isbShared() {
        return bShared;
    }

    public void setBmp(Bitmap bmp) {
        this.bmp = bmp;
    }

    public void setButtonId(String buttonId) {
        this.buttonId = buttonId;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMiniprogramType(int miniprogramType) {
        this.miniprogramType = miniprogramType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setSbomPath(String sbomPath) {
        this.sbomPath = sbomPath;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setTeamBuyNumber(int teamBuyNumber) {
        this.teamBuyNumber = teamBuyNumber;
    }

    public void setTeamBuyPrice(BigDecimal teamBuyPrice) {
        this.teamBuyPrice = teamBuyPrice;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public void setbShared(boolean bShared) {
        this.bShared = bShared;
    }

    @Override
    public String toString() {
        // Joins the three values with no separator before each label: path "a", title "b" and
        // description null give "path=atitle=bdescription=null".
        return "path=" +
                path + "title=" +
                title + "description=" +
                description;
    }
}
