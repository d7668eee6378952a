/*
 * Analytics content for a shortcut entry: records index only when it is zero or more, name only
 * when it is non-null, and always records press as "1".
 */
package com.jallevio.client.common.entities;

public   class HiAnalytcsShortCut  extends HiAnalyticsContent{
	private String index = "index";
	private String name = "name";
	private String PRESS = "1";
	public  HiAnalytcsShortCut(int index,String name){
		super();
		map.clear();
		if(index >= 0){
			map.put(this.index, index);
		}
		
		if(name != null){
			map.put(this.name, name);
		}
		
		if("press" != null){
			map.put(HiAnalyticsContent.press, PRESS);
		}
		
		
		
    }
}
