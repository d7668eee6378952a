/*
 * Resets the inherited analytics map and records the load value in it, leaving the map empty when
 * load is null.
 */
package com.jallevio.client.monitor;

public class HiAnalytcsMessageCenter extends HiAnalyticsContent {

	private static final long serialVersionUID = -4428705530562802879L;

	public void messageCenterLoad(String load) {
		map.clear();
		if(load != null){
			map.put("load", load);
		}
	}

}
