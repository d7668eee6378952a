/*
 * A serializable delivery address bound from JSON by Jackson, which ignores unknown properties. It
 * holds the contact name, mobile number, address text and id, plus four AreaInfos$AreaInfo levels
 * from province down to street. isDefault turns the string flag into a boolean.
 */
package com.jallevio.client.storage.entities;

import android.text.TextUtils;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAddressList$UserAddress implements Serializable {
	private static final long serialVersionUID = 7796434147045341163L;
	private String address;
	private long addressId;
	private AreaInfos$AreaInfo city;
	private String custName;
	private AreaInfos$AreaInfo district;
	private AreaInfos$AreaInfo street;
	/**
	 * Kept as the raw server string; only the exact value "1" marks the default address.
	 */
	private String isDefault;
	private String mobile;
	private AreaInfos$AreaInfo province;

	public String getAddress() {
		return address;
	}

	public long getAddressId() {
		return addressId;
	}

	public AreaInfos$AreaInfo getCity() {
		return city;
	}

	public String getCustName() {
		return custName;
	}

	public AreaInfos$AreaInfo getDistrict() {
		return district;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public String getMobile() {
		return mobile;
	}

	public AreaInfos$AreaInfo getProvince() {
		return province;
	}

	public AreaInfos$AreaInfo getStreet() {
		return street;
	}

	/**
	 * Only "1" gives true; null, empty, "0", "true" or " 1" all give false, because equals needs
	 * an exact match.
	 */
	public boolean isDefault() {
		return !TextUtils.isEmpty(isDefault) && "1".equals(isDefault);
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAddressId(long addressId) {
		this.addressId = addressId;
	}

	public void setCity(AreaInfos$AreaInfo city) {
		this.city = city;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public void setDistrict(AreaInfos$AreaInfo district) {
		this.district = district;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setProvince(AreaInfos$AreaInfo province) {
		this.province = province;
	}

	public void setStreet(AreaInfos$AreaInfo street) {
		this.street = street;
	}
}
