/*
 * Holds one logo string per action-bar screen (cart, category, store home, personal centre) as
 * plain getter and setter pairs.
 */
package com.jallevio.client.storage.entities;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON keys are skipped, so extra server fields do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActionBarBigLogo {
	/**购物车logo*/
	private String cart;
	/**分类logo*/
	private String category;
	/**商城首页logo*/
	private String index;
	/**个人中心logo*/
	private String mine;
	
	public String getCart() {
		return cart;
	}
	
	public String getCategory() {
		return category;
	}
	
	public String getIndex() {
		return index;
	}
	
	public String getMine() {
		return mine;
	}
	
	public void setCart(String cart) {
		this.cart = cart;
	}
	
	public void setCategory(String category) {
		this.category = category;
	}
	
	public void setIndex(String index) {
		this.index = index;
	}
	
	public void setMine(String mine) {
		this.mine = mine;
	}
	
}
