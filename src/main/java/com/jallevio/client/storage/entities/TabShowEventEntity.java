/*
 * Carries an integer event flag as an EventEntity subtype. The flag is given at construction and
 * can be replaced later with setEventFlag.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.EventEntity;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TabShowEventEntity extends EventEntity
{
    
	/**
	 * A plain int, with no fixed set of allowed values defined in this class.
	 */
	private int eventFlag;

	/**
	 * @param eventFlag
	 *            int
	 */
	public TabShowEventEntity(int eventFlag) {
		super();
		this.eventFlag = eventFlag;
	}

	/**
	 * obtainEventFlag
	 * @return int
	 */
	public int obtainEventFlag() {
		return eventFlag;
	}

	/**
	 * setEventFlag
	 * @param eventFlag
	 *            int
	 */
	public void setEventFlag(int eventFlag) {
		this.eventFlag = eventFlag;
	}

}
