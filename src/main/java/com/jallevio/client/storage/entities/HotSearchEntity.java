/*
 * Receives a hot search result: a success flag, a default search word and the list of hot words.
 * Because Jackson ignores unknown JSON properties for this class, extra server fields do not make
 * parsing fail.
 */
package com.jallevio.client.storage.entities;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 热搜具体内容对象
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HotSearchEntity {

    /**
     * The name is spelled defalutSearchWord, and Jackson takes the JSON property name from the
     * matching getter and setter, so the incoming key must use this same spelling.
     */
    private String defalutSearchWord;
    private List<String> hotWordList;
    private boolean success;

    public String getDefalutSearchWord() {
        return defalutSearchWord;
    }

    public List<String> getHotWordList() {
        return hotWordList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDefalutSearchWord(String defalutSearchWord) {
        this.defalutSearchWord = defalutSearchWord;
    }

    public void setHotWordList(List<String> hotWordList) {
        this.hotWordList = hotWordList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
