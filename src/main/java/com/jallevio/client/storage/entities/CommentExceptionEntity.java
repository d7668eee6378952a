/*
 * Two flags: whether a comment request succeeded and whether it was a next-page load; both default
 * to false.
 */
package com.jallevio.client.storage.entities;

public class CommentExceptionEntity{
	private boolean success;
	private boolean isLoadNextPage;
	
	public boolean isLoadNextPage() {
		return isLoadNextPage;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setLoadNextPage(boolean isLoadNextPage) {
		this.isLoadNextPage = isLoadNextPage;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	
	
}
