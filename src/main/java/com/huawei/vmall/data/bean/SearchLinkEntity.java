/*
 * Response bean for keyword suggestions: a keyword string plus the list of SearchWordData
 * suggested for it. Each field has a plain getter and setter.
 */
package com.huawei.vmall.data.bean;

import com.huawei.jallevio.data.bean.SearchWordData;
import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

/**
 * SearchLinkEntity
 * 搜索联想词列表的数据类
 */

public class SearchLinkEntity extends ResponseBean {

    private static final long serialVersionUID = 5355661773601205251L;

    /**
     * 联想搜索词条数据的key
     */
    private String keyword;

    /**
     * 联想搜索词条数据的list
     */
    private List<SearchWordData> wordList;

    /**
     * 返回联想词key
     * @return String
     */
    public String getKeyWord() {
        // getKeyWord and setKeyWord read and write the field named keyword; it is null until set.
        return keyword;
    }

    /**
     * 返回联想词表
     * @return List<SearchWordData>
     */
    public List<SearchWordData> getWordList() {
        // Returns the stored list reference itself, or null when it was never set.
        return wordList;
    }

    /**
     * 设置联想词key
     * @param keyword String
     */
    public void setKeyWord(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 设置联想词表
     * @param wordList List<SearchWordData>
     */
    public void setWordList(List<SearchWordData> wordList) {
        // Stores the given list reference as is; null is accepted.
        this.wordList = wordList;
    }
}
