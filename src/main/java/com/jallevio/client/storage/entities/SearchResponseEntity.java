/*
 * Bundles a type, an error code and an untyped result object, with package-private fields and
 * plain accessors.
 */
package com.jallevio.client.storage.entities;

public class SearchResponseEntity {
    int type;
    int errCode;
    /**
     * Typed as Object, so callers must cast it, and nothing in this class checks which type is
     * stored.
     */
    Object entity;

    public Object getEntity() {
        return entity;
    }

    public int getErrCode() {
        return errCode;
    }

    public int getType() {
        return type;
    }

    public void setEntity(Object entity) {
        this.entity = entity;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setType(int type) {
        this.type = type;
    }

}
