/*
 * Holds everything one share action needs, a mutable bag of strings and ints. That covers the
 * share type, title, contents and pictures for the general and Sina targets, a product URL, card
 * text and picture, and a Weibo text. It also keeps a share rule, a target and a button, a
 * business id, a payment-success URL and a callback name. The result fields hold the share result,
 * a success flag, whether the share is native, and two report values. initData fills the seven
 * core fields in one call, and the other values are set one by one.
 */
package com.jallevio.client.storage.entities;

import java.io.Serializable;

public class ShareEntity implements Serializable{

	private static final long serialVersionUID = -4012380684721470037L;
	
	/**
	 * Starts at 0 until initData or setShareType changes it.
	 */
	private int shareType = 0;
	
	private int result;//分享结果
	/**
	 * Stays false until setSuccess is called.
	 */
	private boolean success = false;
	/**
	 * Only changeNative writes this field. There is no setIsNative.
	 */
	private boolean isNative = false;

	private String callbackFunction;//分享结果回调方法
	private String productUrl;
	private String pictureUrl;
	private String pictureSinaUrl;
	private String shareTitle;
	private String shareSinaContent;
	private String shareContent;
	private String businessID;
	private String shareRule;
	private String cardText;
	private String cardPic;
	private String paySuccessActUrl;
	private String weiboShareContent;
	private String shareTo;
	private String shareButton;
	/**
	 * This and clickReportBI are plain ints that default to 0 when never set.
	 */
	private int successClickReportBI;
	private int clickReportBI;
	
	public void changeNative(boolean isNative){
		this.isNative = isNative;		
	}
	
	/**
	 * Sets only these seven fields and leaves all the others as they were. After shareType every
	 * parameter is a String, so arguments passed in the wrong order still compile. The order is
	 * title, product URL, content, picture URL, Sina content, Sina picture URL.
	 */
	public void initData(int shareType,String shareTitle,String productUrl,String shareContent,String pictureUrl,String shareSinaContent,String pictureSinaUrl){
		this.shareType = shareType;
		this.shareTitle = shareTitle;
		this.productUrl = productUrl;
		this.shareContent = shareContent;
		this.pictureUrl = pictureUrl;
		this.shareSinaContent = shareSinaContent;
		this.pictureSinaUrl = pictureSinaUrl;
	}

	public String getBusinessID() {
		return businessID;
	}
	
	public int getShareType() {
		return shareType;
	}

	public void setShareType(int shareType) {
		this.shareType = shareType;
	}
	
	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}
	
	public String getWeiboShareContent() {
		return weiboShareContent;
	}

	public void setWeiboShareContent(String weiboShareContent) {
		this.weiboShareContent = weiboShareContent;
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
	
	public String getPaySuccessActUrl() {
		return paySuccessActUrl;
	}

	public void setPaySuccessActUrl(String paySuccessActUrl) {
		this.paySuccessActUrl = paySuccessActUrl;
	}
	
	public String getShareRule() {
		return shareRule;
	}

	public void setShareRule(String shareRule) {
		this.shareRule = shareRule;
	}
	
	public String getShareTo() {
		return shareTo;
	}
	
	public void setShareTo(String shareTo){
		this.shareTo = shareTo;
	}
	
	public String getShareButton() {
		return shareButton;
	}
	
	public void setShareButton(String shareButton){
		this.shareButton = shareButton;
	}
	
	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	/**
	 * @return the success
	 */
	public boolean isSuccess() {
		return success;
	}

	/**
	 * @param success the success to set
	 */
	public void setSuccess(boolean success) {
		this.success = success;
	}

	/**
	 * @return the productUrl
	 */
	public String getProductUrl() {
		return productUrl;
	}

	/**
	 * @param productUrl the productUrl to set
	 */
	public void setProductUrl(String productUrl) {
		this.productUrl = productUrl;
	}

	/**
	 * @return the pictureUrl
	 */
	public String obtainPictureUrl() {
		// Named with obtain rather than get, unlike the other readers here.
		return pictureUrl;
	}

	/**
	 * @param pictureUrl the pictureUrl to set
	 */
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	
	public String getPictureSinaUrl() {
		return pictureSinaUrl;
	}

	public void setPictureSinaUrl(String pictureSinaUrl) {
		this.pictureSinaUrl = pictureSinaUrl;
	}

	/**
	 * @return the callbackFunction
	 */
	public String obtainCallbackFunction() {
		// Returns the callback name stored as text. This class does not call it.
		return callbackFunction;
	}

	/**
	 * @param callbackFunction the callbackFunction to set
	 */
	public void setCallbackFunction(String callbackFunction) {
		this.callbackFunction = callbackFunction;
	}

	/**
	 * @return the result
	 */
	public int getResult() {
		return result;
	}

	/**
	 * @param result the result to set
	 */
	public void setResult(int result) {
		this.result = result;
	}

	/**
	 * @return the shareContent
	 */
	public String getShareContent() {
		return shareContent;
	}

	/**
	 * @param shareContent the shareContent to set
	 */
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	/**
	 * @return the isNative
	 */
	public boolean isNative() {
		return isNative;
	}

	/**
	 * @return the shareSinaContent
	 */
	public String getShareSinaContent() {
		return shareSinaContent;
	}

	/**
	 * @param shareSinaContent the shareSinaContent to set
	 */
	public void setShareSinaContent(String shareSinaContent) {
		this.shareSinaContent = shareSinaContent;
	}

	/**
	 * getSuccessClickReportBI
	 * @return int
	 */
	public int getSuccessClickReportBI() {
		return successClickReportBI;
	}

	/**
	 * setSuccessClickReportBI
	 * @param successClickReportBI int
	 */
	public void setSuccessClickReportBI(int successClickReportBI) {
		this.successClickReportBI = successClickReportBI;
	}

	/**
	 * getClickReportBI
	 * @return int
	 */
	public int getClickReportBI() {
		return clickReportBI;
	}

	/**
	 * setClickReportBI
	 * @param clickReportBI int
	 */
	public void setClickReportBI(int clickReportBI) {
		this.clickReportBI = clickReportBI;
	}
}
