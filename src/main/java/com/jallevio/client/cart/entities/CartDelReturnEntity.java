/*
 * Holds the reply to a cart delete request: the returned cart, text code, message and return code,
 * a numeric result code, and two separate success flags, each false until written.
 */
package com.jallevio.client.cart.entities;

public class CartDelReturnEntity {
	private CartDelInfoNew cartInfo;
	private String code;
	private String msg;
	private String retcode;
	/**
	 * The numeric answer code (31301: the cart is full); 0 when the answer has none.
	 */
	private int resultCode;
	private boolean isSuccess = false;
	private boolean success = false;

	public CartDelInfoNew getCartInfo() {
		return cartInfo;
	}

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public int obtainResultCode() {
		return resultCode;
	}

	public String getRetcode() {
		return retcode;
	}

	public boolean getSuccess() {
		return success;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setCartInfo(CartDelInfoNew cartInfo) {
		this.cartInfo = cartInfo;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setRetcode(String retcode) {
		this.retcode = retcode;
	}

	/**
	 * Writes isSuccess, the flag that isSuccess() returns; getSuccess() reads the other field,
	 * which no method in this class writes.
	 */
	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
}
