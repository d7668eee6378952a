/*
 * Carries a shopping-cart item count as an EventEntity subtype. The count is given at construction
 * and can be replaced later with setCartnum.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.EventEntity;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopCartNumEventEntity extends EventEntity
{

	private int cartnum;

	/**
	 * The only constructor takes the count, so every instance starts with an explicit value.
	 */
	public ShopCartNumEventEntity(int cartnum) {
		this.cartnum = cartnum;
	}

	public int obtainCartnum() {
		return cartnum;
	}

	public void setCartnum(int cartnum) {
		this.cartnum = cartnum;
	}

}
