/*
 * Holds the data a share action carries: per-channel titles, texts and picture links for WeChat/QQ
 * and Sina Weibo, honor card and poster fields, report codes, a callback name and result flags. It
 * is Serializable, so it can be passed whole between components. Callers fill it through one of
 * the two initData overloads or through setters, then read it back through getters. getProductUrl
 * is the only accessor with logic. For share types "2" and "3" with both mid and cid set, it
 * appends tracking parameters built from cid, mid, initType and shareActivityId to productUrl;
 * otherwise it returns productUrl as stored.
 */
package com.huawei.jallevio.data.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ShareEntity implements Serializable{
	/**
	 * Fixed so that serialized instances stay readable while the fields remain compatible;
	 * changing it makes previously serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = -4012380684721470037L;
	/**
	 * 微信或QQ 分享的标题
	 */
	private String shareTitle;
	
	/**微信或QQ 分享的内容*/
	private String shareContent;
	
	private String honorCardButton;
	private String cancleButton;
	
	/**新浪微博分享的内容*/
	private String weiboShareContent;
	
	private String shareButton;

	/**图片的URL地址*/
	private String pictureUrl;
	
	/**新浪微博图片的URL地址*/
	private String pictureSinaUrl;
	
	/**新浪微博分享的内容*/
	private String shareSinaContent;
	
	/**品牌荣誉卡分享的内容*/
	private String cardText;
	private String cardPic;

	/**链接的URL地址*/
    private String productUrl;
	/**品牌荣誉卡---支付成功后跳转H5链接*/
	private String paySuccessActUrl;
	/**品牌荣誉卡---领取品牌荣誉卡页面H5链接*/
	private String getHonorCardUrl;
	
	/**
	 * clickReportBI and successClickReportBI are kept as ints and returned unchanged; this class
	 * attaches no meaning to their values.
	 */
	private int clickReportBI;
	
	private int successClickReportBI;
	
	private String businessID;
	
	private String shareRule;
	private String shareType;
	/**分享发表随机标题*/
	private String shareMoneyTitle;
	/**分享发表随机内容*/
	private String shareMoneyContent;
	private String shareActivityIndex;
	/**活动ID*/
	private String shareActivityId;
	
	/**
	 * getProductUrl does not read this field; the wi value it writes comes from initType.
	 */
	private String wi;
	
	private String cid;
	
	private String orderListUrl;
	
	private String mid;
	
	private String shareTo; //分享去向
	/**分享参数回调函数名*/
	private String callbackFunction;
	
	/**
	 * Integer result code held alongside the separate success flag; the two are set independently
	 * and nothing here keeps them in step.
	 */
	private int result;
	
	/**
	 * 名片：海报
	 */
	private String posterImage;
	private String posterDesc;
	private  boolean isCenterThreeBt; //是否显示底部3个按钮

	private int isTeamBuyOrder;

	/**
	 * Sets the seven base fields and overwrites initType. shareType, the money title and content,
	 * and shareActivityId keep whatever values they had, so a URL built later by getProductUrl
	 * still uses any earlier shareType and activity id.
	 */
	public void initData(int initType,
			String shareTitle,String productUrl,String shareContent, String pictureUrl,String shareSinaContent,String pictureSinaUrl){
		this.initType = initType;
		this.shareTitle = shareTitle;
		this.productUrl =  productUrl;
		this.shareContent =  shareContent;
		this.pictureUrl =  pictureUrl;
		this.shareSinaContent = shareSinaContent;
		this.pictureSinaUrl = pictureSinaUrl;
	}

	/**
	 * Same as the shorter overload plus shareType, shareMoneyTitle, shareMoneyContent and
	 * shareActivityId; shareType and shareActivityId set here decide whether and how getProductUrl
	 * adds tracking parameters.
	 */
	public void initData(int initType,
			String shareTitle,String productUrl,String shareContent, String pictureUrl,String shareSinaContent,String pictureSinaUrl, String shareType,
			String shareMoneyTitle,String shareMoneyContent,String shareActivityId){
		this.initType = initType;
		this.shareTitle = shareTitle;
		this.productUrl =  productUrl;
		this.shareContent =  shareContent;
		this.pictureUrl =  pictureUrl;
		this.shareSinaContent = shareSinaContent;
		this.pictureSinaUrl = pictureSinaUrl;

		this.shareType = shareType;
		this.shareMoneyTitle = shareMoneyTitle;
		this.shareMoneyContent = shareMoneyContent;
		this.shareActivityId = shareActivityId;
	}

	
	public String getShareTo() {
		return shareTo;
	}

	public void setShareTo(String shareTo) {
		this.shareTo = shareTo;
	}



	/**
	 * Returns the raw picture URL; unlike getProductUrl, nothing is added to it.
	 */
	public String obtainPictureUrl() {
		return pictureUrl;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	public String getProductUrl() {
        // TextUtils.equals and TextUtils.isEmpty accept null, so a null shareType, mid or cid
        // simply falls through to the plain productUrl.
        if ((TextUtils.equals(shareType, "2") || TextUtils.equals(shareType, "3"))
        && (!TextUtils.isEmpty(mid) && !TextUtils.isEmpty(cid))){
            StringBuffer sb = new StringBuffer();
            sb.append(productUrl);
            // Chooses the separator so the parameters extend an existing query instead of starting
            // a second one: "p" gets "?", "p?a=1" gets "&".
            sb.append(productUrl.contains("?") ? "&" : "?");
            sb.append("cid=" + cid + "&wi=");
            // Worked example: productUrl "p?a=1", shareType "2", cid "C", mid "M", initType 3 and
            // shareActivityId "7" give "p?a=1&cid=C&wi=mid:M,fid:3_7,cid:C,wi:3". With a null
            // shareActivityId the fid part is just "fid:3".
            sb.append("mid:" + mid + ",fid:" + initType + (shareActivityId != null ? "_" + shareActivityId : ""));
            sb.append(",cid:" + cid + ",wi:"
	         + initType);
            return sb.toString();
        }
		return productUrl;
	}

	public void setProductUrl(String productUrl) {
		this.productUrl =  productUrl;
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

	/**
	 * Starts at 0 until initData or setInitType changes it; getProductUrl writes it as both fid
	 * and wi.
	 */
	private int initType = 0;//默认为0
	/**
	 * The only way to change isNative; there is no setter named after the field.
	 */
	public void changeNative(boolean isNative){
		this.isNative = isNative;
	}
	private boolean isNative = false; 
	/**
	 * Plain flag set through setSuccess; nothing in this class reads it.
	 */
	private boolean success = false;
	public boolean isNative(){
		return isNative;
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



	/**
	 * 名片：海报
     */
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

	public void setCenterThreeBt(boolean centerThreeBt) {
		isCenterThreeBt = centerThreeBt;
	}

	/**
	 * Stored as an int rather than a boolean; no value range is checked here.
	 */
	public int getIsTeamBuyOrder() { return isTeamBuyOrder; }
	public void setIsTeamBuyOrder(int isTeamBuyOrder) { this.isTeamBuyOrder = isTeamBuyOrder; }
}
