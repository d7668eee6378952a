/*
 * Builds search analytics payloads in the map inherited from HiAnalyticsContent. Each constructor
 * clears that map, logs a fixed trace line and adds only the values that are present; three of
 * them pass the click flag to putClick. The static searchKeyWord is shared by every instance:
 * setSearchKeyWord stores it and the content-click constructor reads it, so the keyword must be
 * set before that constructor runs.
 */
package com.jallevio.client.monitor;

import java.util.List;

import com.jallevio.client.framework.utils.BaseUtils;
import unnamed.LogManager;

public class HiAnalytcsSearch extends HiAnalyticsContent {

    private static final long serialVersionUID = 4903969119492418129L;
    /**
     * Public, so callers can also write it directly without setSearchKeyWord; one value serves the
     * whole process until it is overwritten.
     */
    public static String searchKeyWord;

    /**
     * 搜索
     *
     * @param searchKeyWord
     *            搜索词列表
     * @param resultSet
     *            sid
     * @param isOtherWords
     *            曝光
     */
    public HiAnalytcsSearch(List<String> searchKeyWord, String resultSet, String isOtherWords,
            int variant) {
        LogManager.LogFacade.logInfo("HiAnalytcsSearch", "HiAnalytcsSearch25");
        map.clear();
        // The keyword list goes into the map as the List object itself, not joined into one
        // string.
        if (!BaseUtils.isListEmpty(searchKeyWord)) {
            map.put("word", searchKeyWord);
        }
        if (resultSet != null) {
            map.put("sid", resultSet);
        }
        if (isOtherWords != null) {
            map.put("exposure", isOtherWords);
        }
    }

    /**
     * 综合搜索
     *
     * @param keyWord
     *            类型
     * @param click
     *            是否点击
     */
    public HiAnalytcsSearch(String keyWord, String click, int isAdvertisement) {
        LogManager.LogFacade.logInfo("HiAnalytcsSearch", "HiAnalytcsSearch28");
        map.clear();
        if (keyWord != null) {
            map.put(type, keyWord);
        }
        putClick(click);
    }

    /**
     * 搜索词点击
     *
     * @param uri
     *            搜索词
     * @param click
     *            是否点击
     * @param isOtherWords
     *            类型
     */
    public HiAnalytcsSearch(String uri, String click, String isOtherWords, int variant) {
        LogManager.LogFacade.logInfo("HiAnalytcsSearch", "HiAnalytcsSearch29");
        map.clear();
        if (uri != null) {
            map.put(searchWord, uri);
        }
        if (isOtherWords != null) {
            map.put(type, isOtherWords);
        }
        putClick(click);
    }

    /**
     * 搜索结果内容点击
     *
     * @param contentType
     *            contentType
     * @param contentId
     *            contentId
     * @param click
     *            是否点击
     */
    public HiAnalytcsSearch(String contentType, String contentId, String click) {
        map.clear();
        // Reads the static keyword first, so a click records the search term set last, or no word
        // key at all if none was set yet.
        if (getSearchKeyWord() != null) {
            map.put(searchWord, getSearchKeyWord());
        }
        LogManager.LogFacade.logInfo("HiAnalytcsSearch", "HiAnalytcsSearch12");
        if (contentType != null) {
            // this.contentType is the inherited key name, shadowed here by the parameter of the
            // same name; contentId works the same way.
            map.put(this.contentType, contentType);
        }
        if (contentId != null) {
            map.put(this.contentId, contentId);
        }
        putClick(click);
    }

    public static String getSearchKeyWord() {
        LogManager.LogFacade.logInfo("HiAnalytcsSearch", "HiAnalytcsSearch19");
        return searchKeyWord;
    }

    public static void setSearchKeyWord(String searchKeyWord) {
        HiAnalytcsSearch.searchKeyWord = searchKeyWord;
    }
}
