package com.jallevio.client.framework.entity;

/**
 * Holds the whichPage value passed to the constructor; there is no no-arg constructor.
 */
public class ToLoginEntity {

	private int whichPage;

	public ToLoginEntity(int mWhichPage) {
		whichPage = mWhichPage;
	} 

	public int getWhichPage() {
		return whichPage;
	}

	public void setWhichPage(int whichPage) {
		this.whichPage = whichPage;
	}
}
