/*
 * Holds what one share action needs: titles and texts, picture and product links, per-platform
 * variants, poster and card data, report codes and the outcome of the share. Almost every member
 * is a plain field with a getter and a setter, and the two initData overloads fill the core texts
 * in one call. The one derived value is getProductUrl, which rebuilds the link from shareType,
 * mid, cid, initType and shareActivityId on every call. Its result therefore reflects whatever was
 * set last, in any order.
 */
package com.ixlavik.framework.share;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * <点击分享对象>
 */

public class ShareEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps instances serialized earlier readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = -4012380684721470037L;


    /**
     * Starts at 0. Besides its own getter, getProductUrl writes this number after both fid: and
     * wi: in the decorated link, so with the default those read fid:0 and wi:0.
     */
    private int initType = 0;

    private String shareTitle;

    /**
     * Stored exactly as given, but read only through getProductUrl, which may return a new, longer
     * string built from it.
     */
    private String productUrl;

    private String shareContent;

    private String pictureUrl;

    private String shareSinaContent;

    private String pictureSinaUrl;

    private String weiboShareContent;

    private String businessID;

    private String callbackFunction;

    /**
     * isNative and success both start false; isNative is written through changeNative rather than
     * a set method.
     */
    private boolean isNative = false;

    /**
     * Starts at 0 until setResult is called; the setter accepts any int.
     */
    private int result;

    private boolean success = false;

    private String shareRule;

    private String shareButton;

    private String cardText;

    private String cardPic;

    /**
     * Only the values "2" and "3" let getProductUrl add its parameters. A null or any other value
     * leaves the link as stored, because TextUtils.equals compares null without failing.
     */
    private String shareType; // 分享类型

    private String shareMoneyTitle;// 赚钱分享标题

    private String shareMoneyContent;// 赚钱分享文案

    private String paySuccessActUrl;

    private String getHonorCardUrl;

    private String honorCardButton;

    private String cancleButton;

    /**
     * Both report codes default to 0; this class only stores them and never reads them itself.
     */
    private int clickReportBI;
    private int successClickReportBI;

    private boolean isCenterThreeBt;
    private String shareTo;


    /**
     * mid and cid must both be non-empty for getProductUrl to decorate the link, and
     * TextUtils.isEmpty treats null and "" alike. Neither initData overload sets them.
     */
    private String mid;//产品mid
    private String cid;//合作伙伴id
    /**
     * When this is not null, getProductUrl appends it after the fid number with an underscore. An
     * empty string still adds the bare underscore, giving fid:3_.
     */
    private String shareActivityId;// 分享活动id
    private String shareActivityIndex;// 活动下分享规则id
    /**
     * getProductUrl does not read this field; both wi values in its link come from initType.
     */
    private String wi;

    private int isTeamBuyOrder;  //团购分享

    private String orderListUrl;

    private String posterImage; //绘制分享海报图片URL
    private String posterDesc; //绘制分享海报图片描述信息

    private int imgWidth;
    private int imgHeight;

    private String worksDesc; //作品描述
    private String camearTitle;
    private String camearDeviceInfo;
    private String camearAuthor;

    public String getShareTo() {
        return shareTo;
    }

    public void setShareTo(String shareTo) {
        this.shareTo = shareTo;
    }

    /**
     * @param initType 初始化类型
     * @param shareTitle 分享标题
     * @param productUrl 产品链接
     * @param shareContent 分享描述
     * @param pictureUrl 分享图片地址
     */
    public void initData(int initType, String shareTitle, String productUrl, String shareContent, String pictureUrl,String shareSinaContent, String pictureSinaUrl) {
        // Sets only these seven fields. shareType, shareMoneyTitle, shareMoneyContent and
        // shareActivityId keep whatever they held, so calling this after the longer overload
        // leaves the link decoration they control in place.
        this.initType = initType;
        this.shareTitle = shareTitle;
        this.productUrl = productUrl;
        this.shareContent = shareContent;
        this.pictureUrl = pictureUrl;

        this.shareSinaContent = shareSinaContent;
        this.pictureSinaUrl = pictureSinaUrl;
    }

    /**
     * Sets the same seven fields plus shareType and the three money and activity fields. That is
     * enough to turn getProductUrl's decoration on or off, but mid and cid still have to come from
     * setMid and setCid.
     */
    public void initData(int initType, String shareTitle, String productUrl, String shareContent, String pictureUrl, String shareSinaContent, String pictureSinaUrl,
                         String shareType, final String shareMoneyTitle,
                         final String shareMoneyContent, final String shareActivityId) {
        this.initType = initType;
        this.shareTitle = shareTitle;
        this.productUrl = productUrl;
        this.shareContent = shareContent;
        this.pictureUrl = pictureUrl;

        this.shareSinaContent = shareSinaContent;
        this.pictureSinaUrl = pictureSinaUrl;

        this.shareType = shareType;
        this.shareMoneyTitle = shareMoneyTitle;
        this.shareMoneyContent = shareMoneyContent;
        this.shareActivityId = shareActivityId;
    }


    public String obtainPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * Recomputes the link on each call without changing any field. When shareType is "2" or "3"
     * and both mid and cid are non-empty, it joins productUrl, then "?" if productUrl has no "?"
     * yet or "&" otherwise, then cid=<cid>&wi=mid:<mid>,fid:<initType>, an optional
     * _<shareActivityId>, and ,cid:<cid>,wi:<initType>. Values are concatenated as they are,
     * without URL encoding. In every other case the stored productUrl is returned unchanged, null
     * included.
     */
    public String getProductUrl() {
        if ((TextUtils.equals(shareType, "2") || TextUtils.equals(shareType, "3")) && !TextUtils.isEmpty(mid) && !TextUtils.isEmpty(cid)){
            String app ="&";
            if(!productUrl.contains("?")){
                app = "?";
            }
            // Example: productUrl "page", shareType "2", mid "m1", cid "c9", initType 3 and
            // shareActivityId "a5" give "page?cid=c9&wi=mid:m1,fid:3_a5,cid:c9,wi:3". With
            // productUrl "page?x=1", the separator becomes "&" instead.
            String newProductUrl = productUrl+app+"cid="+cid+"&wi="+"mid:"+mid+",fid:"+initType;
            // A null id skips the suffix entirely, so the example above would end in
            // fid:3,cid:c9,wi:3.
            if(shareActivityId!=null){
                newProductUrl = newProductUrl+"_"+shareActivityId;
            }
            newProductUrl = newProductUrl+",cid:"+cid+",wi:"+initType;

            return newProductUrl;
        }
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getShareRule() {
        return shareRule;
    }

    public void setShareRule(String shareRule) {
        this.shareRule = shareRule;
    }

    public String getShareButton() {
        return shareButton;
    }

    public void setShareButton(String shareButton) {
        this.shareButton = shareButton;
    }

    public boolean isNative() {
        return isNative;
    }

    public void changeNative(boolean isNative) {
        this.isNative = isNative;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getWeiboShareContent() {
        return weiboShareContent;
    }

    public void setWeiboShareContent(String weiboShareContent) {
        this.weiboShareContent = weiboShareContent;
    }

    public int getClickReportBI() {
        return clickReportBI;
    }

    public void setClickReportBI(int clickReportBI) {
        this.clickReportBI = clickReportBI;
    }

    public int getSuccessClickReportBI() {
        return successClickReportBI;
    }

    public void setSuccessClickReportBI(int successClickReportBI) {
        this.successClickReportBI = successClickReportBI;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String obtainCallbackFunction() {
        return callbackFunction;
    }

    public void setCallbackFunction(String callbackFunction) {
        this.callbackFunction = callbackFunction;
    }

    public String getPictureSinaUrl() {
        return pictureSinaUrl;
    }

    public void setPictureSinaUrl(String pictureSinaUrl) {
        this.pictureSinaUrl = pictureSinaUrl;
    }

    public String getShareSinaContent() {
        return shareSinaContent;
    }

    public void setShareSinaContent(String shareSinaContent) {
        this.shareSinaContent = shareSinaContent;
    }

    public String getCardText() {
        return cardText;
    }

    public void setCardText(String cardText) {
        this.cardText = cardText;
    }

    public String getCardPic() {
        return cardPic;
    }

    public void setCardPic(String cardPic) {
        this.cardPic = cardPic;
    }

    public int getInitType() {
        return initType;
    }

    /**
     * Changing initType after initData also changes both numbers in getProductUrl's result on its
     * next call.
     */
    public void setInitType(int initType) {
        this.initType = initType;
    }

    public String getPaySuccessActUrl() {
        return paySuccessActUrl;
    }

    public void setPaySuccessActUrl(String paySuccessActUrl) {
        this.paySuccessActUrl = paySuccessActUrl;
    }

    public String getGetHonorCardUrl() {
        return getHonorCardUrl;
    }

    public void setGetHonorCardUrl(String getHonorCardUrl) {
        this.getHonorCardUrl = getHonorCardUrl;
    }

    public String getHonorCardButton() {
        return honorCardButton;
    }

    public void setHonorCardButton(String honorCardButton) {
        this.honorCardButton = honorCardButton;
    }

    public String getCancleButton() {
        return cancleButton;
    }

    public void setCancleButton(String cancleButton) {
        this.cancleButton = cancleButton;
    }

    public String obtainShareType() {
        return shareType;
    }

    /**
     * Setting "2" or "3" here, with mid and cid non-empty, turns on the decoration in
     * getProductUrl. Any other value, including null, turns it off again.
     */
    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getShareMoneyTitle() {
        return shareMoneyTitle;
    }

    public void setShareMoneyTitle(String shareMoneyTitle) {
        this.shareMoneyTitle = shareMoneyTitle;
    }

    public String getShareMoneyContent() {
        return shareMoneyContent;
    }

    public void setShareMoneyContent(String shareMoneyContent) {
        this.shareMoneyContent = shareMoneyContent;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getWi() {
        return wi;
    }

    public void setWi(String wi) {
        this.wi = wi;
    }

    public String getShareActivityId() {
        return shareActivityId;
    }

    public void setShareActivityId(String shareActivityId) {
        this.shareActivityId = shareActivityId;
    }

    public String getShareActivityIndex() {
        return shareActivityIndex;
    }

    public void setShareActivityIndex(String shareActivityIndex) {
        this.shareActivityIndex = shareActivityIndex;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getOrderListUrl() {
        return orderListUrl;
    }

    public void setOrderListUrl(String orderListUrl) {
        this.orderListUrl = orderListUrl;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }

    public String getPosterDesc() {
        return posterDesc;
    }

    public void setPosterDesc(String posterDesc) {
        this.posterDesc = posterDesc;
    }

    public boolean isCenterThreeBt() {
        return isCenterThreeBt;
    }

    public void setCenterThreeBt(boolean isCenterThreeBt) {
        this.isCenterThreeBt = isCenterThreeBt;
    }

    public int getIsTeamBuyOrder() {
        return isTeamBuyOrder;
    }

    public void setIsTeamBuyOrder(int isTeamBuyOrder) {
        this.isTeamBuyOrder = isTeamBuyOrder;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public String getWorksDesc() {
        return worksDesc;
    }

    public void setWorksDesc(String worksDesc) {
        this.worksDesc = worksDesc;
    }

    public String getCamearTitle() {
        return camearTitle;
    }

    public void setCamearTitle(String camearTitle) {
        this.camearTitle = camearTitle;
    }

    public String getCamearDeviceInfo() {
        return camearDeviceInfo;
    }

    public void setCamearDeviceInfo(String camearDeviceInfo) {
        this.camearDeviceInfo = camearDeviceInfo;
    }

    public String getCamearAuthor() {
        return camearAuthor;
    }

    public void setCamearAuthor(String camearAuthor) {
        this.camearAuthor = camearAuthor;
    }
}
