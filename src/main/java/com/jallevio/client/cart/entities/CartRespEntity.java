/*
 * Pairs a CartInfo with a success flag; getCartInfo returns null and isSuccess returns false until
 * the setters run.
 */
package com.jallevio.client.cart.entities;

public class CartRespEntity {
	private CartInfo cartInfo;
	private boolean success;

	public CartInfo getCartInfo() {
		return this.cartInfo;
	}

	public boolean isSuccess() {
		return this.success;
	}

	public void setCartInfo(CartInfo cartInfo) {
		this.cartInfo = cartInfo;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
