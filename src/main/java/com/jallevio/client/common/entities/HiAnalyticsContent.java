/*
 * Base container for analytics event attributes: the string fields are attribute keys, and each
 * constructor clears map and puts only its non-null arguments under those keys. Several
 * constructors choose the key from an event id argument, so the same argument can land under
 * different names. Subclasses reach the keys through super or this and add values with putClick
 * and putPress. getMap hands out the live map, and setMap swaps in the caller's map.
 */
package com.jallevio.client.common.entities;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 统计-》埋点实体
 */
public class HiAnalyticsContent implements Serializable {
	/**
	 * Keys are instance fields unless marked static; TYPE and type hold the same key string.
	 */
	public String load = "load";
	public String slide = "slide";
	public String click = "click";
	public String ADID = "ADID";
	public String URL = "URL";
	public String location = "location";
	public String clickType = "clickType";
	public static final String SKUCODE = "SKUCode";
	public String SKUID = "SKUID";
	public static final String NAME = "name";
	public static final String packagecode = "packagecode";
	public static final String packageSKUCode = "packageSKUCode";
	public String index = "index";
	public String category = "category";	//类目
	public String row = "row";//行
	public String column = "column";//列
	public String buttonName = "buttonName";
	public String productId = "productId";
	public String number = "number";
	public String editType ="editType";
	public String searchWord = "searchWord";
	public String type ="type";
	public String searchSort = "searchSort";
	public String productname = "productname";
	public String parentCategory = "parentCategory";
	public String childCategory = "childCategory";


	public String SKU = "SKU";
	public String TYPE= "type";
	public String giftbuy = "giftbuy";
	public String selectGiftbuy = "selectGiftbuy";
	public String landscapemode = "landscapemode";
	public String update = "update";
	/**********统计消息推送************/
	public String flowId = "flowId";
	public String traceId = "traceId";


	//游戏社区
	public String login = "login";
	public String start = "start";// 启动游戏
	public String exit = "exit";// 退出游戏


	public static final String press = "press";


	//属性值类型
	public String contentType = "content_type";

	//属性值
	public String contentId = "contentId";
	
	/**
	 * Holds the event attributes; getMap returns this same object, so changes a caller makes to it
	 * show up in the event.
	 */
	protected  HashMap<String, Object> map = new HashMap<String, Object>();
	
	public HashMap<String, Object> getMap() {
		return map;
	}
	
	public HiAnalyticsContent(){
		
		
	}
	
	/**
	 * Game event: type 1 stores start=1, type 2 stores exit=1, and any other type leaves the map
	 * empty.
	 */
	public HiAnalyticsContent(int type){
		map.clear();
		if(type == 1){
			map.put(start, 1);//游戏开始
		}else if(type == 2){
			map.put(exit, 1);//游戏退出
		}
		
	}
	
	/**
	 * @param name
	 *            名称，按事件id记为name、SKUID或ADID
	 * @param URL
	 *            跳转链接地址
	 * @param location
	 *            位置记录，按事件id记为location或clickType
	 * @param click
	 *            点击
	 * @param Type
	 *            事件id
	 */
	public HiAnalyticsContent(String name, String URL, String location, String click , String Type) {
		super();
		map.clear();

		if (click != null) {
			map.put(this.click, click);
		}

		// Event ids 100010501, 100010502, 100160101 and 100150101 file location under clickType;
		// every other id, including null, files it under location.
		if (location != null) {
			if("100010501".equals(Type) || "100010502".equals(Type) || "100160101".equals(Type) || "100150101".equals(Type)){
				map.put(this.clickType, location);
			}else{
				map.put(this.location, location);
			}
		}

		// Id 100010401 files name under name, ids 100010701 and 100010801 file it under SKUID, and
		// any other id files it under ADID; e.g. name "A" with id 100010801 gives SKUID=A.
		if (name != null) {
			if("100010401".equals(Type)){
				map.put(HiAnalyticsContent.NAME,name);
			}else{
				if("100010701".equals(Type) || "100010801".equals(Type)){
					map.put(this.SKUID, name);
				}else{
					map.put(this.ADID, name);
				}
			}
		}

		if (URL != null) {
			map.put(this.URL, URL);
		}
	}

	/**
	 * @param index
	 *            位置记录
	 * @param category
	 *            进入的页面
	 * @param skuOrAdId
	 *            点击处sku或者adid的值
	 * @param row
	 *            跳转URL或行
	 * @param column
	 *            列
	 * @param click
	 *            点击
	 * @param Type
	 *            事件id
	 * @param landscapemode
	 *            横屏模式
	 */
	public HiAnalyticsContent(String index, String category, String skuOrAdId, String row, String column,
			String click, String Type, String landscapemode) {
		super();
		map.clear();

		if (index != null) {
			map.put(this.index, index);
		}

		if (category != null) {
			map.put(this.category, category);
		}

		if (click != null) {
			map.put(this.click, click);
		}

		// skuOrAdId and row are recorded only for id 100011101 (as ADID and URL) and id 100011202
		// (as SKUID and row, plus column); for any other id all three are dropped even when
		// non-null.
		if("100011101".equals(Type)){
			if (skuOrAdId != null) {
				map.put(this.ADID, skuOrAdId);
			}

			if (row != null) {
				map.put(this.URL, row);
			}
		}
		if("100011202".equals(Type)){
			if (skuOrAdId != null) {
				map.put(this.SKUID, skuOrAdId);
			}

			if (row != null) {
				map.put(this.row, row);
			}

			if (column != null) {
				map.put(this.column, column);
			}
		}

		if (landscapemode != null) {
			map.put(this.landscapemode, landscapemode);
		}


	}

	/**
	 * @param slide
	 *            滑动数
	 * @param click
	 *            点击数
	 */
	public HiAnalyticsContent(String load, String slide, String location,
			String click) {
		super();
		map.clear();

		if (load != null) {
			map.put(this.load, load);
		}

		if (slide != null) {
			map.put(this.slide, slide);
		}

		if (location != null) {
			map.put(this.location, location);
		}

		if (click != null) {
			map.put(this.click, click);
		}
	}
	/**
	 * @param update
	 *            统计开关的值
	 * @param click
	 *            点击
	 */
	public HiAnalyticsContent(String update,
							  String click) {
		super();
		map.clear();
		
		if (update != null) {
			map.put(this.update, update);
		}

		if (click != null) {
			map.put(this.click, click);
		}


	}

	/**
	 * @param ADID
	 *            广告ID
	 * @param URL
	 *            跳转URL
	 * @param click
	 *            点击
	 */
	public HiAnalyticsContent(String ADID, String URL,
			String click) {
		super();
		map.clear();

		if (ADID != null) {
			map.put(this.ADID, ADID);
		}

		if (URL != null) {
			map.put(this.URL, URL);
		}

		if (click != null) {
			map.put(this.click, click);
		}


	}
	
	
	public HiAnalyticsContent(int index, String name, String click) {
		super();
		map.clear();
		
		// index is a primitive int, so it is always stored, boxed as an Integer, even when
		// negative.
		map.put(this.index, index);

		if (name != null) {
			map.put(NAME, name);
		}

		if (click != null) {
			map.put(this.click, click);
		}

	}

	/**
	 * 自定义推荐商品日志
	 * @param productId
	 * @param index
	 * @param name
	 * @param click
	 */
	public HiAnalyticsContent(String productId,int index, String name, String click) {
		// Adds productId ahead of the same index, name and click entries that the int-first
		// constructor writes.
		super();
		map.clear();
		if (productId != null) {
			map.put(this.productId, productId);
		}

		map.put(this.index, index);

		if (name != null) {
			map.put(NAME, name);
		}

		if (click != null) {
			map.put(this.click, click);
		}

	}

	/**
	 * Delegates to the index/name/click constructor and then adds ADID, so the map holds at most
	 * four entries.
	 */
	public HiAnalyticsContent(int index, String name, String ADID,String click) {
		this(index,name,click);

		if (ADID != null) {
			map.put(this.ADID, ADID);
		}

	}
	
	/**
	 * Copies each entry into this object's own map, so later changes to hashMap do not reach it; a
	 * null hashMap throws NullPointerException on entrySet.
	 */
	public HiAnalyticsContent(HashMap<String, Object> hashMap) {
		super();
		map.clear();

		Iterator<Map.Entry<String, Object>> iter = hashMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Object> entry = iter.next();
			String key = entry.getKey();
			Object val = entry.getValue();
			map.put(key, val);
		}

	}
	
	/**
	 * Stores the caller's map object itself rather than a copy, so both sides see later changes;
	 * returns this for chaining.
	 */
	public HiAnalyticsContent setMap(HashMap<String, Object> map) {
		this.map = null;
		this.map = map;
		return this;
	}
	
	/**
	 * Adds click only when it is non-null, the same rule the constructors follow.
	 */
	protected void putClick(String click){
		if (click != null) {
			map.put(this.click, click);
		}
	}
	
	/**
	 * Writes under the static press key, so every subclass uses the same key string.
	 */
	protected void putPress(String press){
		if (press != null) {
			map.put(HiAnalyticsContent.press, press);
		}
	}

	
}
