/*
 * Response-shaped holder with a code string, a success flag, a total count and a list of entries.
 * Each entry is a nested SelfServiceContentListDTO with a title and two link strings. Both classes
 * are Serializable, so a result can be serialized with its entries as long as the List
 * implementation stored here is Serializable too.
 */
package com.jallevio.client.framework.data;

import java.io.Serializable;
import java.util.List;

public class QuerySelfServiceBean implements Serializable {
    private static final long serialVersionUID = 1457170310531341308L;
    private String code;
    /**
     * Holds whatever list is passed to the setter, without copying it; it is null until set, and
     * nothing ties totalCount to the list's size.
     */
    private List<SelfServiceContentListDTO> selfServiceContentList;
    private boolean success;
    private int totalCount;


    /**
     * Static nested class, so entries need no enclosing QuerySelfServiceBean instance and can be
     * built on their own; it has only the implicit no-argument constructor.
     */
    public static class SelfServiceContentListDTO implements Serializable {
        private static final long serialVersionUID = 2823453493178023073L;
        private String appLink;
        private String title;
        private String wapLink;

        public String getAppLink() {
            return appLink;
        }

        public String getTitle() {
            return title;
        }

        public String getWapLink() {
            return wapLink;
        }

        public void setAppLink(String appLink) {
            this.appLink = appLink;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWapLink(String wapLink) {
            this.wapLink = wapLink;
        }
    }

    public String getCode() {
        return code;
    }

    public List<SelfServiceContentListDTO> getSelfServiceContentList() {
        return selfServiceContentList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSelfServiceContentList(List<SelfServiceContentListDTO> selfServiceContentList) {
        this.selfServiceContentList = selfServiceContentList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
