/*
 * Serializable wrapper, bound from JSON by Jackson, around the list of UserAddressList$UserAddress
 * entries; unknown JSON properties are ignored.
 */
package com.jallevio.client.storage.entities;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 收货时地址列表
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAddressList implements Serializable {
	
	private static final long serialVersionUID = 652657764048566664L;
	
	/**
	 * Stays null until set, so readers check for null before iterating.
	 */
	private List<UserAddressList$UserAddress> userAddressList;
	
	public List<UserAddressList$UserAddress> getUserAddressList() {
		return userAddressList;
	}

	public void setUserAddressList(List<UserAddressList$UserAddress> userAddressList) {
		this.userAddressList = userAddressList;
	}
}
