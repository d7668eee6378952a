/*
 * Carries the tag photo query result: a success flag, a code string and a list of TagPhoto.
 * QueryTagPhotoRunnable posts it on the EventBus only when parsing produced an instance.
 */
package com.jallevio.client.coupon.entities;

import com.jallevio.client.framework.bean.TagPhoto;

import java.io.Serializable;
import java.util.List;

public class QueryTagPhotoResp implements Serializable{

    /**
     * Only a value read from the JSON can appear here, since the runnable never posts a locally
     * built failure instance of this class.
     */
    private boolean success;
    private List<TagPhoto> photoList;
    private String code;

    public String getCode() {
        return code;
    }

    public List<TagPhoto> getPhotoList() {
        return photoList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhotoList(List<TagPhoto> photoList) {
        this.photoList = photoList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "QueryTagPhotoResp{" +
                "code='" + code + '\'' +
                ", photoList=" + photoList +
                ", success=" + success +
                '}';
    }
}
