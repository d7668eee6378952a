/*
 * Holds one page of search results for Jackson to fill. It carries the page number and size,
 * whether another page follows, the product items, recommended items and word, the filter list, a
 * search id, a category id string and a title. A caller pages by reading obtainCurrentPage and
 * isHasNextPage and then showing obtainPrdList. Unknown JSON properties are ignored, and the class
 * does not implement Serializable.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.FilterItem;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchResultEntity
{
    
    private String cid;
    
    private boolean success;
    
    /**
     * Stored exactly as received. Nothing here checks it against the size of prdList.
     */
    private int pageSize;
    
    private int currentPage;
    
    private List<SearchlistItem> prdList;
    
    private String title;
    
    private List<FilterItem> filterList;
    
    private String searchId;
    
    /**
     * Set only from the JSON or by setHasNextPage. It is not computed from pageSize or
     * currentPage.
     */
    private boolean hasNextPage;
    
    /**
     * Uses the same item type as prdList, so both lists can be shown in the same way.
     */
    private List<SearchlistItem> recommendPrdList;
    
    /**
     * Public and written through setRecommendWord. There is no reader method, so callers read the
     * field directly.
     */
    public String recommendWord;
    
    public String getCid()
    {
        return cid;
    }

    public List<FilterItem> getFilterList()
    {
        return filterList;
    }
    
    public int getPageSize()
    {
        return pageSize;
    }
    
    public String getSearchId()
    {
        return searchId;
    }
    
    public String getTitle()
    {
        return title;
    }
    
    public boolean isHasNextPage()
    {
        return hasNextPage;
    }
    
    public boolean isSuccess()
    {
        return success;
    }
    
    /**
     * obtainCurrentPage
     * @return int
     */
    public int obtainCurrentPage()
    {
        // The obtain prefix is not a getter name to Jackson's default detection. Deserialization
        // still fills the field through setCurrentPage.
        return currentPage;
    }
    
    public List<SearchlistItem> obtainPrdList()
    {
        return prdList;
    }
    
    public List<SearchlistItem> obtainRecommendPrdList()
    {
        return recommendPrdList;
    }

    public void setCid(String cid)
    {
        this.cid = cid;
    }

    /**
     * setCurrentPage
     * @param currentPage int
     */
    public void setCurrentPage(int currentPage)
    {
        this.currentPage = currentPage;
    }
    
    public void setFilterList(List<FilterItem> filterList)
    {
        this.filterList = filterList;
    }
    
    public void setHasNextPage(boolean hasNextPage)
    {
        this.hasNextPage = hasNextPage;
    }
    
    public void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
    }
    
    public void setPrdList(List<SearchlistItem> prdList)
    {
        this.prdList = prdList;
    }
    
    public void setRecommendPrdList(List<SearchlistItem> recommendPrdList)
    {
        this.recommendPrdList = recommendPrdList;
    }
    
    public void setRecommendWord(String recommendWord)
    {
        this.recommendWord = recommendWord;
    }
    
    public void setSearchId(String searchId)
    {
        this.searchId = searchId;
    }
    
    public void setSuccess(boolean success)
    {
        this.success = success;
    }
    
    public void setTitle(String title)
    {
        this.title = title;
    }
    
}
