/*
 * Analytics content for user-center actions that adds coupon, activity, subtitle and content keys
 * to the base set. Its constructors and both setHiAnalyticsUserCenter methods clear the map and
 * write only non-null arguments. A setter call therefore replaces everything recorded before
 * instead of adding to it.
 */
package com.jallevio.client.common.entities;

/**
 * 统计-》用户中心页操作
 */
public class HiAnalyticsUserCenter extends HiAnalyticsContent {
	
	private final String name = "name";
	private final String subTitle = "subTitle";
	public String couponBatch = "couponBatch";
	public String activityCode = "activityCode";
	public String couponPar = "couponPar";
	public String content = "content";

	public HiAnalyticsUserCenter(String ADID, String URL,
            String click) {
		super(ADID, URL, click);
	}
	
	public HiAnalyticsUserCenter(int index, String name, String click){
		super(index,name,click);
	}
	
	public HiAnalyticsUserCenter(){
		super();
	}

	public HiAnalyticsUserCenter(String URL, String click) {
		super();
		map.clear();
		if (URL != null) {
			map.put(super.URL, URL);
		}

		if (click != null) {
			map.put(super.click, click);
		}
	}
	
	
	/**
	 * Coupon event: couponBatch, activityCode and couponPar go under their own keys, and location
	 * and click go under the base keys.
	 */
	public HiAnalyticsUserCenter(String couponBatch, String activityCode, String couponPar, String click, String location){
		super();
		map.clear();
		if (couponBatch != null) {
			map.put(this.couponBatch, couponBatch);
		}

		if (activityCode != null) {
			map.put(this.activityCode, activityCode);
		}	
		
		if (couponPar != null) {
			map.put(this.couponPar, couponPar);
		}	
		
		if (location != null) {
			map.put(super.location, location);
		}
		
		if (click != null) {
			map.put(super.click, click);
		}
	}
	
	public HiAnalyticsUserCenter(String ADID, String URL,
			String click, String location) {
		super();
		map.clear();
		if (ADID != null) {
			map.put(super.ADID, ADID);
		}

		if (URL != null) {
			map.put(super.URL, URL);
		}

		if (click != null) {
			map.put(super.click, click);
		}
		
		if (location != null) {
			map.put(super.location, location);
		}

	}

	/**
	 * Records ADID, URL, click and clickType; unlike the four-argument constructor, it writes
	 * clickType rather than location.
	 */
	public void setHiAnalyticsUserCenter(String ADID, String URL,
			String click, String clickType) {
		map.clear();
		
		if (ADID != null) {
			map.put(super.ADID, ADID);
		}

		if (URL != null) {
			map.put(super.URL, URL);
		}

		if (click != null) {
			map.put(super.click, click);
		}

		if (clickType != null) {
			map.put(super.clickType, clickType);
		}
	}


	/**
	 * @param location
	 *		  页面中按钮的位置
	 * @param name
	 *            活动名称
	 * @param content
	 *			  活动内容描述
	 * @param ADID
	 *            广告ID
	 * @param URL
	 *            跳转url
	 * @param click
	 *            点击
	 */
	public void setHiAnalyticsUserCenter(String location,String name, String content,String ADID, String URL,
										 String click) {
		// Clearing first drops every entry from an earlier constructor or setter call, e.g. a
		// couponBatch set at construction disappears.
		map.clear();

		if (location != null) {
			map.put(super.location, location);
		}

		if (name != null) {
			map.put(this.name,name);
		}

		if (content != null) {
			map.put(this.content,content);
		}

		if (ADID != null) {
			map.put(super.ADID, ADID);
		}

		if (URL != null) {
			map.put(super.URL, URL);
		}

		if (click != null) {
			map.put(super.click, click);
		}




	}

	/**
	 * Writes the same keys as the six-argument setter, except that subTitle replaces content.
	 */
	public HiAnalyticsUserCenter(String location, String name, String subTitle, String ADID, String URL, String click) {
		map.clear();
		if (location != null) {
			map.put(super.location, location);
		}

		if (name != null) {
			map.put(this.name, name);
		}

		if (subTitle != null) {
			map.put(this.subTitle, subTitle);
		}

		if (ADID != null) {
			map.put(super.ADID, ADID);
		}
		if (URL != null) {
			map.put(super.URL, URL);
		}
		if (click != null) {
			map.put(super.click, click);
		}
	}

	/**
	 * After this constructor the map holds at most a click entry.
	 */
	public HiAnalyticsUserCenter(String click) {
		map.clear();
		putClick(click);
	}

}
