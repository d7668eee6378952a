/*
 * Response carrying a list of tag photos. Each TagPhoto keeps an id, name, owner id and path, and
 * getPic joins a caller's base address with the stored path and name.
 */
package com.huawei.zhixuan.vmalldata.network.response;

import java.util.List;

public class TagPhotoResponse extends BaseResponse {

    private List<TagPhoto> photoList;

    public List<TagPhoto> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<TagPhoto> photoList) {
        this.photoList = photoList;
    }

    /**
     * Static nested and getter-only, so its fields can only be filled by direct field assignment.
     */
    public static class TagPhoto {
        private String id;
        private String name;
        private String ownerId;
        private String path;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public String getPath() {
            return path;
        }

        /**
         * Appends url, path and name with no separator, so slashes must already end url and path.
         * For example "img/" + "t/" + "x.png" gives "img/t/x.png". A null part is appended as
         * "null".
         */
        public String getPic(String url) {
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            sb.append(path);
            sb.append(name);

            return sb.toString();
        }
    }
}
