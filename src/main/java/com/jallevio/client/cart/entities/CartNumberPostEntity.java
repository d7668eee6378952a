/*
 * Serializable message that pairs a request code (what) with a success flag and a number; all
 * three are set at construction and can be changed through the setters.
 */
package com.jallevio.client.cart.entities;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and changing the
 * class can make earlier serialized copies unreadable.
 */
public class CartNumberPostEntity implements Serializable {
	private boolean success;
	private int num;
	private int what;

	public CartNumberPostEntity(int what, boolean success,
			int num) {
		this.what = what;
		this.success = success;
		this.num = num;
	}

	public int getNum() {
		return this.num;
	}

	public int getWhat() {
		return this.what;
	}

	public boolean isSuccess() {
		return this.success;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setWhat(int what) {
		this.what = what;
	}
}
