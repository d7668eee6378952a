/*
 * Analytics content with ADID, URL and drag values written under their keys; any null argument is
 * left out of the map.
 */
package com.jallevio.client.common.entities;

public class HiAnalytcsDrag extends HiAnalyticsContent {
	public String drag = "drag";
	public HiAnalytcsDrag(String ADID,String URL,String drag){
			super();
			map.clear();
			if(ADID != null){
				map.put(super.ADID, ADID);
			}
			
			if(URL != null){
				map.put(super.URL, URL);
			}

			if(drag != null){
				map.put(this.drag, drag);
			}
		
			
		}
}
