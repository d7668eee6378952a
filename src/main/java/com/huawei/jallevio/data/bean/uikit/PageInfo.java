/*
 * Holds one page of UI layout data: paging settings, header and footer strings, cards, floors,
 * categories, sub-tabs and load-more details, mostly as plain get/set pairs. getTitle builds and
 * caches a CommonTitleViewData from the HeaderStyle in headStyles. It puts each shown right-hand
 * icon in the next free slot, and getTitleProcess places the last two icons. isUserContentCenter
 * ignores headStyles and parses the headerStyle string with Gson on every call. setPreMergeCount
 * keeps only the length of the JSON array it receives.
 */
package com.huawei.jallevio.data.bean.uikit;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import unnamed.CommonUtils2;
import unnamed.Logger2;

public class PageInfo {
    /**
     * Starts at 1; setCurrentPageIndex stores any value unchecked.
     */
    private int currentPageIndex = 1;

    /**
     * Defaults to 20; setPageSize stores any value as given, including zero or negatives.
     */
    private int pageSize = 20;

    /**
     * Stays -1 until setSortType assigns another value.
     */
    private int sortType = -1;

    /**
     * Holds a count, not the array: setPreMergeCount keeps only the length of the JSONArray it is
     * given.
     */
    private int preMergeCount;

    private CardInfo loadMoreCard;

    private boolean isMock;

    private String header;

    private String footer;

    private String headerStyle;

    /**
     * Parsed header settings that getTitle reads. They are separate from the raw headerStyle
     * string, which isUserContentCenter parses on its own, so the two can disagree.
     */
    private HeaderStyle headStyles;

    private String recommendInfo;

    private List<CardInfo> cards;

    private String loadMoreComponentType;

    /**
     * String and JSONArray forms of a data source are kept in separate fields, and no code here
     * converts one into the other.
     */
    private String sDatasource;

    private JSONArray dataSource;

    private String loadMoreDataType;

    private String loadMoreDtaId;

    private AddViewStyle addViewStyle;

    private List<CategoryInfo> categoryList;

    private String relatedPageType;

    private int code;

    private List<CommonSubTabMemberData> tabInfos;

    private int pageId;

    private int pageType;

    private boolean loadMore;

    private boolean loadComplete;

    /**
     * Cached header view; getTitle fills it once from headStyles and then keeps returning the same
     * object.
     */
    private CommonTitleViewData title;

    private List<FloorInfo> floorInfos;

    /**
     * 获取标题
     */
    public CommonTitleViewData getTitle() {
        // Builds only on the first call that finds headStyles set. After that, later changes to
        // headStyles are not reflected unless setTitle(null) clears the cache. With both title and
        // headStyles null, the method returns null.
        if (title == null && headStyles != null) {
            title = new CommonTitleViewData();
            title.setText(headStyles.getHeadText());
            title.setKeyTextTitle(headStyles.getHeadTitle());
            // Both the type and the layout type take the same head style value.
            title.setType(headStyles.getHeadStyle());
            title.setKeyLayoutType(headStyles.getHeadStyle());
            // Counts the right-hand icons that already hold a slot. Each shown icon takes slot i +
            // 1 in the fixed order MESSAGE, CART, HOME, MINE, SEARCH. Example: message hidden,
            // cart and home shown gives CART first, HOME second, and i becomes 2.
            int i = 0;
            if (headStyles.isMessageShow()) {
                title.setKeyImageViewRightFirst("MESSAGE");
                i++;
            }
            if (headStyles.isCartShow()) {
                // temp is the slot this icon takes; i is advanced only after placement, so later
                // icons see the updated count.
                int temp = i;
                temp++;
                if (temp == 1) {
                    title.setKeyImageViewRightFirst("CART");
                } else if (temp == 2) {
                    title.setKeyImageViewRightSecond("CART");
                } else {
                    Logger2.logger.info("PageInfo", "enter last branch");
                }

                i++;
            }
            if (headStyles.isHomeShow()) {
                int temp = i;
                temp++;

                if (temp == 1) {
                    title.setKeyImageViewRightFirst("HOME");
                } else if (temp == 2) {
                    title.setKeyImageViewRightSecond("HOME");
                } else if (temp == 3) {
                    title.setKeyImageViewRightThird("HOME");
                } else {
                    Logger2.logger.info("PageInfo", "enter last branch");

                }

                i++;
            }
            // Must run after title exists and after the first three icons are counted, since it
            // reads both title and i.
            getTitleProcess(i);
            title.setMineShow(headStyles.isUserContentCenter());
            title.setMessageShow(headStyles.isMessageShow());
            title.setCartShow(headStyles.isCartShow());
            title.setHomeShow(headStyles.isHomeShow());
            title.setSearchShow(headStyles.isSearchShow());
        }
        return title;
    }

    /**
     * Places MINE and SEARCH. i is passed by value, so the increment below only moves the SEARCH
     * slot within this call. Example: with i at 2 and both shown, MINE takes the third slot and
     * SEARCH the fourth.
     */
    private void getTitleProcess(int i) {
        if (headStyles.isUserContentCenter()) {
            int temp = i;
            temp++;
            if (temp == 1) {
                title.setKeyImageViewRightFirst("MINE");
            } else if (temp == 2) {
                title.setKeyImageViewRightSecond("MINE");
            } else if (temp == 3) {
                title.setKeyImageViewRightThird("MINE");
            } else if (temp == 4) {
                title.setKeyImageViewRightForth("MINE");
            } else {
                Logger2.logger.info("PageInfo", "enter last branch");
            }
            i++;
        }
        if (headStyles.isSearchShow()) {
            int temp = i;
            temp++;
            if (temp == 1) {
                title.setKeyImageViewRightFirst("SEARCH");
            } else if (temp == 2) {
                title.setKeyImageViewRightSecond("SEARCH");
            } else if (temp == 3) {
                title.setKeyImageViewRightThird("SEARCH");
            } else if (temp == 4) {
                title.setKeyImageViewRightForth("SEARCH");
            } else if (temp == 5) {
                title.setKeyImageViewRightFifth("SEARCH");
            } else {
                Logger2.logger.info("PageInfo", "enter last branch");
            }
        }
    }

    /**
     * Replaces the cached header; passing null lets the next getTitle rebuild it from headStyles.
     */
    public void setTitle(CommonTitleViewData title) {
        this.title = title;
    }

    /**
     * The sub-page accessors read and write the tabInfos field.
     */
    public List<CommonSubTabMemberData> getSubPages() {
        return tabInfos;
    }

    public void setSubPages(List<CommonSubTabMemberData> tabs) {
        this.tabInfos = tabs;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getRecommendInfo() {
        return recommendInfo;
    }

    public void setRecommendInfo(String recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    public List<CardInfo> getCards() {
        return cards;
    }

    public void setCards(List<CardInfo> cards) {
        this.cards = cards;
    }

    /**
     * Creates the list on first use, so cards is null until a card is added or a list is set.
     * Duplicates and null cards are appended as given.
     */
    public void addCards(CardInfo card) {
        if (cards == null) {
            cards = new ArrayList<CardInfo>();
        }
        cards.add(card);
    }

    public String getRelatedPageType() {
        return relatedPageType;
    }

    public void setRelatedPageType(String relatedPageType) {
        this.relatedPageType = relatedPageType;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public CardInfo getLoadMoreCard() {
        return loadMoreCard;
    }

    public void setLoadMoreCard(CardInfo loadMoreCard) {
        this.loadMoreCard = loadMoreCard;
    }

    public String getLoadMoreComponentType() {
        return loadMoreComponentType;
    }

    public void setLoadMoreComponentType(String loadMoreComponentType) {
        this.loadMoreComponentType = loadMoreComponentType;
    }

    public String getLoadMoreDataType() {
        return loadMoreDataType;
    }

    public void setLoadMoreDataType(String loadMoreDataType) {
        this.loadMoreDataType = loadMoreDataType;
    }

    public String getLoadMoreDtaId() {
        return loadMoreDtaId;
    }

    public void setLoadMoreDtaId(String loadMoreDtaId) {
        this.loadMoreDtaId = loadMoreDtaId;
    }

    public int getPreMergeCount() {
        return preMergeCount;
    }

    /**
     * Keeps the array's length, so an array of three elements gives 3. A null array leaves the
     * earlier count unchanged, which is 0 on a new object.
     */
    public void setPreMergeCount(JSONArray preMergeCount) {
        if(preMergeCount != null) {
            this.preMergeCount = preMergeCount.length();
        }
    }

    public boolean isMock() {
        return isMock;
    }

    public void setMock(boolean mock) {
        isMock = mock;
    }

    public String getHeaderStyle() {
        return headerStyle;
    }

    public void setHeaderStyle(String headerStyle) {
        this.headerStyle = headerStyle;
    }

    public List<FloorInfo> getFloorInfos() {
        return floorInfos;
    }

    public void setFloorInfos(List<FloorInfo> floorInfos) {
        this.floorInfos = floorInfos;
    }

    public AddViewStyle getAddViewStyle() {
        return addViewStyle;
    }

    public void setAddViewStyle(AddViewStyle addViewStyle) {
        this.addViewStyle = addViewStyle;
    }

    public List<CategoryInfo> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryInfo> categoryList) {
        this.categoryList = categoryList;
    }

    public HeaderStyle getHeadStyles() {
        return headStyles;
    }

    public void setHeadStyles(HeaderStyle headStyles) {
        this.headStyles = headStyles;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public String getsDatasource() {
        return sDatasource;
    }

    public void setsDatasource(String sDatasource) {
        this.sDatasource = sDatasource;
    }

    public JSONArray getDataSource() {
        return dataSource;
    }

    public void setDataSource(JSONArray dataSource) {
        this.dataSource = dataSource;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * 设置是否加载更多
     *
     * @param loadMore boolean
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    /**
     * Decides from the raw headerStyle JSON string, not from headStyles, and parses it with a new
     * Gson on each call.
     */
    public boolean isUserContentCenter() {
        // A string that CommonUtils2.isEmpty reports as empty yields false without parsing.
        if (CommonUtils2.isEmpty(headerStyle)) {
            return false;
        }

        try {
            Gson gson = new Gson();
            HeaderStyle style = gson.fromJson(headerStyle, HeaderStyle.class);
            return style.isUserContentCenter();
        } catch (JsonSyntaxException e) {
            Logger2.logger.error("PageInfo", "exception e:" + e);
        }

        return false;
    }

    public boolean isLoadComplete() {
        return loadComplete;
    }

    public void setLoadComplete(boolean loadComplete) {
        this.loadComplete = loadComplete;
    }
}
