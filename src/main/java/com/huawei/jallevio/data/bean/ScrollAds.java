/*
 * Carries one scrolling ad: a picture link, a second picture link in adPicUrl4wbp, a target link,
 * an int position and a map of click-report values, each with a plain getter and setter.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 首页轮播图广告实体
 *
 */
public class ScrollAds implements Serializable {
	private static final long serialVersionUID = 6374950111770442537L;

	private String adPicUrl;

	private String adPrdUrl;
	
	private String adPicUrl4wbp;

	/**
	 * Starts at 0 with no range check, so an unset position equals a real position 0.
	 */
	private int position;

	/**
	 * The HashMap is stored and returned by reference, so edits made through the getter reach this
	 * object; it stays null until set.
	 */
	private HashMap<String, String> reportClickToBI;

	public String getAdPicUrl() {
		return adPicUrl;
	}

	public String getAdPicUrl4wbp() {
		return adPicUrl4wbp;
	}

	public String getAdPrdUrl() {
		return adPrdUrl;
	}

	public int getPosition() {
		return position;
	}

	public HashMap<String, String> getReportClickToBI() {
		return reportClickToBI;
	}

	public void setAdPicUrl(String adPicUrl) {
		this.adPicUrl = adPicUrl;
	}

	public void setAdPicUrl4wbp(String mAdPicUrl4wbp) {
		this.adPicUrl4wbp = mAdPicUrl4wbp;
	}

	public void setAdPrdUrl(String adPrdUrl) {
		this.adPrdUrl = adPrdUrl;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setReportClickToBI(HashMap<String, String> reportClickToBI) {
		this.reportClickToBI = reportClickToBI;
	}
}
