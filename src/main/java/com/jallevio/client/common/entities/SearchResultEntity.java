/*
 * Holds one page of search results: a product list, recommended products, filters, paging data
 * (current page, page size, has-next flag), a category id, a search id, a title and a success
 * flag. Lists are stored and returned by reference and start as null. recommendWord is public and
 * has a setter but no getter, so callers read the field directly. Current page and both product
 * lists are read through methods with the obtain prefix.
 */
package com.jallevio.client.common.entities;

import java.util.List;

public class SearchResultEntity {
    private String cid;
    private int currentPage;
    private List<FilterItem> filterList;
    private boolean hasNextPage;
    private int pageSize;
    private List<SearchlistItem> prdList;
    private List<SearchlistItem> recommendPrdList;
    public String recommendWord;
    private String searchId;
    private boolean success;
    private String title;

    public String getCid() {
        return this.cid;
    }

    public List<FilterItem> getFilterList() {
        return this.filterList;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public String getSearchId() {
        return this.searchId;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Returns the stored flag as set; it is not derived from currentPage or pageSize.
     */
    public boolean isHasNextPage() {
        return this.hasNextPage;
    }

    public boolean isSuccess() {
        return this.success;
    }

    /**
     * Defaults to 0 until set, and no range check is made.
     */
    public int obtainCurrentPage() {
        return this.currentPage;
    }

    public List<SearchlistItem> obtainPrdList() {
        return this.prdList;
    }

    public List<SearchlistItem> obtainRecommendPrdList() {
        return this.recommendPrdList;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setFilterList(List<FilterItem> filterList) {
        this.filterList = filterList;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPrdList(List<SearchlistItem> prdList) {
        this.prdList = prdList;
    }

    public void setRecommendPrdList(List<SearchlistItem> recommendPrdList) {
        this.recommendPrdList = recommendPrdList;
    }

    public void setRecommendWord(String recommendWord) {
        this.recommendWord = recommendWord;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
