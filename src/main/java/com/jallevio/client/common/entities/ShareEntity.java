/*
 * Serializable bundle of what a share action needs: title, link, text and pictures for the general
 * and shareSinaContent targets, money-share details, tracking ids, card and button texts,
 * clickReportBI values and result state. Values arrive through the two initData overloads or
 * through individual setters, and most getters return the stored field unchanged. getProductUrl is
 * the exception. Depending on shareType, mid and cid, it builds a tracking query onto the stored
 * link on every call, using initType and shareActivityId.
 */
package com.jallevio.client.common.entities;

import android.text.TextUtils;

import java.io.Serializable;

public class ShareEntity implements Serializable {

    /**
     * Fixed id, so serialized instances stay readable after compatible changes to the fields.
     */
    private static final long serialVersionUID = -4012380684721470037L;
    private String shareTitle;
    private String productUrl;
    private String shareContent;
    private String pictureUrl;
    private String shareSinaContent;

    private String pictureSinaUrl;
    private String callbackFunction;
    private int result;
    /**
     * Defaults to 0 and supplies both the fid and wi values of the tracking query built in
     * getProductUrl.
     */
    private int initType = 0;
    private String shareType;
    private String shareMoneyTitle;
    private String shareMoneyContent;
    private String shareActivityId;
    /**
     * Starts false until setSuccess(true) is called.
     */
    private boolean success = false;
    private String mid;
    private String cid;
    /**
     * Stored and returned only by getWi and setWi; getProductUrl does not read it.
     */
    private String wi;
    /**
     * The field name begins with get, which makes its accessors getGetHonorCardUrl and
     * setGetHonorCardUrl.
     */
    private String getHonorCardUrl;
    private String shareRule;
    private String shareButton;
    private String cancleButton;
    private String honorCardButton;
    private String weiboShareContent;
    private String businessID;
    private String shareTo;
    private String shareActivityIndex;
    private String cardPic;
    private String cardText;
    private String paySuccessActUrl;
    /**
     * Both report values are plain ints that default to 0; nothing in this class reads them.
     */
    private int clickReportBI;
    private int successClickReportBI;
    /**
     * Starts false and is changed through changeNative rather than a set name.
     */
    private boolean isNative = false;

    /**
     * 初始化数据
     *
     * @param init_param
     * @param share_title
     * @param product_url
     * @param share_content
     * @param picture_url
     * @param share_sina_content
     * @param picture_sina_url
     */
    public void initData(int init_param, String share_title, String product_url,
                         String share_content, String picture_url,
                         String share_sina_content, String picture_sina_url) {
        // Sets only the seven core fields. shareType, the money fields and shareActivityId keep
        // whatever earlier calls stored, and that still affects getProductUrl.
        this.initType = init_param;
        this.shareTitle = share_title;
        this.productUrl = product_url;
        this.shareContent = share_content;
        this.pictureUrl = picture_url;
        this.shareSinaContent = share_sina_content;
        this.pictureSinaUrl = picture_sina_url;
    }

    /**
     * 初始化赚钱数据
     *
     * @param init_param
     * @param share_title
     * @param product_url
     * @param share_content
     * @param picture_url
     * @param share_sina_content
     * @param picture_sina_url
     * @param share_type
     * @param share_money_title
     * @param share_money_content
     * @param shareActivity_Id
     */
    public void initData(int init_param, String share_title, String product_url,
                         String share_content, String picture_url,
                         String share_sina_content, String picture_sina_url, String share_type,
                         String share_money_title, String share_money_content, String shareActivity_Id) {
        // Same as the seven-argument form plus shareType, both money texts and shareActivityId.
        // This one call therefore sets every field getProductUrl reads except mid and cid.
        this.initType = init_param;
        this.shareTitle = share_title;
        this.productUrl = product_url;
        this.shareContent = share_content;
        this.pictureUrl = picture_url;
        this.shareSinaContent = share_sina_content;
        this.pictureSinaUrl = picture_sina_url;
        this.shareType = share_type;
        this.shareMoneyTitle = share_money_title;
        this.shareMoneyContent = share_money_content;
        this.shareActivityId = shareActivity_Id;
    }

    /**
     * 得到分享的标题
     *
     * @return 返回标题
     */
    public String getShareTitle() {
        return shareTitle;
    }

    /**
     * 设置分享标题
     *
     * @param share_title 设置分享的标题
     */
    public void setShareTitle(String share_title) {
        this.shareTitle = share_title;
    }

    /**
     * 得到分享的url
     *
     * @return 分享的url
     */
    public String getProductUrl() {
        // 类型3只有在收到mid和cid时才会拼接打点参数
        if (TextUtils.equals(shareType, "2")
                || (TextUtils.equals(shareType, "3") && !TextUtils.isEmpty(mid) && !TextUtils.isEmpty(cid))) {
            // Reached when shareType is "2", or when it is "3" with both mid and cid non-empty;
            // mid and cid are checked only for type 3. Example: productUrl P, cid c1, mid m1,
            // initType 5 and shareActivityId a9 give P?cid=c1&wi=mid:m1,fid:5_a9,cid:c1,wi:5. With
            // a null shareActivityId the _a9 part is dropped.
            return productUrl + "?cid=" + cid + "&wi=mid:" + mid + ',' + "fid:" + initType + (shareActivityId != null ? "_" + shareActivityId : "") + ','
                    + "cid:" + cid + ',' + "wi:" + initType;
        }
        // Any other shareType, including null, or type 3 without mid or cid, returns the stored
        // link unchanged. The field keeps the raw link and the query is rebuilt on each call, so
        // passing this result back to setProductUrl would append the query a second time.
        return productUrl;
    }

    /**
     * 设置分享的url
     *
     * @param product_url 赋值分享地址
     */
    public void setProductUrl(String product_url) {
        this.productUrl = product_url;
    }

    /**
     * 获取设置分享内容体
     *
     * @return 返回分享内容
     */
    public String getShareContent() {
        return shareContent;
    }

    /**
     * 分享内容
     *
     * @param share_content 分享内容
     */
    public void setShareContent(String share_content) {
        this.shareContent = share_content;
    }


    /**
     * 获取分享的图片url
     *
     * @return 图片url
     */
    public String obtainPictureUrl() {
        // Read through obtainPictureUrl rather than a get name, just as callbackFunction is read
        // through obtainCallbackFunction.
        return pictureUrl;
    }

    /**
     * 设置图片url
     *
     * @param picture_url 赋值图片地址
     */
    public void setPictureUrl(String picture_url) {
        this.pictureUrl = picture_url;
    }

    /**
     * 得到分享到新浪微博的
     *
     * @return 信息
     */
    public String getShareSinaContent() {
        return shareSinaContent;
    }

    /**
     * 设置分享到新浪微博的文字
     *
     * @param share_sina_content 设置微博信息
     */
    public void setShareSinaContent(String share_sina_content) {
        this.shareSinaContent = share_sina_content;
    }

    /**
     * 得到图片url
     *
     * @return 得到图片url
     */
    public String getPictureSinaUrl() {
        return pictureSinaUrl;
    }

    /**
     * 设置图片地址
     *
     * @param picture_sina_url 图片地址
     */
    public void setPictureSinaUrl(String picture_sina_url) {
        this.pictureSinaUrl = picture_sina_url;
    }

    /**
     * 得到回调的fucntion
     *
     * @return 得到callback
     */
    public String obtainCallbackFunction() {
        return callbackFunction;
    }

    /**
     * 设置回调的
     *
     * @param callback_function 回调的
     */
    public void setCallbackFunction(String callback_function) {
        this.callbackFunction = callback_function;
    }

    /**
     * 得到结果
     *
     * @return 返回结果
     */
    public int getResult() {
        // Defaults to 0 until setResult runs; it is separate from the boolean success flag and not
        // derived from it.
        return result;
    }

    /**
     * 设置结果
     *
     * @param result 结果
     */
    public void setResult(int result) {
        this.result = result;
    }


    /**
     * 得到成功或失败
     *
     * @return 成功或失败的标识
     */
    public boolean isSuccess() {
        return success;
    }

    public String getShareType() {
        return shareType;
    }

    public String getShareMoneyTitle() {
        return shareMoneyTitle;
    }

    public String getShareMoneyContent() {
        return shareMoneyContent;
    }

    public String getShareActivityId() {
        return shareActivityId;
    }

    /**
     * Changing shareType to 2 or 3 changes what getProductUrl returns, even when productUrl itself
     * is untouched.
     */
    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setShareMoneyTitle(String shareMoneyTitle) {
        this.shareMoneyTitle = shareMoneyTitle;
    }

    public void setShareMoneyContent(String shareMoneyContent) {
        this.shareMoneyContent = shareMoneyContent;
    }

    /**
     * A null id drops the underscore part from the fid value in getProductUrl. A non-null one,
     * even an empty one, adds an underscore followed by the id.
     */
    public void setShareActivityId(String shareActivityId) {
        this.shareActivityId = shareActivityId;
    }

    public int getInitType() {
        return initType;
    }

    public void setInitType(int initType) {
        this.initType = initType;
    }

    public String getMid() {
        return mid;
    }

    /**
     * Setting both mid and cid to non-empty values is what turns on the tracking query for
     * shareType 3 in getProductUrl.
     */
    public void setMid(String mid) {
        this.mid = mid;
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

    public String getGetHonorCardUrl() {
        return getHonorCardUrl;
    }

    public void setGetHonorCardUrl(String getHonorCardUrl) {
        this.getHonorCardUrl = getHonorCardUrl;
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

    public String getCancleButton() {
        return cancleButton;
    }

    public void setCancleButton(String cancleButton) {
        this.cancleButton = cancleButton;
    }

    public String getHonorCardButton() {
        return honorCardButton;
    }

    public void setHonorCardButton(String honorCardButton) {
        this.honorCardButton = honorCardButton;
    }

    public String getWeiboShareContent() {
        return weiboShareContent;
    }

    public void setWeiboShareContent(String weiboShareContent) {
        this.weiboShareContent = weiboShareContent;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getShareTo() {
        return shareTo;
    }

    public void setShareTo(String shareTo) {
        this.shareTo = shareTo;
    }

    public String getShareActivityIndex() {
        return shareActivityIndex;
    }

    public void setShareActivityIndex(String shareActivityIndex) {
        this.shareActivityIndex = shareActivityIndex;
    }

    public String getCardPic() {
        return cardPic;
    }

    public void setCardPic(String cardPic) {
        this.cardPic = cardPic;
    }

    public String getCardText() {
        return cardText;
    }

    public void setCardText(String cardText) {
        this.cardText = cardText;
    }

    public String getPaySuccessActUrl() {
        return paySuccessActUrl;
    }

    public void setPaySuccessActUrl(String paySuccessActUrl) {
        this.paySuccessActUrl = paySuccessActUrl;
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

    /**
     * 设置成功或失败
     *
     * @param success 成功或失败标识
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isNative() {
        return isNative;
    }

    /**
     * Named change rather than set, so bean tools that match setX with isX do not pair it with
     * isNative.
     */
    public void changeNative(boolean aNative) {
        isNative = aNative;
    }
}
