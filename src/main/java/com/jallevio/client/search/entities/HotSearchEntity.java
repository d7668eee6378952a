/*
 * Hot search result holding a default search word, a list of hot words and a success flag. The
 * default word is read through obtainDefalutSearchWord, not through a get-prefixed getter.
 */
package com.jallevio.client.search.entities;

import java.util.List;

public class HotSearchEntity {

    private String defalutSearchWord;
    private List<String> hotWordList;
    private boolean success;

    /**
     * Null until set.
     */
    public List<String> getHotWordList() {
        return hotWordList;
    }

    public boolean isSuccess() {
        return success;
    }

    public String obtainDefalutSearchWord(){
        return defalutSearchWord;
    }

    public void setDefalutSearchWord(String defalutSearchWord){
        this.defalutSearchWord = defalutSearchWord;
    }

    public void setHotWordList(List<String> hotWordList) {
        this.hotWordList = hotWordList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
