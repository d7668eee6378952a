/*
 * Pairs a ShareEntity with a fromSinglePage flag that defaults to false; both are plain fields
 * with a getter and a setter.
 */
package com.ixlavik.framework.share;

public class ShareEventEntity {
    private ShareEntity entity;
    private boolean fromSinglePage = false;

    public ShareEventEntity() {
        super();
    }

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
