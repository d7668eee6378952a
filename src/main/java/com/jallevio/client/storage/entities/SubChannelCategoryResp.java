/*
 * Message entity holding a sub-channel number and its list of AndroidCategory items, with
 * SERVER_ERR, NETWORK_ERR and SUCCESS as result codes where 0 means success.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.framework.data.AbstractMessageEntity;

import java.util.ArrayList;
import java.util.List;

public class SubChannelCategoryResp extends AbstractMessageEntity {
	public final static int SERVER_ERR = 1;
	public final static int NETWORK_ERR = 2; 
	public final static int SUCCESS = 0; 
	
	private static final long serialVersionUID = -6791418053704606292L;
	int subChannel;
	/**
	 * Starts as an empty list, so getVirtualCategoryList returns non-null unless a caller passes
	 * null to the setter.
	 */
	List<AndroidCategory> virtualCategoryList = new ArrayList<AndroidCategory>();

	public int getSubChannel() {
		return subChannel;
	}

	public List<AndroidCategory> getVirtualCategoryList() {
		return virtualCategoryList;
	}

	public void setSubChannel(int subChannel) {
		this.subChannel = subChannel;
	}

	public void setVirtualCategoryList(List<AndroidCategory> virtualCategoryList) {
		this.virtualCategoryList = virtualCategoryList;
	}
}
