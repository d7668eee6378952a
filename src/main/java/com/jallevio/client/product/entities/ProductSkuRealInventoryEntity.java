/*
 * Extends the product info base entity with the SKU inventory list from a JSON response, ignoring
 * unknown fields; the list stays null when absent.
 */
package com.jallevio.client.product.entities;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductSkuRealInventoryEntity extends ProductInfoBaseEntity {
	private static final long serialVersionUID = 6240115229035512576L;

	private ArrayList<SkuInventory> skuInventoryList;

	public ArrayList<SkuInventory> getSkuInventoryList() {
		return skuInventoryList;
	}

	public void setSkuInventoryList(ArrayList<SkuInventory> skuInventoryList) {
		this.skuInventoryList = skuInventoryList;
	}

}
