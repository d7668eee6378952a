/*
 * Carries a list of tag pictures, each naming an owner, a name and a path; the nested
 * PhotoListBean offers getters only.
 */
package com.huawei.jallevio.data.bean;

import java.util.List;
import java.io.Serializable;

/**
 * ProductsTagInfoBean：字段为调用方读写的服务端 JSON 字段
 */
public class ProductsTagInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<PhotoListBean> photoList;

    public List<PhotoListBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoListBean> photoList) {
        this.photoList = photoList;
    }

    /**
     * PhotoListBean
     */
    public static class PhotoListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * The product the tag picture belongs to.
         */
        private String ownerId;

        /**
         * None of the three fields has a setter here, so they stay null unless something fills the
         * private fields directly.
         */
        private String name;

        private String path;

        public String getOwnerId() {
            return ownerId;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }
    }
}
