/*
 * Serializable record of one product in a preferential purchase: its identifiers, names, photo
 * location, original and discounted prices as BigDecimal, and the quantity bought. Every field is
 * private and reached only through a getter and setter pair with no checks, so nulls and negative
 * amounts pass through unchanged.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class PrefereBuyPrd implements Serializable {
	/**
	 * Fixed serialization version; changing it makes earlier serialized instances fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -7680551146592938019L;
	private String sbomId;
	private String prdName;
	private String shortName;
	private String sbomCode;
	// 商品照片
	private String photoPath;
	// 商品照片名称
	private String photoName;
	// 商品原价格
	private BigDecimal oriPrice;
	// 商品优惠后价格
	private BigDecimal preferePrice;
	// 购买商品数量
	private int amount;

	private String disPrdId;

	public String getSbomCode() {
		return sbomCode;
	}

	public void setSbomCode(String sbomCode) {
		this.sbomCode = sbomCode;
	}

	public String getPrdName() {
		return prdName;
	}

	public void setPrdName(String prdName) {
		this.prdName = prdName;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public String getPhotoName() {
		return photoName;
	}

	public void setPhotoName(String photoName) {
		this.photoName = photoName;
	}

	public BigDecimal getOriPrice() {
		return oriPrice;
	}

	public void setOriPrice(BigDecimal oriPrice) {
		this.oriPrice = oriPrice;
	}

	public BigDecimal getPreferePrice() {
		return preferePrice;
	}

	public void setPreferePrice(BigDecimal preferePrice) {
		this.preferePrice = preferePrice;
	}

	public int getAmount() {
		return amount;
	}

	/**
	 * amount defaults to 0, and the setter accepts any int, including zero or negative values.
	 */
	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getDisPrdId() {
		return disPrdId;
	}

	public void setDisPrdId(String disPrdId) {
		this.disPrdId = disPrdId;
	}

	public String getSbomId() {
		return sbomId;
	}

	public void setSbomId(String sbomId) {
		this.sbomId = sbomId;
	}

}
