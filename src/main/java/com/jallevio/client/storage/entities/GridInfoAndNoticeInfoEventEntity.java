/*
 * Event that carries the home page grid and notice payload; the inherited sendToTarget posts it
 * with this subclass as the event type.
 */
package com.jallevio.client.storage.entities;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GridInfoAndNoticeInfoEventEntity extends EventEntity {
	 private GridInfoAndNoticeInfo noticeinfo;
	 
	public GridInfoAndNoticeInfo getNoticeinfo() {
		return noticeinfo;
	}



	public void setNoticeinfo(GridInfoAndNoticeInfo noticeinfo) {
		this.noticeinfo = noticeinfo;
	}



	}
