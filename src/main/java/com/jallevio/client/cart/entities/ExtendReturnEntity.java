/*
 * Wraps a list of Extend objects together with a success flag that stays false until it is set.
 */
package com.jallevio.client.cart.entities;

import java.util.List;

public class ExtendReturnEntity {
    private List<Extend> extendList;
    private boolean success = false;

    public List<Extend> getExtendList() {
        return extendList;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns the first Extend, or null when the list is null or empty; later elements cannot be
     * reached through this method.
     */
    public Extend receiveExtend() {
        Extend extend = null;
        if(extendList != null && !extendList.isEmpty()){
            extend = extendList.get(0);
        }
        return extend;
    }

    public void setExtendList(List<Extend> extendList) {
        this.extendList = extendList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
