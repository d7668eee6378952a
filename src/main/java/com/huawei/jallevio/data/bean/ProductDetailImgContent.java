/*
 * Maps rows of the table named by ProductDetailImg.TAB_NAME, reading table and column names from
 * those constants, so a rename there carries over here.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.bean.BaseContent;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = ProductDetailImg.TAB_NAME)
public class ProductDetailImgContent extends BaseContent {
	
	/**
	 * An explicit id of 1 keeps serialized instances readable only while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	
	@Column(name=ProductDetailImg.REQUEST_PRDID)
	protected String requestPrdId;
	
	@Column(name=ProductDetailImg.SKU_ID)
	protected String skuId;
	

	public String getRequestPrdId() {
		return requestPrdId;
	}


	public String getSkuId() {
		return skuId;
	}


	public void setRequestPrdId(String requestPrdId) {
		this.requestPrdId = requestPrdId;
	}


	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}


	
}
