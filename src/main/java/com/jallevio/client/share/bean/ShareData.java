/*
 * Holds a share description, including a PosterParam and a WechatMpPicData, and serializes itself
 * to JSON with Gson. createEvaShareDataJsonStr parses a raw string into a ShareEntity, copies its
 * texts, picture and link into the fields, sets fixed strings for method type, channel lists and
 * report key, builds the click report JSON and then serializes the whole object. Any parse or
 * serialization failure is logged and returns an empty string rather than throwing.
 */
package com.jallevio.client.share.bean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jallevio.client.framework.share.ShareEntity;

import java.io.Serializable;

import org.json.JSONException;

import unnamed.LogManager;
import unnamed.ShareEntityParser;

/**
 * 分享data, 作用是json序列化
 */
public class ShareData implements Serializable {
    /**
     * Fixed serialization version; Gson skips static fields, so it never appears in the JSON.
     */
    private static final long serialVersionUID = -6560625337518294899L;

    /**
     * Gson names JSON keys after these fields and, with default settings, leaves out any field
     * that is still null.
     */
    private String callbackFunction;
    private String clickCallbackFunction;
    private String clickReportData;
    private String clickReportKey;
    private String clientPosterMethodType;
    /**
     * Serialized as a nested JSON object rather than a string.
     */
    private PosterParam clientPosterParam;
    private String linkShareTo;
    private String loadReportData;
    private String loadReportKey;
    private String longContent;
    private String otherShareTo;
    private String picUrl;
    private String posterShareTo;
    private String shareMpUrl;
    private String sharePosition;
    private String shareTips;
    private String shareType;
    private String shareWapUrl;
    private String shortContent;
    private String shortTitle;
    private WechatMpPicData wechatMpPicData;
    private String wechatMpPicUrl;

    // TAG ShareData
    private static final String TAG = "ShareData";

    /**
     * 生成上报json数据
     *
     * @param info 商品信息
     * @return json字符串: String
     */
    private String createReportJson(ShareEntity info) {
        // With no entity the report data becomes an empty string, never null.
        if (info == null) {
            return "";
        }
        try {
            JsonObject json = new JsonObject();
            // For example, SKU code "A1", name "Pen" and page type "p" give
            // {"SKUCode":"A1","SKUName":"Pen","pageType":"p"}.
            json.addProperty("SKUCode", info.getProductSkuCode());
            json.addProperty("SKUName", info.getProductSkuName());
            json.addProperty("pageType", info.getPageType());
            return json.toString();
        } catch (Exception e) {
            // Any exception while building the JSON is logged and turns into an empty string.
            LogManager.logError(TAG, "createReportData error");
            return "";
        }
    }

    /**
     * ShareEntity数据转化为ShareData,再转化为json字符串
     *
     * @param orgString org string
     * @return share data json
     */
    public String createEvaShareDataJsonStr(String orgString) {
        // Set before parsing, so even a call that returns "" has already changed shareType on this
        // object.
        setShareType("1");
        ShareEntity info;
        try {
            // A JSONException is logged and handled like a null result, so both failures end in
            // the same empty return.
            info = ShareEntityParser.parseProductShareEntity(orgString);
        } catch (JSONException e) {
            info = null;
            LogManager.logError(TAG, "createEvaShareData chg web share data error");
        }
        if (info == null) {
            return "";
        }
        // The ShareEntity values are copied as they are, so a null value leaves its field null and
        // therefore absent from the JSON.
        setShortTitle(info.getShareTitle());
        setShortContent(info.getShareContent());
        setLongContent(info.getShareSinaContent());
        setPicUrl(info.obtainPictureUrl());
        setShareWapUrl(info.getProductUrl());
        setClientPosterMethodType("2");
        // Fills a new PosterParam from the same entity; the fields it does not copy stay null.
        setClientPosterParam(new PosterParam().createPosterParam(info));
        // Link and poster channels are fixed comma-separated code lists that do not depend on the
        // entity.
        setLinkShareTo("101,102,103,104,105,106,108");
        setPosterShareTo("201,202,204,206,207");
        setClickReportKey("100000602");
        // The report JSON is stored as a string, so in the final output it appears as an escaped
        // string value, not as a nested object.
        setClickReportData(createReportJson(info));
        try {
            // Serializes this whole object, including fields that were set before this call, such
            // as callbackFunction.
            return new Gson().toJson(this);
        } catch (Exception e) {
            LogManager.logError(TAG, "createEvaShareData chg share data to json str error");
            return "";
        }
    }

    public String getCallbackFunction() {
        return this.callbackFunction;
    }

    public String getClickCallbackFunction() {
        return this.clickCallbackFunction;
    }

    public String getClickReportData() {
        return this.clickReportData;
    }

    public String getClickReportKey() {
        return this.clickReportKey;
    }

    public String getClientPosterMethodType() {
        return this.clientPosterMethodType;
    }

    public PosterParam getClientPosterParam() {
        return this.clientPosterParam;
    }

    public String getLinkShareTo() {
        return this.linkShareTo;
    }

    public String getLoadReportData() {
        return this.loadReportData;
    }

    public String getLoadReportKey() {
        return this.loadReportKey;
    }

    public String getLongContent() {
        return this.longContent;
    }

    public String getOtherShareTo() {
        return this.otherShareTo;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public String getPosterShareTo() {
        return this.posterShareTo;
    }

    public String getShareMpUrl() {
        return this.shareMpUrl;
    }

    public String getSharePosition() {
        return this.sharePosition;
    }

    public String getShareTips() {
        return this.shareTips;
    }

    public String getShareType() {
        return this.shareType;
    }

    public String getShareWapUrl() {
        return this.shareWapUrl;
    }

    public String getShortContent() {
        return this.shortContent;
    }

    public String getShortTitle() {
        return this.shortTitle;
    }

    public WechatMpPicData getWechatMpPicData() {
        return this.wechatMpPicData;
    }

    public String getWechatMpPicUrl() {
        return this.wechatMpPicUrl;
    }

    public void setCallbackFunction(String callbackFunction) {
        this.callbackFunction = callbackFunction;
    }

    public void setClickCallbackFunction(String clickCallbackFunction) {
        this.clickCallbackFunction = clickCallbackFunction;
    }

    public void setClickReportData(String clickReportData) {
        this.clickReportData = clickReportData;
    }

    public void setClickReportKey(String clickReportKey) {
        this.clickReportKey = clickReportKey;
    }

    public void setClientPosterMethodType(String clientPosterMethodType) {
        this.clientPosterMethodType = clientPosterMethodType;
    }

    public void setClientPosterParam(PosterParam posterParam) {
        this.clientPosterParam = posterParam;
    }

    public void setLinkShareTo(String linkShareTo) {
        this.linkShareTo = linkShareTo;
    }

    public void setLoadReportData(String loadReportData) {
        this.loadReportData = loadReportData;
    }

    public void setLoadReportKey(String loadReportKey) {
        this.loadReportKey = loadReportKey;
    }

    public void setLongContent(String longContent) {
        this.longContent = longContent;
    }

    public void setOtherShareTo(String otherShareTo) {
        this.otherShareTo = otherShareTo;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPosterShareTo(String posterShareTo) {
        this.posterShareTo = posterShareTo;
    }

    public void setShareMpUrl(String shareMpUrl) {
        this.shareMpUrl = shareMpUrl;
    }

    public void setSharePosition(String sharePosition) {
        this.sharePosition = sharePosition;
    }

    public void setShareTips(String shareTips) {
        this.shareTips = shareTips;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setShareWapUrl(String shareWapUrl) {
        this.shareWapUrl = shareWapUrl;
    }

    public void setShortContent(String shortContent) {
        this.shortContent = shortContent;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setWechatMpPicData(WechatMpPicData wechatMpPicData) {
        this.wechatMpPicData = wechatMpPicData;
    }

    public void setWechatMpPicUrl(String wechatMpPicUrl) {
        this.wechatMpPicUrl = wechatMpPicUrl;
    }
}
