package com.jallevio.client.discover.entities;

/**
 * Pairs an int type code with an untyped object to display, both set only in the constructor;
 * callers must cast showEntity according to type.
 */
public class ContentShowEntity {
    private int type;
    private Object showEntity;

    public ContentShowEntity(int type, Object showEntity) {
        this.type = type;
        this.showEntity = showEntity;
    }

    public Object getShowEntity() {
        return showEntity;
    }

    public int getType() {
        return type;
    }
}
