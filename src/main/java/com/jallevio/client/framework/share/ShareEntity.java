/*
 * Holds the data for one share action in a serializable, mutable bean: titles, text, image URLs
 * for the general and Sina targets, the tracking values cid, mid and wi, order and payment
 * details, and poster fields. Callers fill the core fields with one of the two initData overloads
 * and the rest through individual setters. Most getters return the stored field unchanged. The
 * image getters obtainPictureUrl, getPictureSinaUrl and getPosterImage prefix relative paths with
 * the BaseImageUtils root path, and getPictureSinaUrl falls back to the general picture.
 * getProductUrl and getShareCouponBySbomUrl append cid and wi query parameters when shareType is
 * "2" or "3", so stored URLs stay raw and are decorated only when read.
 */
package com.jallevio.client.framework.share;

import com.huawei.jallevio.data.bean.PaymentShare;

import android.text.TextUtils;

import java.io.Serializable;

import com.jallevio.client.framework.utils.BaseImageUtils;
import unnamed.LogManager;

/**
 * Implements Serializable, so every non-transient field, including the PaymentShare reference,
 * must hold a serializable value or Java serialization fails with NotSerializableException.
 */
public class ShareEntity implements Serializable {

    private static final String TAG = "ShareEntity";
    /**
     * The fixed serialVersionUID lets serialized instances be read back across builds; changing it
     * makes previously written data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -4012380684721470037L;
    private String eventType;
    private String businessID;
    private String buttonId;
    private String buttonName;
    private boolean success;
    private String shareTitle;
    private String productUrl;
    private String shareContent;
    private String shareButton;
    private String shareTo;
    private String shareSinaContent;
    /**
     * Only the values "2" and "3" change behaviour here: they enable the cid and wi query
     * decoration in getProductUrl and getShareCouponBySbomUrl.
     */
    private String shareType;
    private String shareMoneyTitle;
    private String shareMoneyContent;
    private String shareMoneyMPPic;
    /**
     * When non-null it is appended to the fid part of the generated wi value as "_" plus the id;
     * null omits it, while an empty string still adds a bare "_".
     */
    private String shareActivityId;
    private String shareActivityIndex;
    private String orderCode;
    private String paySuccessActUrl;
    private String paySuccessPrizeCode;
    private String paySuccessActBanner;
    private String liveHomeId;
    private String pn;
    /**
     * A non-empty cid is required before either URL getter appends any tracking parameters.
     */
    private String cid;
    /**
     * When non-empty, mid makes the URL getters build a fresh wi value and ignore the stored wi
     * field.
     */
    private String mid;
    /**
     * Used as the wi parameter only when mid is empty and this value is non-empty and contains
     * "mid".
     */
    private String wi;
    private String hasMpOrder;
    /**
     * 是否是原生的分享,true原生
     */
    private boolean isNative = false;
    /**
     * Defaults to 0 and is set by both initData overloads. The URL getters write it into the
     * generated wi string twice, once as fid and once as wi.
     */
    private int initType = 0;
    private String cancleButton;
    private String pictureUrl;
    /**
     * May stay empty, in which case getPictureSinaUrl falls back to the general picture URL.
     */
    private String pictureSinaUrl;
    /**
     * 照片作者
     */
    private String camearAuthor;
    /**
     * 照片标题
     */
    private String camearTitle;
    /**
     * 拍摄设备
     */
    private String camearDeviceInfo;
    private String getHonorCardUrl;
    private String honorCardButton;
    private String honorCardTips;
    private String orderListUrl;
    private String productSkuName;
    private String productSkuCode;
    private String orderPrice;
    private String discountAmount;
    private String showOrderPrice;
    private int imgWidth;
    private int imgHeight;
    private String cardText;
    private String cardPic;
    private String callbackFunction;
    private String productSalesPrice;
    private String productOriginalPrice;
    private boolean productHasCoupons;
    private boolean productHasGifts;
    private boolean isCenterThreeBt;
    private String webShareType;
    private String weiboShareContent;
    private String shareRule;
    private String pageId;
    private String pageType;
    private String promWords;
    private PaymentShare paymentShare;
    private boolean isFromRn = false;
    private String prdId;
    private int totalPoint;
    private int isTeamBuyOrder;
    /**
     * 海报文本
     */
    private String worksDesc;
    /**
     * 海报图片
     */
    private String posterImage;
    /**
     * 海报描述
     */
    private String posterDesc;
    /**
     * Read through getShareCouponBySbomUrl, which applies the same cid and wi decoration as
     * getProductUrl.
     */
    private String shareCouponBySbomUrl;
    /**
     * 小程序路径
     */
    private String shareMiniProgramUrl;
    private boolean payStatus;
    /**
     * 点击上报
     */
    private int clickReportBI;
    /**
     * 成功点击上报
     */
    private int successClickReportBI;
    private int result;

    /**
     * @param initType     分享的页面的标签
     * @param shareTitle   分享标题
     * @param productUrl   分享URL(商品或是其他页面)
     * @param shareContent 普通分享文案
     * @param pictureUrl   普通分享图片地址
     * @param sinaContent  新浪分享文案
     * @param pictureSina  新浪分享图片地址
     */
    public void initData(int initType, String shareTitle, String productUrl, String shareContent, String pictureUrl,
                         String sinaContent, String pictureSina) {
        // Sets only these seven fields. shareType, the money title and content, and
        // shareActivityId keep any earlier values, so calling this after the longer overload
        // leaves URL decoration enabled.
        this.initType = initType;
        this.shareTitle = shareTitle;
        this.productUrl = productUrl;
        this.shareContent = shareContent;
        this.pictureUrl = pictureUrl;
        this.shareSinaContent = sinaContent;
        this.pictureSinaUrl = pictureSina;

    }

    /**
     * Returns the Sina picture if one is set, otherwise whatever obtainPictureUrl yields, which
     * may be "". The result is never null.
     */
    public String getPictureSinaUrl() {
        if (TextUtils.isEmpty(pictureSinaUrl)) {
            return obtainPictureUrl();
        }
        // The prefix check is case-sensitive and accepts only the root path or an exact "https:"
        // start. Any other non-empty value, for example "img/a.png", is passed to
        // BaseImageUtils.withRootPath.
        if (pictureSinaUrl.startsWith(BaseImageUtils.getRootPath()) || pictureSinaUrl.startsWith("https:")) {
            return pictureSinaUrl;
        }
        return BaseImageUtils.withRootPath(pictureSinaUrl);
    }

    /**
     * Returns "" for a null or empty poster and has no fallback to the general picture. Other
     * values follow the same root-path rule as obtainPictureUrl.
     */
    public String getPosterImage() {
        if (TextUtils.isEmpty(posterImage)) {
            return "";
        }
        if (posterImage.startsWith(BaseImageUtils.getRootPath()) || posterImage.startsWith("https:")) {
            return posterImage;
        }
        return BaseImageUtils.withRootPath(posterImage);
    }

    /**
     * Decorates the stored URL each time it is called without changing the field. Storing the
     * result back through setProductUrl would therefore add the parameters a second time on the
     * next call.
     */
    public String getProductUrl() {
        if (TextUtils.isEmpty(productUrl)) {
            return "";
        } else {
            String connector = "?";
            if (productUrl.contains(connector)) {
                connector = "&";
            }
            boolean isEmptyWi = TextUtils.isEmpty(wi);
            boolean isEmptyCid = TextUtils.isEmpty(cid);
            boolean isEmptyMid = TextUtils.isEmpty(mid);
            // Decoration happens only for shareType "2" or "3" with a non-empty cid; in every
            // other case the raw URL is returned.
            if (("2".equals(shareType) || "3".equals(shareType)) && !isEmptyCid) {
                if (!isEmptyMid) {
                    // Example: mid "m1", initType 5, shareActivityId "a9" and cid "c7" give wi
                    // "mid:m1,fid:5_a9,cid:c7,wi:5". The result is then
                    // ".../p?id=1&cid=c7&wi=mid:m1,fid:5_a9,cid:c7,wi:5". Values are concatenated
                    // as they are, with no URL encoding.
                    String wiLocal = "mid:" + mid + ",fid:" + initType +
                            (shareActivityId != null ? ("_" + shareActivityId) : "") + ",cid:" + cid + ",wi:" + initType;
                    return productUrl + connector + "cid=" + cid + "&wi=" + wiLocal;
                } else if (!(isEmptyWi || !wi.contains("mid"))) {
                    return productUrl + connector + "cid=" + cid + "&wi=" + wi;
                } else {
                    // Neither mid nor a usable wi is present, so after this log call control falls
                    // through and the undecorated URL is returned.
                    LogManager.Printer.log("", "");
                }
            }
            return productUrl;
        }
    }

    /**
     * Repeats the getProductUrl rules for the coupon URL. Edits to the decoration logic need to be
     * made in both methods to keep the two URLs consistent.
     */
    public String getShareCouponBySbomUrl() {
        if (TextUtils.isEmpty(shareCouponBySbomUrl)) {
            return "";
        } else {
            String connector = "?";
            if (shareCouponBySbomUrl.contains(connector)) {
                connector = "&";
            }
            boolean isEmptyWi = TextUtils.isEmpty(wi);
            boolean isEmptyCid = TextUtils.isEmpty(cid);
            boolean isEmptyMid = TextUtils.isEmpty(mid);
            // Same gate as for the product URL: shareType "2" or "3" plus a non-empty cid.
            if (("2".equals(shareType) || "3".equals(shareType)) && !isEmptyCid) {
                if (!isEmptyMid) {
                    String wiLocal = "mid:" + mid + ",fid:" + initType +
                            (shareActivityId != null ? ("_" + shareActivityId) : "") + ",cid:" + cid + ",wi:" + initType;
                    return shareCouponBySbomUrl + connector + "cid=" + cid + "&wi=" + wiLocal;
                } else if (!(isEmptyWi || !wi.contains("mid"))) {
                    return shareCouponBySbomUrl + connector + "cid=" + cid + "&wi=" + wi;
                } else {
                    LogManager.Printer.log("", "");
                }
            }
            return shareCouponBySbomUrl;
        }
    }

    public String getShareSinaContent() {
        // Both null and the literal text "NULL" in any letter case, such as "null", become "". An
        // empty or whitespace-only value is returned unchanged.
        if (shareSinaContent == null || "NULL".equalsIgnoreCase(shareSinaContent)) {
            return "";
        } else {
            return shareSinaContent;
        }
    }

    /**
     * @param initType      分享的页面的标签
     * @param shareTitle    分享标题
     * @param productUrl    分享URL(商品或是其他页面)
     * @param shareContent  普通分享文案
     * @param pictureUrl    普通分享图片地址
     * @param sinaContent   新浪分享文案
     * @param pictureSina   新浪分享图片地址
     * @param shareType     分享类型
     * @param moneyTitle    分享金额标题
     * @param moneyContent  分享金额文案
     * @param activityId    分享活动的id
     */
    public void initData(int initType, String shareTitle, String productUrl, String shareContent, String pictureUrl,
                         String sinaContent, String pictureSina,
                         String shareType, String moneyTitle, String moneyContent, String activityId) {
        // Sets everything the seven-argument overload does, plus shareType, the two money fields
        // and shareActivityId. Those four fields feed the URL decoration.
        this.initType = initType;
        this.shareTitle = shareTitle;
        this.productUrl = productUrl;
        this.shareContent = shareContent;
        this.pictureUrl = pictureUrl;
        this.shareSinaContent = sinaContent;
        this.pictureSinaUrl = pictureSina;
        this.shareType = shareType;
        this.shareMoneyTitle = moneyTitle;
        this.shareMoneyContent = moneyContent;
        this.shareActivityId = activityId;
    }

    /**
     * Normalizes the general picture URL the same way as the Sina and poster getters and returns
     * "" when none is set. getPictureSinaUrl relies on this as its fallback.
     */
    public String obtainPictureUrl() {
        if (TextUtils.isEmpty(pictureUrl)) {
            return "";
        }
        if (pictureUrl.startsWith(BaseImageUtils.getRootPath()) || pictureUrl.startsWith("https:")) {
            return pictureUrl;
        }
        return BaseImageUtils.withRootPath(pictureUrl);
    }


    /**
     * The only writer of isNative, which otherwise stays false.
     */
    public void changeNative(boolean isNative) {
        this.isNative = isNative;
    }

    public String getBusinessID() {
        return businessID;
    }

    public String getButtonId() {
        return buttonId;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getCamearAuthor() {
        return camearAuthor;
    }

    public String getCamearDeviceInfo() {
        return camearDeviceInfo;
    }

    public String getCamearTitle() {
        return camearTitle;
    }

    public String getCancleButton() {
        return cancleButton;
    }

    public String getCardPic() {
        return cardPic;
    }

    public String getCardText() {
        return cardText;
    }

    public String getCid() {
        return cid;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getEventType() {
        return eventType;
    }

    public String getHasMpOrder() {
        return hasMpOrder;
    }

    public String getHonorCardButton() {
        return honorCardButton;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public int getInitType() {
        return initType;
    }

    public int getIsTeamBuyOrder() {
        return isTeamBuyOrder;
    }

    public String getLiveHomeId() {
        return liveHomeId;
    }

    public String getMid() {
        return mid;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderListUrl() {
        return orderListUrl;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPaySuccessActBanner() {
        return paySuccessActBanner;
    }

    public String getPaySuccessActUrl() {
        return paySuccessActUrl;
    }

    public String getPaySuccessPrizeCode() {
        return paySuccessPrizeCode;
    }

    public PaymentShare getPaymentShare() {
        return paymentShare;
    }

    public String getPn() {
        return pn;
    }

    public String getPosterDesc() {
        return posterDesc;
    }

    public String getPrdId() {
        return prdId;
    }

    public String getProductOriginalPrice() {
        return productOriginalPrice;
    }

    public String getProductSalesPrice() {
        return productSalesPrice;
    }

    public String getProductSkuCode() {
        return productSkuCode;
    }

    public String getProductSkuName() {
        return productSkuName;
    }

    public String getPromWords() {
        return promWords;
    }

    public int getResult() {
        return result;
    }

    public String getShareActivityId() {
        return shareActivityId;
    }

    public String getShareActivityIndex() {
        return shareActivityIndex;
    }

    public String getShareButton() {
        return shareButton;
    }

    /**
     * Returns the raw value, possibly null, unlike getShareSinaContent, which maps null and "NULL"
     * to "".
     */
    public String getShareContent() {
        return shareContent;
    }

    public String getShareMiniProgramUrl() {
        return shareMiniProgramUrl;
    }

    public String getShareMoneyContent() {
        return shareMoneyContent;
    }

    public String getShareMoneyMPPic() {
        return shareMoneyMPPic;
    }

    public String getShareMoneyTitle() {
        return shareMoneyTitle;
    }

    public String getShareRule() {
        return shareRule;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareTo() {
        return shareTo;
    }

    public String getShareType() {
        return shareType;
    }

    public String getShowOrderPrice() {
        return showOrderPrice;
    }

    public int getSuccessClickReportBI() {
        return successClickReportBI;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public String getWebShareType() {
        return webShareType;
    }

    public String getWeiboShareContent() {
        return weiboShareContent;
    }

    public String getWi() {
        return wi;
    }

    public String getWorksDesc() {
        return worksDesc;
    }

    public boolean isCenterThreeBt() {
        return isCenterThreeBt;
    }

    public boolean isFromRn() {
        return isFromRn;
    }

    public boolean isNative() {
        return isNative;
    }

    public boolean isPayStatus() {
        return payStatus;
    }

    public boolean isProductHasCoupons() {
        return productHasCoupons;
    }

    public boolean isProductHasGifts() {
        return productHasGifts;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * The only accessor for callbackFunction; its setter is setCallbackFunction.
     */
    public String obtainCallbackFunction() {
        return callbackFunction;
    }

    /**
     * Returns the same field as getShareType.
     */
    public String obtainShareType() {
        return shareType;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public void setButtonId(String buttonId) {
        this.buttonId = buttonId;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setCallbackFunction(String callbackFunction) {
        this.callbackFunction = callbackFunction;
    }

    public void setCamearAuthor(String camearAuthor) {
        this.camearAuthor = camearAuthor;
    }

    public void setCamearDeviceInfo(String camearDeviceInfo) {
        this.camearDeviceInfo = camearDeviceInfo;
    }

    public void setCamearTitle(String camearTitle) {
        this.camearTitle = camearTitle;
    }

    public void setCancleButton(String cancleButton) {
        this.cancleButton = cancleButton;
    }

    public void setCardPic(String cardPic) {
        this.cardPic = cardPic;
    }

    public void setCardText(String cardText) {
        this.cardText = cardText;
    }

    public void setCenterThreeBt(boolean centerThreeBt) {
        isCenterThreeBt = centerThreeBt;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setClickReportBI(int clickReportBI) {
        this.clickReportBI = clickReportBI;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setFromRn(boolean fromRn) {
        isFromRn = fromRn;
    }

    public void setHasMpOrder(String hasMpOrder) {
        this.hasMpOrder = hasMpOrder;
    }

    public void setHonorCardButton(String honorCardButton) {
        this.honorCardButton = honorCardButton;
    }

    /**
     * Stores into the field whose own name starts with "get", so the setter name carries that
     * prefix too.
     */
    public void setGetHonorCardUrl(String getHonorCardUrl) {
        this.getHonorCardUrl = getHonorCardUrl;
    }

    public void setHonorCardTips(String honorCardTips) {
        this.honorCardTips = honorCardTips;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setInitType(int initType) {
        this.initType = initType;
    }

    public void setIsTeamBuyOrder(int isTeamBuyOrder) {
        this.isTeamBuyOrder = isTeamBuyOrder;
    }

    public void setLiveHomeId(String liveHomeId) {
        this.liveHomeId = liveHomeId;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderListUrl(String orderListUrl) {
        this.orderListUrl = orderListUrl;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPayStatus(boolean payStatus) {
        this.payStatus = payStatus;
    }

    public void setPaySuccessActBanner(String paySuccessActBanner) {
        this.paySuccessActBanner = paySuccessActBanner;
    }

    public void setPaySuccessActUrl(String paySuccessActUrl) {
        this.paySuccessActUrl = paySuccessActUrl;
    }

    public void setPaySuccessPrizeCode(String paySuccessPrizeCode) {
        this.paySuccessPrizeCode = paySuccessPrizeCode;
    }

    public void setPaymentShare(PaymentShare paymentShare) {
        this.paymentShare = paymentShare;
    }

    /**
     * Stores the raw value; root-path prefixing and the fallback happen only when
     * getPictureSinaUrl reads it.
     */
    public void setPictureSinaUrl(String pictureSinaUrl) {
        this.pictureSinaUrl = pictureSinaUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public void setPosterDesc(String posterDesc) {
        this.posterDesc = posterDesc;
    }

    /**
     * Stores the raw value; getPosterImage applies the root-path rule on each read.
     */
    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public void setProductHasCoupons(boolean productHasCoupons) {
        this.productHasCoupons = productHasCoupons;
    }

    public void setProductHasGifts(boolean productHasGifts) {
        this.productHasGifts = productHasGifts;
    }

    public void setProductOriginalPrice(String productOriginalPrice) {
        this.productOriginalPrice = productOriginalPrice;
    }

    public void setProductSalesPrice(String productSalesPrice) {
        this.productSalesPrice = productSalesPrice;
    }

    public void setProductSkuCode(String productSkuCode) {
        this.productSkuCode = productSkuCode;
    }

    public void setProductSkuName(String productSkuName) {
        this.productSkuName = productSkuName;
    }

    /**
     * Pass the undecorated URL here, because getProductUrl appends cid and wi on every read.
     */
    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public void setPromWords(String promWords) {
        this.promWords = promWords;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setShareActivityId(String shareActivityId) {
        this.shareActivityId = shareActivityId;
    }

    public void setShareActivityIndex(String shareActivityIndex) {
        this.shareActivityIndex = shareActivityIndex;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    /**
     * Pass the undecorated URL here as well; getShareCouponBySbomUrl appends the tracking
     * parameters each time it is read.
     */
    public void setShareCouponBySbomUrl(String shareCouponBySbomUrl) {
        this.shareCouponBySbomUrl = shareCouponBySbomUrl;
    }

    public void setShareMiniProgramUrl(String shareMiniProgramUrl) {
        this.shareMiniProgramUrl = shareMiniProgramUrl;
    }

    public void setShareMoneyContent(String shareMoneyContent) {
        this.shareMoneyContent = shareMoneyContent;
    }

    public void setShareMoneyMPPic(String shareMoneyMPPic) {
        this.shareMoneyMPPic = shareMoneyMPPic;
    }

    public void setShareMoneyTitle(String shareMoneyTitle) {
        this.shareMoneyTitle = shareMoneyTitle;
    }

    public void setShareSinaContent(String shareSinaContent) {
        this.shareSinaContent = shareSinaContent;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareTo(String shareTo) {
        this.shareTo = shareTo;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setShowOrderPrice(String showOrderPrice) {
        this.showOrderPrice = showOrderPrice;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSuccessClickReportBI(int successClickReportBI) {
        this.successClickReportBI = successClickReportBI;
    }

    /**
     * The only setter that returns this, so it can be chained directly after construction.
     */
    public ShareEntity setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
        return this;
    }

    public void setWebShareType(String webShareType) {
        this.webShareType = webShareType;
    }

    public void setWeiboShareContent(String weiboShareContent) {
        this.weiboShareContent = weiboShareContent;
    }

    /**
     * The stored wi is used only when mid is empty, and only if it contains "mid"; otherwise the
     * URL getters either build their own value or skip it.
     */
    public void setWi(String wi) {
        this.wi = wi;
    }

    public void setWorksDesc(String worksDesc) {
        this.worksDesc = worksDesc;
    }
}
