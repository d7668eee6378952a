package com.jallevio.client.storage.entities;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON fields are ignored when read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareConfigItem implements java.io.Serializable
{
	/**
	 * 分享类型。
	 */
	private int type;

	/**
	 * 下载Apps的H5。
	 */
	private String appUrl = "";

	/**
	 * 商品链接。
	 */
	private String shareWapurl = "";

	/**
	 * 微信好友与微信朋友圈的标题。
	 */
	private String shareWXTitle = "";

	/**
	 * 微信好友的内容。
	 */
	private String shareWXContent = "";

	/**
	 * 微博、执行器的分享内容。
	 */
	private String shareBlogContent = "";

	/**
	 * Every String field here starts non-null. It only becomes null if a setter, or a JSON null,
	 * stores one.
	 */
	private String shareBlogPic = "";

	/**
	 * 微信好友与微信朋友圈的图片。
	 */
	private String shareWXPic = "";

	/**
	 * getType
	 * @return int
	 */
	public int getType() {
		// An int, so an absent type reads as 0 and cannot be told apart from a real 0.
		return type;
	}

	/**
	 * obtainAppUrl
	 * @return String
	 */
	public String obtainAppUrl() {
		return appUrl;
	}

	/**
	 * obtainShareBlogContent
	 * @return String
	 */
	public String obtainShareBlogContent() {
		return shareBlogContent;
	}

	/**
	 * obtainShareBlogPic
	 * @return String
	 */
	public String obtainShareBlogPic() {
		return shareBlogPic;
	}

	/**
	 * obtainShareWXContent
	 * @return String
	 */
	public String obtainShareWXContent() {
		return shareWXContent;
	}

	/**
	 * obtainShareWXPic
	 * @return String
	 */
	public String obtainShareWXPic() {
		return shareWXPic;
	}

	/**
	 * obtainShareWXTitle
	 * @return String
	 */
	public String obtainShareWXTitle() {
		return shareWXTitle;
	}

	/**
	 * obtainShareWapurl
	 * @return String
	 */
	public String obtainShareWapurl() {
		return shareWapurl;
	}

	/**
	 * setAppUrl
	 * @param appUrl String
	 */
	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	/**
	 * setShareBlogContent
	 * @param shareBlogContent String
	 */
	public void setShareBlogContent(String shareBlogContent) {
		this.shareBlogContent = shareBlogContent;
	}

	/**
	 * setShareBlogPic
	 * @param shareBlogPic String
	 */
	public void setShareBlogPic(String shareBlogPic) {
		this.shareBlogPic = shareBlogPic;
	}

	/**
	 * setShareWXContent
	 * @param shareWXContent String
	 */
	public void setShareWXContent(String shareWXContent) {
		this.shareWXContent = shareWXContent;
	}

	/**
	 * setShareWXPic
	 * @param shareWXPic String
	 */
	public void setShareWXPic(String shareWXPic) {
		this.shareWXPic = shareWXPic;
	}

	/**
	 * setShareWXTitle
	 * @param shareWXTitle String
	 */
	public void setShareWXTitle(String shareWXTitle) {
		this.shareWXTitle = shareWXTitle;
	}

	/**
	 * setShareWapurl
	 * @param shareWapurl String
	 */
	public void setShareWapurl(String shareWapurl) {
		this.shareWapurl = shareWapurl;
	}

	/**
	 * setType
	 * @param type int
	 */
	public void setType(int type) {
		this.type = type;
	}
}
