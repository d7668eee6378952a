/*
 * Event whose int target carries the request flag of the manager that posts it; Jackson skips
 * unknown JSON properties.
 */
package com.jallevio.client.base.entities;

import com.jallevio.client.common.entities.EventEntity;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WhiteListEventEntity extends EventEntity {
	private int target;

	public int obtainTarget() {
		return target;
	}

	public void setTarget(int target) {
		this.target = target;
	}

}
