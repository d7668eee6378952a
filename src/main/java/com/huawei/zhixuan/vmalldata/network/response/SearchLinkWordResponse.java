/*
 * Search suggestion response: the keyword that was queried and a list of SearchLinkWord entries,
 * each holding one suggested keyword.
 */
package com.huawei.zhixuan.vmalldata.network.response;

import java.util.List;

public class SearchLinkWordResponse extends BaseResponse {
    private String keyword;
    private List<SearchLinkWord> wordList;

    public String getKeyword() {
        return keyword;
    }

    public List<SearchLinkWord> getWordList() {
        return wordList;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setWordList(List<SearchLinkWord> wordList) {
        this.wordList = wordList;
    }


    /**
     * Declared non-static, so each entry holds a hidden reference to a SearchLinkWordResponse and
     * can only be created through an outer instance (outer.new SearchLinkWord()).
     */
    public class SearchLinkWord {

        private String keyword;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
