package com.jallevio.client.framework.share;

/**
 * Wraps a ShareEntity with the fromSinglePage flag so both travel together as one object.
 */
public class ShareEventEntity {
	private ShareEntity entity;
	private boolean fromSinglePage;

	public ShareEntity getEntity() {
		return entity;
	}

	public void setEntity(ShareEntity entity) {
		this.entity = entity;
	}

	public boolean isFromSinglePage() {
		return fromSinglePage;
	}

	public void setFromSinglePage(boolean fromSinglePage) {
		this.fromSinglePage = fromSinglePage;
	}
}
