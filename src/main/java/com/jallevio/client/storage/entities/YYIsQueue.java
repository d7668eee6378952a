/*
 * Jackson-bound result holding an integer isqueue flag and a queueSign string; unknown JSON
 * properties are ignored.
 */
package com.jallevio.client.storage.entities;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 是否需要排队
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class YYIsQueue {
	private int isqueue;
	private String queueSign;
	public int getIsqueue() {
		return isqueue;
	}
	public String getQueueSign() {
		return queueSign;
	}
	public void setIsqueue(int isqueue) {
		this.isqueue = isqueue;
	}
	public void setQueueSign(String queueSign) {
		this.queueSign = queueSign;
	}
}
